// Stand-in for the accessor interface that Realm generates for Product; Realm itself can't be used
// here (native code), so the in-memory store in this package replaces it.
package io.realm;

import com.alvania.koleston.data.model.realm.conversions.Line;

public interface com_alvania_koleston_data_model_realm_conversions_ProductRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$name();
    void realmSet$name(String value);
    RealmList<Line> realmGet$tones();
    void realmSet$tones(RealmList<Line> value);
}
