package com.alnobex.nuai.common.net;

/**
 * The state a {@link Resource} is in.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
