// Stand-in for the Baidu location SDK (not served; a device): start() reports one fix to the registered listeners
// on the main thread. The fix comes from the system properties location.lat, location.lng, location.city,
// location.province, location.district, location.address; without location.lat/location.lng there is no fix
// (locType TypeServerError, as on a device whose location is off).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public String getVersion() {
        return "stand-in";
    }

    public void start() {
        if (started) return;
        started = true;
        main.post(() -> {
            if (!started) return;
            BDLocation location = read();
            for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(location);
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation read() {
        BDLocation l = new BDLocation();
        l.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        String lat = System.getProperty("location.lat", ""), lng = System.getProperty("location.lng", "");
        if (lat.isEmpty() || lng.isEmpty()) return l;
        l.locType = BDLocation.TypeGpsLocation;
        l.latitude = Double.parseDouble(lat);
        l.longitude = Double.parseDouble(lng);
        l.province = System.getProperty("location.province");
        l.city = System.getProperty("location.city");
        l.district = System.getProperty("location.district");
        l.addrStr = System.getProperty("location.address");
        return l;
    }
}
