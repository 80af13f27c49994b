/*
 * Caches a filter response in Realm. fromResponse copies the id, name, slug, effective image and
 * name dictionary, converting each dictionary entry through CachedDictionaryElement. The static
 * toResponse reads the same fields from a given CachedFilter into a new FilterResponse.
 */
package com.alvania.koleston.data.model.realm;

import com.annimon.stream.Stream;

import com.alvania.koleston.data.model.FilterResponse;

import io.realm.RealmList;
import io.realm.RealmObject;

public class CachedFilter extends RealmObject {

    private String filterId;

    private String filterName;
    private String categorySlug;
    private String filterImage;
    private RealmList<CachedDictionaryElement> filterNameDict;

    /**
     * Private, so instances come from fromResponse, while Realm uses the public no-argument
     * constructor.
     */
    private CachedFilter(String filterId, String filterName, String categorySlug, String filterImage, RealmList<CachedDictionaryElement> filterNameDict) {
        this.filterId = filterId;
        this.filterName = filterName;
        this.categorySlug = categorySlug;
        this.filterImage = filterImage;
        this.filterNameDict = filterNameDict;
    }

    public CachedFilter() {
    }

    public static CachedFilter fromResponse(FilterResponse category) {

        // The response's id is stored as filterId and its slug as categorySlug. The effective
        // image, not a raw image field, is stored, so toResponse passes that value back as the
        // image.
        return new CachedFilter(category.getId(), category.getName(), category.getSlug(), category.getEffectiveImage(),
                new RealmList<>(Stream.of(category.getNameDict())
                        .map(CachedDictionaryElement::fromElement).toArray(CachedDictionaryElement[]::new)));

    }

    /**
     * Unlike the instance toResponse methods of the other caches, this one is static and takes the
     * cached object as an argument. It can read the private fields directly because it belongs to
     * the same class.
     */
    public static FilterResponse toResponse(CachedFilter category) {

        return new FilterResponse(category.filterId, category.filterName, category.categorySlug,
                category.filterImage, Stream.of(category.filterNameDict)
                .map(CachedDictionaryElement::toElement).toList());

    }
}
