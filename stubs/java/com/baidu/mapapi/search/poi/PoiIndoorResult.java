// 代替百度地图检索 SDK 的 com.baidu.mapapi.search.poi.PoiIndoorResult：替身不做室内检索，不会产生此结果，
// 只为 OnGetPoiSearchResultListener 的签名。
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiIndoorResult {

    private List<PoiInfo> mArrayPoiInfo;

    public List<PoiInfo> getmArrayPoiInfo() {
        return mArrayPoiInfo;
    }
}
