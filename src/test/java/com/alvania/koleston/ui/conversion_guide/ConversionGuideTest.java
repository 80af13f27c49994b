/*
 * Drives the conversion tab of BottomMenuActivity under Robolectric against a BackendServer that
 * listens on the port of the app's API base URL. Setup stores country, language, brand and colour
 * codes, then blocks until countries, conversion brands and conversion rules are stored, so every
 * activity built later reads a filled store. Each test opens the menu, taps the conversion button,
 * picks a shade either with the three spinners or by typing into the search field, and then reads
 * the fragment in fl_holder. That fragment is either a ConversionResultFragment with its list or
 * the guide with a message. settle only runs the main looper, while waitUntil also sleeps between
 * runs so that work on background threads can post its results back.
 */
package com.alvania.koleston.ui.conversion_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.alvania.koleston.KolestonApplication;
import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.bottom_menu.BottomMenuLayout;
import com.alvania.koleston.data.model.realm.conversions.Brand;
import com.alvania.koleston.ui.conversion_result.ConversionResultFragment;
import com.alvania.koleston.ui.menu.BottomMenuActivity;
import com.alvania.koleston.ui.shade_charts.ShadeChartsFragment;

import app.repository.KolestonRepository;
import app.shade.AppPreferences;

import io.realm.Realm;

import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The conversion tab of the menu, with the country's colours and the conversion rules stored from
 * the stand-in server. The screen is tall enough for every result row to be laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ConversionGuideTest {
    /**
     * Started before each test and stopped after it, so the next test can bind the same port.
     */
    private BackendServer server;
    /**
     * Set by openConversionTab; every helper that looks up views needs that call first.
     */
    private BottomMenuActivity menu;

    @Before
    public void storeCountryAndRules() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Taking the port from api_base_url makes the app's own requests reach this server.
        server = BackendServer.start(URI.create(context.getString(R.string.api_base_url)).getPort());
        AppPreferences preferences = new AppPreferences(context);
        preferences.setCountryId("country-north");
        preferences.setLanguageId("lang-en");
        KolestonRepository repository = KolestonApplication.getInstance(context).getAppComponent().getUserRepository();
        repository.setBrand("brand-aurora");
        repository.setCountryCodes(Arrays.asList("col-a-60", "col-a-70"));
        // The order matters: countries, then the brands for country-north, then the rules.
        // blockingFirst waits for the first emission, so the data is stored before the menu is
        // built.
        repository.loadCountries().blockingFirst();
        repository.getConversionBrands("country-north").blockingFirst();
        repository.updateConversionRules().blockingFirst();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void pickingBrandProductAndShadeShowsTheMatchesWithProportionsAndFormula() throws Exception {
        openConversionTab();
        Spinner brands = menu.findViewById(R.id.sp_brand);
        Spinner products = menu.findViewById(R.id.sp_product_name);
        Spinner shades = menu.findViewById(R.id.sp_shade_number);
        // The stored rules give four brand entries. Position 1 is the one whose products and
        // shades the rest of the test uses.
        assertEquals(4, brands.getCount());

        select(brands, 1);
        // The product spinner becomes visible only once a brand is picked.
        assertEquals(View.VISIBLE, products.getVisibility());
        select(products, 1);
        // Shades load off the main thread, so the test polls until all five have arrived instead
        // of checking once.
        waitUntil(() -> shades.getCount() == 5);
        assertEquals("7N", ((TextView) shades.getAdapter().getView(2, null, shades)).getText().toString());
        select(shades, 2);
        View find = menu.findViewById(R.id.btn_find);
        assertEquals(View.VISIBLE, find.getVisibility());
        find.performClick();
        settle();

        RecyclerView results = resultList();
        // Two rows for 7N: a one-shade match followed by a two-shade mix.
        assertEquals(2, results.getAdapter().getItemCount());
        View single = results.getChildAt(0);
        assertEquals("To match Lumen Pro Lumen Permanent Naturals 7N, use this Aurora Color shade:", text(single, R.id.tv_match_desc));
        assertEquals("60g + 60ml Aurora Developer 6%", text(single, R.id.tv_formula));
        assertEquals("7/0", text(single.findViewById(R.id.shade_view_left), R.id.shade_name));
        // A one-shade row hides the right-hand shade view.
        assertEquals(View.GONE, single.findViewById(R.id.shade_view_right).getVisibility());
        View mix = results.getChildAt(1);
        assertEquals("Or mix these two Aurora Color shades:", text(mix, R.id.tv_match_desc));
        assertEquals("15g + 15g + 60ml Aurora Developer 9%", text(mix, R.id.tv_formula));
        assertEquals("6/0", text(mix.findViewById(R.id.shade_view_left), R.id.shade_name));
        assertEquals("8/1", text(mix.findViewById(R.id.shade_view_right), R.id.shade_name));
        // Each half of the mix gets 0.5 part, which matches the 15g + 15g in the formula.
        assertEquals("0.5 part", text(mix, R.id.tv_prop_left));
        assertEquals("0.5 part", text(mix, R.id.tv_prop_right));
        assertEquals(View.GONE, mix.findViewById(R.id.shade_view_third).getVisibility());

        // The one-shade row reused for the mix, as the list does when it scrolls.
        results.getAdapter().bindViewHolder(results.getChildViewHolder(single), 1);
        // Binding the one-shade row's holder to the mix must show the proportions again and widen
        // ll_holder to MATCH_PARENT, so a recycled holder does not keep the one-shade layout.
        assertEquals(View.VISIBLE, single.findViewById(R.id.ll_proportion_holder).getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, single.findViewById(R.id.ll_holder).getLayoutParams().width);
    }

    @Test
    public void aSecondSpinnerSearchNamesTheLineOfItsOwnShade() throws Exception {
        openConversionTab();
        select(menu.findViewById(R.id.sp_brand), 1);
        // The first search, at shade position 2, names the Naturals 7N line and Aurora Color.
        assertEquals("To match Lumen Pro Lumen Permanent Naturals 7N, use this Aurora Color shade:", searchBySpinners(2));
        // Back returns from the result to the guide, and settle lets the fragment transaction run
        // before the next search.
        menu.onBackPressed();
        settle();

        // The second search, at shade position 3, must name its own line (Reds 5R) and brand
        // (Ember Tones), not those of the first search.
        assertEquals("To match Lumen Pro Lumen Permanent Reds 5R, use this Ember Tones shade:", searchBySpinners(3));
    }

    /** Picks the first product and the shade at the given position, and gives the first result's caption. */
    private String searchBySpinners(int shadePosition) throws InterruptedException {
        Spinner shades = menu.findViewById(R.id.sp_shade_number);
        select(menu.findViewById(R.id.sp_product_name), 1);
        // The shade list reloads after each product pick, so the poll is repeated here.
        waitUntil(() -> shades.getCount() == 5);
        select(shades, shadePosition);
        menu.findViewById(R.id.btn_find).performClick();
        settle();
        return text(resultList().getChildAt(0), R.id.tv_match_desc);
    }

    @Test
    public void typingPartOfAShadeNameOffersSuggestionsAndAChosenOneShowsItsResult() throws Exception {
        openConversionTab();
        // Typing "7" gives four suggestions; the third one is Velvet Classic Ash 7.1.
        ListAdapter suggestions = type("7");

        assertEquals(4, suggestions.getCount());
        // The row is built with the constraint layout as its parent, and clicking it picks that
        // suggestion.
        View row = suggestions.getView(2, null, (ViewGroup) menu.findViewById(R.id.constraint));
        assertEquals("Velvet Line Velvet Classic Ash 7.1", ((TextView) row).getText().toString());
        row.performClick();
        settle();

        RecyclerView results = resultList();
        // This shade has a single one-shade match.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("To match Velvet Line Velvet Classic Ash 7.1, use this Aurora Color shade:",
                text(results.getChildAt(0), R.id.tv_match_desc));
        assertEquals("7/1", text(results.getChildAt(0).findViewById(R.id.shade_view_left), R.id.shade_name));
    }

    @Test
    public void aShadeWithNoConversionsForTheCountryShowsTheNoResultsMessage() throws Exception {
        openConversionTab();
        // "12.0" matches one shade, and that shade has no conversion for country-north.
        ListAdapter suggestions = type("12.0");

        assertEquals(1, suggestions.getCount());
        suggestions.getView(0, null, (ViewGroup) menu.findViewById(R.id.constraint)).performClick();
        settle();

        assertNotNull(findText(menu.getWindow().getDecorView(), "No matches found"));
        // No result fragment replaces the guide; it stays in fl_holder and shows the message.
        assertTrue(holder() instanceof ConversionGuideFragment);
    }

    @Test
    public void anEmptyRulesStoreShowsTheImportMessageAndReturnsToTheChartTab() throws Exception {
        // Deleting every Brand row empties the rules store before the tab is opened.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(Brand.class));

        openConversionTab();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_conversion_guide_import),
                ShadowToast.getTextOfLatestToast());
        // The tab gives up and the holder shows the chart fragment again.
        assertTrue(holder() instanceof ShadeChartsFragment);
    }

    /**
     * A new menu is built each time; setup() takes it through create, start and resume before the
     * tab button is found.
     */
    private void openConversionTab() throws InterruptedException {
        menu = Robolectric.buildActivity(BottomMenuActivity.class).setup().get();
        settle();
        menu.findViewById(BottomMenuLayout.conversionButtonId).performClick();
        settle();
    }

    /**
     * setText starts the filtering. The wait fails when no suggestion arrives within the poll
     * limit.
     */
    private ListAdapter type(String query) throws InterruptedException {
        AutoCompleteTextView search = menu.findViewById(R.id.tv_search);
        search.setText(query);
        waitUntil(() -> search.getAdapter().getCount() > 0);
        return search.getAdapter();
    }

    private void select(Spinner spinner, int position) {
        // settle lets the spinner's selection listener and whatever it posts run.
        spinner.setSelection(position);
        settle();
    }

    private RecyclerView resultList() {
        Fragment result = holder();
        // The fragment's string form is the failure message, so a failing test shows what was held
        // instead.
        assertTrue(String.valueOf(result), result instanceof ConversionResultFragment);
        return result.getView().findViewById(R.id.rv_list);
    }

    private Fragment holder() {
        return menu.getSupportFragmentManager().findFragmentById(R.id.fl_holder);
    }

    /** Runs the main looper, frames included. */
    private static void settle() {
        // Moves the paused main looper's clock forward by 500 ms and runs every task and frame
        // callback that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Lets background work finish and its results reach the main looper. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of settle plus a 10 ms sleep, which is roughly 3 s of real time. The
        // assertion after the loop fails when the condition never came true.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            settle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree for a TextView with exactly this text. It returns the
     * first match or null.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
