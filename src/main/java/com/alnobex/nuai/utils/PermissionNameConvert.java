package com.alnobex.nuai.utils;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.permissions.Permission;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The names under which the app shows permissions, e.g. [READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE] → "存储权限".
 */
public class PermissionNameConvert {

    public static String getPermissionString(Context context, List<String> permissions) {
        Set<String> names = new LinkedHashSet<>();
        for (String p : permissions) names.add(name(p));
        return TextUtils.join("、", names) + "权限";
    }

    private static String name(String permission) {
        switch (permission) {
            case Permission.NOTIFICATION_SERVICE: return "通知";
            case Permission.CAMERA: return "相机";
            case Permission.RECORD_AUDIO: return "麦克风";
            case Permission.READ_EXTERNAL_STORAGE:
            case Permission.WRITE_EXTERNAL_STORAGE: return "存储";
            case Permission.ACCESS_COARSE_LOCATION:
            case Permission.ACCESS_FINE_LOCATION: return "定位";
            default: return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }
}
