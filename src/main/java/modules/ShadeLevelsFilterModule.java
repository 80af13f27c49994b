/*
 * Builds ShadeLevelsFilterUseCase from the given collaborators, a new one per call. The
 * constructor takes the brand repository first, ahead of the image cache, unlike this method's
 * parameter order.
 */
package modules;

import app.repository.BrandRepository;
import app.shade.ImageCache;
import app.shade.ShadeSettings;
import app.usecase.ShadeLevelsFilterUseCase;

public final class ShadeLevelsFilterModule {

    private ShadeLevelsFilterModule() {
    }

    public static ShadeLevelsFilterUseCase provideShadeLevelsFilterUseCase(ApplicationModule module, ImageCache imageCache,
                                                                           BrandRepository brandRepository, ShadeSettings settings) {
        return new ShadeLevelsFilterUseCase(brandRepository, imageCache, settings);
    }
}
