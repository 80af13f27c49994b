/*
 * Maps an integer id to one of the bundled font files and loads its Typeface lazily.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

import com.annimon.stream.Optional;

/**
 * The app's fonts, in the order of the customFontName enum values (attrs.xml), loaded from
 * assets/fonts once each.
 */
public enum CustomFont {
    ASPIRA_REGULAR("fonts/aspira_regular.ttf"),
    ASPIRA_BOLD("fonts/aspira_bold.ttf");

    private final String assetPath;
    private Typeface typeface;

    CustomFont(String assetPath) {
        this.assetPath = assetPath;
    }

    /**
     * Empty for an id that names no font.
     */
    public static Optional<CustomFont> fromId(int id) {
        // The id is the ordinal: 0 gives ASPIRA_REGULAR and 1 gives ASPIRA_BOLD, while -1 or 2
        // give empty.
        return id >= 0 && id < values().length ? Optional.of(values()[id]) : Optional.empty();
    }

    public Typeface getTypeface(Context context) {
        // The first call's context loads the font; later calls return the kept Typeface and ignore
        // their context.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
        }
        return typeface;
    }
}
