/*
 * Builds ProgressDialogs that are not shown. Resource messages are read through StringResources,
 * so a cached locale takes precedence.
 */
package app.util;

import android.app.ProgressDialog;
import android.content.Context;

public final class ProgressDialogs {

	public static ProgressDialog createProgressDialogFromResId(Context context, int resId) {
		return createProgressDialog(context, StringResources.getString(context, resId));
	}

	public static ProgressDialog createProgressDialog(Context context, String message) {
		ProgressDialog rv = new ProgressDialog(context);
		rv.setMessage(message);
		return rv;
	}
}
