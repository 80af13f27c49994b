/*
 * Prepares process-wide services when the app starts. onCreate runs Startup, swaps in a localized
 * context, plants a Timber tree, checks the Realm database's stored schema version and registers
 * two notification channels. The Dagger AppComponent is built on the first getAppComponent() call
 * and then reused by the WorkManager configuration and by the user-data clearing that follows an
 * outdated schema. Realm.init must run before any Realm configuration is opened.
 */
package com.alvania.koleston;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;


import com.facebook.FacebookSdk;

import app.util.LocaleUtils;

import app.injection.AppComponent;
import app.injection.DaggerAppComponent;

import workers.WorkerFactory;

import startup.Startup;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import contexts.ContextUtils;

import locale.LocalizedContext;

import modules.ApplicationModule;

import java.util.Locale;
import timber.log.Timber;

/**
 * Application root. Holds the lazily built AppComponent, runs startup in onCreate and supplies the
 * WorkerFactory through getWorkManagerConfiguration().
 */
public class KolestonApplication extends android.app.Application implements androidx.work.Configuration.Provider {
    /**
     * Null until getAppComponent() first builds it, so read it through that method.
     */
    AppComponent appComponent;

    /**
     * Every message routed to this tree is dropped, because log has an empty body.
     */
    private static class NoOpLogTree extends Timber.Tree {
        @Override
        protected void log(final int priority, final String tag, final String message, final Throwable t) {
            // no-op
        }
    }

    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        // WorkManager asks for this configuration, so the workers it creates come from the
        // component's factory. Calling it builds the component if it does not exist yet.
        WorkerFactory factory = getAppComponent().getViewModelFactory();
        return new androidx.work.Configuration.Builder()
                .setWorkerFactory(factory)
                .build();
    }

    private void createSecondaryNotificationChannel() {
        // Notification channels exist only from Android 8.0 (API 26), so older versions create
        // none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = getString(R.string.secondary_notification_channel_id);
            String name = getString(R.string.secondary_notification_channel_name);
            // High importance, lights and vibration set this channel apart from the low-importance
            // default one.
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    private void createDefaultNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = getString(R.string.default_notification_channel_id);
            String name = getString(R.string.default_notification_channel_name);
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(id, name,
                    NotificationManager.IMPORTANCE_LOW));
        }
    }


    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent for this package, the restart is skipped silently.
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private RealmConfiguration buildRealmConfiguration() {
        return new RealmConfiguration.Builder()
                .name("koleston.realm")
                .schemaVersion(12L)
                .allowWritesOnUiThread(true)
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    private void setupLocale() {
        // A null code means no saved choice, so the context keeps its default locale.
        String localeCode = LocaleUtils.getSavedLocaleOrNull(this);
        ContextUtils.replaceContext(this, localeCode == null ? new LocalizedContext(this) :
                new LocalizedContext(this, new Locale(localeCode)));
        LocaleUtils.setLocale(this, LocaleUtils.getSavedLocale(this));
    }

    private void clearUserData() {
        getAppComponent().getUserRepository().clearData();
    }

    private void migrateRealmIfNeeded() {
        Realm.init(this);

        RealmConfiguration realmConfiguration = buildRealmConfiguration();
        // A DynamicRealm opens the file without checking it against the model classes, so the
        // stored version can be read before the typed configuration is applied.
        DynamicRealm realm = DynamicRealm.getInstance(realmConfiguration);

        // stored schema older than the current one: user data has to be cleared
        boolean needMigration = realm.getVersion() < 12L;
        // Compacting needs every instance of the file closed, so the dynamic instance is closed
        // first.
        realm.close();
        Realm.setDefaultConfiguration(realmConfiguration);
        Realm.compactRealm(realmConfiguration);

        // Example: a stored version of 11 is below 12, so the repository data is cleared. A stored
        // 12 leaves it untouched.
        if (needMigration) {
            clearUserData();
        }
    }

    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .applicationModule(new ApplicationModule(this))
                    .build();
        }
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Startup.start(this);
        setupLocale();
        plantLogTree();
        migrateRealmIfNeeded();
        createDefaultNotificationChannel();
        createSecondaryNotificationChannel();
        // Only whether a token exists is logged: a present token prints as three asterisks and a
        // missing one as null.
        Timber.e("token %s", getAppComponent().getUserRepository().getToken() == null ? null : "***");
        AppEventsLogger.activateApp(this);
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
    }

    public static KolestonApplication getInstance(Context context) {
        // Throws ClassCastException if the application context is not a KolestonApplication.
        return (KolestonApplication) context.getApplicationContext();
    }

    private void plantLogTree() {
        Timber.plant(new NoOpLogTree());
    }
}
