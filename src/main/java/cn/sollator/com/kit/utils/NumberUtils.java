package cn.sollator.com.kit.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Lenient number parsing (0 for text that is no number) and number formats that always write "."
 * as decimal point and no grouping, whatever the app's language, so their output parses back.
 */
public class NumberUtils {
    /** One decimal, e.g. 66.7 */
    public static final String DF_1 = "0.0";
    /** Two decimals, e.g. 12.50 */
    public static final String DF_2 = "0.00";
    /** Up to two decimals, e.g. 42.86 or 3 */
    public static final String DF_4 = "0.##";
    /** Whole number, e.g. 1100 */
    public static final String DF_5 = "0";
    /** Two decimals with at least one integer digit, e.g. odds 1.85 */
    public static final String DF_8 = "#0.00";
    /** Up to one decimal, e.g. 1.5 or 2 */
    public static final String DF_9 = "0.#";

    private static final Pattern NUMERIC = Pattern.compile("[0-9]+");

    /** A new format of the pattern (callers change its rounding mode). */
    public static DecimalFormat getDecimalFormat(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    }

    /** Only digits, at least one. */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    /** "12" gives 12, "12.7" gives 12; null or no number gives 0. */
    public static int stringToInt(String str) {
        if (TextUtils.isEmpty(str)) return 0;
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return (int) stringToDouble(str);
        }
    }

    public static long stringToLong(String str) {
        if (TextUtils.isEmpty(str)) return 0L;
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return (long) stringToDouble(str);
        }
    }

    public static float stringToFloat(String str) {
        return (float) stringToDouble(str);
    }

    public static double stringToDouble(String str) {
        if (TextUtils.isEmpty(str)) return 0;
        try {
            double value = Double.parseDouble(str.trim());
            return Double.isNaN(value) || Double.isInfinite(value) ? 0 : value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
