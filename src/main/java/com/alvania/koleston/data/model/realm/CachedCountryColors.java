/*
 * Caches a country-colors response in Realm under the response's id, together with a country id
 * that the caller supplies rather than one read from the response. Brands are converted through
 * CachedWellaBrand in both directions. toResponse leaves out countryId, because
 * CountryColorsResponse is built without it.
 */
package com.alvania.koleston.data.model.realm;

import com.annimon.stream.Stream;

import com.alvania.koleston.data.model.CountryColorsResponse;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CachedCountryColors extends RealmObject {

    /**
     * The primary key is the response id, not countryId.
     */
    @PrimaryKey
    private String id;
    private String countryId;
    private String name;
    private RealmList<CachedWellaBrand> wellaBrands;
    private boolean readyForMigration;

    public CachedCountryColors() {
    }

    public CachedCountryColors(String id, String countryId, String name, RealmList<CachedWellaBrand> wellaBrands, boolean isReadyForMigration) {
        this.id = id;
        this.countryId = countryId;
        this.name = name;
        this.wellaBrands = wellaBrands;
        this.readyForMigration = isReadyForMigration;
    }

    /**
     * countryId is stored exactly as passed, so whatever the caller supplies is what the cached
     * row carries.
     */
    public static CachedCountryColors fromResponse(CountryColorsResponse response, String countryId) {
        return new CachedCountryColors(
                response.getId(),
                countryId,
                response.getName(),
                new RealmList<>(Stream.of(response.getBrands())
                        .map(CachedWellaBrand::fromWellaBrand).toArray(CachedWellaBrand[]::new)),
                response.isReadyForMigration()
        );
    }

    public CountryColorsResponse toResponse() {
        return new CountryColorsResponse(
                id,
                name,
                Stream.of(wellaBrands).map(CachedWellaBrand::toWellaBrand).toList(),
                readyForMigration);
    }
}
