// Stand-in for the accessor interface that Realm generates for Line; Realm itself can't be used
// here (native code), so the in-memory store in this package replaces it.
package io.realm;

import com.alvania.koleston.data.model.realm.conversions.Shade;

public interface com_alvania_koleston_data_model_realm_conversions_LineRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$name();
    void realmSet$name(String value);
    RealmList<Shade> realmGet$shades();
    void realmSet$shades(RealmList<Shade> value);
}
