/*
 * Names the app's analytics events and carries the parameters sent with one. AnalyticsManager
 * reads an event only through getName and getParams, so those two methods are all that reaches the
 * logger.
 */
package app.analytics;

import android.os.Bundle;

/**
 * An analytics event: a name, and the parameters attached by withParams (also called withBundle
 * and toEvent). The constants carry no parameters; attaching them gives a new event.
 */
public final class AnalyticsEvent {
    public static final AnalyticsEvent SEARCH_USAGE = new AnalyticsEvent("search_usage", null);
    public static final AnalyticsEvent BROWSE_USAGE = new AnalyticsEvent("browse_usage", null);
    public static final AnalyticsEvent SEARCH_GENERATED_BY = new AnalyticsEvent("search_generated_by", null);
    public static final AnalyticsEvent SHADE_SELECTED = new AnalyticsEvent("shade_selected", null);
    public static final AnalyticsEvent CONVERSION_GUIDE_OPENING = new AnalyticsEvent("conversion_guide_opening", null);
    public static final AnalyticsEvent MASTER_KP_OPENING = new AnalyticsEvent("master_kp_opening", null);
    /**
     * The constant's name differs from the event name it sends, store_redirect.
     */
    public static final AnalyticsEvent WELLASTORE_REDIRECT = new AnalyticsEvent("store_redirect", null);

    private final String name;
    /**
     * Null on the constants and whenever withParams is given null.
     */
    private final Bundle params;

    private AnalyticsEvent(String name, Bundle params) {
        this.name = name;
        this.params = params;
    }

    public AnalyticsEvent withParams(Bundle params) {
        // Keeps this event's name. The Bundle is stored as passed, so if the caller changes it
        // later, getParams copies those changes too.
        return new AnalyticsEvent(name, params);
    }

    public AnalyticsEvent withBundle(Bundle params) {
        return withParams(params);
    }

    public AnalyticsEvent toEvent(Bundle params) {
        return withParams(params);
    }

    public String getName() {
        return name;
    }

    /**
     * A copy of the attached parameters, empty when none are attached.
     */
    public Bundle getParams() {
        // new Bundle(params) is a shallow copy, so keys can be added to or removed from the result
        // without touching the event.
        return params == null ? new Bundle() : new Bundle(params);
    }
}
