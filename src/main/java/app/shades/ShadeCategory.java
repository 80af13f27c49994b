/*
 * An immutable summary of one category, Serializable so it can travel in a Bundle. The counts are
 * stored as given, with no check that selectedCount is at most totalCount. Example: 3 of 12 shades
 * picked gives selectedCount 3 and totalCount 12.
 */
package app.shades;

import java.io.Serializable;

/**
 * A shade category of a brand with how many of its shades are selected out of all of them.
 */
public class ShadeCategory implements Serializable {

    private final String id;
    private final String name;
    private final String imagePath;
    private final int selectedCount;
    private final int totalCount;

    public ShadeCategory(String id, String name, String imagePath, int selectedCount, int totalCount) {
        this.id = id;
        this.name = name;
        this.imagePath = imagePath;
        this.selectedCount = selectedCount;
        this.totalCount = totalCount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }
}
