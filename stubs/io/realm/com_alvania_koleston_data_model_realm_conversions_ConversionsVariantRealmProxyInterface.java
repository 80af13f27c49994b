// Stand-in for the accessor interface that Realm generates for ConversionsVariant; Realm itself can't be used
// here (native code), so the in-memory store in this package replaces it.
package io.realm;

import com.alvania.koleston.data.model.realm.conversions.Conversion;

public interface com_alvania_koleston_data_model_realm_conversions_ConversionsVariantRealmProxyInterface {
    String realmGet$builderStrengths();
    void realmSet$builderStrengths(String value);
    RealmList<Conversion> realmGet$variant();
    void realmSet$variant(RealmList<Conversion> value);
}
