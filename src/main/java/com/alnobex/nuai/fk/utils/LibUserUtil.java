/*
 * Resolves a device identifier once and caches it in MMKV under "user_deviceid", so later calls
 * return the stored value without probing again. The first lookup tries a stored OAID, then the
 * IMEI and then the Android ID from LibCommonUtil, taking each only if isValidId passes. If none
 * passes, it falls back to the stored "user_uuid".
 */
package com.alnobex.nuai.fk.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LibUserUtil {

    public static LibUserUtil mInstance;

    public static LibUserUtil getInstance() {

        if (mInstance == null) {
            synchronized (LibUserUtil.class) {
                if (mInstance == null) {
                    mInstance = new LibUserUtil();
                }
            }
        }

        return mInstance;
    }

    public String getDeviceId() {

        String deviceId = LibMmkvUtil.getString("user_deviceid", null);


        // An empty result from getID is not stored, so the probe runs again on the next call.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getID();
            if (!TextUtils.isEmpty(deviceId)) {
                LibMmkvUtil.setString("user_deviceid",deviceId);
            }
        }

        return deviceId;
    }


    public final String getID() {

        String oaid = LibMmkvUtil.getString("user_oaid","");
        if (!TextUtils.isEmpty(oaid) && isValidId(oaid)) {
            return oaid;
        }
        // 获取IMEI
        String imei = LibCommonUtil.getInstance().getImei();
        if (!TextUtils.isEmpty(imei) && isValidId(imei)) {
            return imei;
        }

        // 获取AndroidID
        String androidId = LibCommonUtil.getInstance().getAndroidId();
        if (!TextUtils.isEmpty(androidId) && isValidId(androidId)) {
            return androidId;
        }

        // Reached when no candidate passes; this returns "" if "user_uuid" was never stored.
        return LibMmkvUtil.getString("user_uuid","");
    }


    public final boolean isValidId(String _id) {
        try {

            if (!TextUtils.isEmpty(_id)) {

                String temp = _id;
                // Dashes and then zeros are stripped, so "0000-0000" becomes empty and is
                // rejected, while "00ab-12" reduces to "ab12" and only has to be alphanumeric.
                // Empty input skips both checks and counts as valid.
                temp = temp.replaceAll("-", "");

                // 不能全是0
                temp = temp.replaceAll("0", "");
                if (TextUtils.isEmpty(temp)) {
                    return false;
                }

                // 只能是字母和数字
                String reg = "[0-9a-zA-Z]+";
                Pattern pattern = Pattern.compile(reg);
                Matcher matcher = pattern.matcher(temp);
                if (!matcher.matches()) {
                    return false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

}
