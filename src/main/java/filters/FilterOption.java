/*
 * An immutable pair of a display caption and a drawable resource id, built by FiltersPresenter for
 * each choice.
 */
package filters;

/**
 * One choice shown as a button of a FilterRadioGroup: its caption and its picture.
 */
public class FilterOption {
    private final String name;
    private final int imageRes;

    public FilterOption(String name, int imageRes) {
        this.name = name;
        this.imageRes = imageRes;
    }

    public String getName() {
        return name;
    }

    public int getImageRes() {
        return imageRes;
    }
}
