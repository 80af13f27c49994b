/*
 * Gson wrapper that reads the "colors" array into images. images stays null when that key is
 * absent.
 */
package com.alvania.koleston.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ColorsResponse {
    @SerializedName("colors")
    @Expose
    public List<ShadeMediaData> images = null;
}
