/*
 * Sets the analytics manager on either of two dialog classes named AppMigrationDialog, one in each
 * package, by writing their field directly.
 */
package migration;

import app.analytics.AnalyticsManager;

import com.alvania.koleston.ui.shade_charts.dialogs.AppMigrationDialog;

public final class AppMigrationDialogInjector {

    private AppMigrationDialogInjector() {
    }

    public static void setAnalytics(AppMigrationDialog dialog, AnalyticsManager analyticsManager) {
        dialog.analyticsManager = analyticsManager;
    }

    /**
     * Fully qualified because the imported name already refers to the other dialog class.
     */
    public static void setAnalytics(com.alvania.koleston.ui.shade_charts.migration_dialog.AppMigrationDialog dialog,
                                    AnalyticsManager analyticsManager) {
        dialog.analyticsManager = analyticsManager;
    }
}
