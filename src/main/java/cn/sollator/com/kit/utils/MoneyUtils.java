package cn.sollator.com.kit.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amounts (coins, diamonds, money) as text: thousands separated by ",", "." as decimal point.
 */
public class MoneyUtils {

    /** An amount with thousands separators and up to two decimals, e.g. 1234567 gives "1,234,567". */
    public static String rahToStrNum(double amount) {
        return format("#,##0.##", amount);
    }

    /** The same for an amount given as text; text that is no number is returned as it is. */
    public static String rahToStrNum(String amount) {
        if (TextUtils.isEmpty(amount)) return "0";
        try {
            return format("#,##0.##", new BigDecimal(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /** Money with thousands separators and two decimals, e.g. 1234.5 gives "1,234.50". */
    public static String rahToStr(double money) {
        return format("#,##0.00", money);
    }

    /** Thousands separators for a whole amount given as text, e.g. "10000" gives "10,000". */
    public static String addComma(String amount) {
        return rahToStrNum(amount);
    }

    /** The value in the given DecimalFormat pattern, e.g. (12.34f, "0.0") gives "12.3". */
    public static String mDecimalFormat(float value, String pattern) {
        return format(pattern, value);
    }

    /** Drops a zero fraction: "12.00" gives "12", "12.50" gives "12.5". */
    public static String getIntMoneyText(String money) {
        if (TextUtils.isEmpty(money) || !money.contains(".")) return money;
        String text = money.replaceAll("0+$", "");
        return text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
    }

    /** A multiplier as text without a zero fraction: 1.5f gives "1.5", 2f gives "2". */
    public static String getIntMoneyText(float value) {
        return getIntMoneyText(new BigDecimal(Float.toString(value)).toPlainString());
    }

    private static String format(String pattern, Object value) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(value);
    }
}
