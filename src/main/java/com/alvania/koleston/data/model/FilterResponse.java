/*
 * Gson model of a filter, holding an id, a name, a slug, a remote image, an optional local image
 * path and a name dictionary. getEffectiveImage prefers the local path once setFilterImageLocal
 * has set it. clone deep-copies the dictionary and carries the local path over separately, since
 * the constructor does not take it.
 */
package com.alvania.koleston.data.model;

import java.util.List;

import com.annimon.stream.Stream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterResponse {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Has no Expose, so when Gson requires Expose this field never reaches or leaves JSON; only
     * setFilterImageLocal and clone set it.
     */
    private String filterImageLocal;
    @SerializedName("nameDict")
    @Expose
    private List<DictionaryElement> nameDict;

    public FilterResponse(String id, String name, String slug, String image, List<DictionaryElement> nameDict) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.image = image;
        this.nameDict = nameDict;
    }

    @Override
    protected FilterResponse clone() {
        FilterResponse filterResponse = new FilterResponse(
                id,
                name,
                slug,
                image,
                Stream.of(nameDict)
                        .map(DictionaryElement::clone)
                        .toList());
        // Without this line, the copy's getEffectiveImage would fall back to the remote image.
        filterResponse.setFilterImageLocal(filterImageLocal);
        return filterResponse;
    }

    public String getEffectiveImage() {
        return filterImageLocal == null ? image : filterImageLocal;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public List<DictionaryElement> getNameDict() {
        return nameDict;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public FilterResponse setFilterImageLocal(String filterImageLocal) {
        this.filterImageLocal = filterImageLocal;
        return this;
    }
}
