package com.alnobex.mylibrary.net.model;

/** The backend's answer: code 0 is success, message says why not, data is the payload. */
public class HttpBaseData<T> {
    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HttpBaseData{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
