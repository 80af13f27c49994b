/*
 * An immutable holder of two resource ids; turning them into a drawable and text is left to the
 * caller.
 */
package model;

/**
 * Icon and caption of one bottom-menu button, as resource ids.
 */
public class ButtonModel {
    private final int iconRes;
    private final int captionRes;

    public ButtonModel(int iconRes, int captionRes) {
        this.iconRes = iconRes;
        this.captionRes = captionRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getCaptionRes() {
        return captionRes;
    }
}
