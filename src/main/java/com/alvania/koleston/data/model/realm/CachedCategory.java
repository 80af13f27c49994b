/*
 * Stores a Category in Realm and rebuilds it. fromCategory copies the category's scalar fields and
 * converts each color tone and each name-dictionary entry into its cached counterpart. toCategory
 * reverses the mapping into plain model objects. The stored image is the category's effective
 * image, so after a round trip that value reaches the Category constructor as its image.
 */
package com.alvania.koleston.data.model.realm;

import com.annimon.stream.Stream;

import com.alvania.koleston.data.model.Category;

import io.realm.RealmList;
import io.realm.RealmObject;

public class CachedCategory extends RealmObject {

    private String categoryId;

    private String categoryName;
    private String categoryImage;
    private RealmList<CachedColorTone> colorTones;
    private RealmList<CachedDictionaryElement> categoryNameDict;

    /**
     * Private, so outside code builds instances through fromCategory, while Realm uses the public
     * no-argument constructor.
     */
    private CachedCategory(String categoryId, String categoryName, String categoryImage, RealmList<CachedColorTone>
            colorTones, RealmList<CachedDictionaryElement> categoryNameDict) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
        this.colorTones = colorTones;
        this.categoryNameDict = categoryNameDict;
    }

    public CachedCategory() {
    }

    public static CachedCategory fromCategory(Category category) {

        // Each tone goes through CachedColorTone.fromColorTone, is collected into an array and is
        // wrapped in a new RealmList, whose constructor takes elements as varargs. The name
        // dictionary is handled the same way with CachedDictionaryElement.
        return new CachedCategory(category.getCategoryId(), category
                .getCategoryName(), category.getEffectiveImage(), new RealmList<>(Stream.of(category.getColorTones()).map(CachedColorTone::fromColorTone)
                .toArray(CachedColorTone[]::new)), new RealmList<>(Stream.of(category.getCategoryNameDict())
                .map(CachedDictionaryElement::fromElement).toArray(CachedDictionaryElement[]::new)));

    }

    public Category toCategory() {

        // Both lists are walked in stored order, so the order of tones and dictionary entries
        // survives the round trip.
        return new Category(categoryId, categoryName, categoryImage, Stream.of(colorTones).map
                (CachedColorTone::toColorTone).toList(), Stream.of(categoryNameDict).map(CachedDictionaryElement::toElement)
                .toList());

    }

    public String getCategoryName() {
        return categoryName;
    }
}
