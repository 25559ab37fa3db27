/*
 * Binds PeiZhiBean rows to a title, a content line and a selection icon.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.PeiZhiBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FangYuanLeiXingAdapter extends BaseQuickAdapter<PeiZhiBean, BaseViewHolder> {

    public FangYuanLeiXingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PeiZhiBean item) {

        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_content, item.getContent());
        // The icon is always the unselected image, and no selection state is read, so every bind
        // resets the icon to unchecked.
        Glide.with(mContext).load(R.mipmap.img_select_no).into((ImageView) helper.getView(R.id.iv_select));
    }

}
