package com.alnobex.nuai.utils;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.PopTip;

import java.util.List;

/**
 * Tells the user about a refusal; one the system will no longer ask about is sent to the app's settings page.
 */
public class PermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                        boolean doNotAskAgain, OnPermissionCallback callback) {
        callback.onDenied(deniedPermissions, doNotAskAgain);
        String names = PermissionNameConvert.getPermissionString(activity, deniedPermissions);
        if (doNotAskAgain) {
            PopTip.show("请在设置中手动授予" + names);
            XXPermissions.startPermissionActivity(activity);
        } else {
            PopTip.show("获取" + names + "失败");
        }
    }
}
