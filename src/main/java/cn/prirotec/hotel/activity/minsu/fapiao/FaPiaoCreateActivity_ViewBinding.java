/*
 * Connects FaPiaoCreateActivity's form to its fields: the rgType radio group with rbGeren and
 * rbQiye, the total price text, the etTaitou, etShuihao, etName and etEmail inputs, the llTaitou,
 * llShuihao and llName rows, and the commit button. Only the commit button is clickable; its taps
 * call the no-argument onViewClicked(). unbind nulls the twelve fields and removes the commit
 * listener, and may run only once.
 */
package cn.prirotec.hotel.activity.minsu.fapiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class FaPiaoCreateActivity_ViewBinding implements Unbinder {
    private FaPiaoCreateActivity target;

    /**
     * Commit button kept here so unbind can remove its listener.
     */
    private View viewBtnCommit;

    @UiThread
    public FaPiaoCreateActivity_ViewBinding(FaPiaoCreateActivity target) {
        // Looks under the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaPiaoCreateActivity_ViewBinding(final FaPiaoCreateActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException if the id is absent or the view has
        // another class.
        target.rbGeren = Utils.findRequiredViewAsType(source, R.id.rb_geren, "field 'rbGeren'", RadioButton.class);
        target.rbQiye = Utils.findRequiredViewAsType(source, R.id.rb_qiye, "field 'rbQiye'", RadioButton.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.etTaitou = Utils.findRequiredViewAsType(source, R.id.et_taitou, "field 'etTaitou'", EditText.class);
        target.etShuihao = Utils.findRequiredViewAsType(source, R.id.et_shuihao, "field 'etShuihao'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        // Found as View first, so the same instance is both cast into btnCommit and given the
        // debounced listener.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        viewBtnCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no view because the commit button is this screen's only click
                // target.
                target.onViewClicked();
            }
        });
        target.llTaitou = Utils.findRequiredViewAsType(source, R.id.ll_taitou, "field 'llTaitou'", LinearLayout.class);
        target.llShuihao = Utils.findRequiredViewAsType(source, R.id.ll_shuihao, "field 'llShuihao'", LinearLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaPiaoCreateActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbGeren = null;
        target.rbQiye = null;
        target.rgType = null;
        target.tvTotalPrice = null;
        target.etTaitou = null;
        target.etShuihao = null;
        target.etEmail = null;
        target.btnCommit = null;
        target.llTaitou = null;
        target.llShuihao = null;
        target.etName = null;
        target.llName = null;

        // Detaching the listener releases the anonymous class's hold on the activity.
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
    }
}
