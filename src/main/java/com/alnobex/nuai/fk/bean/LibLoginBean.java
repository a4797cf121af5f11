package com.alnobex.nuai.fk.bean;

/**
 * Answer of the fk login call.
 */
public class LibLoginBean {
    public String token;
}
