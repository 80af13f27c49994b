/*
 * One code-and-translation pair from a dictionary list, plus the static lookup that picks a
 * translation for the device's default locale. getLocalizedTranslation scans a list and returns
 * the first element that matchesLocale accepts, or else the last English one seen. The constants
 * map locale forms on the device to the codes stored in elements, as for Hebrew, English and
 * Ukrainian.
 */
package com.alvania.koleston.data.model;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DictionaryElement implements Serializable {
    public static final String HEBREW_ANDROID_SIDE = "iw";
    public static final String HEBREW_BACK_END_SIDE = "he";
    public static final String ENGLISH_LOCAL_CODE_PREFIX = "en_";
    public static final String ENGLISH_IRELAND_LOCAL_CODE_PREFIX = "en_IE";
    public static final String UKRAINE_CODE_LOCAL = "uk_UA";
    public static final String UKRAINE_CODE_LOCAL_PREFIX = "uk";
    public static final String UKRAINE_CODE_SERVERSIDE = "ua";
    public static final String ENGLISH_LOCAL_CODE_SERVERSIDE = "en";
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("translation")
    @Expose
    private String translation;

    public DictionaryElement(String code, String translation) {
        this.code = code;
        this.translation = translation;
    }

    private static boolean matchesLocale(DictionaryElement dictionaryElement) {
        String code = dictionaryElement.getRawCode();
        String currentLocale = Locale.getDefault().toString();
        // Hebrew with or without a region ("iw", "iw_IL"); new Locale gives the language as this
        // runtime writes it ("iw" on Android, "he" on Java 17).
        if (Locale.getDefault().getLanguage().equals(new Locale(DictionaryElement.HEBREW_ANDROID_SIDE).getLanguage()) && code.equals(DictionaryElement.HEBREW_BACK_END_SIDE)) {
            return true;
        } else if (currentLocale.startsWith(DictionaryElement.ENGLISH_LOCAL_CODE_PREFIX)
                && !currentLocale.equals(DictionaryElement.ENGLISH_IRELAND_LOCAL_CODE_PREFIX)
                && code.equals(DictionaryElement.ENGLISH_LOCAL_CODE_SERVERSIDE)) {
            return true;
        } else if (currentLocale.equals(DictionaryElement.UKRAINE_CODE_LOCAL) && code.equals(DictionaryElement.UKRAINE_CODE_SERVERSIDE)){
            return true;
        } else {
            // Underscores become hyphens and case is ignored, so "de_DE" matches "de-DE" or
            // "de-de" but not "de".
            return code.equalsIgnoreCase(currentLocale.replace("_", "-"));
        }
    }

    /**
     * The first element that matches the locale returns at once, and the last "en" element seen
     * before then is kept as a fallback. Example: [en "Blonde", de-DE "Blond"] gives "Blond" on
     * de_DE and "Blonde" on fr_FR. A list with neither a match nor "en", including an empty list,
     * gives "(no translation)".
     */
    public static String getLocalizedTranslation(List<DictionaryElement> dictionaryElements) {
        String translation = null;
        for (int i = 0; i < dictionaryElements.size(); i++) {
            DictionaryElement element = dictionaryElements.get(i);
            if (element.code.equals(DictionaryElement.ENGLISH_LOCAL_CODE_SERVERSIDE)) {
                translation = element.getTranslation();
            }
            if (matchesLocale(element)) {
                return element.getTranslation();
            }
        }
        return translation == null ? "(no translation)" : translation;
    }

    private String getRawCode() {
        return code;
    }

    @Override
    protected DictionaryElement clone() {
        // Builds a new element holding the same code and translation.
        return new DictionaryElement(getRawCode(), translation);
    }

    public String getCode() {
        return getRawCode();
    }

    public String getTranslation() {
        return translation;
    }
}
