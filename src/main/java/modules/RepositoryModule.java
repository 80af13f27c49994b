/*
 * Assembles the central KolestonRepository from eight collaborators, either from ready instances
 * or from providers resolved at each get. The provider form calls each dependency provider exactly
 * once per get and passes the results straight to provideAppRepository. Nothing is shared between
 * two gets unless the providers themselves return shared instances.
 */
package modules;

import android.content.Context;

import app.conversions.db.ConversionRepository;
import app.repository.BrandRepository;
import app.repository.KolestonRepository;
import app.shade.AppPreferences;
import app.shade.AssetImageStorage;
import app.shade.ImageCache;
import app.shade.ShadeSettings;

import javax.inject.Provider;

import notifications.NotificationHelper;

public final class RepositoryModule {

    private RepositoryModule() {
    }

    /**
     * The notification helper is the repository's API.
     */
    public static KolestonRepository provideAppRepository(ApplicationModule module, Context context, NotificationHelper api,
                                                          AppPreferences preferences, ImageCache imageCache, BrandRepository brandRepository,
                                                          ShadeSettings settings, AssetImageStorage assetImageStorage,
                                                          ConversionRepository conversionRepository) {
        // The constructor takes settings last, after conversionRepository, although this method
        // receives it before assetImageStorage. Match the constructor's order, not this parameter
        // list, when changing the call.
        return new KolestonRepository(context, api, preferences, imageCache, brandRepository, assetImageStorage, conversionRepository,
                settings);
    }

    public static Provider<KolestonRepository> appRepositoryProvider(ApplicationModule module, Provider<Context> contextProvider,
                                                                     Provider<NotificationHelper> apiProvider,
                                                                     Provider<AppPreferences> preferencesProvider,
                                                                     Provider<ImageCache> imageCacheProvider,
                                                                     Provider<BrandRepository> brandRepositoryProvider,
                                                                     Provider<ShadeSettings> settingsProvider,
                                                                     Provider<AssetImageStorage> assetImageStorageProvider,
                                                                     Provider<ConversionRepository> conversionRepositoryProvider) {
        // The providers are called in parameter order, so one that throws stops the providers
        // after it from being called.
        return () -> provideAppRepository(module, contextProvider.get(), apiProvider.get(), preferencesProvider.get(),
                imageCacheProvider.get(), brandRepositoryProvider.get(), settingsProvider.get(), assetImageStorageProvider.get(),
                conversionRepositoryProvider.get());
    }
}
