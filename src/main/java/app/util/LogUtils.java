/*
 * Logs text with the current thread name appended, for example "saved [ main ] ".
 */
package app.util;

import logging.AppLog;

public class LogUtils {

	public static void log(String text) {
		AppLog.log(text + " [ " + Thread.currentThread().getName() + " ] ");
	}
}
