/*
 * The ten levels are listed in ascending order, so each ordinal is its value minus one: LEVEL_7_0
 * has ordinal 6 and value 7.
 */
package level;

/**
 * Natural hair level, 1 (darkest) to 10 (lightest); the value is the number before "/" in a
 * colour's name.
 */
public enum ShadeLevel {
    LEVEL_1_0(1),
    LEVEL_2_0(2),
    LEVEL_3_0(3),
    LEVEL_4_0(4),
    LEVEL_5_0(5),
    LEVEL_6_0(6),
    LEVEL_7_0(7),
    LEVEL_8_0(8),
    LEVEL_9_0(9),
    LEVEL_10_0(10);

    private final int value;

    ShadeLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
