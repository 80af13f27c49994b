/*
 * Assigns NotificationInterceptorActivity's package-private analytics field from within the same
 * package.
 */
package com.alvania.koleston.ui.notification_click_interceptor;

import app.analytics.AnalyticsManager;

public final class NotificationInterceptorActivityInjector {
    public static void setAnalytics(final NotificationInterceptorActivity injectionTarget, final AnalyticsManager field) {
        injectionTarget.analytics = field;
    }
}
