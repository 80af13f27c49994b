/*
 * Checks that starting on a Realm store left at schema version 11 clears the stored user data. The
 * test application opens koleston.realm as a dynamic Realm at version 11 and saves a country id,
 * and only then runs the real onCreate. The test finds that the country id has been removed.
 */
package com.alvania.koleston;

import static org.junit.Assert.assertFalse;

import app.shade.AppPreferences;

import io.realm.DynamicRealm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Realm stand-in keeps a store's schema version for as long as its classes are loaded, so this
 * test asks for a sandbox of its own (instrumenting io.realm gives a new class loader): there the
 * application finds a store of schema 11 on its first start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OlderSchemaStartTest.StoredSchema11Application.class, instrumentedPackages = "io.realm")
public class OlderSchemaStartTest {

    public static class StoredSchema11Application extends KolestonApplication {
        @Override
        public void onCreate() {
            // Opened and closed at once, only to leave the file at version 11 before the
            // application opens it.
            DynamicRealm.getInstance(new RealmConfiguration.Builder().name("koleston.realm").schemaVersion(11L).build()).close();
            // Saved after the old store exists but before super.onCreate, so only the start-up
            // check can remove it.
            new AppPreferences(this).setCountryId("de");
            super.onCreate();
        }
    }

    @Test
    public void storedSchemaBelow12ClearsUserData() {
        assertFalse(new AppPreferences(RuntimeEnvironment.getApplication()).getCountryId().isPresent());
    }
}
