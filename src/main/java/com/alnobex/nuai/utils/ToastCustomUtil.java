package com.alnobex.nuai.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alnobex.nuai.MyApplication;

/**
 * Short toasts; callable from any thread. An empty message shows nothing.
 */
public class ToastCustomUtil {

    public static void showBlack(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable show = () -> Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
