/*
 * Supplies a Realm-backed BrandRepository. The provider form opens its Realm through the Realm
 * provider at each get, so every get gives a new repository.
 */
package modules;

import app.repository.BrandRepository;
import app.repository.RealmBrandRepository;

import io.realm.Realm;

import javax.inject.Provider;

public final class BrandRepositoryModule {

    private BrandRepositoryModule() {
    }

    public static BrandRepository provideBrandRepository(ApplicationModule module, Realm realm) {
        return new RealmBrandRepository(realm);
    }

    public static Provider<BrandRepository> brandRepositoryProvider(ApplicationModule module, Provider<Realm> realmProvider) {
        return () -> provideBrandRepository(module, realmProvider.get());
    }
}
