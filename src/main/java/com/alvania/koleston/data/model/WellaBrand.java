/*
 * Brand configuration read from JSON by Gson, with categories, filters and logos. The logo whose
 * target is "shadesChart" is located by three stream lookups, each taking the first match.
 * getShadesChartLocalPath and getShadesChartLogoPair read that logo, and withShadesChartPath
 * writes its local path in place. clone rebuilds the three lists from each element's own clone, so
 * a copy's logos can be changed without touching the original's.
 */
package com.alvania.koleston.data.model;

import java.util.Arrays;
import java.util.List;

import com.annimon.stream.Stream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.javatuples.Pair;

public class WellaBrand {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("shadesChartVisible")
    private Boolean shadesChartVisible;

    @Expose
    @SerializedName("conversionGuideVisible")
    private Boolean conversionGuideVisible;

    @Expose
    @SerializedName("educationLink")
    private String educationLink;

    @Expose
    @SerializedName("shadesChartFilterShowMode")
    private int shadesChartFilterShowMode;

    @Expose
    @SerializedName("colors")
    private List<Category> categories;

    @Expose
    @SerializedName("builderName")
    private String builderName;

    @Expose
    @SerializedName("logo")
    private List<WellaBrandLogo> logo;

    @Expose
    @SerializedName("filters")
    private List<FilterResponse> filters;

    public WellaBrand(String id, String name, Boolean shadesChartVisible, Boolean conversionGuideVisible,
                      String educationLink, String builderName, int shadesChartFilterShowMode, List<Category> categories,
                      List<WellaBrandLogo> logo, List<FilterResponse> filters) {
        this.id = id;
        this.name = name;
        this.shadesChartVisible = shadesChartVisible;
        this.conversionGuideVisible = conversionGuideVisible;
        this.educationLink = educationLink;
        this.shadesChartFilterShowMode = shadesChartFilterShowMode;
        this.categories = categories;
        this.builderName = builderName;
        this.logo = logo;
        this.filters = filters;
    }

    /**
     * Strings, Booleans and the int are shared, while each list is rebuilt with cloned elements.
     * WellaBrandLogo.clone makes a new logo, so withShadesChartPath on the copy leaves this
     * brand's logos unchanged.
     */
    @Override
    public WellaBrand clone() {
        return new WellaBrand(id, name, shadesChartVisible, conversionGuideVisible,
                educationLink, builderName, shadesChartFilterShowMode,
                Stream.of(categories)
                        .map(Category::clone)
                        .toList(),
                Stream.of(logo)
                        .map(WellaBrandLogo::clone)
                        .toList(),
                Stream.of(filters)
                        .map(FilterResponse::clone)
                        .toList());
    }

    /**
     * Returns "" instead of null when no logo has the "shadesChart" target. A logo with a null
     * target throws NullPointerException, because equals is called on the target.
     */
    public String getShadesChartLocalPath() {
        return Stream.of(getLogo())
                .filter(WellaBrand::isShadesChartLogo)
                .findFirst()
                .map(WellaBrandLogo::getLocalPath)
                .orElse("");
    }

    // Pair of (url, localPath) of the shades chart logo, or null if there is none
    public Pair<String, String> getShadesChartLogoPair() {
        // Only the first matching logo counts, and any later logo with the same target is ignored.
        return Stream.of(getLogo())
                .filter(WellaBrand::hasShadesChartTarget)
                .findFirst()
                .map(WellaBrand::toLogoPair)
                .orElse(null);
    }

    /**
     * Leaves out filters and shadesChartFilterShowMode. A null logo list throws
     * NullPointerException at toArray.
     */
    @Override
    public String toString() {
        return "WellaBrand{" + "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", shadesChartVisible=" + shadesChartVisible +
                ", conversionGuideVisible=" + conversionGuideVisible +
                ", educationLink='" + educationLink + '\'' +
                ", builderName='" + builderName + '\'' +
                ", categories=" + categories +
                ", logo=" + Arrays.toString(logo.toArray()) +
                '}';
    }

    /**
     * Changes the first matching logo in place and returns this, not a copy. Anyone holding the
     * same logo objects sees the new path, so clone first to keep the old one. With no match,
     * nothing changes.
     */
    public WellaBrand withShadesChartPath(String localPath) {
        Stream.of(getLogo())
                .filter(WellaBrand::matchesShadesChart)
                .findFirst()
                .ifPresent(wellaBrandLogo -> setLogoLocalPath(localPath, wellaBrandLogo));
        return this;
    }

    /**
     * This and the two predicates below perform the same comparison against "shadesChart".
     */
    private static boolean isShadesChartLogo(WellaBrandLogo logo) {
        return logo.getTarget().equals("shadesChart");
    }

    private static boolean hasShadesChartTarget(WellaBrandLogo x) {
        return x.getTarget().equals("shadesChart");
    }

    /**
     * Builds a raw Pair, which callers receive as Pair<String, String> through an unchecked
     * conversion.
     */
    private static Pair toLogoPair(WellaBrandLogo wellaBrandLogo) {
        return Pair.with(wellaBrandLogo.getUrl(), wellaBrandLogo.getLocalPath());
    }

    private static boolean matchesShadesChart(WellaBrandLogo e) {
        return e.getTarget().equals("shadesChart");
    }

    private static void setLogoLocalPath(String localPath, WellaBrandLogo wellaBrandLogo) {
        wellaBrandLogo.setLocalPath(localPath);
    }

    public String getBuilderName() {
        return builderName;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public Boolean getConversionGuideVisible() {
        return conversionGuideVisible;
    }

    public String getEducationLink() {
        return educationLink;
    }

    public List<FilterResponse> getFilters() {
        return filters;
    }

    public String getId() {
        return id;
    }

    public List<WellaBrandLogo> getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getShadesChartFilterShowMode() {
        return shadesChartFilterShowMode;
    }

    public Boolean getShadesChartVisible() {
        return shadesChartVisible;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }
}
