/*
 * Turns a language or language-country code into a Locale after checking both parts against the
 * JDK's ISO code lists. It holds no state, and the private constructor keeps it from being
 * created.
 */
package parsing;

import java.util.Arrays;
import java.util.Locale;

public final class LocaleParser {

    private LocaleParser() {
    }

    /**
     * Reads "ll", "ll_CC" or "ll-CC" (for example "de", "en_IE"). The language must be an ISO 639
     * code and the country an ISO 3166 code; anything else throws IllegalArgumentException.
     */
    public static Locale parse(String code) {
        // A limit of -1 keeps trailing empty parts, so "en_" splits into "en" and "" and is
        // rejected rather than read as "en".
        String[] parts = code.split("[_-]", -1);
        if (parts.length > 2 || !Arrays.asList(Locale.getISOLanguages()).contains(parts[0].toLowerCase(Locale.ROOT))
                || (parts.length == 2 && !Arrays.asList(Locale.getISOCountries()).contains(parts[1].toUpperCase(Locale.ROOT)))) {
            throw new IllegalArgumentException("Not a locale code: " + code);
        }
        return parts.length == 2 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
