/*
 * Gson model holding a boxed Long timestamp, left null when the JSON omits it, and a map of
 * per-brand shade media changes keyed by string.
 */
package com.alvania.koleston.data.model.api;

import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MediaDataResponse {
    @Expose
    @SerializedName("timestamp")
    public Long timestamp;
    @Expose
    @SerializedName("brands")
    public Map<String, MediaDataResponseByBrand> brands;

    public Map<String, MediaDataResponseByBrand> getBrands() {
        return brands;
    }
}
