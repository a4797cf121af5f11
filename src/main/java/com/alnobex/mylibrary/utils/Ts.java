/*
 * Shows a one-off prompt through DialogX. Keyboard visibility is checked on each call: while the
 * soft keyboard is open it uses PopNotification, otherwise PopTip.
 */
package com.alnobex.mylibrary.utils;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.dialogs.PopTip;

/**
 * 弹框提示工具类
 */
public class Ts {

    /**
     * 区分输入法弹出和不弹出的情况，避免遮挡输入栏
     * @param activity
     * @param prompt
     */
    public static void show(Activity activity,CharSequence prompt) {
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            PopNotification.show(prompt);
        } else {
            PopTip.show(prompt);
        }

    }
}
