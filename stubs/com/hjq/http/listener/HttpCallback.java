// Stand-in for EasyHttp (com.hjq.http, not served by Maven Central), written from this app's calls.
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Forwards every callback to the given listener (a screen or view model); subclasses override what
 * they handle. Its type argument is the type the answer is parsed into.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HttpCallback<T> implements OnHttpListener<T> {
    private final OnHttpListener mListener;

    public HttpCallback(OnHttpListener listener) {
        mListener = listener;
    }

    @Override
    public void onStart(Call call) {
        if (mListener != null) mListener.onStart(call);
    }

    @Override
    public void onSucceed(T result) {
        if (mListener != null) mListener.onSucceed(result);
    }

    @Override
    public void onFail(Exception e) {
        if (mListener != null) mListener.onFail(e);
    }

    @Override
    public void onEnd(Call call) {
        if (mListener != null) mListener.onEnd(call);
    }
}
