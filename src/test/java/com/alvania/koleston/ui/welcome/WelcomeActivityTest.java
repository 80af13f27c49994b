/*
 * Robolectric test that clicking the set-up button on WelcomeActivity starts SettingsMainActivity
 * with from_welcome set to true, while the welcome screen keeps running.
 */
package com.alvania.koleston.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvania.koleston.R;
import com.alvania.koleston.ui.settings.SettingsMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void setUpButtonOpensSettingsInSetupModeAndKeepsWelcomeBelow() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        welcome.findViewById(R.id.btn_set_up).performClick();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SettingsMainActivity.class.getName(), next.getComponent().getClassName());
        // The false default means a missing extra also fails this check.
        assertTrue(next.getBooleanExtra("from_welcome", false));
        // A welcome screen that is not finishing stays below settings in the back stack.
        assertFalse(welcome.isFinishing());
    }
}
