package com.alnobex.nuai.fk.internet;

/**
 * Common answer of the fk server: code 0 means success.
 */
public class LibBaseResponse<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}
