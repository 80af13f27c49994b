// Stand-in for Realm's RealmObject; Realm itself can't be used here (native code), so the in-memory
// store in this package keeps plain instances of the subclasses.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
