// Stand-in for the Baidu location SDK's location fix (the real SDK can't be had here).
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

/** A network fix with a position and an address only; the other details stay empty. */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final List<Poi> poiList = new ArrayList<>();

    BDLocation(double latitude, double longitude, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /**
     * Always 161, whatever the fix; the Baidu SDK reports the kind of fix it got, such as 61 for
     * GPS.
     */
    public int getLocType() {
        return TypeNetWorkLocation;
    }

    /**
     * Stays empty, since nothing here adds a Poi.
     */
    public List<Poi> getPoiList() {
        return poiList;
    }

    public String getTime() {
        return null;
    }

    public float getRadius() {
        return 0;
    }

    public float getSpeed() {
        return 0;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public double getAltitude() {
        return 0;
    }

    public float getDirection() {
        return 0;
    }

    public int getOperators() {
        return 0;
    }

    public String getLocationDescribe() {
        return null;
    }
}
