/*
 * Supplies the application itself as the Context, so every call returns the same object, which
 * lives as long as the process.
 */
package modules;

import android.content.Context;

import javax.inject.Provider;

public final class ContextModule {

    private ContextModule() {
    }

    public static Context provideContext(ApplicationModule module) {
        return module.application;
    }

    public static Provider<Context> contextProvider(ApplicationModule module) {
        return () -> provideContext(module);
    }
}
