/*
 * Application-wide component contract. The getters expose shared objects (repository, worker
 * factory, context, preferences, shade settings, analytics manager and several use cases) that the
 * activity component pulls through its providers. The inject methods fill the fields of the
 * app-level classes: the notification interceptor, the messaging service and both migration
 * dialogs.
 */
package app.injection;

import android.content.Context;

import app.analytics.AnalyticsManager;

import app.repository.KolestonRepository;
import app.shade.AppPreferences;
import app.shade.ShadeSettings;
import app.usecase.BuildConversionsOutputUseCase;
import app.usecase.GetOurConversionsForCounterpartShadeUseCase;
import app.usecase.ShadeLevelsFilterUseCase;

import com.alvania.koleston.other.KolestonFirebaseMessagingService;
import com.alvania.koleston.ui.notification_click_interceptor.NotificationInterceptorActivity;
import com.alvania.koleston.ui.shade_charts.dialogs.AppMigrationDialog;

import workers.WorkerFactory;

public interface AppComponent {
    KolestonRepository getUserRepository();

    WorkerFactory getViewModelFactory();

    Context getContext();

    BuildConversionsOutputUseCase getDataStore();

    AnalyticsManager getSettings();

    AppPreferences getPreferences();

    ShadeSettings getLocalCache();

    GetOurConversionsForCounterpartShadeUseCase getAnalytics();

    ShadeLevelsFilterUseCase getPreferencesStore();

    void injectNotificationInterceptor(NotificationInterceptorActivity notificationInterceptorActivity);

    void inject(KolestonFirebaseMessagingService kolestonFirebaseMessagingService);

    void injectMigrationDialog(AppMigrationDialog appMigrationDialog);

    /**
     * Overload for the second migration dialog type, which sits in a different package from the
     * one taken by injectMigrationDialog.
     */
    void inject(com.alvania.koleston.ui.shade_charts.migration_dialog.AppMigrationDialog appMigrationDialog);
}
