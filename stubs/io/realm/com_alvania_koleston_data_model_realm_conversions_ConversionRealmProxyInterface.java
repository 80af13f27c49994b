// Stand-in for the accessor interface that Realm generates for Conversion; Realm itself can't be used
// here (native code), so the in-memory store in this package replaces it.
package io.realm;

public interface com_alvania_koleston_data_model_realm_conversions_ConversionRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$colorId();
    void realmSet$colorId(String value);
    String realmGet$colorName();
    void realmSet$colorName(String value);
    Float realmGet$quantity();
    void realmSet$quantity(Float value);
    Float realmGet$quantityWeight();
    void realmSet$quantityWeight(Float value);
    Integer realmGet$builderMultiplier();
    void realmSet$builderMultiplier(Integer value);
    String realmGet$brandId();
    void realmSet$brandId(String value);
    String realmGet$brandName();
    void realmSet$brandName(String value);
    String realmGet$dimension();
    void realmSet$dimension(String value);
}
