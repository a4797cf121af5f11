package com.alnobex.nuai.utils;

public class PrecisionUtil {

    /**
     * Drops trailing zeros of the decimal part and a trailing dot: "12.50" gives "12.5", "12.00"
     * gives "12". Null gives "".
     */
    public static String subZeroAndDot(String s) {
        if (s == null) {
            return "";
        }
        if (s.indexOf('.') >= 0) {
            s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return s;
    }
}
