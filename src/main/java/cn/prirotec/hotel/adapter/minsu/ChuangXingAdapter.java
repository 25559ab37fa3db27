/*
 * Binds each PeiZhiBean to a row showing its name and a count text that is reset to "0" on every
 * bind. The add and delete views are registered as child clicks for the adapter's item-child click
 * listener. A count the page writes into a row is overwritten whenever that row is rebound.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.PeiZhiBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 床型数量列表：名称、数量（从0起，由页面在加减时改写tv_amount）及加减按钮
 */
public class ChuangXingAdapter extends BaseQuickAdapter<PeiZhiBean, BaseViewHolder> {
    public ChuangXingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PeiZhiBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_amount, "0")
                .addOnClickListener(R.id.tv_add)
                .addOnClickListener(R.id.tv_del);
    }
}
