/*
 * Each get builds a new AnalyticsManager from the module's application and the repository the
 * provider returns at that moment.
 */
package modules;

import app.analytics.AnalyticsManager;
import app.repository.KolestonRepository;

import javax.inject.Provider;

public final class AnalyticsModule {

    private AnalyticsModule() {
    }

    public static Provider<AnalyticsManager> analyticsProvider(ApplicationModule module, Provider<KolestonRepository> repositoryProvider) {
        return () -> new AnalyticsManager(module.application, repositoryProvider.get());
    }
}
