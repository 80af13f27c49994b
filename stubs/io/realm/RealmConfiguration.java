// Stand-in for Realm's RealmConfiguration and its Builder; Realm itself can't be used here
// (native code). It names the in-memory store in this package and gives its schema version.
package io.realm;

public class RealmConfiguration {

    final String name;
    final long schemaVersion;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
    }

    /**
     * Realm throws when a Builder is made before Realm.init, but this one needs no init.
     */
    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /** The in-memory store takes writes on any thread. */
        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        /**
         * A store lives only as long as the process and keeps the schema version it was first
         * opened with, so there is never an older one to delete.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
