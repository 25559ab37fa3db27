// 代替百度地图检索 SDK 的 com.baidu.mapapi.search.poi.PoiResult：一次检索的结果，没有结果时 getAllPoi() 为 null。
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Unlike the SDK's, no error or paging.
 */
public class PoiResult {

    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi.isEmpty() ? null : allPoi;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
