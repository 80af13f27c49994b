/*
 * Static setters that assign BottomMenuActivity's package-private dependency fields; sharing its
 * package is what lets them reach those fields.
 */
package com.alvania.koleston.ui.menu;

import app.shade.AppPreferences;

import app.repository.KolestonRepository;

import app.analytics.AnalyticsManager;

public final class BottomMenuActivityInjector {
    public static void setPresenter(final BottomMenuActivity injectionTarget, final AppPreferences field) {
        injectionTarget.presenter = field;
    }

    public static void setRepository(final BottomMenuActivity injectionTarget, final KolestonRepository field) {
        injectionTarget.repository = field;
    }

    public static void setAnalytics(final BottomMenuActivity injectionTarget, final AnalyticsManager field) {
        injectionTarget.analytics = field;
    }
}
