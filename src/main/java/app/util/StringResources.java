package app.util;

import android.content.Context;
import android.content.res.Resources;

import w1.d_2;

public class StringResources {

 	/**
 	 * Resources cached by LocaleUtils.setLocale take priority over r. When both are absent the
 	 * result is "".
 	 */
 	public static String getStringOrDefault(d_2<Resources> r, int resId) {
 		d_2<String> s = LocaleUtils.getLocalizedString(resId);
 		if (s.isPresent()) return s.get();

 		return r.map(res -> getResourceString(resId, res)).orElse("");
 	}

 	public static String getString(Context c, int id) {
	 	// A null context gives an empty Optional2 instead of a NullPointerException.
	 	d_2<Resources> r = d_2.ofNullable(c).map(Context::getResources);
	 	return getStringOrDefault(r, id);
	}

	private static String getResourceString(int id, Resources res) {
		return res.getString(id);
	}
}
