/*
 * Constant table of four theme attribute ids, with named indices zero to three for reading them.
 */
package app.theme;

public final class ThemeAttrIds {
    public static final int INDEX_ZERO = 0;
    public static final int INDEX_ONE = 1;
    public static final int INDEX_TWO = 2;
    public static final int INDEX_THREE = 3;
    public static final int[] THEME_ATTRS = new int[]{2130903203,2130903204,2130903205,2130903206};
}
