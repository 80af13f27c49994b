/*
 * Wraps the nested shade lists so that Gson can turn them into one string and back again; toJson
 * and fromJson are the matching pair.
 */
package com.alvania.koleston.ui.settings.shades.shade_selection;

import com.google.gson.Gson;

import java.util.List;

import app.shades.ShadeViewModel;

// Carries the shade lists through the fragment arguments as JSON
public class ShadeSelectionData {

    /**
     * Gson maps this field by its name, so renaming it breaks reading JSON written under the old
     * name.
     */
    private List<List<ShadeViewModel>> shades;

    ShadeSelectionData(List<List<ShadeViewModel>> shades) {
        this.shades = shades;
    }

    static ShadeSelectionData fromJson(String json) {
        return new Gson().fromJson(json, ShadeSelectionData.class);
    }

    public List<List<ShadeViewModel>> getShades() {
        return shades;
    }

    String toJson() {
        return new Gson().toJson(this);
    }
}
