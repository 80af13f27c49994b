/*
 * Resolves string resources, preferring the Resources cached by LocaleUtils.setLocale and falling
 * back to the caller's own.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

import com.annimon.stream.Optional;

public class StringResources {

 	public static String getStringOrDefault(Optional<Resources> r, int resId) {
 		Optional<String> s = LocaleUtils.getLocalizedString(resId);
 		if (s.isPresent()) return s.get();

 		// Returns an empty string when there is neither cached nor supplied Resources, for example
 		// when the context is null.
 		return r.map(res -> getResourceString(resId, res)).orElse("");
 	}

 	public static String getString(Context c, int id) {
	 	Optional<Resources> r = Optional.ofNullable(c).map(Context::getResources);
	 	return getStringOrDefault(r, id);
	}

	private static String getResourceString(int id, Resources res) {
		return res.getString(id);
	}
}
