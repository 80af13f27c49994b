/*
 * Caches a Language in Realm with its id, display name, code and localized names. fromLanguage
 * takes the language's name text and normalized code and converts each dictionary entry.
 * toLanguage rebuilds a Language from the stored values.
 */
package com.alvania.koleston.data.model.realm;

import com.annimon.stream.Stream;

import com.alvania.koleston.data.model.Language;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class CachedLanguage extends RealmObject {

    private String id;

    private String name;
    private String code;
    private RealmList<CachedDictionaryElement> nameDict;

    public CachedLanguage() {
    }

    /**
     * The code comes last, after the dictionary. The given list is copied into a new RealmList, so
     * it must be non-null.
     */
    public CachedLanguage(String id, String name, List<CachedDictionaryElement> nameDictionary, String code) {
        this.id = id;
        this.name = name;
        this.nameDict = new RealmList<>(nameDictionary.toArray(new CachedDictionaryElement[nameDictionary.size()]));
        this.code = code;
    }

    public static CachedLanguage fromLanguage(Language language) {
        // The normalized code is stored instead of the raw one, so toLanguage returns the
        // normalized form as the language's code.
        return new CachedLanguage(language.getId(), language.getNameText(),
                Stream.of(language.getNameDict()).map(CachedDictionaryElement::fromElement).toList(), language.getNormalizedCode());
    }

    public Language toLanguage() {
        return new Language(id, name, Stream.of(nameDict).map(CachedDictionaryElement::toElement).toList(), code);
    }
}
