/*
 * Prints whole floats without a fraction: 3.0f gives "3", while 2.5f gives "2.5".
 */
package app.util;

import android.annotation.SuppressLint;

public class NumberFormatter {

	@SuppressLint("DefaultLocale")
	public static String formatFloat(float value) {
		if (value == (int) value) return String.format("%d", (int) value);
		return String.format("%s", value);
	}
}
