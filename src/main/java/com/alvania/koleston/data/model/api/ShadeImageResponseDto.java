/*
 * Gson model of one shade image, tagged with a hair profile type and a light type as plain
 * strings, plus thumbnail and full-size image strings; getters only read the public fields.
 */
package com.alvania.koleston.data.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShadeImageResponseDto {
    @Expose
    @SerializedName("hairProfileType")
    public String hairProfileType;
    @Expose
    @SerializedName("lightType")
    public String lightType;
    /**
     * The JSON keys for the two image fields are snake_case while the others are camelCase;
     * SerializedName maps each to its Java field name.
     */
    @Expose
    @SerializedName("thumb_image")
    public String thumbImage;
    @Expose
    @SerializedName("full_size_image")
    public String fullSizeImage;

    public String getFullSizeImage() {
        return fullSizeImage;
    }

    public String getHairProfileType() {
        return hairProfileType;
    }

    public String getLightType() {
        return lightType;
    }

    public String getThumbImage() {
        return thumbImage;
    }
}
