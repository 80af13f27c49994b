/*
 * Supplies a Realm-backed ConversionRepository. The Realm comes from the caller or, in the
 * provider form, from the Realm provider at each get.
 */
package modules;

import app.conversions.db.ConversionRepository;
import app.conversions.db.RealmConversionRepository;

import io.realm.Realm;

import javax.inject.Provider;

public final class ConversionRepositoryModule {

    private ConversionRepositoryModule() {
    }

    /**
     * The repository reads its bundled rules from the application's resources.
     */
    public static ConversionRepository provideConversionRepository(ApplicationModule module, Realm realm) {
        // The resources come from the module's application, not from a passed context, so they
        // follow the application's configuration.
        return new RealmConversionRepository(realm, module.application.getResources());
    }

    public static Provider<ConversionRepository> conversionRepositoryProvider(ApplicationModule module, Provider<Realm> realmProvider) {
        return () -> provideConversionRepository(module, realmProvider.get());
    }
}
