package lib.sdk.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Small helpers of the SDK: log tags and date text.
 */
public final class Utils {

    private Utils() {
    }

    public static String makeLogTag(String name) {
        return "Privinex:" + name;
    }

    /**
     * Reads value with inPattern and writes it with outPattern; text that does not match inPattern
     * is returned as it is.
     */
    public static String convertDate(String value, String inPattern, String outPattern) {
        try {
            // Both formats are built per call, so concurrent calls share no SimpleDateFormat
            // state. An invalid pattern throws IllegalArgumentException, which is not caught.
            return new SimpleDateFormat(outPattern, Locale.US)
                    .format(new SimpleDateFormat(inPattern, Locale.US).parse(value));
        } catch (ParseException e) {
            // parse reads from the start and ignores trailing text, so this is reached only when
            // the start does not match.
            return value;
        }
    }
}
