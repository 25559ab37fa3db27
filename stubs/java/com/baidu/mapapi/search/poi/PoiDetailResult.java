// 代替百度地图检索 SDK 的 com.baidu.mapapi.search.poi.PoiDetailResult：替身不做详情检索，不会产生此结果，
// 只为 OnGetPoiSearchResultListener 的签名。
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {

    private String address;

    public String getAddress() {
        return address;
    }
}
