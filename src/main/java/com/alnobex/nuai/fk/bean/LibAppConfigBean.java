package com.alnobex.nuai.fk.bean;

/**
 * App settings that the fk server hands out at start (copied into LibAppConfig).
 */
public class LibAppConfigBean {
    public int dykf;
    public int platformAudit;
    /** Seconds between two uploads of the buffered event log. */
    public long logIntervalTime;
}
