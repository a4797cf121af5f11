package com.alnobex.mylibrary.utils;

import java.math.BigDecimal;

/**
 * 对于大数值的加减乘除工具类
 */
public class MathDoubleUtil {

    //保留两位小数计算展示
    public static String formatDouble(double price) {
        // BigDecimal.valueOf(double) uses the shortest decimal form, so rounding acts on that form. For
        // example, 1.005 formats as "1.01".
        return "" + BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 提供（相对）精确的乘法运算。
     */
    public static Double mul(Double v1, Double v2) {
        // Going through toString uses the shortest decimal form, so 0.1 × 3 gives 0.3. A null
        // argument throws NullPointerException.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return new Double(b1.multiply(b2).doubleValue());
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，精确到 小数点以后10 位，以后的数字四舍五入。
     */
    public static Double div(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        // Rounds to 10 decimal places. A zero divisor throws ArithmeticException.
        return new Double(b1.divide(b2, 10, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

}
