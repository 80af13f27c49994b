/*
 * Caches a country response in Realm, keyed by id, with its localized names, default language,
 * available languages, brands and migration flag. fromResponse converts each nested element into
 * its cached type and hands the resulting lists to the constructor, which copies them into
 * RealmLists. toResponse walks those RealmLists back into plain model objects to build a
 * CountryResponse.
 */
package com.alvania.koleston.data.model.realm;

import com.alvania.koleston.data.model.CountryResponse;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import com.annimon.stream.Stream;

public class CachedCountry extends RealmObject {

    /**
     * As the primary key, each id identifies at most one stored country.
     */
    @PrimaryKey
    public String id;
    public String name;
    public String code;
    public RealmList<CachedDictionaryElement> nameDict;
    public CachedLanguage defaultLanguage;
    public RealmList<CachedLanguage> languages;
    public boolean readyForMigration;
    public RealmList<CachedWellaBrand> brands;

    public CachedCountry() {
    }

    /**
     * Takes plain Lists and copies their elements into new RealmLists. nameDict, languages and
     * brands must all be non-null, because toArray is called on each.
     */
    public CachedCountry(String id, String name, String code, List<CachedDictionaryElement> nameDict,
                         CachedLanguage defaultLanguage, List<CachedLanguage> languages, List<CachedWellaBrand>
                                 brands, boolean isReadyForMigration) {
        this.id = id;
        this.name = name;
        this.code = code;
        // Passing a zero-length array lets toArray allocate an array of the right size and element
        // type.
        this.nameDict = new RealmList<>(nameDict.toArray(new CachedDictionaryElement[0]));
        this.defaultLanguage = defaultLanguage;
        this.languages = new RealmList<>(languages.toArray(new CachedLanguage[0]));
        this.brands = new RealmList<>(brands.toArray(new CachedWellaBrand[0]));
        this.readyForMigration = isReadyForMigration;
    }

    public static CachedCountry fromResponse(CountryResponse response) {
        return new CachedCountry(

                response.getId(),
                response.getName(),
                response.getCode(),
                Stream.of(response.getNameDict()).map(CachedDictionaryElement::fromElement).toList(),
                CachedLanguage.fromLanguage(response.getDefaultLanguage()),
                Stream.of(response.getLanguages()).map(CachedLanguage::fromLanguage).toList(),
                Stream.of(response.getBrands()).map(CachedWellaBrand::fromWellaBrand).toList(),
                response.isReadyForMigration()
        );
    }

    public CountryResponse toResponse() {
        return new CountryResponse(
                id,
                name,
                code,
                Stream.of(nameDict).map(CachedDictionaryElement::toElement).toList(),
                defaultLanguage.toLanguage(),
                Stream.of(languages).map(CachedLanguage::toLanguage).toList(),
                Stream.of(brands).map(CachedWellaBrand::toWellaBrand).toList(),
                readyForMigration
        );
    }
}
