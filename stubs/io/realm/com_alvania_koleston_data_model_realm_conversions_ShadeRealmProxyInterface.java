// Stand-in for the accessor interface that Realm generates for Shade; Realm itself can't be used
// here (native code), so the in-memory store in this package replaces it.
package io.realm;

import com.alvania.koleston.data.model.realm.conversions.ConversionsVariant;

public interface com_alvania_koleston_data_model_realm_conversions_ShadeRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$name();
    void realmSet$name(String value);
    RealmList<ConversionsVariant> realmGet$conversions();
    void realmSet$conversions(RealmList<ConversionsVariant> value);
    int realmGet$developerKoeficient();
    void realmSet$developerKoeficient(int value);
}
