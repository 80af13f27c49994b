/*
 * A Realm-storable code and translation pair that mirrors DictionaryElement. fromElement and
 * toElement copy both fields in each direction. The category, filter, country and language caches
 * use it for their localized name lists.
 */
package com.alvania.koleston.data.model.realm;

import com.alvania.koleston.data.model.DictionaryElement;

import io.realm.RealmObject;

public class CachedDictionaryElement extends RealmObject {
    private String code;
    private String translation;

    public static CachedDictionaryElement fromElement(DictionaryElement element) {

        return new CachedDictionaryElement(element.getCode(), element.getTranslation());

    }

    public CachedDictionaryElement() {
    }

    public CachedDictionaryElement(String code, String translation) {
        this.code = code;
        this.translation = translation;
    }

    public DictionaryElement toElement() {

        return new DictionaryElement(code, translation);

    }
}
