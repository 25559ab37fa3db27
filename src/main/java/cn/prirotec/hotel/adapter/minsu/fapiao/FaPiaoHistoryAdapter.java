/*
 * Shows invoice history rows with a status label, the creation time and the invoice amount.
 */
package cn.prirotec.hotel.adapter.minsu.fapiao;

import android.support.annotation.NonNull;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.fapiao.FaPiaoHistoryBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FaPiaoHistoryAdapter extends BaseQuickAdapter<FaPiaoHistoryBean, BaseViewHolder> {

    public FaPiaoHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FaPiaoHistoryBean item) {
        // Only status 1 maps to the in-progress label; every other value, including 0 or any
        // unknown code, shows as already issued.
        if (item.getInvoiceStatus() == 1) {
            helper.setText(R.id.tv_type, "开票中");
        } else {
            helper.setText(R.id.tv_type, "已开票");
        }
        // Prefixing with an empty string turns the time and amount into text, so numeric values
        // can go to setText.
        helper.setText(R.id.tv_time, "" + item.getCreateTime())
                .setText(R.id.tv_money, "" + item.getInvoiceAmount());
    }
}
