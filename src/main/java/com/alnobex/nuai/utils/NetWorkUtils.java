/*
 * Reports whether ConnectivityManager has an active network that is available; any exception
 * during the query counts as connected, so a failed check returns true.
 */
package com.alnobex.nuai.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
    public static boolean isNetConnected(Context context) {
        boolean result;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            result = (networkInfo != null && networkInfo.isAvailable());
        } catch (Exception e) {
            result = true;
        }
        return result;
    }
}
