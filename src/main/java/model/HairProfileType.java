/*
 * Two profile kinds; their declaration order gives the indexes that FiltersPresenter shows and
 * stores.
 */
package model;

/**
 * Hair profile of a shade photo. The value is the one the backend's media list and the image cache
 * store ("straight", "curly").
 */
public enum HairProfileType {
    STRAIGHT("straight"),
    CURLY("curly");

    private final String value;

    HairProfileType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static HairProfileType fromString(String value) {
        // An exact, case-sensitive match on value; null or "Curly" throws IllegalArgumentException
        // instead of returning null.
        for (HairProfileType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown hair profile type: " + value);
    }
}
