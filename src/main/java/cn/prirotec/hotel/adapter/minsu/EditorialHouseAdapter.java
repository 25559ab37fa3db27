/*
 * Lists houses being edited with their title and a status label: "已完成" in dark grey when isEdit is
 * true, "待完善" in blue otherwise.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.EditorialHouseAllBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EditorialHouseAdapter extends BaseQuickAdapter<EditorialHouseAllBean, BaseViewHolder> {

    public EditorialHouseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EditorialHouseAllBean item) {
        TextView tv = helper.getView(R.id.tv_editor_house_status);
        // Both branches set both the colour and the text, so a recycled row never keeps the look
        // of the other state.
        if (item.isEdit()) {
            tv.setTextColor(Color.parseColor("#ff333333"));
            tv.setText("已完成");
        } else {
            tv.setTextColor(Color.parseColor("#ff0179ff"));
            tv.setText("待完善");
        }

        helper.setText(R.id.tv_editor_house_name, item.getTitle());

    }
}
