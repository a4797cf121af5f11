// Stand-in for the Baidu location SDK (not served; a device): one location result, with the fields the app reads.
package com.baidu.location;

import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeOffLineLocationFail = 67;
    public static final int TypeNetWorkLocation = 161;
    /** Also what a device without location (switch off, no permission) reports. */
    public static final int TypeServerError = 167;

    public int locType = TypeServerError;
    public String time, locTypeDescription, countryCode, country, cityCode, province, city, district, town, street;
    public String addrStr, streetNumber, locationDescribe, operators;
    public double latitude, longitude, altitude;
    public float radius, direction, speed;
    public int userIndoorState, satelliteNumber, gpsAccuracyStatus;
    public List<Poi> poiList;
    public PoiRegion poiRegion;

    public boolean hasAltitude() {
        return altitude != 0;
    }

    public static class Poi {
        public String name, tags;
    }

    public static class PoiRegion {
        public String derectionDesc, name, tags;
    }
}
