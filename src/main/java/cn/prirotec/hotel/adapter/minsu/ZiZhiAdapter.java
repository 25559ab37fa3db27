/*
 * Lists named items, each with a selected or unselected icon driven by its bean's select flag.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.ZiZhiBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ZiZhiAdapter extends BaseQuickAdapter<ZiZhiBean, BaseViewHolder> {
    public ZiZhiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ZiZhiBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Both branches load an icon through Glide from a local mipmap resource, so a recycled row
        // never keeps the previous item's state.
        if (item.isSelect()) {
            Glide.with(mContext).load(R.mipmap.img_select_yes).into((ImageView) helper.getView(R.id.iv_select));
        } else {
            Glide.with(mContext).load(R.mipmap.img_select_no).into((ImageView) helper.getView(R.id.iv_select));
        }
    }
}
