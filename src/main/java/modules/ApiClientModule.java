/*
 * Supplies an ApiClient built from the context provider's current value, creating a new client on
 * every get.
 */
package modules;

import analytics.ApiClient;

import android.content.Context;

import javax.inject.Provider;

public final class ApiClientModule {

    private ApiClientModule() {
    }

    public static Provider<ApiClient> apiClientProvider(ApplicationModule module, Provider<Context> contextProvider) {
        return () -> new ApiClient(contextProvider.get());
    }
}
