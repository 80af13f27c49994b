package app.shade;

import android.content.Context;

import qb.a_2;

/**
 * Provider for AppPreferences. Every get() builds a new instance from the Context its provider
 * supplies, with no caching.
 */
public final class AppPreferencesFactory implements a_2 {
    private final a_2<Context> providerOfContext;

    public AppPreferencesFactory(a_2<Context> providerOfContext) {
        this.providerOfContext = providerOfContext;
    }

    @Override
    public AppPreferences get() {
        return provideAppPreferences(this.providerOfContext.get());
    }

    /**
     * Static so it can be called without a factory instance.
     */
    public static AppPreferences provideAppPreferences(Context context) {
    	return new AppPreferences(context);
    }

    public static AppPreferencesFactory create(a_2<Context> providerOfContext) {
        return new AppPreferencesFactory(providerOfContext);
    }
}
