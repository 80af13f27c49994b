/*
 * Converts a brand record between its plain WellaBrand form and a Realm-storable form, in both
 * directions. fromWellaBrand copies the scalar fields and maps each nested list (categories,
 * logos, filters) element by element through the matching Cached* factory. The constructor then
 * wraps those lists in RealmLists. toWellaBrand reverses this using each element's to* method. id
 * is the Realm primary key, so it must be unique among stored brands. Every field access goes
 * through the realmGet$/realmSet$ accessors.
 */
package com.alvania.koleston.data.model.realm;

import com.alvania.koleston.data.model.WellaBrand;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_alvania_koleston_data_model_realm_CachedWellaBrandRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;


/**
 * Realm-cached copy of WellaBrand.
 */
public class CachedWellaBrand extends RealmObject implements com_alvania_koleston_data_model_realm_CachedWellaBrandRealmProxyInterface {

    /**
     * The full constructor always sets all three lists to non-null RealmLists, which may be empty.
     * The no-argument constructor leaves them null.
     */
    private RealmList<CachedCategory> cachedCategories;
    private RealmList<CachedFilter> cachedFilters;
    private RealmList<CachedWellaBrandLogo> cachedWellaBrandLogos;
    /**
     * The two visibility flags are boxed Booleans. A null value is copied unchanged in both
     * directions.
     */
    private Boolean shadesChartVisible;
    private Boolean conversionGuideVisible;

    /**
     * The Realm primary key. Storing a second brand with the same id clashes with the first.
     */
    @PrimaryKey
    private String id;
    private String name;
    private String educationLink;
    private String builderName;

    /**
     * A primitive int, so an instance made by the no-argument constructor holds 0 here.
     */
    private int shadesChartFilterShowMode;

    public CachedWellaBrand() {
        // Realm proxies need their object context injected before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Optional.ofNullable(...).orElse replaces any null source list with an empty ArrayList, so
     * the constructor's toArray calls never receive null. For example, getLogo() returning null
     * yields an empty cachedWellaBrandLogos list. Element order is kept by each map.
     */
    public static CachedWellaBrand fromWellaBrand(WellaBrand wellaBrand) {
        return new CachedWellaBrand(
                wellaBrand.getId(),
                wellaBrand.getName(),
                wellaBrand.getShadesChartVisible(),
                wellaBrand.getConversionGuideVisible(),
                wellaBrand.getEducationLink(),
                wellaBrand.getBuilderName(),
                wellaBrand.getShadesChartFilterShowMode(),
                Stream.of(Optional.ofNullable(wellaBrand.getCategories()).orElse(new ArrayList<>()))
                        .map(CachedCategory::fromCategory)
                        .toList(),
                Stream.of(Optional.ofNullable(wellaBrand.getLogo()).orElse(new ArrayList<>()))
                        .map(CachedWellaBrandLogo::fromWellaBrandLogo)
                        .toList(),
                Stream.of(Optional.ofNullable(wellaBrand.getFilters()).orElse(new ArrayList<>()))
                        .map(CachedFilter::fromResponse)
                        .toList()
                );
    }

    /**
     * Builds a new WellaBrand from the current accessor values in the same argument order
     * fromWellaBrand reads them. Each stored list is mapped back in stored order. Unlike
     * fromWellaBrand, there is no empty-list fallback here.
     */
    public WellaBrand toWellaBrand() {
        return new WellaBrand(
                realmGet$id(),
                realmGet$name(),
                realmGet$shadesChartVisible(),
                realmGet$conversionGuideVisible(),
                realmGet$educationLink(),
                realmGet$builderName(),
                realmGet$shadesChartFilterShowMode(),
                Stream.of(realmGet$cachedCategories())
                    .map(CachedCategory::toCategory)
                    .toList(),
                Stream.of(realmGet$cachedWellaBrandLogos())
                    .map(CachedWellaBrandLogo::toWellaBrandLogo)
                        .toList(),
                Stream.of(realmGet$cachedFilters())
                        .map(CachedFilter::toResponse)
                        .toList()
            );
    }

    /**
     * All three list parameters must be non-null, because toArray is called on them directly.
     */
    public CachedWellaBrand(
        String id,
        String name,
        Boolean shadesChartVisible,
        Boolean conversionGuideVisible,
        String educationLink,
        String builderName,
        int shadesChartFilterShowMode,
        List<CachedCategory> categories,
        List<CachedWellaBrandLogo> cachedWellaBrandLogos,
        List<CachedFilter> cachedFilters
    ) {
        // Context injection must run before any realmSet$ call below.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$name(name);
        realmSet$shadesChartVisible(shadesChartVisible);
        realmSet$conversionGuideVisible(conversionGuideVisible);
        realmSet$educationLink(educationLink);
        realmSet$builderName (builderName);
        realmSet$shadesChartFilterShowMode(shadesChartFilterShowMode);
        // toArray creates a new array, so the RealmList does not share the caller's list object,
        // though it holds the same element objects.
        realmSet$cachedCategories(new RealmList<CachedCategory>(categories.toArray(new CachedCategory[0])));
        realmSet$cachedWellaBrandLogos(new RealmList<CachedWellaBrandLogo>(cachedWellaBrandLogos.toArray(new CachedWellaBrandLogo[0])));
        realmSet$cachedFilters(new RealmList<>(cachedFilters.toArray(new CachedFilter[0])));
    }

    @Override
    public RealmList<CachedCategory> realmGet$cachedCategories() {
        return cachedCategories;
    }

    @Override
    public Boolean realmGet$shadesChartVisible() {
        return shadesChartVisible;
    }

    @Override
    public void realmSet$shadesChartVisible(Boolean shadesChartVisible) {
        this.shadesChartVisible = shadesChartVisible;
    }

    @Override
    public void realmSet$educationLink(String educationLink) {
        this.educationLink = educationLink;
    }

    /**
     * The only public getter in this class. It reads the filters through the proxy accessor.
     */
    public RealmList<CachedFilter> getCachedFilters() {
        return realmGet$cachedFilters();
    }

    @Override
    public RealmList<CachedFilter> realmGet$cachedFilters() {
        return cachedFilters;
    }

    @Override
    public void realmSet$cachedCategories(RealmList<CachedCategory> cachedCategories) {
        this.cachedCategories = cachedCategories;
    }

    @Override
    public String realmGet$educationLink() {
        return educationLink;
    }

    @Override
    public void realmSet$conversionGuideVisible(Boolean conversionGuideVisible) {
        this.conversionGuideVisible = conversionGuideVisible;
    }


    @Override
    public void realmSet$cachedFilters(RealmList<CachedFilter> cachedFilters) {
        this.cachedFilters = cachedFilters;
    }

    @Override
    public void realmSet$shadesChartFilterShowMode(int shadesChartFilterShowMode) {
        this.shadesChartFilterShowMode = shadesChartFilterShowMode;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$cachedWellaBrandLogos(RealmList<CachedWellaBrandLogo> cachedWellaBrandLogos) {
        this.cachedWellaBrandLogos = cachedWellaBrandLogos;
    }

    @Override
    public void realmSet$builderName(String builderName){
        this.builderName= builderName;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public RealmList<CachedWellaBrandLogo> realmGet$cachedWellaBrandLogos() {
        return cachedWellaBrandLogos;
    }

    @Override
    public Boolean realmGet$conversionGuideVisible() {
        return conversionGuideVisible;
    }

    @Override
    public String realmGet$builderName() {
        return builderName;
    }

    @Override
    public int realmGet$shadesChartFilterShowMode() {
        return shadesChartFilterShowMode;
    }
}
