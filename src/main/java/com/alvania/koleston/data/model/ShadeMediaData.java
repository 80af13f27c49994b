package com.alvania.koleston.data.model;

import com.alvania.koleston.data.model.api.ShadeImageResponseDto;

import java.util.List;

import y7.a_2;
import y7.c_2;

public class ShadeMediaData {

    @a_2
    @c_2("id")
    public String id;

    /**
     * Null when absent. ShadeImage checks it for null before use.
     */
    @a_2
    @c_2("images")
    public List<ShadeImageResponseDto> images = null;

    /**
     * Groups of images. Null when absent. In fromMediaData a non-null value makes images ignored.
     */
    @a_2
    @c_2("filters")
    public List<List<ShadeImageResponseDto>> filters = null;
}
