/*
 * Generates view ids through the platform, which never returns an id that clashes with
 * resource-generated ids.
 */
package app.util;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIds {
	private static final AtomicInteger nextViewId = new AtomicInteger(1);

	/**
	 * The lint suppression covers the API-level check for View.generateViewId.
	 */
	@SuppressLint("NewApi")
	public static int newViewId() {
		return View.generateViewId();
	}
}
