/*
 * Immutable view data for one shade. The photo path may be stored as null, but it is only handed
 * out wrapped, so callers test the Optional rather than null. code is the value the grids compare
 * with the selected shade codes.
 */
package app.shades;

import com.annimon.stream.Optional;

/**
 * One shade in the settings grid: its colour id as the code, names, fast-service flag and an
 * optional photo file. Plain fields, so it goes through Gson as the fragment arguments carry it.
 */
public class ShadeViewModel {

    private final String code;
    private final String name;
    private final String alternativeName;
    private final boolean fastService;
    private final String photoPath;

    public ShadeViewModel(String code, String name, String alternativeName, boolean fastService, String photoPath) {
        this.code = code;
        this.name = name;
        this.alternativeName = alternativeName;
        this.fastService = fastService;
        this.photoPath = photoPath;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getAlternativeName() {
        return alternativeName;
    }

    public boolean isFastService() {
        return fastService;
    }

    public Optional<String> getPhotoPath() {
        // Builds a new Optional on each call; a null path gives an empty one.
        return Optional.ofNullable(photoPath);
    }
}
