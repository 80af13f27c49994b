/*
 * A Realm-storable mirror of Color holding four fields. fromColor copies them out of a Color and
 * toColor builds a new Color from them, so a color converts back and forth with those fields
 * unchanged.
 */
package com.alvania.koleston.data.model.realm;

import com.alvania.koleston.data.model.Color;

import io.realm.RealmObject;

public class CachedColor extends RealmObject {

    private String colorId;
    private String colorName;
    private String colorSecondName;
    private boolean isFastServiceEnabled;

    public static CachedColor fromColor(Color color) {
        return new CachedColor(color.getColorId(), color.getColorName(), color.getColorSecondName(), color
                .isFastServiceEnabled());
    }

    /**
     * Realm needs this no-argument constructor to create instances when reading stored rows.
     */
    public CachedColor() {
    }

    public CachedColor(String colorId, String colorName, String colorSecondName, boolean isFastServiceEnabled) {
        this.colorId = colorId;
        this.colorName = colorName;
        this.colorSecondName = colorSecondName;
        this.isFastServiceEnabled = isFastServiceEnabled;
    }

    public Color toColor() {
        return new Color(colorId, colorName, colorSecondName, isFastServiceEnabled);
    }

    public String getColorName() {
        return colorName;
    }
}
