package com.alnobex.nuai.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class MobileUtil {
    // Mainland China mobile numbers: 11 digits, "1" then a network digit 3-9.
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Surrounding spaces are ignored; null or empty text is not a number.
     */
    public static boolean isPhoneNum(String mobile) {
        return !TextUtils.isEmpty(mobile) && PHONE.matcher(mobile.trim()).matches();
    }
}
