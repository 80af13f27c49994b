/*
 * Gson model of one country, holding an id, a name, a code, a localized name dictionary, a default
 * language, its available languages, its brands and a migration flag. It has no setters.
 * getLocalizedName resolves the name for the device locale through
 * DictionaryElement.getLocalizedTranslation, while getName returns the raw name field.
 */
package com.alvania.koleston.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryResponse {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("nameDict")
    @Expose
    private List<DictionaryElement> nameDict;
    @SerializedName("defaultLanguage")
    @Expose
    private Language defaultLanguage;
    @SerializedName("languages")
    @Expose
    private List<Language> languages;
    @SerializedName("brands")
    @Expose
    private List<WellaBrand> brands;
    /**
     * Has no SerializedName, so Gson's default naming reads it by the field name itself.
     */
    @Expose
    private boolean readyForMigration;

    public CountryResponse(String id, String name, String code, List<DictionaryElement> nameDict, Language defaultLanguage, List<Language> languages, List<WellaBrand> brands, boolean readyForMigration) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.nameDict = nameDict;
        this.defaultLanguage = defaultLanguage;
        this.languages = languages;
        this.brands = brands;
        this.readyForMigration = readyForMigration;
    }

    public List<WellaBrand> getBrands() {
        return brands;
    }

    public String getCode() {
        return code;
    }

    public Language getDefaultLanguage() {
        return defaultLanguage;
    }

    public String getId() {
        return id;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public String getLocalizedName() {
        // Falls back to the "en" entry, then to "(no translation)", when no entry matches the
        // device locale.
        return DictionaryElement.getLocalizedTranslation(nameDict);
    }

    public String getName() {
        return name;
    }

    public List<DictionaryElement> getNameDict() {
        return nameDict;
    }

    public boolean isReadyForMigration() {
        return readyForMigration;
    }
}
