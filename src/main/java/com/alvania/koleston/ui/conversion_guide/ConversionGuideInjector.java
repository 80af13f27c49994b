/*
 * Assigns the fragment's package-private tracker and presenter fields directly, with no checks, so
 * a null argument leaves that dependency unset.
 */
package com.alvania.koleston.ui.conversion_guide;

import app.analytics.AnalyticsManager;

public final class ConversionGuideInjector {
    public static void injectTracker(ConversionGuideFragment fragment,
                                     AnalyticsManager tracker) {
        fragment.tracker = tracker;
    }

    public static void injectPresenter(ConversionGuideFragment fragment,
                                       ConversionGuidePresenter presenter) {
        fragment.presenter = presenter;
    }
}
