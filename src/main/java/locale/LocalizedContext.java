/*
 * Wraps a context, optionally swapping it for a configuration context whose configuration differs
 * from the base only in locale.
 */
package locale;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The given context with its resources in the given locale. Without a locale it is the context
 * itself, in the locale it already has.
 */
public class LocalizedContext extends ContextWrapper {

    public LocalizedContext(Context base) {
        super(base);
    }

    public LocalizedContext(Context base, Locale locale) {
        // createConfigurationContext returns a new context, so the base keeps its own
        // configuration.
        super(base.createConfigurationContext(withLocale(base, locale)));
    }

    private static Configuration withLocale(Context base, Locale locale) {
        // Copies the base configuration so that the base's own object is left unchanged.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return configuration;
    }
}
