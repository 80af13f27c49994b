package com.alvania.koleston.data.model;

import com.alvania.koleston.data.model.api.ShadeVideoResponseDto;

import java.util.List;

import y7.a_2;
import y7.c_2;

public class ShadeVideoData {

    @a_2
    @c_2("id")
    public String id;

    /**
     * Left null when the field is absent.
     */
    @a_2
    @c_2("videos")
    public List<ShadeVideoResponseDto> videos = null;
}
