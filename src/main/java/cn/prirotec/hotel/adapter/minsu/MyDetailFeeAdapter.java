/*
 * Renders each per-date price entry of an order's payment info as a row with the date, its label
 * and the price.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.HostelOrderBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyDetailFeeAdapter extends BaseQuickAdapter<HostelOrderBean.PayInfoEntityBean.HomestayPriceResultBean, BaseViewHolder> {
    public MyDetailFeeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HostelOrderBean.PayInfoEntityBean.HomestayPriceResultBean item) {
        // Date and date label are joined by two spaces, and the price gets a ¥ prefix, so a price
        // of 298 shows as ¥298.
        helper.setText(R.id.tv_time, item.getDate() + "  " + item.getDateStr())
                .setText(R.id.tv_price, "¥" + item.getPrice());
    }
}
