/*
 * Shows requirement options with a check icon and toggles an option's checked flag in place when
 * its row is tapped, so the beans themselves hold the selection.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;
import android.view.View;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.SelectRequireBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectRequireAdapter extends BaseQuickAdapter<SelectRequireBean, BaseViewHolder> {

    public SelectRequireAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectRequireBean item) {
        helper.setText(R.id.tv_item_minsu_require_select, item.getRequire());
        // The icon follows the flag on every bind so recycled rows match their item.
        helper.setImageResource(R.id.iv_item_minsu_require_select,
                item.isChecked() ? R.mipmap.img_select_yes : R.mipmap.img_select_no);
        // setOnClickListener replaces any earlier listener, so a recycled row toggles only the
        // item it was last bound to.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap flips the image and the flag directly without notifying the adapter, so
                // the row changes with no rebind.
                if(item.isChecked()){
                    helper.setImageResource(R.id.iv_item_minsu_require_select,R.mipmap.img_select_no);
                    item.setChecked(false);
                }else{
                    helper.setImageResource(R.id.iv_item_minsu_require_select,R.mipmap.img_select_yes);
                    item.setChecked(true);
                }
            }
        });

    }
}
