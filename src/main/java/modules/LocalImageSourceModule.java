/*
 * Builds a LocalImageSource around a Gson. The provider form fetches the Gson from its provider at
 * each get, so it uses whatever instance that provider returns then.
 */
package modules;

import app.util.LocalImageSource;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class LocalImageSourceModule {

    private LocalImageSourceModule() {
    }

    public static LocalImageSource provideLocalImageSource(ApplicationModule module, Gson gson) {
        return new LocalImageSource(gson);
    }

    public static Provider<LocalImageSource> localImageSourceProvider(ApplicationModule module, Provider<Gson> gsonProvider) {
        return () -> provideLocalImageSource(module, gsonProvider.get());
    }
}
