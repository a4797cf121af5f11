package com.alnobex.nuai.fk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alnobex.nuai.MyApplication;

/**
 * Device facts read through Android's own APIs; a fact the device does not give is "".
 */
public class LibCommonUtil {
    private static final LibCommonUtil INSTANCE = new LibCommonUtil();

    public static LibCommonUtil getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return MyApplication.getInstance();
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** Needs READ_PHONE_STATE (and is withheld from apps on Android 10+). */
    public String getImei() {
        try {
            String imei = telephony().getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public String getAndroidId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The user's font scale, e.g. "1.0". */
    public String getTextSize() {
        return String.valueOf(context().getResources().getConfiguration().fontScale);
    }

    public String getSimOperator() {
        try {
            String name = telephony().getSimOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** Type of the active network ("WIFI", "MOBILE" ...), "" when offline. */
    public String getNetType() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() || info.getTypeName() == null ? "" : info.getTypeName();
    }
}
