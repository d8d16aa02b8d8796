package cn.sollator.com.kit.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on doubles (through BigDecimal of their shortest text), e.g.
 * mul(200, 1.85) gives 370.0 and not 369.99999999999994.
 */
public class ArithUtils {
    /** Scale of div. */
    private static final int DIV_SCALE = 10;

    public static double mul(double v1, double v2) {
        return decimal(v1).multiply(decimal(v2)).doubleValue();
    }

    /** v1 / v2, rounded half up to 10 decimals; 0 when v2 is 0. */
    public static double div(double v1, double v2) {
        if (v2 == 0) return 0;
        return decimal(v1).divide(decimal(v2), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /** v rounded half up to scale decimals, e.g. round(33.6, 0) gives 34.0. */
    public static double round(double v, int scale) {
        return decimal(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    private static BigDecimal decimal(double v) {
        return new BigDecimal(Double.toString(v));
    }
}
