// Stand-in for Realm's generated-proxy interface; Realm itself can't be used here (native code).
// The in-memory store in io.realm keeps plain model instances, so no object ever implements it.
package io.realm.internal;

/**
 * Declares only realm$injectObjectContext, while Realm's interface also requires
 * realmGet$proxyState.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
