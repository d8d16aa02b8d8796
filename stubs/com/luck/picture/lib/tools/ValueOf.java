// Stand-in for PictureSelector 2.x's tools.ValueOf (com.luck.picture.lib, not served).
package com.luck.picture.lib.tools;

public final class ValueOf {
    private ValueOf() {
    }

    /** The number in o (a Number or its text), or 0 when there is none. */
    public static long toLong(Object o) {
        if (o == null) return 0;
        if (o instanceof Number) return ((Number) o).longValue();
        try {
            return Long.parseLong(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
