/*
 * Shows saved check-in people with their name and ID card number, plus modify and delete buttons
 * whose taps are left to the host.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.CheckInListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectPeopleAdapter extends BaseQuickAdapter<CheckInListBean.DataBean, BaseViewHolder> {


    public SelectPeopleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CheckInListBean.DataBean item) {
        // The ID card text gets a label and three spaces in front; addOnClickListener sends taps
        // on both buttons to the adapter's item-child click listener, which tells them apart by
        // view id.
        helper.setText(R.id.tv_select_people_name, item.getName())
                .setText(R.id.tv_select_people_id, "身份证   " + item.getIdCard())
                .addOnClickListener(R.id.tv_modify)
                .addOnClickListener(R.id.tv_delete);
    }
}
