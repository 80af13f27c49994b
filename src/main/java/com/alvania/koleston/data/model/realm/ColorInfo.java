/*
 * A plain, non-Realm holder of one colour's id, category name and name, plus an optional image
 * pair. The image pair is attached after construction through setImagePairOptional.
 */
package com.alvania.koleston.data.model.realm;

import com.alvania.koleston.data.model.ImagePair;

import com.annimon.stream.Optional;

/**
 * Groups the info related to a single color.
 */
public class ColorInfo {
    private String colorId;
    private String categoryName;
    private String name;

    /**
     * The three-argument constructor does not set this, so it stays null, not Optional.empty(),
     * until setImagePairOptional runs. Readers of getImagePairOptional must handle null.
     */
    private Optional<ImagePair> imagePairOptional;

    public ColorInfo(String colorId, String categoryName, String name) {
        this.colorId = colorId;
        this.categoryName = categoryName;
        this.name = name;
    }

    /**
     * A shallow copy that shares the same string and Optional references with the source.
     */
    public ColorInfo(ColorInfo colorInfo) {
        this.colorId = colorInfo.colorId;
        this.categoryName = colorInfo.categoryName;
        this.name = colorInfo.name;
        this.imagePairOptional = colorInfo.imagePairOptional;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getColorId() {
        return colorId;
    }

    public Optional<ImagePair> getImagePairOptional() {
        return imagePairOptional;
    }

    public void setImagePairOptional(Optional<ImagePair> imagePairOptional) {
        this.imagePairOptional = imagePairOptional;
    }

}
