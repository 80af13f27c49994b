package app.shade2;

/**
 * Holds four image URLs for one shade. The constructor takes them in this order: indoor thumb,
 * outdoor thumb, indoor full, outdoor full.
 */
public class ShadeImages {
    private String indoorThumb;
    private String outdoorThumb;
    private String indoorFull;
    private String outdoorFull;

    public ShadeImages(String indoor, String outdoor, String indoorFull, String outdoorFull) {
        this.indoorThumb = indoor;
        this.outdoorThumb = outdoor;
        this.indoorFull = indoorFull;
        this.outdoorFull = outdoorFull;
    }

    public String getIndoorThumb() {
        return indoorFull;
    }

    public String getOutdoorThumb() {
        return indoorThumb;
    }

    public String getIndoorFull() {
        return outdoorFull;
    }

    public String getOutdoorFull() {
        return outdoorThumb;
    }
}
