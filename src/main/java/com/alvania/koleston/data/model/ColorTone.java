/*
 * Gson model of a color tone within a category, holding tone and type ids and names and the colors
 * it offers. clone copies each Color into a new list, so filterCategories can remove colors from
 * the copy alone. The constructor takes colorTypeId before colorToneName, unlike the field order,
 * so positional arguments must follow the constructor.
 */
package com.alvania.koleston.data.model;

import java.util.List;

import com.annimon.stream.Stream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ColorTone {
    @SerializedName("color_tone_id")
    @Expose
    private String colorToneId;
    @SerializedName("color_tone_name")
    @Expose
    private String colorToneName;
    @SerializedName("color_type_id")
    @Expose
    private String colorTypeId;
    @SerializedName("color_type_name")
    @Expose
    private String colorTypeName;
    @SerializedName("colors")
    @Expose
    private List<Color> colors;

    public ColorTone(String colorToneId, String colorTypeId, String colorToneName, String colorTypeName, List<Color> colors) {
        this.colorToneId = colorToneId;
        this.colorTypeId = colorTypeId;
        this.colorToneName = colorToneName;
        this.colorTypeName = colorTypeName;
        this.colors = colors;
    }

    @Override
    protected ColorTone clone() {
       return new ColorTone(
               colorToneId,
               colorTypeId,
               colorToneName,
               colorTypeName,
               Stream.of(colors)
                       .map(Color::clone)
                       .toList());
    }

    public String getColorToneId() {

        return colorToneId;
    }

    public String getColorToneName() {
        return colorToneName;
    }

    public String getColorTypeId() {
        return colorTypeId;
    }

    public String getColorTypeName() {
        return colorTypeName;
    }

    public List<Color> getColors() {
        return colors;
    }
}
