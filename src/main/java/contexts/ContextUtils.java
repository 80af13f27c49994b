/*
 * Copies a localized context's configuration into another context's resources, so later resource
 * lookups on that context follow the new locale.
 */
package contexts;

import android.content.Context;
import android.content.res.Resources;

import locale.LocalizedContext;

public final class ContextUtils {

    private ContextUtils() {
    }

    /**
     * Puts the localized context's configuration, and so its locale, into the context's own
     * resources, so the context reads its strings as the localized one does.
     */
    @SuppressWarnings("deprecation")
    public static void replaceContext(Context context, LocalizedContext localizedContext) {
        Resources resources = context.getResources();
        // The context's own display metrics are passed back, so only the configuration changes,
        // not screen density or size.
        resources.updateConfiguration(localizedContext.getResources().getConfiguration(), resources.getDisplayMetrics());
    }
}
