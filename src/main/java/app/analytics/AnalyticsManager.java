/*
 * Turns each AnalyticsEvent into one call on an AppEventsLogger created from the given context.
 * logEventWithParams and track make the same call as logEvent.
 */
package app.analytics;

import android.content.Context;

import app.repository.KolestonRepository;
import com.facebook.appevents.AppEventsLogger;

/**
 * Logs the app's analytics events through the analytics SDK's event logger. The repository is
 * taken as the application module hands it on; no event reads it.
 */
public class AnalyticsManager {
    private final AppEventsLogger logger;

    public AnalyticsManager(Context context, KolestonRepository repository) {
        this.logger = AppEventsLogger.newLogger(context);
    }

    public void logEvent(AnalyticsEvent event) {
        // getParams returns a new Bundle, empty for events without parameters, so the logger is
        // never passed null here.
        logger.logEvent(event.getName(), event.getParams());
    }

    public void logEventWithParams(AnalyticsEvent event) {
        logEvent(event);
    }

    public void track(AnalyticsEvent event) {
        logEvent(event);
    }
}
