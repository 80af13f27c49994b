/*
 * Builds BottomMenuActivity under Robolectric after setUp has stored what the splash and the
 * settings would: countries, conversion data, preferences and chosen colour codes. Each test taps
 * a tab button and idles the main looper, then checks the fragment in fl_holder, the
 * BottomMenuLayout state or the started intent. cellCodes walks the view tree and collects the
 * tags of ShadeCellView children, in screen order, as shade codes.
 */
package com.alvania.koleston.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.alvania.koleston.KolestonApplication;
import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.ShadeCellView;
import com.alvania.koleston.custom_views.bottom_menu.BottomMenuLayout;
import com.alvania.koleston.data.model.realm.CachedCountry;
import com.alvania.koleston.ui.conversion_guide.ConversionGuideFragment;
import com.alvania.koleston.ui.shade_charts.ShadeChartsFragment;

import io.realm.Realm;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.repository.KolestonRepository;
import app.shade.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class BottomMenuActivityTest {
    /**
     * The application context. It is used both for preferences and to build the menu intent.
     */
    private Context context;
    private BackendServer server;

    /**
     * The state the splash and the settings leave: countries, the country's colours and the
     * conversion rules downloaded, country, language and brand stored, and the user's shades chosen.
     */
    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Listening on the API base URL's port makes the app's requests reach this server.
        server = BackendServer.start(URI.create(context.getString(R.string.api_base_url)).getPort());
        KolestonRepository repository = KolestonApplication.getInstance(context).getAppComponent().getUserRepository();
        // The store outlives a test, so the countries come from the server each time.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(CachedCountry.class));
        // Cached countries are deleted first, so this call stores them from the server.
        repository.loadCountries().blockingFirst();
        repository.getConversionBrands("country-north").blockingFirst();
        repository.updateConversionRules().blockingFirst();
        AppPreferences preferences = new AppPreferences(context);
        preferences.setCountryId("country-north");
        preferences.setLanguageId("lang-en");
        preferences.setSelectedBrandId("brand-aurora");
        // Three codes are stored, but the chart for brand-aurora is expected to show only col-a-70
        // and col-a-81, not col-e-55.
        repository.setCountryCodes(Arrays.asList("col-a-70", "col-a-81", "col-e-55"));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void opensOnTheChartTabWithCellsOfTheStoredSelection() {
        BottomMenuActivity menu = openMenu();

        assertTrue(shownFragment(menu) instanceof ShadeChartsFragment);
        // Menu state 0 is the chart tab; the conversion tab shows as state 2.
        assertEquals(0, ((BottomMenuLayout) menu.findViewById(R.id.bottom_menu)).getMenuState());
        assertEquals(Arrays.asList("col-a-70", "col-a-81"), cellCodes(menu.findViewById(R.id.fl_holder)));
    }

    @Test
    public void conversionTabShowsTheGuideAndARepeatTapKeepsIt() {
        BottomMenuActivity menu = openMenu();

        tap(menu, BottomMenuLayout.conversionButtonId);
        Fragment guide = shownFragment(menu);
        // A second tap on the active tab must keep the same fragment instance rather than replace
        // it.
        tap(menu, BottomMenuLayout.conversionButtonId);

        assertTrue(guide instanceof ConversionGuideFragment);
        assertSame(guide, shownFragment(menu));
        assertEquals(2, ((BottomMenuLayout) menu.findViewById(R.id.bottom_menu)).getMenuState());
    }

    @Test
    public void educationTabOpensTheBrandsLinkAndKeepsTheChart() {
        BottomMenuActivity menu = openMenu();
        Fragment chart = shownFragment(menu);

        tap(menu, BottomMenuLayout.educationButtonId);

        // The education tab leaves the menu through an ACTION_VIEW intent whose address ends with
        // the stored brand id.
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://shop.example/brand-aurora", opened.getDataString());
        assertSame(chart, shownFragment(menu));
    }

    private BottomMenuActivity openMenu() {
        BottomMenuActivity menu = Robolectric.buildActivity(BottomMenuActivity.class,
                BottomMenuActivity.createIntent(context)).setup().get();
        // Runs the work posted during setup, such as fragment transactions, before the test reads
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    private static void tap(BottomMenuActivity menu, int buttonId) {
        menu.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shownFragment(BottomMenuActivity menu) {
        return menu.getSupportFragmentManager().findFragmentById(R.id.fl_holder);
    }

    /** The shade codes of the chart's cells, in screen order. */
    static List<String> cellCodes(View view) {
        List<String> codes = new ArrayList<>();
        // A cell's tag is taken as its code and its children, if any, are not searched. Other
        // groups are walked child by child, so the codes come out in layout order.
        if (view instanceof ShadeCellView) {
            codes.add((String) view.getTag());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                codes.addAll(cellCodes(((ViewGroup) view).getChildAt(i)));
            }
        }
        return codes;
    }
}
