package com.alvania.koleston.ui.shade_charts;

import data.DataSource;

import app.shade.AppPreferences;

/**
 * Writes dependencies straight into the fragment's fields, with no null check.
 */
public final class ShadeChartsBinder {

    public static void setPresenter(ShadeChartsFragment fragment, AppPreferences preferences) {
        fragment.preferences = preferences;
    }

    public static void setDataSource(ShadeChartsFragment fragment, DataSource model) {
        fragment.dataSource = model;
    }
}
