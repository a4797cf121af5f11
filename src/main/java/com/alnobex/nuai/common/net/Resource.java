package com.alnobex.nuai.common.net;

/**
 * The result of a repository call: a status with its data, or an error code and message.
 */
public class Resource<T> {
    public final Status status;
    public final T data;
    public final int errorCode;
    public final String message;

    public Resource(Status status, T data, int errorCode, String message) {
        this.status = status;
        this.data = data;
        this.errorCode = errorCode;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, 0, null);
    }

    public static <T> Resource<T> error(int code, String message) {
        return new Resource<>(Status.ERROR, null, code, message);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, 0, null);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Resource{status=" + status + ", data=" + data + ", errorCode=" + errorCode + ", message=" + message + "}";
    }
}
