/*
 * Two lighting kinds, converted to and from their stored text value.
 */
package model;

/**
 * Lighting of a shade photo. The value is the one the backend's media list and the image cache
 * store ("indoor", "outdoor").
 */
public enum LightType {
    INDOOR("indoor"),
    OUTDOOR("outdoor");

    private final String value;

    LightType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static LightType fromString(String value) {
        // An exact, case-sensitive match; any other string, including null, throws
        // IllegalArgumentException naming the value.
        for (LightType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown light type: " + value);
    }
}
