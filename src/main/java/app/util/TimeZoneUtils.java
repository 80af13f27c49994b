/*
 * Returns the default time zone's standard offset from UTC in milliseconds, without daylight
 * saving.
 */
package app.util;

import java.util.GregorianCalendar;

public class TimeZoneUtils {

	public static int getTimeZoneRawOffset() {
		return new GregorianCalendar().getTimeZone().getRawOffset();
	}
}
