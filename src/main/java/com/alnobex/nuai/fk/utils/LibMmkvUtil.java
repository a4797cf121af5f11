package com.alnobex.nuai.fk.utils;

import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * Static access to the default MMKV store.
 */
public class LibMmkvUtil {

    public static String getString(String key, String defaultValue) {
        return MMKV.defaultMMKV().decodeString(key, defaultValue);
    }

    public static void setString(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MMKV.defaultMMKV().decodeBool(key, defaultValue);
    }

    public static void setBoolean(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return MMKV.defaultMMKV().decodeInt(key, defaultValue);
    }

    public static void setInt(String key, int value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return MMKV.defaultMMKV().decodeLong(key, defaultValue);
    }

    public static void setLong(String key, long value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static Set<String> getList(String key, Set<String> defaultValue) {
        return MMKV.defaultMMKV().decodeStringSet(key, defaultValue);
    }

    public static void setList(String key, Set<String> value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void remove(String key) {
        MMKV.defaultMMKV().removeValueForKey(key);
    }
}
