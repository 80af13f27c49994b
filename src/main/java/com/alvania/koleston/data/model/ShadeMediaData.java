/*
 * Gson-bound media entry for one shade: an id, a flat image list and nested filter image lists.
 * Both lists stay null when absent.
 */
package com.alvania.koleston.data.model;

import com.alvania.koleston.data.model.api.ShadeImageResponseDto;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShadeMediaData {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("images")
    public List<ShadeImageResponseDto> images = null;

    @Expose
    @SerializedName("filters")
    public List<List<ShadeImageResponseDto>> filters = null;
}
