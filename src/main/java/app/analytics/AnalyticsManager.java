package app.analytics;

import android.content.Context;
import android.os.Bundle;

import app.repository2.KolestonRepository;

/**
 * Logs the app's analytics events through the analytics SDK's event logger. Each event also
 * carries the selected country, when one is chosen.
 */
public class AnalyticsManager {
    private final d3.o_2 logger;
    private final KolestonRepository repository;

    public AnalyticsManager(Context context, KolestonRepository repository) {
        this.logger = d3.o_2.e(context);
        this.repository = repository;
    }

    public void logEvent(AnalyticsEvent event) {
        Bundle params = event.getParams();
        repository.getSelectedCountry().f(countryId -> params.putString("country", countryId));
        logger.c(event.getName(), params);
    }

    public void logEventWithParams(AnalyticsEvent event) {
        logEvent(event);
    }

    public void track(AnalyticsEvent event) {
        logEvent(event);
    }
}
