/*
 * Tests what KolestonApplication sets up when it starts under Robolectric: the two notification
 * channels and their importance, the saved or default locale, and the WorkManager worker factory.
 * startWithSavedLocale writes a locale code into the default preferences and runs onCreate again,
 * so that code takes effect within the same test.
 */
package com.alvania.koleston;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.preference.PreferenceManager;

import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import app.shade.AppPreferences;
import app.util.LocaleUtils;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KolestonApplicationTest {
    /**
     * The application that Robolectric has already created and started once.
     */
    private final KolestonApplication app = (KolestonApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startCreatesBothChannelsAppliesTheLocaleAndConfiguresWorkManagerWithTheAppsFactory() {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_LOW, notifications.getNotificationChannel(
                app.getString(R.string.default_notification_channel_id)).getImportance());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel(
                app.getString(R.string.secondary_notification_channel_id)).getImportance());
        // With no locale code saved beforehand, the start leaves en as the saved locale.
        assertEquals("en", LocaleUtils.getSavedLocaleOrNull(app));

        WorkManagerImpl workManager = (WorkManagerImpl) WorkManager.getInstance(app);
        assertTrue(workManager.getConfiguration().getWorkerFactory() instanceof workers.WorkerFactory);
    }

    @Test
    public void savedLocaleCodeGivesTheLocaleOfItsRule() {
        // The code ua maps to the tag uk-UA, en_IE maps to en-IE, and an unknown code such as xx
        // falls back to en.
        startWithSavedLocale("ua");
        assertEquals("uk-UA", LocaleUtils.getCurrentLocaleTag());
        // The first locale of the resources' configuration changes too, not just the tag.
        assertEquals(new Locale("uk", "UA"), app.getResources().getConfiguration().getLocales().get(0));
        startWithSavedLocale("en_IE");
        assertEquals("en-IE", LocaleUtils.getCurrentLocaleTag());
        startWithSavedLocale("xx");
        assertEquals("en", LocaleUtils.getCurrentLocaleTag());
    }

    @Test
    public void currentSchemaVersionKeepsUserData() {
        new AppPreferences(app).setCountryId("de");
        // Running onCreate again on a store at the current schema must leave the saved country id
        // in place.
        app.onCreate();
        assertEquals("de", new AppPreferences(app).getCountryId().orElse(null));
    }

    private void startWithSavedLocale(String code) {
        // commit writes the value synchronously, before onCreate runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("locale_code", code).commit();
        app.onCreate();
    }
}
