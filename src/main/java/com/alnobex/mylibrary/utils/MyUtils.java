package com.alnobex.mylibrary.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyUtils {

    /** Joins the items with ",". */
    public static <T> String listToString(List<T> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    /** Splits a ","-joined string; empty or null gives an empty list. */
    public static List<String> stringToList(String s) {
        return TextUtils.isEmpty(s) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(s.split(",")));
    }
}
