/*
 * An immutable record of one level, set in the constructor and read through getters. The local
 * path and the web URL are stored independently and never checked, so either may be null or empty
 * exactly as the caller passed it.
 */
package app.filter;

/**
 * One level of a shade on the shade levels screen: the level's name and code (the filter's slug),
 * its filter image, and the shade's photo at that level as a local file and as a web URL.
 */
public class ShadeFilter {
    private final String displayName;
    private final String levelCode;
    private final String filterImage;
    private final String localImagePath;
    private final String imageUrl;

    public ShadeFilter(String displayName, String levelCode, String filterImage, String localImagePath, String imageUrl) {
        this.displayName = displayName;
        this.levelCode = levelCode;
        this.filterImage = filterImage;
        this.localImagePath = localImagePath;
        this.imageUrl = imageUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public String getFilterImage() {
        return filterImage;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
