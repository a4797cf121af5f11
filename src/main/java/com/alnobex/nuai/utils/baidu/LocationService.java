package com.alnobex.nuai.utils.baidu;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;

/**
 * The app's one location client (held by MyApplication): screens register their listener, start it once the
 * permission is granted, and stop it after the first fix or when they leave.
 */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context.getApplicationContext());
    }

    public void registerListener(BDAbstractLocationListener listener) {
        if (listener != null) client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) client.unRegisterLocationListener(listener);
    }

    public String getSDKVersion() {
        return client.getVersion();
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
