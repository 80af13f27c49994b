/*
 * Drives SettingsMainActivity under Robolectric with a fresh BackendServer per test. Tests outside
 * setup mode first call storeSetup, which writes country, language, brand and the chosen shades
 * into AppPreferences and Realm before the activity is built. Pages are reached by clicking
 * buttons and tapping list rows by their tag, and left with back, so each sequence of back calls
 * mirrors how deep the test went. waitFor runs the main looper until a condition holds, and click,
 * back and tap each end with one looper pass. list lays the RecyclerView out at a fixed size so
 * its rows exist to be found.
 */
package com.alvania.koleston.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.alvania.koleston.R;
import com.alvania.koleston.ui.menu.BottomMenuActivity;
import com.alvania.koleston.ui.settings.categories.SettingsCategoriesFragment;
import com.alvania.koleston.ui.settings.common_list.SettingsCommonListFragment;
import com.alvania.koleston.ui.welcome.WelcomeActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.repository.RealmBrandRepository;
import app.shade.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen against the stand-in backend: setup from the welcome screen, the save rule
 * outside setup mode, the market lock, a right-to-left language and a change of country.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFlowTest {

    private BackendServer server;
    /**
     * The Robolectric application, shared by the preferences and the resource lookups.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Uri.parse gives the port of the API base URL, so the app's requests reach this server.
        server = BackendServer.start(Uri.parse(context.getString(R.string.api_base_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void setupFromWelcomeStoresTheChoicesAndOpensTheMenu() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_set_up).performClick();
        // The settings activity is built from the intent the welcome button started, so whatever
        // that intent carries reaches it.
        SettingsMainActivity settings = Robolectric.buildActivity(SettingsMainActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        // The main page's buttons appear only after the backend answers.
        waitFor(() -> settings.findViewById(R.id.btn_country) != null);

        click(settings, R.id.btn_country);
        tap(settings, "country-north");
        back(settings);
        // Brand buttons for the chosen country show up once that country's brands have loaded.
        waitFor(() -> brandButton(settings, "brand-ember") != null);

        click(settings, R.id.btn_language);
        tap(settings, "lang-fr");
        back(settings);
        assertEquals("Français", ((TextView) settings.findViewById(R.id.tv_selected_language)).getText().toString());

        brandButton(settings, "brand-ember").performClick();

        click(settings, R.id.btn_shades);
        // Shades are reached through brand, then category, then checkbox; col-e-66 starts checked,
        // and clicking unchecks it.
        tap(settings, "brand-ember");
        tap(settings, "cat-ember-vibrant");
        CheckBox shade = checkBox(settings, "col-e-66");
        assertTrue(shade.isChecked());
        shade.performClick();
        back(settings);
        back(settings);
        // Three backs climb from the shade list to the main page, where the apply button lives.
        back(settings);

        click(settings, R.id.btn_apply_changes);
        // Apply completes with a registration sent to the server, so the test waits for one.
        waitFor(() -> !server.getRegistrations().isEmpty());

        AppPreferences prefs = new AppPreferences(context);
        assertEquals("country-north", prefs.getCountryId().get());
        assertEquals("lang-fr", prefs.getLanguageId().get());
        assertEquals("brand-ember", prefs.getSelectedBrandId());
        List<String> stored = storedSelection();
        // col-e-55 is still stored and the unchecked col-e-66 is gone.
        assertTrue(stored.contains("col-e-55"));
        assertFalse(stored.contains("col-e-66"));
        Intent menu = shadowOf(settings).getNextStartedActivity();
        assertEquals(BottomMenuActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void savingWithNoShadeOutsideSetupShowsTheMessageAndStays() {
        storeSetup("country-north", "lang-en", "brand-aurora", Arrays.asList("col-e-55"));
        SettingsMainActivity settings = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        waitFor(() -> settings.findViewById(R.id.btn_shades) != null);

        click(settings, R.id.btn_shades);
        // Every checked box in every category of every brand is unchecked, which leaves no shade
        // chosen.
        List<String> brands = tags(settings);
        for (String brand : brands) {
            tap(settings, brand);
            for (String category : tags(settings)) {
                tap(settings, category);
                for (CheckBox box : checkBoxes(settings)) {
                    if (box.isChecked()) {
                        box.performClick();
                    }
                }
                back(settings);
            }
            back(settings);
        }
        click(settings, R.id.btn_finish);

        String message = context.getString(R.string.settings_main__msg_complete);
        // The message is accepted whether it comes as a toast or as text in the window.
        assertTrue(message.equals(ShadowToast.getTextOfLatestToast()) || shows(settings.getWindow().getDecorView(), message));
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(settings.isFinishing());
        // A refused save leaves the stored selection as it was.
        assertEquals(Arrays.asList("col-e-55"), storedSelection());
    }

    @Test
    public void theCategoriesPageShowsNoFinishButtonAndTheBrandListsFinishSaves() {
        storeSetup("country-north", "lang-en", "brand-ember", Arrays.asList("col-e-55"));
        SettingsMainActivity settings = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        waitFor(() -> settings.findViewById(R.id.btn_shades) != null);

        click(settings, R.id.btn_shades);
        tap(settings, "brand-ember");
        assertEquals(Arrays.asList("cat-ember-vibrant"), tags(settings));
        // btn_finish is absent on the categories page.
        assertNull(settings.findViewById(R.id.btn_finish));
        tap(settings, "cat-ember-vibrant");
        CheckBox shade = checkBox(settings, "col-e-66");
        assertTrue(shade.isChecked());
        shade.performClick();
        back(settings);
        back(settings);
        // After two backs the brand list is shown again, and its finish button saves.
        click(settings, R.id.btn_finish);

        List<String> stored = storedSelection();
        // The saved selection holds col-e-74, which storeSetup never stored, and drops the
        // unchecked col-e-66.
        assertTrue(stored.contains("col-e-74"));
        assertFalse(stored.contains("col-e-66"));
    }

    @Test
    public void aLockedMarketRefusesTheCountryList() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The second argument turns the market lock on for the started settings screen.
        SettingsMainActivity.startWithMarketLock(welcome, true);
        SettingsMainActivity settings = Robolectric.buildActivity(SettingsMainActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        waitFor(() -> settings.findViewById(R.id.btn_country) != null);

        click(settings, R.id.btn_country);

        assertEquals("Country selection is locked.", ShadowToast.getTextOfLatestToast());
        // The lock shows the toast and never puts the country list into cnt_fragment.
        assertFalse(settings.getSupportFragmentManager().findFragmentById(R.id.cnt_fragment)
                instanceof SettingsCommonListFragment);
    }

    @Test
    public void aRightToLeftLanguageSwapsTheDirection() {
        storeSetup("country-south", "lang-es", "brand-aurora", Arrays.asList("col-a-60"));
        SettingsMainActivity settings = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        waitFor(() -> settings.findViewById(R.id.btn_language) != null);
        assertEquals(View.LAYOUT_DIRECTION_LTR, settings.getWindow().getDecorView().getLayoutDirection());

        click(settings, R.id.btn_language);
        tap(settings, "lang-he");

        // The language is stored as soon as its row is tapped, before any save, and the direction
        // flips at once.
        assertEquals("lang-he", new AppPreferences(context).getLanguageId().get());
        assertEquals(View.LAYOUT_DIRECTION_RTL, settings.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void aHebrewLocaleWithARegionShowsTheHebrewName() {
        storeSetup("country-south", "lang-es", "brand-aurora", Arrays.asList("col-a-60"));
        SettingsMainActivity settings = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        waitFor(() -> settings.findViewById(R.id.btn_language) != null);
        // The default locale changes after the activity is up but before the language list opens.
        // iw is the language code Java uses for Hebrew.
        Locale.setDefault(new Locale("iw", "IL"));

        click(settings, R.id.btn_language);

        // list lays the list out first, so that shows can reach the row text.
        assertTrue(shows(list(settings), "עברית"));
    }

    @Test
    public void changingTheCountryClearsTheOldSelection() {
        storeSetup("country-north", "lang-en", "brand-ember", Arrays.asList("col-e-55"));
        SettingsMainActivity settings = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        waitFor(() -> brandButton(settings, "brand-ember") != null);
        assertTrue(((Checkable) brandButton(settings, "brand-ember")).isChecked());
        assertFalse(((Checkable) brandButton(settings, "brand-aurora")).isChecked());

        click(settings, R.id.btn_country);
        tap(settings, "country-south");
        // The country change is stored asynchronously, so the test waits for the stored id rather
        // than for the UI.
        waitFor(() -> "country-south".equals(new AppPreferences(context).getCountryId().orElse(null)));

        List<String> stored = storedSelection();
        assertFalse(stored.isEmpty());
        assertFalse(stored.contains("col-e-55"));
        // After the change the selection is not empty, the old country's shade is gone, and the
        // brand has been reset to brand-aurora.
        assertEquals("brand-aurora", new AppPreferences(context).getSelectedBrandId());
    }

    @Test
    public void backOnTheCategoriesPageAndARecreationKeepOneCategoriesPage() {
        storeSetup("country-north", "lang-en", "brand-ember", Arrays.asList("col-e-55"));
        ActivityController<SettingsMainActivity> controller = Robolectric.buildActivity(SettingsMainActivity.class).setup();
        waitFor(() -> controller.get().findViewById(R.id.btn_country) != null);

        // Back on the opening page must leave exactly one categories fragment, and so must a
        // recreation once its fragments are restored.
        back(controller.get());
        assertEquals(1, categoriesPages(controller.get()));
        SettingsMainActivity settings = controller.recreate().get();
        waitFor(() -> categoriesPages(settings) > 0);
        assertEquals(1, categoriesPages(settings));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void aTabletRecreationReopensTheOpenPageOnceWithTheStoredChoices() {
        storeSetup("country-north", "lang-en", "brand-ember", Arrays.asList("col-e-55"));
        ActivityController<SettingsMainActivity> controller = Robolectric.buildActivity(SettingsMainActivity.class).setup();
        waitFor(() -> controller.get().findViewById(R.id.btn_language) != null);
        click(controller.get(), R.id.btn_language);

        SettingsMainActivity settings = controller.recreate().get();
        // After recreation the languages list opens again, and the label keeps the stored English.
        waitFor(() -> contentPage(settings) == SettingsMainActivity.PageType.LANGUAGES);
        assertEquals("English", ((TextView) settings.findViewById(R.id.tv_selected_language)).getText().toString());
        back(settings);
        // Back from the restored page shows the country list.
        assertEquals(SettingsMainActivity.PageType.COUNTRIES, contentPage(settings));
    }

    private static long categoriesPages(SettingsMainActivity settings) {
        // Counts every SettingsCategoriesFragment in the manager, whatever container it sits in,
        // so duplicates added by back or by recreation show up.
        return settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingsCategoriesFragment).count();
    }

    private static SettingsMainActivity.PageType contentPage(SettingsMainActivity settings) {
        Fragment page = settings.getSupportFragmentManager().findFragmentById(R.id.cnt_content_fragment);
        // Null when the content pane holds no list fragment, which lets waitFor keep polling.
        return page instanceof SettingsCommonListFragment ? ((SettingsCommonListFragment) page).getSelectionType() : null;
    }

    private static void storeSetup(String country, String language, String brand, List<String> shades) {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setCountryId(country);
        prefs.setLanguageId(language);
        prefs.setSelectedBrandId(brand);
        // The selection goes into Realm directly, so it has to be written before the activity is
        // built and reads it.
        new RealmBrandRepository(Realm.getDefaultInstance()).saveSelectedColors(shades);
    }

    private static List<String> storedSelection() {
        return new RealmBrandRepository(Realm.getDefaultInstance()).getSelectedColorIds();
    }

    /** Runs the main looper until the condition holds; the backend answers on other threads. */
    private static void waitFor(BooleanSupplier condition) {
        // A 10-second deadline. The first idle lets an already-posted result satisfy the condition
        // without any sleep.
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            // Fails the test with "timed out" instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // A condition that is always true costs exactly one looper pass.
        waitFor(() -> true);
    }

    private static void back(Activity activity) {
        activity.onBackPressed();
        waitFor(() -> true);
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // RecyclerView creates its rows only during layout, and a fixed 480 by 4000 box makes
        // every row of these lists bound at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** Taps the row of the shown list whose tag is the given id, and waits for what it starts. */
    private static void tap(Activity activity, String id) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (id.equals(list.getChildAt(i).getTag())) {
                list.getChildAt(i).performClick();
                waitFor(() -> true);
                return;
            }
        }
        // Reached when no laid-out row carries the tag.
        throw new AssertionError("no row " + id);
    }

    private static List<String> tags(Activity activity) {
        RecyclerView list = list(activity);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's tag is read as a String; the cast fails for any other tag type.
            tags.add((String) list.getChildAt(i).getTag());
        }
        return tags;
    }

    private static List<CheckBox> checkBoxes(Activity activity) {
        List<CheckBox> boxes = new ArrayList<>();
        collect(list(activity), boxes);
        return boxes;
    }

    /**
     * Depth-first, so the checkboxes come out in layout order.
     */
    private static void collect(View view, List<CheckBox> boxes) {
        if (view instanceof CheckBox) {
            boxes.add((CheckBox) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), boxes);
            }
        }
    }

    private static CheckBox checkBox(Activity activity, String code) {
        for (CheckBox box : checkBoxes(activity)) {
            if (code.equals(box.getTag())) {
                return box;
            }
        }
        throw new AssertionError("no shade " + code);
    }

    private static View brandButton(Activity activity, String brandId) {
        // Null until the brand group is inflated, which lets waitFor poll on it.
        View group = activity.findViewById(R.id.rg_wella_brands);
        return group == null ? null : group.findViewWithTag(brandId);
    }

    /**
     * Returns true for the first TextView in the tree whose text equals the given string exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
