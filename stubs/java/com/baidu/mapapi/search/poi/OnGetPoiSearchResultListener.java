// 代替百度地图检索 SDK 的 com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener：PoiSearch 的结果回调（主线程）。
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiDetailResult(PoiDetailSearchResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
