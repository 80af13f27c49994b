/*
 * Maps the int the backend sends to a constant. ABSENT, with value 0, is the only constant here.
 */
package app.enums;

/**
 * A brand's shadesChartFilterShowMode, as the backend sends it (an int).
 */
public enum FilterShowMode {
    ABSENT(0);

    private final int value;

    FilterShowMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
