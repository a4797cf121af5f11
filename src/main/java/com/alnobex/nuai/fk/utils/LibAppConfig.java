package com.alnobex.nuai.fk.utils;

/**
 * Settings of the fk layer: server flags from the app config answer and device facts gathered at
 * start.
 */
public class LibAppConfig {
    public static int dykf = 0;
    public static int platformAudit = 0;
    /** Seconds between two uploads of the buffered event log. */
    public static long logIntervalTime = 60;
    public static String clbd = "";
    public static String netType = "";
    public static String GL_RENDERER = "";
    public static String GL_VENDOR = "";
    public static String GL_VERSION = "";
}
