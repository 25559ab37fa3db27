/*
 * Binds search options into list rows, painting each row's name label yellow when its bean is
 * marked selected and white otherwise.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.MinSuSearchBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MinSuSearchAdapter extends BaseQuickAdapter<MinSuSearchBean, BaseViewHolder> {
    public MinSuSearchAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, MinSuSearchBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        // Both branches set a colour because recycled rows keep the previous item's background, so
        // without the white branch an unselected row could stay yellow.
        if (item.isSelect()) {
            tv_name.setBackgroundColor(mContext.getResources().getColor(R.color.yellow));
        } else {
            tv_name.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        helper.setText(R.id.tv_name, item.getName());
    }
}
