/*
 * Dependency-injection provider for ShadeChartsDataSource that holds providers rather than
 * instances, so nothing is resolved until get is called. Each get asks the repository provider and
 * then the settings provider once. Whether they hand back shared objects is up to those providers.
 * create is a static shortcut for the constructor.
 */
package shadecharts;

import javax.inject.Provider;

import app.repository.KolestonRepository;
import app.shade.ShadeSettings;

/**
 * Builds a new ShadeChartsDataSource on each get call, from the current values of both providers.
 */
public final class ShadeChartsDataSourceFactory implements Provider<ShadeChartsDataSource> {
    private final Provider<KolestonRepository> repositoryProvider;

    private final Provider<ShadeSettings> settingsProvider;

    public ShadeChartsDataSourceFactory(
            Provider<KolestonRepository> repositoryProvider, Provider<ShadeSettings> settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ShadeChartsDataSource get() {
        return new ShadeChartsDataSource(repositoryProvider.get(), settingsProvider.get());
    }

    public static ShadeChartsDataSourceFactory create(
            Provider<KolestonRepository> repositoryProvider, Provider<ShadeSettings> settingsProvider) {
        return new ShadeChartsDataSourceFactory(repositoryProvider, settingsProvider);
    }
}
