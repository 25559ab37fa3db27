/*
 * Shows each string item as the tv_name text of one cell, with no click handling.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;

import cn.prirotec.hotel.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 民宿详情的服务设施名称宫格
 */
public class HostelDetailSheShiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The given layout must contain a tv_name TextView.
     */
    public HostelDetailSheShiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
