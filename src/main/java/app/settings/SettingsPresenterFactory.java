package app.settings;

import android.content.Context;

import qb.a_2;

import app.repository2.KolestonRepository;

/**
 * Builds a new SettingsPresenter on each get call, from the current values of both providers.
 */
public final class SettingsPresenterFactory implements a_2 {
    private final a_2<KolestonRepository> repositoryProvider;

    private final a_2<Context> contextProvider;

    public SettingsPresenterFactory(
            a_2<KolestonRepository> repositoryProvider, a_2<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SettingsPresenter get() {
        return newInstance(repositoryProvider.get(), contextProvider.get());
    }

    /**
     * Only stores the providers. They are not called until get.
     */
    public static SettingsPresenterFactory create(
            a_2<KolestonRepository> repositoryProvider, a_2<Context> contextProvider) {
        return new SettingsPresenterFactory(repositoryProvider, contextProvider);
    }

    public static SettingsPresenter newInstance(KolestonRepository repository, Context context) {
        return new SettingsPresenter(repository, context);
    }
}
