/*
 * Gson model of one shade video, tagged like the image model with hair profile type and light type
 * strings, plus a single video string; getters only read the public fields.
 */
package com.alvania.koleston.data.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShadeVideoResponseDto {
    @Expose
    @SerializedName("hairProfileType")
    public String hairProfileType;
    @Expose
    @SerializedName("lightType")
    public String lightType;
    @Expose
    @SerializedName("video")
    public String video;

    public String getHairProfileType() {
        return hairProfileType;
    }

    public String getLightType() {
        return lightType;
    }

    public String getVideo() {
        return video;
    }
}
