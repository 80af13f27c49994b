/*
 * Gson model of one brand's shade media changes, split into the JSON lists "updated" and
 * "deleted"; either list stays null when its key is absent.
 */
package com.alvania.koleston.data.model.api;

import com.alvania.koleston.data.model.ShadeMediaData;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MediaDataResponseByBrand {
    @Expose
    @SerializedName("updated")
    public List<ShadeMediaData> updated;
    @Expose
    @SerializedName("deleted")
    public List<ShadeMediaData> deleted;

}
