package com.hyphenate;

/**
 * Stand-in for the hyphenate IM SDK (its cloud server can't be had): the result callback of an
 * IM call. onProgress has a default, as callers implement only onSuccess and onError.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
