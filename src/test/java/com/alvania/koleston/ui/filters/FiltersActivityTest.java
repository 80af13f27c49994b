/*
 * Checks the three single-choice groups of FiltersActivity under Robolectric: hair profile,
 * natural colour and grey percentage. Each test opens the screen through FiltersActivity.start
 * from a WelcomeActivity host and finds a button by its flat index across the group's rows. A
 * click is read back from the ShadeSettings in the app component. The last test then opens
 * ShadeZoomActivity and checks that its photos follow the choice, with ShadeData storing the shade
 * data and reading the pager.
 */
package com.alvania.koleston.ui.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import backend.BackendServer;

import com.alvania.koleston.KolestonApplication;
import com.alvania.koleston.R;
import com.alvania.koleston.ui.shade_zoom.ShadeData;
import com.alvania.koleston.ui.shade_zoom.ShadeZoomActivity;
import com.alvania.koleston.ui.welcome.WelcomeActivity;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.shade.ShadeSettings;

import level.ShadeLevel;

import model.HairProfileType;

@RunWith(RobolectricTestRunner.class)
public class FiltersActivityTest {

    @Test
    public void opensWithEachGroupShowingTheStoredChoice() {
        FiltersActivity filters = open();

        // With nothing chosen, Straight and 0% are checked and 6/0, at index 5, is not.
        assertEquals("Straight", name(button(filters, R.id.rg_hair_profile, 0)));
        assertTrue(checked(button(filters, R.id.rg_hair_profile, 0)));
        assertEquals("6/0", name(button(filters, R.id.rg_natural_color, 5)));
        assertFalse(checked(button(filters, R.id.rg_natural_color, 5)));
        assertEquals("0%", name(button(filters, R.id.rg_gray_percentage, 0)));
        assertTrue(checked(button(filters, R.id.rg_gray_percentage, 0)));
    }

    @Test
    public void aChoiceIsCheckedAloneAndStored() {
        FiltersActivity filters = open();
        // The app component's local cache, to which the clicks write straight away.
        ShadeSettings settings = KolestonApplication.getInstance(filters).getAppComponent().getLocalCache();

        button(filters, R.id.rg_hair_profile, 1).performClick();
        button(filters, R.id.rg_natural_color, 5).performClick();
        // One click in each group; grey index 2 stands for 100 percent, as the last assertion
        // shows.
        button(filters, R.id.rg_gray_percentage, 2).performClick();

        // Checking the second profile unchecks the first, so one choice per group stays checked.
        assertFalse(checked(button(filters, R.id.rg_hair_profile, 0)));
        assertTrue(checked(button(filters, R.id.rg_hair_profile, 1)));
        assertEquals(HairProfileType.CURLY, settings.getStyle());
        assertEquals(ShadeLevel.LEVEL_6_0, settings.getShade().get().getLevel());
        assertEquals(100, settings.getShade().get().getGrayPercentage());
    }

    @Test
    public void theZoomScreenThenShowsThePhotosOfThatChoice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The zoom screen needs the server. It is stopped in finally even when an assertion fails.
        BackendServer server = BackendServer.start(URI.create(context.getString(R.string.api_base_url)).getPort());
        try {
            ShadeData.storeNorthland(context);
            // Index 1 is the curly profile, as the previous test shows; it is stored before the
            // zoom screen opens.
            button(open(), R.id.rg_hair_profile, 1).performClick();

            WelcomeActivity host = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            ShadeZoomActivity.start(host, "brand-ember", "col-e-55");
            // The zoom activity is built from the intent that ShadeZoomActivity.start left on the
            // host, then the looper is idled so its pages load.
            ShadeZoomActivity zoom = Robolectric.buildActivity(ShadeZoomActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            String photo = ShadeData.pagePhoto(ShadeData.pager(zoom), 0);
            // The first page's photo for col-e-55 must be the curly one. The photo string is the
            // failure message.
            assertTrue(photo, photo.contains("e55_curly_indoor"));
        } finally {
            server.stop();
        }
    }

    /**
     * Started as the chart starts it.
     */
    private static FiltersActivity open() {
        WelcomeActivity host = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        FiltersActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Fails early when start targets another activity.
        assertEquals(FiltersActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FiltersActivity.class, intent).setup().get();
    }

    /**
     * The index-th button of a group, counting along its rows.
     */
    private static View button(FiltersActivity filters, int group, int index) {
        // Counts across rows: with rows of 4 and 4 buttons, index 5 skips the first row (5 − 4 =
        // 1) and returns the second button of the second row. Throws when the index is past the
        // last button.
        ViewGroup rows = filters.findViewById(group);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            if (index < row.getChildCount()) {
                return row.getChildAt(index);
            }
            index -= row.getChildCount();
        }
        throw new IndexOutOfBoundsException();
    }

    private static String name(View button) {
        return ((TextView) button.findViewById(R.id.tv_name)).getText().toString();
    }

    private static boolean checked(View button) {
        // The cast fails for a button that is not Checkable.
        return ((Checkable) button).isChecked();
    }
}
