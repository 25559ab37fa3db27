/*
 * Binds rows of stay-length discounts. Each row shows "连住N天" from the condition and an editable
 * discount, and it copies the edited, trimmed discount back into its DiscountSettingBean when the
 * field loses focus. The delete icon is registered as a child click, so taps reach the adapter's
 * child-click listener.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.DiscountSettingBean;
import cn.prirotec.hotel.view.DecimalInputTextWatcher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DiscountSettingAdapter extends BaseQuickAdapter<DiscountSettingBean, BaseViewHolder> {

    public DiscountSettingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final DiscountSettingBean item) {
        helper.setText(R.id.tv_item_youhui,"连住" + item.getCondition() + "天")
                .setText(R.id.et_item_youhui_discount,"" + item.getDiscount());
        helper.addOnClickListener(R.id.iv_item_youhui_delete);

        final EditText etAccount = helper.getView(R.id.et_item_youhui_discount);


        // Rows are recycled, so the tag stored under the field's own id marks an EditText that
        // already has its DecimalInputTextWatcher. Without it, each rebind would add one more
        // watcher to the same field.
        if (etAccount.getTag(R.id.et_item_youhui_discount) == null) {
            etAccount.addTextChangedListener(new DecimalInputTextWatcher(etAccount,1,1));
            etAccount.setTag(R.id.et_item_youhui_discount, Boolean.TRUE);
        }
        // A new listener replaces the old one on every bind, so a recycled field writes back to
        // the item bound now, not to the one it showed before.
        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus == false){
                    item.setDiscount(etAccount.getText().toString().trim());
                }
            }
        });
    }
}
