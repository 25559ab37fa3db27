// 代替百度地图检索 SDK 的 com.baidu.mapapi.search.poi.PoiCitySearchOption：城市内关键字检索的条件。
package com.baidu.mapapi.search.poi;

/**
 * Lacks the SDK's pageNum and cityLimit setters.
 */
public class PoiCitySearchOption {

    String city;
    String tag;
    String keyword;
    int pageCapacity = 10;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption tag(String tag) {
        this.tag = tag;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }
}
