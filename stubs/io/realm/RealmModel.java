// Stand-in for Realm's model marker interface (RealmModel); Realm itself can't be used here (native
// code), so the in-memory store in this package replaces it.
package io.realm;

public interface RealmModel {
}
