package com.alvania.koleston.data.model;

import java.util.List;

import y7.a_2;
import y7.c_2;

public class Language {

    @a_2
    @c_2("id")
    private String id;

    @a_2
    @c_2("name")
    private String name;

    @a_2
    @c_2("nameDict")
    private List<DictionaryElement> nameDict;

    @a_2
    @c_2("code")
    private String code;

    public Language(String id, String name, List<DictionaryElement> nameDict, String code) {
        this.id = id;
        this.name = name;
        this.nameDict = nameDict;
        this.code = code;
    }

    /**
     * Swaps every hyphen for an underscore, e.g. "en-US" becomes "en_US". Throws
     * NullPointerException if code is null.
     */
    private String toUnderscoreCode() {
        return code.replace("-", "_");
    }

    public String getNormalizedCode() {
        return toUnderscoreCode();
    }

    public String getId() {
        return id;
    }

    /**
     * The display name comes from nameDict, not from the plain name field.
     */
    public String getNameText() {
        return DictionaryElement.getLocalizedTranslation(nameDict);
    }

    public List<DictionaryElement> getNameDict() {
        return nameDict;
    }
}
