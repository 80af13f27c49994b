/*
 * Builds ShadePresenter instances for injection: get reads the repository, settings, context and
 * analytics manager from their providers and passes them to newPresenter, which hands them to the
 * presenter constructor in that order.
 */
package app.shade;

import android.content.Context;

import app.repository.KolestonRepository;

import app.analytics.AnalyticsManager;

import javax.inject.Provider;

/**
 * Builds a new ShadePresenter on every get call, pulling a fresh value from each provider at that
 * moment.
 */
public final class ShadePresenterFactory implements Provider {

    /**
     * Providers are stored rather than values, so each get call reads them again.
     */
    private final Provider<KolestonRepository> repositoryProvider;
    private final Provider<ShadeSettings> settingsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsManager> eventBusProvider;

    public ShadePresenterFactory(Provider<KolestonRepository> repositoryProvider, Provider<ShadeSettings> settingsProvider, Provider<Context> contextProvider, Provider<AnalyticsManager> eventBusProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * The class implements Provider with no type argument, so this override may declare the
     * narrower ShadePresenter return type.
     */
    @Override
    public ShadePresenter get() {
        return newPresenter(repositoryProvider.get(), settingsProvider.get(), contextProvider.get(), eventBusProvider.get());
    }

    public static ShadePresenterFactory create(Provider<KolestonRepository> repositoryProvider,
                                               Provider<ShadeSettings> settingsProvider, Provider<Context> contextProvider, Provider<AnalyticsManager> eventBusProvider) {
        // Adds no checks, so a null provider is stored as given and only fails when get calls it.
        return new ShadePresenterFactory(repositoryProvider, settingsProvider, contextProvider, eventBusProvider);
    }

    /**
     * Lets callers build a presenter directly from ready values without going through the
     * providers.
     */
    public static ShadePresenter newPresenter(KolestonRepository repository, ShadeSettings settings, Context context, AnalyticsManager eventBus) {
        return new ShadePresenter(repository, settings, context, eventBus);
    }
}
