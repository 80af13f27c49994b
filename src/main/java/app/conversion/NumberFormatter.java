/*
 * Formats a float for display, dropping the fraction when the value is whole.
 */
package app.conversion;

import java.util.Arrays;

public final class NumberFormatter {

  public static final String formatNumber(float number) {
    long longVal = (long) number;
    // A whole value such as 50.0 prints as "50" through %d, while 2.5 keeps its fraction through
    // %s as "2.5".
    boolean withoutDecimal = (number - longVal) == 0;
    String result;
    if (withoutDecimal) {
      String format = "%d";
      Object[] args = new Object[]{longVal};
      result = String.format(format, Arrays.copyOf(args, args.length));
    } else {
      String format = "%s";
      Object[] args = new Object[]{number};
      result = String.format(format, Arrays.copyOf(args, args.length));
    }

    return result;
  }
}
