// 代替百度地图 SDK 的 com.baidu.mapapi.model.LatLng：一个 BD-09 经纬度点。
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
