/*
 * Chooses, applies and remembers the app language. setLocale applies the locale through
 * LocaleManager, saves the code under "locale_code" in the default shared preferences, builds a
 * context configured for it, and caches that context's Resources. getLocalizedString reads from
 * that cache, and StringResources prefers it over the caller's resources. The code "ua" is
 * special-cased to language "uk" with region "UA". Creating the locale context also changes the
 * JVM default Locale, which getCurrentLocaleTag reads.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;
import java.util.Locale;

import locale.LocaleManager;
import parsing.LocaleParser;

public class LocaleUtils {

	/**
	 * Stays empty until setLocale runs, so getLocalizedString returns empty before then.
	 */
	private static Optional<Resources> cachedResources = Optional.empty();
	/**
	 * Written with a hyphen, the same form as incoming tags. getDefaultLocaleCode converts it to
	 * the underscore form.
	 */
	private static String defaultLocale = "en-IE";

	/**
	 * Checked in order: a tag equal to the saved locale returns null; a tag equal to "en-IE"
	 * returns "en_IE"; otherwise the first tag is returned. An empty list gives null. Example:
	 * ["de-DE","en-IE"] with saved "fr" yields "en_IE".
	 */
	public static String findSupportedLanguage(Context context, List<String> languageTags) {
		String rv = null;
		if (Stream.of(languageTags).filter(l -> isSavedLocale(context, l)).count() > 0) {
			return rv;
		}
		if (Stream.of(languageTags).filter(LocaleUtils::isDefaultLocale).count() > 0) {
			return getDefaultLocaleCode();
		}
		if (languageTags.size() > 0) {
			return languageTags.get(0);
		}
		return rv;
	}

	public static void applyLocale(Context context, String locale) {
		if(locale.equals("ua")){
			LocaleManager.getInstance().setLocale(context, "uk", "ua".toUpperCase());
		} else {
			LocaleManager.getInstance().setLanguage(context, locale);
		}

	}

	/**
	 * Order matters: the cache is set last from the context just built, so later string lookups
	 * follow the new locale.
	 */
	public static Context setLocale(Context context, String locale) {
		applyLocale(context, locale);
		saveLocale(context, locale);
		Context c = createLocaleContext(context, locale);
		cachedResources = Optional.of(c.getResources());
		return c;
	}

	private static Context createLocaleContext(Context context, String newLanguage) {
		Locale appLocale;
		try {
			if(newLanguage.equals("ua")){
				appLocale = new Locale("uk", "ua".toUpperCase());
			} else {
				appLocale = LocaleParser.parse(newLanguage);
			}
		} catch (IllegalArgumentException e) {
			appLocale = Locale.ENGLISH;
		}
		Locale.setDefault(appLocale);
		// From API 24 a new configured context is returned. Older versions update the existing
		// Resources in place and return the same context.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return updateConfigurationContext(context, appLocale);
		}
		return updateConfigurationLegacy(context, appLocale);
	}

	@TargetApi(Build.VERSION_CODES.N)
	private static Context updateConfigurationContext(Context context, Locale locale) {
		Configuration configuration = context.getResources().getConfiguration();
		configuration.setLocale(locale);
		configuration.setLayoutDirection(locale);

		return context.createConfigurationContext(configuration);
	}

	@SuppressWarnings("deprecation")
	private static Context updateConfigurationLegacy(Context context, Locale locale) {
		Resources resources = context.getResources();

		Configuration configuration = resources.getConfiguration();
		configuration.locale = locale;
		configuration.setLayoutDirection(locale);

		resources.updateConfiguration(configuration, resources.getDisplayMetrics());

		return context;
	}

	/**
	 * Returns "en" when no locale has been saved. getSavedLocaleOrNull returns null instead, so
	 * callers can tell that nothing is stored.
	 */
	public static String getSavedLocale(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("locale_code", Locale.ENGLISH.getLanguage());
	}

	public static String getSavedLocaleOrNull(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("locale_code", null);
	}

	private static void saveLocale(Context context, String locale) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("locale_code", locale)
				.apply();
	}

	private static String getDefaultLocaleCode() {
		return defaultLocale.replace("-", "_");
	}

	private static boolean isSavedLocale(Context c, String t) {
		String savedLocale = getSavedLocale(c);
		// Saved codes may use underscores, while the tags compared here use hyphens, for example
		// "en_IE" becomes "en-IE".
		savedLocale = savedLocale.replace("_", "-");
		return t.equals(savedLocale);
	}

	private static boolean isDefaultLocale(String languageTag) {
		return languageTag.equals(defaultLocale);
	}

	/**
	 * Example: the default locale for "ua", Locale("uk","UA"), prints as "uk_UA" and becomes
	 * "uk-UA".
	 */
	public static String getCurrentLocaleTag() {
		return Locale.getDefault().toString().replace("_", "-");
	}

	public static Optional<String> getLocalizedString(int resId) {
		return cachedResources.map(r -> getStringResource(resId, r));
	}

	private static String getStringResource(int resId, Resources r) {
		return r.getString(resId);
	}
}
