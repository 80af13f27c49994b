/*
 * Robolectric tests for the shade zoom screen. Each test starts the backend, stores the colours
 * and photos through ShadeData, and opens the screen for a brand and shade id through its own
 * start method from a WelcomeActivity. The tests check the tv_info title and the photos that the
 * ViewPager's adapter builds, paging both with setCurrentItem and with the left and right buttons.
 * They also cover the lighting switch, the levels button and an unknown shade. After each click or
 * change the main looper runs, so the results are visible before the next step.
 */
package com.alvania.koleston.ui.shade_zoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.alvania.koleston.R;
import com.alvania.koleston.ui.shade_level.ShadeLevelActivity;
import com.alvania.koleston.ui.welcome.WelcomeActivity;

import com.google.gson.Gson;

import java.net.URI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.product.ProductInfo;

@RunWith(RobolectricTestRunner.class)
public class ShadeZoomActivityTest {
    private Context context;
    private BackendServer server;

    @Before
    public void storeData() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = BackendServer.start(URI.create(context.getString(R.string.api_base_url)).getPort());
        ShadeData.storeNorthland(context);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void showsTheShadesCategoryAndPhotosAndMovesBetweenShadesUpToTheEnds() throws Exception {
        ShadeZoomActivity zoom = open("brand-aurora", "col-a-60");
        ViewPager pager = ShadeData.pager(zoom);

        assertEquals("Pure Naturals 6/0", title(zoom));
        // Four shades in the category, with the opened 6/0 at position 0 and 8/1 at position 3.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(ShadeData.pagePhoto(pager, 0), ShadeData.pagePhoto(pager, 0).contains("a60_"));
        assertTrue(ShadeData.pagePhoto(pager, 1), ShadeData.pagePhoto(pager, 1).contains("a70_straight_indoor"));
        // Nothing lies left of the first page, so the left button is hidden but still takes up its
        // space.
        assertEquals(View.INVISIBLE, zoom.findViewById(R.id.btn_go_left).getVisibility());

        pager.setCurrentItem(1);
        idle();
        assertEquals("Pure Naturals 7/0", title(zoom));

        // From position 1, three clicks would reach position 4, but the pager stops at its last
        // page, 3, and hides the right button.
        for (int i = 0; i < 3; i++) {
            click(zoom, R.id.btn_go_right);
        }
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Pure Naturals 8/1", title(zoom));
        assertEquals(View.INVISIBLE, zoom.findViewById(R.id.btn_go_right).getVisibility());

        // Five left clicks from position 3 overshoot position 0 in the same way, and the pager
        // stays there.
        for (int i = 0; i < 5; i++) {
            click(zoom, R.id.btn_go_left);
        }
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Pure Naturals 6/0", title(zoom));
    }

    @Test
    public void theLightingSwitchShowsTheOutdoorPhotos() throws Exception {
        ShadeZoomActivity zoom = open("brand-aurora", "col-a-60");

        ((Switch) zoom.findViewById(R.id.sw_lamp_sun)).setChecked(true);
        idle();

        String photo = ShadeData.pagePhoto(ShadeData.pager(zoom), 0);
        assertTrue(photo, photo.contains("a60_straight_outdoor"));
    }

    @Test
    public void theLevelsButtonOpensTheLevelsScreenForThatShade() {
        ShadeZoomActivity zoom = open("brand-aurora", "col-a-60");
        View levels = zoom.findViewById(R.id.btn_shade_level);
        assertEquals(View.VISIBLE, levels.getVisibility());

        click(zoom, R.id.btn_shade_level);

        Intent next = shadowOf(zoom).getNextStartedActivity();
        assertEquals(ShadeLevelActivity.class.getName(), next.getComponent().getClassName());
        // The shade travels as JSON in the shade_id extra and is parsed back with Gson; the
        // brand's display name travels separately as current_brand.
        ProductInfo shade = new Gson().fromJson(next.getStringExtra("shade_id"), ProductInfo.class);
        assertEquals("brand-aurora", shade.getProductId());
        assertEquals("col-a-60", shade.getColorId());
        assertEquals("Aurora Color", next.getStringExtra("current_brand"));
    }

    @Test
    public void aBrandWithoutLevelFiltersHidesTheLevelsButton() {
        // col-e-55 of brand-ember opens a brand that has no level filters.
        ShadeZoomActivity zoom = open("brand-ember", "col-e-55");

        assertEquals(View.GONE, zoom.findViewById(R.id.btn_shade_level).getVisibility());
    }

    @Test
    public void anUnknownShadeLeavesThePagerEmpty() {
        ShadeZoomActivity zoom = open("brand-aurora", "no-such-shade");

        ViewPager pager = ShadeData.pager(zoom);
        // For an unknown shade the adapter may not be set at all, which counts as zero pages.
        assertEquals(0, pager.getAdapter() == null ? 0 : pager.getAdapter().getCount());
    }

    private ShadeZoomActivity open(String brandId, String shadeId) {
        WelcomeActivity host = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadeZoomActivity.start(host, brandId, shadeId);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ShadeZoomActivity zoom = Robolectric.buildActivity(ShadeZoomActivity.class, intent).setup().get();
        idle();
        return zoom;
    }

    /**
     * The screen's buttons take one click a frame, so the frame is let run after each.
     */
    private static void click(ShadeZoomActivity zoom, int id) {
        zoom.findViewById(id).performClick();
        idle();
    }

    private static String title(ShadeZoomActivity zoom) {
        // tv_info shows the category and shade name, as in Pure Naturals 6/0.
        return ((TextView) zoom.findViewById(R.id.tv_info)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
