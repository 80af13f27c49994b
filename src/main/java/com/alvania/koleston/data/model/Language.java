/*
 * Holds one language record read from JSON by Gson: an id, a plain name, a list of
 * DictionaryElement translations of that name, and a code. getNameText resolves the name through
 * DictionaryElement from the translation list and does not read the plain name field.
 */
package com.alvania.koleston.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Language {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("nameDict")
    private List<DictionaryElement> nameDict;

    @Expose
    @SerializedName("code")
    private String code;

    public Language(String id, String name, List<DictionaryElement> nameDict, String code) {
        this.id = id;
        this.name = name;
        this.nameDict = nameDict;
        this.code = code;
    }

    private String toUnderscoreCode() {
        return code.replace("-", "_");
    }

    /**
     * Swaps every hyphen for an underscore, so "en-US" gives "en_US". A null code throws
     * NullPointerException.
     */
    public String getNormalizedCode() {
        return toUnderscoreCode();
    }

    public String getId() {
        return id;
    }

    public String getNameText() {
        return DictionaryElement.getLocalizedTranslation(nameDict);
    }

    public List<DictionaryElement> getNameDict() {
        return nameDict;
    }
}
