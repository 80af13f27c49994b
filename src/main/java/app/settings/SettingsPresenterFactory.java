/*
 * Supplies SettingsPresenter instances through javax.inject Provider. Each call to get pulls a
 * repository and a context from the two providers and builds a new presenter with them. The static
 * create and newInstance let code build the factory or a presenter directly, without going through
 * get.
 */
package app.settings;

import android.content.Context;

import javax.inject.Provider;

import app.repository.KolestonRepository;

public final class SettingsPresenterFactory implements Provider {
    private final Provider<KolestonRepository> repositoryProvider;

    private final Provider<Context> contextProvider;

    public SettingsPresenterFactory(
            Provider<KolestonRepository> repositoryProvider, Provider<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SettingsPresenter get() {
        return newInstance(repositoryProvider.get(), contextProvider.get());
    }

    public static SettingsPresenterFactory create(
            Provider<KolestonRepository> repositoryProvider, Provider<Context> contextProvider) {
        return new SettingsPresenterFactory(repositoryProvider, contextProvider);
    }

    public static SettingsPresenter newInstance(KolestonRepository repository, Context context) {
        return new SettingsPresenter(repository, context);
    }
}
