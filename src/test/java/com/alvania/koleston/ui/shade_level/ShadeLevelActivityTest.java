/*
 * Robolectric tests for the shade level screen, opened for shade 6/0 of brand-aurora through the
 * screen's own start method from a WelcomeActivity. The backend runs during each test so that
 * ShadeData can store the country's colours and photos. storeData also caches two extra col-a-60
 * photos, one named with NW and one with NW_TG, and the @After removes them again. The tests read
 * each row in ll_levels for its label and for the image it asked Glide to load. They show that the
 * order of the rows and the title depend on the brand name that is passed in.
 */
package com.alvania.koleston.ui.shade_level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.BackendServer;

import com.alvania.koleston.R;
import com.alvania.koleston.data.model.CountryColorsResponse;
import com.alvania.koleston.data.model.ShadeImage;
import com.alvania.koleston.ui.shade_zoom.ShadeData;
import com.alvania.koleston.ui.welcome.WelcomeActivity;

import com.google.gson.Gson;

import io.realm.Realm;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.product.ProductInfo;
import app.repository.RealmBrandRepository;
import app.repository.KolestonRepository;
import app.shade.RealmImageCache;

@RunWith(RobolectricTestRunner.class)
public class ShadeLevelActivityTest {
    /**
     * Its product id is brand-aurora and its colour id is col-a-60, the shade whose extra photos
     * storeData adds.
     */
    private static final ProductInfo SHADE = new ProductInfo("brand-aurora", "col-a-60", "Pure Naturals", "", "6/0");

    private Context context;
    private BackendServer server;
    private final List<ShadeImage> added = new ArrayList<>();

    /**
     * Beside the data set's lightened and level 6 photos of shade 6/0, one on natural white hair
     * and one on natural white hair that is true grey.
     */
    @Before
    public void storeData() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = BackendServer.start(URI.create(context.getString(R.string.api_base_url)).getPort());
        KolestonRepository repository = ShadeData.storeNorthland(context);
        for (String name : new String[]{"a60_fine_lvl6_shade_NW", "a60_fine_lvl6_shade_NW_TG"}) {
            // Apart from the name in both URLs and both local paths, the two photos have identical
            // fields.
            added.add(new ShadeImage("col-a-60", "straight", "indoor", "http://127.0.0.1/full/" + name + ".jpg",
                    "http://127.0.0.1/thumb/" + name + ".jpg", "pictures/full/" + name + ".jpg", "pictures/thumb/" + name + ".jpg", "brand-aurora"));
        }
        added.forEach(repository::cacheShadeImage);
    }

    /**
     * The stored photos outlive the test (the store lives as long as the process).
     */
    @After
    public void removeAddedPhotosAndStopBackend() {
        added.forEach(new RealmImageCache()::replaceShadeImage);
        // Stopping the server frees the port for the next test's storeData.
        server.stop();
    }

    @Test
    public void listsOneItemPerLevelLightenedFirstAndNaturalWhiteOnlyWhenTrueGrey() throws Exception {
        ShadeLevelActivity levels = open("Aurora Color");

        LinearLayout items = levels.findViewById(R.id.ll_levels);
        // Three rows: the lightened photo, the level 6 photo and the NW_TG photo; the photo named
        // only NW gets no row.
        assertEquals(3, items.getChildCount());
        assertEquals("Lightened", label(items, 0));
        // The lightened row's label is turned by 270 degrees, checked to within 0.01.
        assertEquals(270f, items.getChildAt(0).findViewById(R.id.tv_level_name).getRotation(), 0.01f);
        assertEquals("Level\n6\nbase", label(items, 1));
        // The level 6 row shows the data set's own photo rather than either added one.
        assertFalse(photo(items, 1).contains("NW"));
        assertTrue(photo(items, 2), photo(items, 2).contains("a60_fine_lvl6_shade_NW_TG"));
        assertEquals("Pure Naturals 6/0", ((TextView) levels.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("Shade levels", ((TextView) levels.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theTrueGreyBrandListsItsLevelsReversedUnderItsOwnTitle() throws Exception {
        RealmBrandRepository brands = new RealmBrandRepository(Realm.getDefaultInstance());
        Gson gson = new Gson();
        // Renames the brand by a JSON round trip: the stored colours are serialised, every Aurora
        // Color becomes True Grey, and the result is parsed and saved again for country-north.
        String colors = gson.toJson(brands.loadCountryColors("country-north").get()).replace("Aurora Color", "True Grey");
        brands.saveCountryColors(gson.fromJson(colors, CountryColorsResponse.class), "country-north");

        ShadeLevelActivity levels = open("True Grey");

        LinearLayout items = levels.findViewById(R.id.ll_levels);
        assertEquals(3, items.getChildCount());
        // Under True Grey the rows run in reverse, with the NW_TG photo first and Lightened last.
        assertTrue(photo(items, 0), photo(items, 0).contains("a60_fine_lvl6_shade_NW_TG"));
        assertEquals("Lightened", label(items, 2));
        assertEquals("True grey levels", ((TextView) levels.findViewById(R.id.tv_title)).getText().toString());
    }

    private ShadeLevelActivity open(String brand) {
        // The host activity serves only to call start and capture the intent it records.
        WelcomeActivity host = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadeLevelActivity.start(host, SHADE, brand);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ShadeLevelActivity levels = Robolectric.buildActivity(ShadeLevelActivity.class, intent).setup().get();
        // Lets the image requests posted during setup happen before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return levels;
    }

    private static String label(LinearLayout items, int i) {
        return ((TextView) items.getChildAt(i).findViewById(R.id.tv_level_name)).getText().toString();
    }

    private static String photo(LinearLayout items, int i) throws Exception {
        return ShadeData.loadedImage((ImageView) items.getChildAt(i).findViewById(R.id.iv_shade));
    }
}
