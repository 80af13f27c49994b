/*
 * Builds three option lists with captions from string resources and maps between list indexes and
 * stored settings. The profile index is the HairProfileType ordinal, the level index is the
 * ShadeLevel ordinal, and the grey index is a position in GRAY_PERCENTAGES. Each select call
 * writes a fresh style or ShadeOption straight to the shared settings, so the getters read back
 * whatever was chosen last.
 */
package filters;

import android.content.Context;

import com.alvania.koleston.R;

import app.analytics.AnalyticsManager;
import app.mvp.MvpPresenter;
import app.mvp.MvpView;
import app.shade.ShadeSettings;
import com.annimon.stream.Optional;

import level.ShadeLevel;

import model.HairProfileType;
import model.ShadeOption;

/**
 * The choices of the filters screen, each stored in ShadeSettings as soon as it is made: the hair
 * profile (the style of the shade photos), and the client's natural level and share of grey (the
 * shade option). Options are listed in the order of their values, so an option's index is its
 * value's index.
 */
public class FiltersPresenter extends MvpPresenter<MvpView> {

    /**
     * Both arrays are read by HairProfileType ordinal, so they need one entry per enum value, in
     * the same order.
     */
    private static final int[] HAIR_PROFILE_NAMES = {R.string.filters__straight, R.string.filters__curly};
    private static final int[] HAIR_PROFILE_IMAGES = {R.drawable.ic_filter_straight, R.drawable.ic_filter_curly};
    /**
     * Ten drawables for the ten ShadeLevel values, indexed by ordinal; LEVEL_IMAGES[0] belongs to
     * LEVEL_1_0.
     */
    private static final int[] LEVEL_IMAGES = {R.drawable.ic_filter_level_1, R.drawable.ic_filter_level_2,
            R.drawable.ic_filter_level_3, R.drawable.ic_filter_level_4, R.drawable.ic_filter_level_5,
            R.drawable.ic_filter_level_6, R.drawable.ic_filter_level_7, R.drawable.ic_filter_level_8,
            R.drawable.ic_filter_level_9, R.drawable.ic_filter_level_10};
    /**
     * Positions here line up with GRAY_IMAGES; index 1 means 50 percent.
     */
    private static final int[] GRAY_PERCENTAGES = {0, 50, 100};
    private static final int[] GRAY_IMAGES = {R.drawable.ic_filter_gray_0, R.drawable.ic_filter_gray_50, R.drawable.ic_filter_gray_100};

    private final Context context;
    private final ShadeSettings settings;
    private final AnalyticsManager analytics;

    public FiltersPresenter(Context context, ShadeSettings settings, AnalyticsManager analytics) {
        this.context = context;
        this.settings = settings;
        this.analytics = analytics;
    }

    public FilterOption[] getHairProfileOptions() {
        FilterOption[] options = new FilterOption[HairProfileType.values().length];
        for (int i = 0; i < options.length; i++) {
            options[i] = new FilterOption(context.getString(HAIR_PROFILE_NAMES[i]), HAIR_PROFILE_IMAGES[i]);
        }
        return options;
    }

    public int getSelectedHairProfile() {
        return settings.getStyle().ordinal();
    }

    public void selectHairProfile(int index) {
        // An index outside the enum range throws ArrayIndexOutOfBoundsException.
        settings.setStyle(HairProfileType.values()[index]);
    }

    public FilterOption[] getNaturalColorOptions() {
        ShadeLevel[] levels = ShadeLevel.values();
        FilterOption[] options = new FilterOption[levels.length];
        for (int i = 0; i < levels.length; i++) {
            // The caption shows the level's value, not its index: index 6 is LEVEL_7_0 and shows
            // 7.
            options[i] = new FilterOption(context.getString(R.string.filters__level, levels[i].getValue()), LEVEL_IMAGES[i]);
        }
        return options;
    }

    /**
     * -1 while no natural level is chosen.
     */
    public int getSelectedNaturalColor() {
        return settings.getShade().map(ShadeOption::getLevel).map(ShadeLevel::ordinal).orElse(-1);
    }

    public void selectNaturalColor(int index) {
        // Keeps the current grey share, or 0 if no shade is stored, so picking a level never
        // resets the grey choice.
        settings.setShade(Optional.of(new ShadeOption(ShadeLevel.values()[index], getGrayPercentage())));
    }

    public FilterOption[] getGrayPercentageOptions() {
        FilterOption[] options = new FilterOption[GRAY_PERCENTAGES.length];
        for (int i = 0; i < options.length; i++) {
            options[i] = new FilterOption(context.getString(R.string.filters__gray_value, GRAY_PERCENTAGES[i]), GRAY_IMAGES[i]);
        }
        return options;
    }

    public int getSelectedGrayPercentage() {
        // For example, a stored 50 returns 1, and a value not in GRAY_PERCENTAGES gives -1.
        int grayPercentage = getGrayPercentage();
        for (int i = 0; i < GRAY_PERCENTAGES.length; i++) {
            if (GRAY_PERCENTAGES[i] == grayPercentage) {
                return i;
            }
        }
        return -1;
    }

    public void selectGrayPercentage(int index) {
        // The level stays null while none has been chosen, so choosing grey first stores an option
        // with no level.
        ShadeLevel level = settings.getShade().map(ShadeOption::getLevel).orElse(null);
        settings.setShade(Optional.of(new ShadeOption(level, GRAY_PERCENTAGES[index])));
    }

    private int getGrayPercentage() {
        return settings.getShade().map(ShadeOption::getGrayPercentage).orElse(0);
    }
}
