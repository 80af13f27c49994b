/*
 * Provider for ShadeLevelPresenter that keeps one provider per constructor argument and resolves
 * none of them until get. Each get asks the settings, filter use case and context providers once,
 * in that order, and passes the results straight to the constructor. Whether these are shared
 * instances depends on those providers. create is a static equivalent of the constructor.
 */
package shadelevel;

import android.content.Context;

import app.shade.ShadeSettings;
import app.usecase.ShadeLevelsFilterUseCase;

import javax.inject.Provider;

/**
 * Builds a new ShadeLevelPresenter on every get call, from each provider's value at that moment.
 */
public final class ShadeLevelPresenterFactory implements Provider<ShadeLevelPresenter> {

    private final Provider<ShadeSettings> settingsProvider;
    private final Provider<ShadeLevelsFilterUseCase> shadeLevelsFilterProvider;
    private final Provider<Context> contextProvider;

    public ShadeLevelPresenterFactory(Provider<ShadeSettings> settingsProvider, Provider<ShadeLevelsFilterUseCase> shadeLevelsFilterProvider, Provider<Context> contextProvider) {
        this.settingsProvider = settingsProvider;
        this.shadeLevelsFilterProvider = shadeLevelsFilterProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ShadeLevelPresenter get() {
        return new ShadeLevelPresenter(settingsProvider.get(), shadeLevelsFilterProvider.get(), contextProvider.get());
    }

    public static ShadeLevelPresenterFactory create(Provider<ShadeSettings> settingsProvider, Provider<ShadeLevelsFilterUseCase> shadeLevelsFilterProvider, Provider<Context> contextProvider) {
        return new ShadeLevelPresenterFactory(settingsProvider, shadeLevelsFilterProvider, contextProvider);
    }
}
