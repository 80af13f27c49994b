/*
 * Opens the default Realm. Every call opens another reference, which the caller must close, on the
 * thread that will use it.
 */
package modules;

import io.realm.Realm;

import javax.inject.Provider;

public final class RealmModule {

    private RealmModule() {
    }

    /**
     * The default Realm, whose configuration the application sets in onCreate.
     */
    public static Realm provideRealmDatabase(ApplicationModule module) {
        return Realm.getDefaultInstance();
    }

    public static Provider<Realm> realmDatabaseProvider(ApplicationModule module) {
        return () -> provideRealmDatabase(module);
    }
}
