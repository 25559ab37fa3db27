// 代替百度定位 SDK 的 com.baidu.location.BDLocation：一次定位结果（BD-09 经纬度）。
package com.baidu.location;

/**
 * Keeps only coordinates, unlike the SDK's BDLocation.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
