// Stand-in for Realm's DynamicRealm; Realm itself can't be used here (native code). It opens the
// in-memory store of this package that a configuration names, and reports its stored schema version.
package io.realm;

public class h_2 {

    private final Store store;

    private h_2(Store store) {
        this.store = store;
    }

    /** getInstance */
    public static h_2 B0(z_2 configuration) {
        return new h_2(Store.open(configuration));
    }

    /** getVersion */
    public long v0() {
        return store.schemaVersion();
    }

    public void close() {
    }
}
