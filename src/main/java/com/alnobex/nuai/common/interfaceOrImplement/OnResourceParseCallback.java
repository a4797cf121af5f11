package com.alnobex.nuai.common.interfaceOrImplement;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * What parseResource calls for each state of a Resource: onSuccess with the data, onError with
 * the code and message (shown as a toast unless hideErrorMsg), onLoading while it runs, and
 * hideLoading once it has ended either way.
 */
public abstract class OnResourceParseCallback<T> {
    public boolean hideErrorMsg;

    public OnResourceParseCallback() {
    }

    public OnResourceParseCallback(boolean hideErrorMsg) {
        this.hideErrorMsg = hideErrorMsg;
    }

    public abstract void onSuccess(T data);

    public void onError(int code, String message) {
        if (!hideErrorMsg && !TextUtils.isEmpty(message)) ToastUtils.showShort(message);
    }

    public void onLoading(T data) {
    }

    public void hideLoading() {
    }
}
