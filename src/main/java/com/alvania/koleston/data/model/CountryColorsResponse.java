/*
 * Gson model of one country's catalogue, holding an id, a name, its brands and a migration flag.
 * The static filterCategories narrows categories to a set of color ids and an optional shade
 * level. getColorIds flattens every brand down to its color ids. clone copies each brand through
 * WellaBrand.clone.
 */
package com.alvania.koleston.data.model;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import level.ShadeLevel;

public class CountryColorsResponse {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("brands")
    @Expose
    private List<WellaBrand> brands;
    /**
     * Has no SerializedName, so Gson's default naming maps it by the field name itself.
     */
    @Expose
    private boolean readyForMigration;

    public CountryColorsResponse(String id, String name, List<WellaBrand> brands, boolean readyForMigration) {
        this.id = id;
        this.name = name;
        this.brands = brands;
        this.readyForMigration = readyForMigration;
    }

    /**
     * Returns filtered copies; sourceCategories are cloned first and never modified. Pass one
     * keeps only colors whose id is in colorsIds and drops tones and categories left empty. Pass
     * two applies the shade level and drops what it empties the same way.
     */
    public static List<Category> filterCategories(List<Category> sourceCategories, List<String> colorsIds, Optional<ShadeLevel> shadeLevelOptional) {
        List<Category> categories = new ArrayList<>();

        Stream.of(sourceCategories)
                .forEach( category -> addCategoryCopy(categories, category));

        Iterator<Category> categoryIterator = categories.iterator();
        while (categoryIterator.hasNext()){
            Category category = categoryIterator.next();
            Iterator<ColorTone> colorToneIterator = category.getColorTones().iterator();
            while (colorToneIterator.hasNext()){
                ColorTone colorTone = colorToneIterator.next();
                Iterator<Color> colorIterator = colorTone.getColors().iterator();
                // Pass one drops each color whose id is not in colorsIds, an exact, case-sensitive
                // lookup.
                while (colorIterator.hasNext()){
                    Color color = colorIterator.next();
                    if(!colorsIds.contains(color.getColorId())){
                        colorIterator.remove();
                    }
                }
                // A tone left with no colors is removed. The category itself is checked once all
                // its tones are done.
                if(colorTone.getColors().isEmpty()){
                    colorToneIterator.remove();
                }
            }
            // A category emptied by pass one is removed and never reaches pass two.
            if(category.getColorTones().isEmpty()){
                categoryIterator.remove();
            }else {
                Iterator<ColorTone> filteredColorToneIterator = category.getColorTones().iterator();
                while (filteredColorToneIterator.hasNext()){
                    ColorTone colorTone = filteredColorToneIterator.next();
                    Iterator<Color> filteredColorIterator = colorTone.getColors().iterator();
                    while (filteredColorIterator.hasNext()){
                        Color color = filteredColorIterator.next();
                        // Special Blonde uses isDarkLevel, which ignores the color. With a level
                        // given, either every color stays, for levels 5.0, 6.0 and 7.0, or every
                        // color goes and the category is dropped. Without a level, orElse(true)
                        // keeps all colors.
                        if(category.isSpecialBlonde()){
                            if(!shadeLevelOptional.map(color::isDarkLevel).orElse(true)){
                                filteredColorIterator.remove();
                            }
                        }else if(!category.isSpecialMix()){
                            if(!shadeLevelOptional.map(color::matchesLevel).orElse(true)){
                                filteredColorIterator.remove();
                            }
                        }
                    }
                    if(colorTone.getColors().isEmpty()){
                        filteredColorToneIterator.remove();
                    }
                }
                // So is a category whose tones it has all emptied.
                if(category.getColorTones().isEmpty()){
                    categoryIterator.remove();
                }
            }
        }

        // Example: ids ["a"], one category with tone [a "7/1", b "5/0"], and a level of value 3.
        // Pass one leaves only a, then 7 > 6 removes a, its tone and the category, so the result
        // is empty.
        return categories;
    }

    @Override
    public CountryColorsResponse clone(){
        return new CountryColorsResponse(
                id,
                name,
                Stream.of(brands)
                        .map(WellaBrand::clone)
                        .toList(),
                readyForMigration
        );
    }

    public List<String> getColorIds() {
        // Duplicates stay when an id appears in several brands, categories or tones. The order
        // runs brand, category, tone, color.
        return Stream.of(brands)
                .flatMap(CountryColorsResponse::streamCategories)
                .flatMap(CountryColorsResponse::streamTones)
                .flatMap(CountryColorsResponse::streamColors)
                .map(Color::getColorId)
                .toList();
    }

    private static void addCategoryCopy(List categoryList, Category category) {
        categoryList.add(category.clone());
    }

    private static Stream<Category> streamCategories(WellaBrand brand) {
        return Stream.of(brand.getCategories());
    }

    private static Stream<ColorTone> streamTones(Category category) {
        return Stream.of(category.getColorTones());
    }

    private static Stream<Color> streamColors(ColorTone colorTone) {
        return Stream.of(colorTone.getColors());
    }

    public List<WellaBrand> getBrands() {
        return brands;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isReadyForMigration() {
        return readyForMigration;
    }
}
