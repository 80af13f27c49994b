// Stand-in for the accessor interface that Realm generates for CachedWellaBrandLogo; Realm itself can't be used
// here (native code), so the in-memory store in this package replaces it.
package io.realm;

public interface com_alvania_koleston_data_model_realm_CachedWellaBrandLogoRealmProxyInterface {
    String realmGet$target();
    void realmSet$target(String value);
    String realmGet$url();
    void realmSet$url(String value);
    String realmGet$localPath();
    void realmSet$localPath(String value);
}
