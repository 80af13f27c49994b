/*
 * Provider for SplashPresenter that holds one provider per constructor argument and resolves them
 * only inside get. Each get asks the repository, analytics and preferences providers once, in that
 * order, so each call can see new values. Whether those are shared objects depends on the
 * providers. create is a static shortcut with the same arguments as the constructor.
 */
package splash;

import javax.inject.Provider;

import app.analytics.AnalyticsManager;
import app.repository.KolestonRepository;
import app.shade.AppPreferences;

import screens.SplashPresenter;

/**
 * Builds a new SplashPresenter on each get call, from the current values of the providers.
 */
public final class SplashPresenterFactory implements Provider<SplashPresenter> {
    private final Provider<KolestonRepository> repositoryProvider;
    private final Provider<AnalyticsManager> analyticsProvider;
    private final Provider<AppPreferences> preferencesProvider;

    public SplashPresenterFactory(Provider<KolestonRepository> repositoryProvider, Provider<AnalyticsManager> analyticsProvider,
                                  Provider<AppPreferences> preferencesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public SplashPresenter get() {
        return new SplashPresenter(repositoryProvider.get(), analyticsProvider.get(), preferencesProvider.get());
    }

    public static SplashPresenterFactory create(Provider<KolestonRepository> repositoryProvider, Provider<AnalyticsManager> analyticsProvider,
                                                Provider<AppPreferences> preferencesProvider) {
        return new SplashPresenterFactory(repositoryProvider, analyticsProvider, preferencesProvider);
    }
}
