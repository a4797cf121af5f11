package com.alnobex.nuai.fk.utils;

import android.util.Log;

public class LibLogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
