/*
 * Gson-bound video entry for one shade: its id and a video DTO list, which is null when absent.
 */
package com.alvania.koleston.data.model;

import com.alvania.koleston.data.model.api.ShadeVideoResponseDto;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShadeVideoData {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("videos")
    public List<ShadeVideoResponseDto> videos = null;
}
