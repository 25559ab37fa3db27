/*
 * Shows a house's feature names from a configId-to-name map, reusing the facility adapter's list,
 * layout and binding unchanged.
 */
package cn.prirotec.hotel.adapter.main;

import android.content.Context;

import java.util.Map;

/**
 * 房源详情的房源特色，map为 configId→名称，只显示名称（同配套设施）
 */
public class HouseDetailTeseAdapter extends HouseDetailSheshiAdapter {

    public HouseDetailTeseAdapter(Context context, Map<String, String> map) {
        super(context, map);
    }
}
