/*
 * Activity-level injection entry points: each method fills the fields of one activity type, and
 * createFragmentInjector yields a FragmentInjector for the fragments hosted in an activity.
 */
package app.injection;

import com.alvania.koleston.ui.filters.FiltersActivity;
import com.alvania.koleston.ui.menu.BottomMenuActivity;
import com.alvania.koleston.ui.settings.SettingsMainActivity;
import com.alvania.koleston.ui.shade_level.ShadeLevelActivity;
import com.alvania.koleston.ui.shade_zoom.ShadeZoomActivity;
import com.alvania.koleston.ui.splash.SplashActivity;

import modules.FragmentActivityScope;

public interface ActivityInjector {
    void inject(FiltersActivity filtersActivity);

    void injectBottomMenu(BottomMenuActivity bottomMenuActivity);

    void inject(ShadeLevelActivity shadeLevelActivity);

    void inject(ShadeZoomActivity shadeZoomActivity);

    void injectSettings(SettingsMainActivity settingsMainActivity);

    void inject(SplashActivity splashActivity);

    /**
     * The generated implementation rejects a null scope with NullPointerException.
     */
    FragmentInjector createFragmentInjector(FragmentActivityScope fragmentActivityScope);
}
