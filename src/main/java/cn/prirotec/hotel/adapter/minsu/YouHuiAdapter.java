/*
 * Binds configurable rows with name, description, either a content or a detail text, and a status
 * button labelled by whether the item is already set; taps on that button reach the adapter's
 * item-child click listener.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.YouHuiBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class YouHuiAdapter extends BaseQuickAdapter<YouHuiBean, BaseViewHolder> {
    public YouHuiAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, YouHuiBean item) {
        // Set items get the modify label and all others the set label.
        if (item.isSetting()) {
            helper.setText(R.id.tv_status, "修改");
        } else {
            helper.setText(R.id.tv_status, "设置");
        }
        // With BaseViewHolder.setGone, true keeps a view visible and false makes it GONE, so an
        // empty detail shows tv_content and hides tv_detail, and a non-empty one does the reverse.
        if (TextUtils.isEmpty(item.getDetail())) {
            helper.setGone(R.id.tv_content, true);
            helper.setGone(R.id.tv_detail, false);
        } else {
            helper.setGone(R.id.tv_content, false);
            helper.setGone(R.id.tv_detail, true);
        }

        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_describe, item.getDescribe())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_detail, item.getDetail())
                .addOnClickListener(R.id.tv_status);
    }
}
