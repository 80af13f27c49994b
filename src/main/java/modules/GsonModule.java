/*
 * Supplies a Gson with default settings, a new instance on each call and on each provider get.
 */
package modules;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class GsonModule {

    private GsonModule() {
    }

    public static Gson provideGson(ApplicationModule module) {
        return new Gson();
    }

    public static Provider<Gson> gsonProvider(ApplicationModule module) {
        return () -> provideGson(module);
    }
}
