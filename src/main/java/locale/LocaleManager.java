/*
 * A single shared instance that turns a language, or a language and country, into a Locale and
 * writes it into a context's resources through a temporary LocalizedContext.
 */
package locale;

import android.content.Context;

import contexts.ContextUtils;

import java.util.Locale;

/**
 * Applies a language, or a language and country, to a context's resources.
 */
public class LocaleManager {
    private static final LocaleManager instance = new LocaleManager();

    public static LocaleManager getInstance() {
        return instance;
    }

    public void setLocale(Context context, String language, String country) {
        apply(context, new Locale(language, country));
    }

    public void setLanguage(Context context, String language) {
        apply(context, new Locale(language));
    }

    /**
     * The localized context only supplies the configuration; the given context itself is the one
     * changed, in place.
     */
    private void apply(Context context, Locale locale) {
        ContextUtils.replaceContext(context, new LocalizedContext(context, locale));
    }
}
