/*
 * Four image references for one shade: full and thumb, each in a web form and a plain form.
 * ShadesCustomView reads getThumb as a local file path.
 */
package com.alvania.koleston.data.model;

public class ImagePair {
    private String webFull;
    private String webThumb;
    private String full;
    private String thumb;

    public ImagePair(String webFull, String webThumb, String full, String thumb) {
        this.webFull = webFull;
        this.webThumb = webThumb;
        this.full = full;
        this.thumb = thumb;
    }

    public String getFull() {
        return full;
    }

    public String getThumb() {
        return thumb;
    }

    public String getWebFull() {
        return webFull;
    }

    public String getWebThumb() {
        return webThumb;
    }
}
