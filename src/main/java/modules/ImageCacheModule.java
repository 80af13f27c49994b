/*
 * Supplies the Realm-backed image cache. It needs no arguments, and each call or provider get
 * builds a new instance.
 */
package modules;

import app.shade.ImageCache;
import app.shade.RealmImageCache;

import javax.inject.Provider;

public final class ImageCacheModule {

    private ImageCacheModule() {
    }

    public static ImageCache provideImageCache(ApplicationModule module) {
        return new RealmImageCache();
    }

    public static Provider<ImageCache> imageCacheProvider(ApplicationModule module) {
        return () -> provideImageCache(module);
    }
}
