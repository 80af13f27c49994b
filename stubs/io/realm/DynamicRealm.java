// Stand-in for Realm's DynamicRealm; Realm itself can't be used here (native code). It opens the
// in-memory store of this package that a configuration names, and reports its stored schema version.
package io.realm;

public class DynamicRealm {

    private final Store store;

    private DynamicRealm(Store store) {
        this.store = store;
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(Store.open(configuration));
    }

    public long getVersion() {
        return store.schemaVersion();
    }

    /**
     * Does nothing here, but Realm throws when an instance is used after it has been closed.
     */
    public void close() {
    }
}
