package com.alnobex.nuai.common.utils;

import androidx.annotation.StringRes;

import com.alnobex.nuai.MyApplication;
import com.alnobex.nuai.utils.ToastCustomUtil;

public class ToastUtils {

    public static void showToast(String msg) {
        ToastCustomUtil.showBlack(msg);
    }

    public static void showToast(@StringRes int resId) {
        ToastCustomUtil.showBlack(MyApplication.getInstance().getString(resId));
    }
}
