/*
 * Supplies filters presenters for injection, giving each one the current context, settings and
 * analytics from its three providers.
 */
package filters;

import android.content.Context;

import app.analytics.AnalyticsManager;
import app.shade.ShadeSettings;

import javax.inject.Provider;

/**
 * Builds a new FiltersPresenter on every get call, from each provider's value at that moment.
 */
public final class FiltersPresenterFactory implements Provider<FiltersPresenter> {

    /**
     * The providers are called only in get, not at construction, so their values may differ
     * between calls.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ShadeSettings> settingsProvider;
    private final Provider<AnalyticsManager> analyticsProvider;

    public FiltersPresenterFactory(Provider<Context> contextProvider, Provider<ShadeSettings> settingsProvider, Provider<AnalyticsManager> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Nothing is cached, so each get yields a separate presenter. Two presenters share settings
     * only if the settings provider returns the same instance.
     */
    @Override
    public FiltersPresenter get() {
        return new FiltersPresenter(contextProvider.get(), settingsProvider.get(), analyticsProvider.get());
    }

    /**
     * Does the same as the constructor, offered as a static entry point.
     */
    public static FiltersPresenterFactory create(Provider<Context> contextProvider, Provider<ShadeSettings> settingsProvider, Provider<AnalyticsManager> analyticsProvider) {
        return new FiltersPresenterFactory(contextProvider, settingsProvider, analyticsProvider);
    }
}
