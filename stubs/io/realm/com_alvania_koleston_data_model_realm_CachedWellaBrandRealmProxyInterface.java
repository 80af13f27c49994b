// Stand-in for the accessor interface that Realm generates for CachedWellaBrand; Realm itself can't be used
// here (native code), so the in-memory store in this package replaces it.
package io.realm;

import com.alvania.koleston.data.model.realm.CachedCategory;
import com.alvania.koleston.data.model.realm.CachedFilter;
import com.alvania.koleston.data.model.realm.CachedWellaBrandLogo;

public interface com_alvania_koleston_data_model_realm_CachedWellaBrandRealmProxyInterface {
    RealmList<CachedCategory> realmGet$cachedCategories();
    void realmSet$cachedCategories(RealmList<CachedCategory> value);
    RealmList<CachedFilter> realmGet$cachedFilters();
    void realmSet$cachedFilters(RealmList<CachedFilter> value);
    RealmList<CachedWellaBrandLogo> realmGet$cachedWellaBrandLogos();
    void realmSet$cachedWellaBrandLogos(RealmList<CachedWellaBrandLogo> value);
    Boolean realmGet$shadesChartVisible();
    void realmSet$shadesChartVisible(Boolean value);
    Boolean realmGet$conversionGuideVisible();
    void realmSet$conversionGuideVisible(Boolean value);
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$educationLink();
    void realmSet$educationLink(String value);
    String realmGet$builderName();
    void realmSet$builderName(String value);
    int realmGet$shadesChartFilterShowMode();
    void realmSet$shadesChartFilterShowMode(int value);
}
