// 代替百度地图检索 SDK 的 com.baidu.mapapi.search.poi.PoiSearch（百度检索服务在这里不可用）：
// 在数据文件 stubs/poi.json（目录由系统属性 stubs.dir 指定，默认 stubs）里按城市+关键字或按距离+关键字检索，
// 结果在主线程交给 OnGetPoiSearchResultListener。
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (Poi poi : readPois()) {
            boolean inCity = option.city == null || poi.info.city.contains(option.city) || option.city.contains(poi.info.city);
            boolean tagged = isEmpty(option.tag) || poi.tag.contains(option.tag);
            if (inCity && tagged && matches(poi, option.keyword)) {
                found.add(poi.info);
            }
        }
        deliver(found, option.pageCapacity);
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final LatLng center = option.location;
        List<PoiInfo> found = new ArrayList<>();
        for (Poi poi : readPois()) {
            if (distance(center, poi.info.location) <= option.radius && matches(poi, option.keyword)) {
                found.add(poi.info);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(center, a.location), distance(center, b.location));
            }
        });
        deliver(found, option.pageCapacity);
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void deliver(List<PoiInfo> found, int pageCapacity) {
        // Only the first pageCapacity matches are ever delivered, as one page; the SDK option also
        // takes a page number, and its result reports the total and current page.
        final PoiResult result = new PoiResult(new ArrayList<>(found.subList(0, Math.min(pageCapacity, found.size()))));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }

    /** 关键字出现在名称、地址或分类里即算命中 */
    private static boolean matches(Poi poi, String keyword) {
        return isEmpty(keyword) || poi.info.name.contains(keyword) || poi.info.address.contains(keyword) || poi.tag.contains(keyword);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** 两点间的球面距离，单位米 */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static List<Poi> readPois() {
        List<Poi> pois = new ArrayList<>();
        try {
            File file = new File(System.getProperty("stubs.dir", "stubs"), "poi.json");
            JSONArray array = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getJSONArray("pois");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Poi poi = new Poi();
                poi.tag = o.optString("tag");
                poi.info.name = o.getString("name");
                poi.info.address = o.optString("address");
                poi.info.province = o.optString("province");
                poi.info.city = o.optString("city");
                poi.info.area = o.optString("area");
                poi.info.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                pois.add(poi);
            }
        } catch (IOException | JSONException e) {
            // 数据文件缺失或有误：检索不到任何 POI
        }
        // A missing or malformed file leaves the list empty, so a search reports no POI rather
        // than the error code that the SDK's result carries for a failed request.
        return pois;
    }

    private static class Poi {
        final PoiInfo info = new PoiInfo();
        String tag;
    }
}
