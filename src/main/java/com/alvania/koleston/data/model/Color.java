/*
 * Gson model of one color within a tone, holding an id, a name, a second name and a fast-service
 * flag. clone makes the field-by-field copy that ColorTone.clone uses. matchesLevel and
 * isDarkLevel decide whether CountryColorsResponse.filterCategories keeps the color for a chosen
 * ShadeLevel.
 */
package com.alvania.koleston.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import level.ShadeLevel;

public class Color {

    public Color(String colorId, String colorName, String colorSecondName, Boolean isFastServiceEnabled) {
        this.colorId = colorId;
        this.colorName = colorName;
        this.colorSecondName = colorSecondName;
        this.isFastServiceEnabled = isFastServiceEnabled;
    }

    @Override
    protected Color clone() {
        return new Color(colorId, colorName, colorSecondName, isFastServiceEnabled);
    }

    /**
     * The level is read from the name before the first "/". "7/1" gives 7; "77/44" gives 77, which
     * is above 12, so integer division gives 7. The color matches when that number is within 3 of
     * the level's value, so a value of 5 accepts 2 through 8. A non-numeric prefix such as "7a/1"
     * gives false, and a name with no "/" matches only levels of value 6 or more.
     */
    public boolean matchesLevel(ShadeLevel shadeLevel) {
        if(colorName.contains("/")){
            String firstName = colorName.substring(0, colorName.indexOf("/"));
            try{
                int ShadeCounter = Integer.parseInt(firstName);
                if(ShadeCounter > 12){
                    ShadeCounter = ShadeCounter / 10;
                }
                return ShadeCounter <= shadeLevel.getValue() + 3 &&
                        ShadeCounter >= shadeLevel.getValue() - 3;
            }catch (NumberFormatException nfe){
                return false;
            }
        }else {
            return shadeLevel.getValue() >= 6;
        }
    }

    public boolean isDarkLevel(ShadeLevel shadeLevel) {
        // Depends only on the level, not on this color: true for LEVEL_5_0, LEVEL_6_0 and
        // LEVEL_7_0.
        return shadeLevel == ShadeLevel.LEVEL_7_0 || shadeLevel == ShadeLevel.LEVEL_6_0 || shadeLevel == ShadeLevel.LEVEL_5_0;
    }

    @SerializedName("color_id")
    @Expose
    private String colorId;
    @SerializedName("color_name")
    @Expose
    private String colorName;
    @SerializedName("color_second_name")
    @Expose
    private String colorSecondName;
    @SerializedName("is_fast_service_enabled")
    @Expose
    private boolean isFastServiceEnabled;

    public String getColorId() {
        return colorId;
    }

    public String getColorName() {
        return colorName;
    }

    public String getColorSecondName() {
        return colorSecondName;
    }

    public Boolean isFastServiceEnabled() {
        return isFastServiceEnabled;
    }
}
