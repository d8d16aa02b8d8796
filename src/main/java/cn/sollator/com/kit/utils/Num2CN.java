package cn.sollator.com.kit.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Whole numbers in Chinese numerals, e.g. 1 "一", 10 "十", 21 "二十一", 105 "一百零五",
 * 10010 "一万零一十", 100000001 "一亿零一".
 */
public class Num2CN {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] SECTIONS = {"", "万", "亿"};

    public static String cvt(int number) {
        if (number == 0) return DIGITS[0];
        long value = number;
        String sign = value < 0 ? "负" : "";
        value = Math.abs(value);
        List<Integer> parts = new ArrayList<>();
        while (value > 0) {
            parts.add((int) (value % 10000));
            value /= 10000;
        }
        StringBuilder text = new StringBuilder();
        boolean zeroBetween = false;
        for (int i = parts.size() - 1; i >= 0; i--) {
            int part = parts.get(i);
            if (part == 0) {
                zeroBetween = text.length() > 0;
                continue;
            }
            // A lower section short of a thousand, or an empty section passed over, reads "零".
            if (text.length() > 0 && (zeroBetween || part < 1000)) text.append(DIGITS[0]);
            text.append(sectionText(part)).append(SECTIONS[i]);
            zeroBetween = false;
        }
        String result = text.toString();
        // 10 to 19 are said without the leading "一".
        if (result.startsWith("一十")) result = result.substring(1);
        return sign + result;
    }

    /** 1 to 9999 within a section, e.g. 1005 "一千零五". */
    private static String sectionText(int part) {
        StringBuilder text = new StringBuilder();
        boolean zero = false;
        for (int unit = 3, divisor = 1000; unit >= 0; unit--, divisor /= 10) {
            int digit = part / divisor % 10;
            if (digit == 0) {
                zero = text.length() > 0;
            } else {
                if (zero) text.append(DIGITS[0]);
                text.append(DIGITS[digit]).append(UNITS[unit]);
                zero = false;
            }
        }
        return text.toString();
    }
}
