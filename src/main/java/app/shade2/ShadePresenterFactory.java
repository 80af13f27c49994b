package app.shade2;

import android.content.Context;

import app.repository2.KolestonRepository;
import app.shade.ShadeSettings;

import app.analytics.AnalyticsManager;

import qb.a_2;

/**
 * Builds a new ShadePresenter on every get call, pulling a fresh value from each provider at that
 * moment.
 */
public final class ShadePresenterFactory implements a_2 {

    private final a_2<KolestonRepository> repositoryProvider;
    private final a_2<ShadeSettings> settingsProvider;
    private final a_2<Context> contextProvider;
    private final a_2<AnalyticsManager> eventBusProvider;

    public ShadePresenterFactory(a_2<KolestonRepository> repositoryProvider, a_2<ShadeSettings> settingsProvider, a_2<Context> contextProvider, a_2<AnalyticsManager> eventBusProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public ShadePresenter get() {
        return newPresenter(repositoryProvider.get(), settingsProvider.get(), contextProvider.get(), eventBusProvider.get());
    }

    public static ShadePresenterFactory create(a_2<KolestonRepository> repositoryProvider,
                                               a_2<ShadeSettings> settingsProvider, a_2<Context> contextProvider, a_2<AnalyticsManager> eventBusProvider) {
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
