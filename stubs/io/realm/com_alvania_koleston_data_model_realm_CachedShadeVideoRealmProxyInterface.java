// Stand-in for the accessor interface that Realm generates for CachedShadeVideo; Realm itself can't be used
// here (native code), so the in-memory store in this package replaces it.
package io.realm;

public interface com_alvania_koleston_data_model_realm_CachedShadeVideoRealmProxyInterface {
    String realmGet$shadeId();
    void realmSet$shadeId(String value);
    String realmGet$hairProfileType();
    void realmSet$hairProfileType(String value);
    String realmGet$lightType();
    void realmSet$lightType(String value);
    String realmGet$video();
    void realmSet$video(String value);
    String realmGet$wellaBrand();
    void realmSet$wellaBrand(String value);
}
