/*
 * Gson model of a product category: its color tones, each holding colors, a per-language name
 * dictionary, and a remote image plus an optional local one. clone makes a deep copy down to each
 * ColorTone, Color and DictionaryElement, so CountryColorsResponse.filterCategories can prune the
 * copy's lists. getAllColors and hasColorId walk the tones and their colors with Stream.
 * getCategoryName is localized through DictionaryElement, while isSpecialBlonde and isSpecialMix
 * test the raw categoryName.
 */
package com.alvania.koleston.data.model;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("category_image")
    @Expose
    private String categoryImage;
    @SerializedName("color_tones")
    @Expose
    private List<ColorTone> colorTones;
    @SerializedName("categoryNameDict")
    @Expose
    private List<DictionaryElement> categoryNameDict;
    /**
     * Has no Expose, so when Gson requires Expose this field never reaches or leaves JSON; it is
     * set only through setCategoryImageLocal.
     */
    private String categoryImageLocal;

    public Category(String categoryId, String categoryName, String categoryImage, List<ColorTone> colorTones, List<DictionaryElement> categoryNameDict) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
        this.colorTones = colorTones;
        this.categoryNameDict = categoryNameDict;
    }

    private static void collectColors(List listToPopulate, ColorTone colortone) {
        Stream.of(colortone.getColors())
                .forEach(listToPopulate::add);
    }

    /**
     * True once any color in the tone has an id equal to colorId.
     */
    private static Boolean toneHasColorId(String colorId, ColorTone colorTone) {
        return Stream.of(colorTone.getColors())
                .filter(color -> colorIdMatches(colorId, color))
                .findFirst()
                .isPresent();
    }

    @Override
    public Category clone(){
        Category category = new Category(
                categoryId,
                categoryName,
                categoryImage,
                Stream.of(colorTones)
                        .map(ColorTone::clone)
                        .toList(),
                Stream.of(categoryNameDict)
                        .map(DictionaryElement::clone)
                        .toList());
        // The constructor has no slot for the local image, so it is copied here. Without this
        // line, the copy's getEffectiveImage would fall back to the remote image.
        category.setCategoryImageLocal(categoryImageLocal);
        return category;
    }

    public List<Color> getAllColors() {
        // A new list of the same Color objects, tone by tone, in order.
        List result = new ArrayList();
        Stream.of(getColorTones())
                .forEach(colortone -> collectColors(result, colortone));
        return result;
    }

    public boolean hasColorId(String colorId) {
        // Each tone maps to whether it holds colorId, and the first true wins. A category with no
        // tones gives false.
        return Stream.of(getColorTones())
                .map(colortone -> toneHasColorId(colorId, colortone))
                .filter(Category::isTrue)
                .findFirst()
                .isPresent();
    }

    private static boolean colorIdMatches(String colorId, Color color) {
        return color.getColorId().equals(colorId);
    }

    private static boolean isTrue(Boolean aBoolean) {
        return aBoolean;
    }
    public String getCategoryId() {
        return categoryId;
    }

    public String getEffectiveImage() {
        // Once set, the local path wins, and categoryImage is used only while the local one is
        // null.
        return categoryImageLocal == null ? categoryImage : categoryImageLocal;
    }

    public String getCategoryName() {
        // Comes from categoryNameDict for the device locale, so it can differ from the
        // categoryName field used by the checks below.
        return DictionaryElement.getLocalizedTranslation(categoryNameDict);
    }

    public List<DictionaryElement> getCategoryNameDict() {
        return categoryNameDict;
    }

    public List<ColorTone> getColorTones() {
        return colorTones;
    }

    public boolean isSpecialBlonde() {
        // An exact, case-sensitive match on the raw field. filterCategories picks its level rule
        // from this check and from isSpecialMix.
        return categoryName.equals("Special Blonde");
    }

    public boolean isSpecialMix() {
        return categoryName.equals("Special Mix");
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public Category setCategoryImageLocal(String categoryImageLocal) {
        this.categoryImageLocal = categoryImageLocal;
        return this;
    }
}
