/*
 * Renders per-date price rows from a price-list bean, using the same layout ids and text format as
 * the order-detail fee rows.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.HostelOrderPriceListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyFeeAdapter extends BaseQuickAdapter<HostelOrderPriceListBean.HomestayPriceResultBean, BaseViewHolder> {
    public MyFeeAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, HostelOrderPriceListBean.HomestayPriceResultBean item) {
        // The item type differs from the order-detail variant, so the formatting is repeated here:
        // date, two spaces, date label, and the price after ¥.
        helper.setText(R.id.tv_time, item.getDate() + "  " + item.getDateStr())
                .setText(R.id.tv_price, "¥" + item.getPrice());
    }
}
