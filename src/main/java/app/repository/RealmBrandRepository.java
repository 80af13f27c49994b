/*
 * Implements the brand storage contract on Realm. Reads run queries and detach the results with
 * copyFromRealm, so callers get plain objects that stay usable after the Realm closes. Most reads
 * use the injected instance, while getCountries and getBrands open and close their own default
 * instance. All writes go through RealmUtils, which opens a separate default instance per
 * transaction. saveCountries merges previously stored brand categories into the incoming countries
 * before saving them.
 */
package app.repository;

import com.alvania.koleston.data.model.CountryColorsResponse;
import com.alvania.koleston.data.model.CountryResponse;
import com.alvania.koleston.data.model.WellaBrand;
import com.alvania.koleston.data.model.realm.CachedCategory;
import com.alvania.koleston.data.model.realm.CachedColor;
import com.alvania.koleston.data.model.realm.CachedColorTone;
import com.alvania.koleston.data.model.realm.CachedCountry;
import com.alvania.koleston.data.model.realm.CachedCountryColors;
import com.alvania.koleston.data.model.realm.CachedFilter;
import com.alvania.koleston.data.model.realm.CachedSelectedColors;
import com.alvania.koleston.data.model.realm.CachedWellaBrand;
import com.alvania.koleston.data.model.realm.ColorInfo;

import io.realm.Realm;

import java.util.List;

import logging.AppLog;
import app.util.RealmUtils;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

public class RealmBrandRepository implements BrandRepository {

    /**
     * Used by every read except getCountries and getBrands; this class never closes it, so its
     * lifetime belongs to the caller.
     */
    private Realm realm;

    public RealmBrandRepository(Realm realmInstance) {
        realm = realmInstance;
    }

    @Override
    public Optional<WellaBrand> loadBrand(String id) {
        // findFirst yields null when no brand has this id, which copyFromRealm passes through, so
        // the Optional is empty.
        return Optional.ofNullable(RealmUtils.copyFromRealm(realm.where(CachedWellaBrand.class)
                        .equalTo("id", id)
                        .findFirst(),
                realm))
                .map(CachedWellaBrand::toWellaBrand);
    }

    @Override
    public void saveSelectedColors(List<String> colorIds) {
        // Replaces the whole selection: the old rows are removed first, then each id is wrapped in
        // its own entry and inserted. The delete and the insert are separate transactions.
        RealmUtils.deleteAll(CachedSelectedColors.class);
        RealmUtils.saveObjects(Stream.of(colorIds).map(CachedSelectedColors::new).toList());
    }

    @Override
    public void saveCountryColors(CountryColorsResponse colors, String countryCode) {
        // Clears all color-related tables before saving, so data from a previously loaded country
        // cannot remain beside the new one. Each delete commits on its own, so readers between
        // these calls may see a partly cleared store.
        RealmUtils.deleteAll(CachedCountryColors.class);
        RealmUtils.deleteAll(CachedCategory.class);
        RealmUtils.deleteAll(CachedColorTone.class);
        RealmUtils.deleteAll(CachedColor.class);
        RealmUtils.deleteAll(CachedFilter.class);

        RealmUtils.saveOrUpdateObject(CachedCountryColors.fromResponse(colors, countryCode));
    }

    @Override
    public List<String> getSelectedColorIds() {
        return Stream.of(RealmUtils.copyListFromRealm(realm.where(CachedSelectedColors.class).findAll(), realm))
                .map(CachedSelectedColors::getColorId)
                .toList();
    }

    @Override
    public List<CountryResponse> getCountries() {
        // Opens its own instance and closes it only after the rows are copied out, because the
        // mapped results must outlive the instance.
        Realm r = Realm.getDefaultInstance();
        List<CountryResponse> countries = Stream.of(RealmUtils.copyListFromRealm(r.where(CachedCountry.class).findAll(), r))
                .map(CachedCountry::toResponse)
                .toList();
        r.close();
        return countries;
    }

    @Override
    public ColorInfo getColorInfo(String colorId) {
        ColorInfo info = null;
        try {
            // Walks color, then the tone whose colors list holds the color, then the category
            // whose tones list holds that tone. If any step finds nothing, copyFromRealm returns
            // null and the following call throws. The catch then logs the failure and the method
            // returns null.
            CachedColor color = RealmUtils.copyFromRealm(realm.where(CachedColor.class)
                    .equalTo("colorId", colorId)
                    .findFirst(), realm);

            String colorToneId = RealmUtils.copyFromRealm(realm.where(CachedColorTone.class)
                    .equalTo("colors.colorId", colorId)
                    .findFirst(), realm).getColorToneId();

            String categoryName = RealmUtils.copyFromRealm(realm.where(CachedCategory.class)
                    .equalTo("colorTones.colorToneId", colorToneId)
                    .findFirst(), realm).getCategoryName();

            info = new ColorInfo(colorId, categoryName, color.getColorName());
        } catch (Exception e) {
            AppLog.error("Could not build info by color: %s", colorId);
        }
        return info;
    }

    @Override
    public Optional<CountryColorsResponse> loadCountryColors(String countryCode) {
        return Optional.ofNullable(RealmUtils.copyFromRealm(
                realm.where(CachedCountryColors.class)
                        .equalTo("countryId", countryCode)
                        .findFirst(),
                realm
        )).map(CachedCountryColors::toResponse);
    }

    @Override
    public Optional<List<CachedFilter>> loadFilters(String brandId) {
        // Empty when no brand with this id is stored. Otherwise the Optional holds that brand's
        // cached filters.
        return Optional.ofNullable(
                RealmUtils.copyFromRealm(
                        realm.where(CachedWellaBrand.class)
                                .equalTo("id", brandId)
                                .findFirst(),
                        realm)
        ).map(CachedWellaBrand::getCachedFilters);
    }

    @Override
    public List<WellaBrand> getBrands() {
        Realm r = Realm.getDefaultInstance();
        List<WellaBrand> brands = Stream.of(RealmUtils.copyListFromRealm(
                r.where(CachedWellaBrand.class)
                        .findAll(),
                r
        ))
                .map(CachedWellaBrand::toWellaBrand)
                .toList();
        r.close();
        return brands;
    }

    @Override
    public void saveCountries(List<CountryResponse> countryResponses) {
        AppLog.debug("SAVE COUNTRIES");
        // Must be read before the save below: saveObjects upserts by the same rows, so reading
        // afterwards would return the new data and lose the stored categories.
        List<CountryResponse> previous = getCountries();
        // Example: stored country X has brand b1 with categories [c1]; incoming X/b1 arrives with
        // none; after linking, the incoming b1 carries [c1] and that is what gets saved.
        Stream.of(previous)
                .forEach(resp -> linkBrandsToCountry(countryResponses, resp));
        RealmUtils.saveObjects(Stream.of(countryResponses)
                .map(CachedCountry::fromResponse)
                .toList());
    }

    private static void linkBrandsToCountry(List<CountryResponse> countryResponses, CountryResponse resp) {
        // Only stored brands with a non-null, non-empty category list are copied, so an empty
        // stored list never overwrites incoming categories.
        Stream.of(resp.getBrands())
                .filter(RealmBrandRepository::hasEntries)
                .forEach(brand -> linkCountryBrands(countryResponses, resp, brand));
    }

    private static boolean hasEntries(WellaBrand brand) {
        return brand.getCategories() != null && !brand.getCategories().isEmpty();
    }

    private static void linkCountryBrands(List<CountryResponse> countryResponses, CountryResponse resp, WellaBrand wellaBrand) {
        // Takes the first incoming country with the same id and, within it, the first brand with
        // the same id. When either is missing, nothing is changed.
        Stream.of(countryResponses)
                .filter(next -> isSameCountryCode(resp, next))
                .findFirst()
                .flatMap(c -> findCountriesForBrand(wellaBrand, c))
                .ifPresent(brand -> copyBrandEntries(wellaBrand, brand));
    }

    private static boolean isSameCountryCode(CountryResponse resp, CountryResponse next) {
        return next.getId().equals(resp.getId());
    }

    private static boolean isSameBrand(WellaBrand brand, WellaBrand next) {
        return next.getId().equals(brand.getId());
    }

    private static Optional<WellaBrand> findCountriesForBrand(WellaBrand brand, CountryResponse c) {
        return Stream.of(c.getBrands())
                .filter(b -> isSameBrand(brand, b))
                .findFirst();
    }

    private static void copyBrandEntries(WellaBrand brand, WellaBrand target) {
        // Assigns the stored list to the incoming brand, replacing whatever categories that brand
        // already had.
        target.setCategories(brand.getCategories());
    }
}
