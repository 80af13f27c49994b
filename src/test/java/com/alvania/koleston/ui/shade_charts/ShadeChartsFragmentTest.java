/*
 * Robolectric tests for the shade chart inside BottomMenuActivity, run against a local
 * BackendServer. Each test starts from the countries, colours, preferences and chosen shade codes
 * that setUp stores. It opens the menu, runs the main looper until posted work has finished, and
 * then reads the chart's views or the intent the shadow activity recorded. The helpers at the end
 * find the ShadeChartsFragment in fl_holder and walk ll_categories to collect its cells and
 * category titles. The Realm store and ButterKnife's static flag outlive a test, so both @Before
 * methods reset them before any activity is built.
 */
package com.alvania.koleston.ui.shade_charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import com.alvania.koleston.KolestonApplication;
import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.ShadeCellView;
import com.alvania.koleston.custom_views.bottom_menu.BottomMenuLayout;
import com.alvania.koleston.data.model.realm.CachedCountry;
import com.alvania.koleston.ui.filters.FiltersActivity;
import com.alvania.koleston.ui.menu.BottomMenuActivity;
import com.alvania.koleston.ui.settings.SettingsMainActivity;
import com.alvania.koleston.ui.shade_charts.dialogs.AppMigrationDialog;
import com.alvania.koleston.ui.shade_charts.dialogs.AppUpdateDialog;
import com.alvania.koleston.ui.shade_zoom.ShadeZoomActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;

import io.realm.Realm;

import java.lang.reflect.Field;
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
import org.robolectric.android.controller.ActivityController;

import app.repository.KolestonRepository;
import app.shade.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class ShadeChartsFragmentTest {
    private Context context;
    /**
     * Started in setUp and stopped after each test, so each test gets a fresh server on the same
     * port.
     */
    private BackendServer server;
    /**
     * Kept so a test can seed values such as the migration count before opening the menu, and can
     * read back the brand the chart stored.
     */
    private AppPreferences preferences;

    /**
     * The state the settings leave: countries and the country's colours downloaded, country,
     * language and brand stored, and the user's shades chosen.
     */
    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Listens on the port of the app's configured base URL, which is where the repository's
        // requests are expected to go.
        server = BackendServer.start(URI.create(context.getString(R.string.api_base_url)).getPort());
        KolestonRepository repository = KolestonApplication.getInstance(context).getAppComponent().getUserRepository();
        // The store outlives a test, so the countries come from the server each time.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(CachedCountry.class));
        // blockingFirst waits for the first emission, so the countries and country-north's colours
        // are stored before any preference points at them.
        repository.loadCountries().blockingFirst();
        repository.getConversionBrands("country-north").blockingFirst();
        preferences = new AppPreferences(context);
        preferences.setCountryId("country-north");
        preferences.setLanguageId("lang-en");
        preferences.setSelectedBrandId("brand-aurora");
        // These are two Aurora Color shades and one Ember Tones shade: the first brand shows
        // col-a-70 and col-a-81, the second only col-e-55.
        repository.setCountryCodes(Arrays.asList("col-a-70", "col-a-81", "col-e-55"));
    }

    /**
     * ButterKnife's buttons take one click a frame through a static flag; a test elsewhere that
     * ended before its frame ran leaves the flag off, so it is set back on here.
     */
    @Before
    public void allowClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // With a null target, setBoolean writes the static field, and setAccessible allows this
        // whatever the field's access.
        enabled.setBoolean(null, true);
    }

    @After
    public void stopBackend() {
        // Stopping the server frees the port, so the next setUp can start a server on it again.
        server.stop();
    }

    @Test
    public void choosingAnotherBrandShowsItsCellsAndStoresIt() {
        BottomMenuActivity menu = openMenu();
        Spinner brands = menu.findViewById(R.id.sp_dynamic_title);
        // The stored brand-aurora preference selects Aurora Color on opening, and spinner position
        // 1 is Ember Tones.
        assertEquals("Aurora Color", brands.getSelectedItem());

        brands.setSelection(1);
        // The selection's effects are posted, so the looper must run before the cells and the
        // preference are checked.
        idle();

        assertEquals("Ember Tones", brands.getSelectedItem());
        // Of the three chosen codes only col-e-55 belongs to Ember Tones, so it is the only cell.
        assertEquals(Arrays.asList("col-e-55"), cellCodes(menu));
        assertEquals("brand-ember", preferences.getSelectedBrandId());
    }

    @Test
    public void tappingACellOpensTheZoomScreenForThatBrandAndShade() {
        BottomMenuActivity menu = openMenu();

        // Cells are listed in layout order, so index 1 is col-a-81, the second chosen Aurora Color
        // shade.
        cells(menu).get(1).performClick();

        // The shadow hands back the intent the activity recorded, without launching the zoom
        // screen.
        Intent zoom = shadowOf(menu).getNextStartedActivity();
        assertEquals(ShadeZoomActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("brand-aurora", zoom.getStringExtra("brand_id"));
        assertEquals("col-a-81", zoom.getStringExtra("shade_id"));
    }

    @Test
    public void theFiltersButtonOpensTheFilters() {
        BottomMenuActivity menu = openMenu();

        menu.findViewById(R.id.btn_filters).performClick();

        Intent filters = shadowOf(menu).getNextStartedActivity();
        assertEquals(FiltersActivity.class.getName(), filters.getComponent().getClassName());
    }

    @Test
    public void anAvailableUpdateShowsTheUpdateDialogThroughItsStates() {
        AppUpdateManager updates = AppUpdateManager.create(context);
        // The update is made available before openMenu, so the check made while the chart opens
        // finds it and shows the dialog.
        updates.makeUpdateAvailable();
        BottomMenuActivity menu = openMenu();

        AppUpdateDialog dialog = (AppUpdateDialog) chart(menu).getChildFragmentManager().findFragmentByTag("app_update_dialog");
        assertNotNull(dialog);
        View content = dialog.getView();
        content.findViewById(R.id.btn_update).performClick();
        idle();
        ViewSwitcher switcher = content.findViewById(R.id.vs_dynamic_update_content);
        TextView status = content.findViewById(R.id.tv_update_status);
        // Right after the update button is clicked, the switcher is still on child 0; only the
        // install states move it to child 1.
        assertEquals(0, switcher.getDisplayedChild());

        updates.moveTo(InstallState.PENDING);
        assertEquals(1, switcher.getDisplayedChild());
        assertEquals("The update is waiting to start…", status.getText().toString());
        updates.moveTo(InstallState.DOWNLOADING);
        assertEquals(1, switcher.getDisplayedChild());
        assertEquals("Downloading the update…", status.getText().toString());
        updates.moveTo(InstallState.DOWNLOADED);
        View restart = content.findViewById(R.id.btn_restart);
        // Full alpha together with clickability is how the test tells that the restart button is
        // enabled once the download is done.
        assertEquals(1f, restart.getAlpha(), 0f);
        assertTrue(restart.isClickable());
        // The dialog installs the downloaded update at once.
        assertFalse(updates.isUpdateAvailable());
    }

    @Test
    public void aLevelThatEmptiesTheFirstCategoryLeavesItOutAlsoWhenTheTabOpensAgain() {
        // col-a-066 replaces col-e-55, which gives Aurora Color a Special Mix shade next to the
        // two Pure Naturals ones.
        KolestonApplication.getInstance(context).getAppComponent().getUserRepository()
                .setCountryCodes(Arrays.asList("col-a-70", "col-a-81", "col-a-066"));
        // The controller is kept so that the menu can be paused and resumed later, as it is when
        // the filters screen closes.
        ActivityController<BottomMenuActivity> controller = Robolectric.buildActivity(BottomMenuActivity.class,
                BottomMenuActivity.createIntent(context)).setup();
        BottomMenuActivity menu = controller.get();
        idle();
        assertEquals(Arrays.asList("Pure Naturals", "Special Mix"), headings(menu));

        menu.findViewById(R.id.btn_filters).performClick();
        // The filters screen is built from the intent the menu recorded, so it receives the same
        // extras as a real launch.
        FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // The first child of rg_natural_color holds the level items, and its first item must be
        // level 1/0.
        ViewGroup levels = (ViewGroup) ((ViewGroup) filters.findViewById(R.id.rg_natural_color)).getChildAt(0);
        assertEquals("1/0", ((TextView) levels.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        levels.getChildAt(0).performClick();
        filters.finish();
        // Only after the filter click, finish, pause and resume does the chart show the list
        // without the now empty Pure Naturals.
        controller.pause().resume();
        idle();
        assertEquals(Arrays.asList("Special Mix"), headings(menu));

        // Switching to the conversion tab and back must still leave the emptied category out.
        menu.findViewById(BottomMenuLayout.conversionButtonId).performClick();
        idle();
        menu.findViewById(BottomMenuLayout.shadeButtonId).performClick();
        idle();
        assertEquals(Arrays.asList("Special Mix"), headings(menu));
    }

    @Test
    public void pastTheClosableShowingsTheMigrationDialogOpensTheSettingsWithTheCountryLocked() {
        // Marking the country as ready for migration makes the chart show the migration dialog.
        markReadyForMigration();
        // Three earlier openings is past the showings that may be closed, so the close button is
        // expected to be GONE.
        preferences.setMigrationOpeningsCount(3);
        BottomMenuActivity menu = openMenu();

        View dialog = chart(menu).getChildFragmentManager().findFragmentByTag("app_migration_dialog").getView();
        assertTrue(dialog.isShown());
        assertEquals(View.GONE, dialog.findViewById(R.id.ib_close_app_download_dialog).getVisibility());
        dialog.findViewById(R.id.ib_settings).performClick();

        Intent settings = shadowOf(menu).getNextStartedActivity();
        assertEquals(SettingsMainActivity.class.getName(), settings.getComponent().getClassName());
        // is_market_locked carries the locked country to the settings screen.
        assertTrue(settings.getBooleanExtra("is_market_locked", false));
    }

    @Test
    public void migrationReadyCountryShowsTheMigrationDialogWhoseButtonOpensTheStore() {
        markReadyForMigration();
        BottomMenuActivity menu = openMenu();

        AppMigrationDialog dialog = (AppMigrationDialog) chart(menu).getChildFragmentManager().findFragmentByTag("app_migration_dialog");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.btn_download).performClick();
        idle();

        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data string doubles as the failure message, so a mismatch shows the URL that was
        // actually opened.
        assertTrue(store.getDataString(), store.getDataString().startsWith("http://play.google.com/store/apps/details"));
    }

    private static void markReadyForMigration() {
        // copyFromRealm gives an unmanaged copy that can be changed outside the store.
        // insertOrUpdate then writes it back over the stored country with the same id. If setUp
        // did not store country-north, findFirst gives null and the copy step fails.
        Realm.getDefaultInstance().executeTransaction(r -> {
            CachedCountry country = r.copyFromRealm(r.where(CachedCountry.class).equalTo("id", "country-north").findFirst());
            country.readyForMigration = true;
            r.insertOrUpdate(country);
        });
    }

    /** The category titles the chart shows, in order. */
    private static List<String> headings(BottomMenuActivity menu) {
        ViewGroup categories = menu.findViewById(R.id.ll_categories);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < categories.getChildCount(); i++) {
            // Only TextView children count as titles; the other children of ll_categories are
            // skipped.
            if (categories.getChildAt(i) instanceof TextView) {
                titles.add(((TextView) categories.getChildAt(i)).getText().toString());
            }
        }
        return titles;
    }

    private BottomMenuActivity openMenu() {
        // setup runs the activity through create, start and resume, and the looper then runs so
        // that posted loads finish before the caller looks.
        BottomMenuActivity menu = Robolectric.buildActivity(BottomMenuActivity.class,
                BottomMenuActivity.createIntent(context)).setup().get();
        idle();
        return menu;
    }

    private static void idle() {
        // Runs the tasks that are due on the main looper; this is how the tests let posted UI work
        // complete.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadeChartsFragment chart(BottomMenuActivity menu) {
        // The cast fails if another tab's fragment is in fl_holder, for example after switching
        // tabs.
        return (ShadeChartsFragment) menu.getSupportFragmentManager().findFragmentById(R.id.fl_holder);
    }

    private static List<ShadeCellView> cells(BottomMenuActivity menu) {
        List<ShadeCellView> cells = new ArrayList<>();
        collectCells(menu.findViewById(R.id.ll_categories), cells);
        return cells;
    }

    /**
     * A depth-first walk in child order, so the list follows layout order; a cell's own children
     * are not searched.
     */
    private static void collectCells(View view, List<ShadeCellView> cells) {
        if (view instanceof ShadeCellView) {
            cells.add((ShadeCellView) view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectCells(group.getChildAt(i), cells);
            }
        }
    }

    private static List<String> cellCodes(BottomMenuActivity menu) {
        List<String> codes = new ArrayList<>();
        for (ShadeCellView cell : cells(menu)) {
            // Each cell's tag holds its shade code; a tag that is not a String fails the cast.
            codes.add((String) cell.getTag());
        }
        return codes;
    }
}
