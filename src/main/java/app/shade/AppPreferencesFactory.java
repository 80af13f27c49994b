/*
 * Supplies AppPreferences to a dependency injection graph. get() pulls a Context from the wrapped
 * provider on every call and builds a new AppPreferences from it, and the static methods do the
 * same without an instance.
 */
package app.shade;

import android.content.Context;

import javax.inject.Provider;

public final class AppPreferencesFactory implements Provider {
    private final Provider<Context> providerOfContext;

    public AppPreferencesFactory(Provider<Context> providerOfContext) {
        this.providerOfContext = providerOfContext;
    }

    @Override
    public AppPreferences get() {
        return provideAppPreferences(this.providerOfContext.get());
    }

    public static AppPreferences provideAppPreferences(Context context) {
    	return new AppPreferences(context);
    }

    public static AppPreferencesFactory create(Provider<Context> providerOfContext) {
        return new AppPreferencesFactory(providerOfContext);
    }
}
