package app.shade;

/**
 * Holds four images for one shade. The constructor takes them in this order: indoor thumb,
 * outdoor thumb, indoor full, outdoor full; each getter returns its own slot. ShadePresenter fills
 * the thumb slots with web addresses and the full slots with local file paths.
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
        return indoorThumb;
    }

    public String getOutdoorThumb() {
        return outdoorThumb;
    }

    public String getIndoorFull() {
        return indoorFull;
    }

    public String getOutdoorFull() {
        return outdoorFull;
    }
}
