/*
 * Static helpers that write preferences and a shade chart data source straight into a
 * ShadeChartsFragment's fields, replacing any earlier value.
 */
package com.alvania.koleston.ui.shade_charts;

import shadecharts.ShadeChartsDataSource;

import app.shade.AppPreferences;

public final class ShadeChartsBinder {

    public static void setPresenter(ShadeChartsFragment fragment, AppPreferences preferences) {
        fragment.preferences = preferences;
    }

    public static void setDataSource(ShadeChartsFragment fragment, ShadeChartsDataSource model) {
        fragment.dataSource = model;
    }
}
