/*
 * A plain holder of the application, passed as the first argument to every provider method in this
 * package.
 */
package modules;

import android.app.Application;

/**
 * The application-wide module: the provider classes of this package build the app's objects from
 * the application it holds.
 */
public class ApplicationModule {
    /**
     * Package-visible and final: other classes here read it directly, and it cannot change after
     * construction.
     */
    final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }
}
