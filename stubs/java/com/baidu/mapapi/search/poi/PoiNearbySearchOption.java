// 代替百度地图检索 SDK 的 com.baidu.mapapi.search.poi.PoiNearbySearchOption：周边检索的条件（中心点、半径米、关键字）。
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * Lacks the SDK's pageNum, sortType and radiusLimit setters.
 */
public class PoiNearbySearchOption {

    LatLng location;
    int radius = 1000;
    String keyword;
    int pageCapacity = 10;

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiNearbySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }
}
