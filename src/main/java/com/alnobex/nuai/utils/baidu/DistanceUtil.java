package com.alnobex.nuai.utils.baidu;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class DistanceUtil {
    private static final double EARTH_RADIUS = 6378137.0;

    /** Great-circle distance (haversine) between two points: "850m" under a kilometre, else "12.3km". */
    public static String getDistanceString(LatLng start, LatLng end) {
        double lat1 = Math.toRadians(start.latitude), lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(end.longitude - start.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        double meters = 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
        return meters < 1000 ? Math.round(meters) + "m" : String.format(Locale.US, "%.1fkm", meters / 1000);
    }
}
