// Stand-in for Realm's RealmConfiguration and its builder (a_2); Realm itself can't be used here
// (native code). It names the in-memory store in this package and gives its schema version.
package io.realm;

public class z_2 {

    final String name;
    final long schemaVersion;

    private z_2(a_2 builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
    }

    public static class a_2 {
        private String name = "default.realm";
        private long schemaVersion;

        /** name */
        public a_2 e(String name) {
            this.name = name;
            return this;
        }

        /** schemaVersion */
        public a_2 f(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /** allowWritesOnUiThread: the in-memory store takes writes on any thread. */
        public a_2 a(boolean allowWritesOnUiThread) {
            return this;
        }

        /**
         * deleteRealmIfMigrationNeeded: a store lives only as long as the process and keeps the
         * schema version it was first opened with, so there is never an older one to delete.
         */
        public a_2 c() {
            return this;
        }

        /** build */
        public z_2 b() {
            return new z_2(this);
        }
    }
}
