/*
 * Builds an AssetImageStorage from a context, either directly or through a provider that fetches
 * the context only when get is called.
 */
package modules;

import android.content.Context;

import app.shade.AssetImageStorage;

import javax.inject.Provider;

public final class AssetImageStorageModule {

    private AssetImageStorageModule() {
    }

    public static AssetImageStorage provideAssetImageStorage(ApplicationModule module, Context context) {
        return new AssetImageStorage(context);
    }

    public static Provider<AssetImageStorage> assetImageStorageProvider(ApplicationModule module, Provider<Context> contextProvider) {
        // Each get creates a new storage.
        return () -> provideAssetImageStorage(module, contextProvider.get());
    }
}
