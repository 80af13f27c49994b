package app.ui.styles;

import com.alvania.koleston.R;

/**
 * Exposes the generated CustomFontTextView attribute array so it can be passed to
 * obtainStyledAttributes and its values read by index.
 */
public final class StyleableIds {
    /**
     * Index 0 is the customFontName attribute.
     */
    public static final int[] CUSTOM_FONT_ATTRS = R.styleable.CustomFontTextView;
}
