/*
 * Binds FaPiaoReopenActivity's form: the rgType radio group with its two buttons, the llTaitou,
 * llShuihao and llName rows with their inputs, the e-mail input, the price text and the commit
 * button. These are the same ids and view classes that FaPiaoCreateActivity's binding uses, looked
 * up in a different order. Taps on the commit button reach the no-argument onViewClicked(). unbind
 * clears the twelve fields and the commit listener, and throws if called again.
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

public class FaPiaoReopenActivity_ViewBinding implements Unbinder {
    private FaPiaoReopenActivity target;

    /**
     * Kept here only so unbind can remove the commit button's listener.
     */
    private View viewBtnCommit;

    @UiThread
    public FaPiaoReopenActivity_ViewBinding(FaPiaoReopenActivity target) {
        // Looks under the decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaPiaoReopenActivity_ViewBinding(final FaPiaoReopenActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException if the id is missing or the view is
        // not of the given class.
        target.rbQiye = Utils.findRequiredViewAsType(source, R.id.rb_qiye, "field 'rbQiye'", RadioButton.class);
        target.rbGeren = Utils.findRequiredViewAsType(source, R.id.rb_geren, "field 'rbGeren'", RadioButton.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        target.llTaitou = Utils.findRequiredViewAsType(source, R.id.ll_taitou, "field 'llTaitou'", LinearLayout.class);
        target.etTaitou = Utils.findRequiredViewAsType(source, R.id.et_taitou, "field 'etTaitou'", EditText.class);
        target.llShuihao = Utils.findRequiredViewAsType(source, R.id.ll_shuihao, "field 'llShuihao'", LinearLayout.class);
        target.etShuihao = Utils.findRequiredViewAsType(source, R.id.et_shuihao, "field 'etShuihao'", EditText.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        // One lookup yields the instance used both for the btnCommit cast and for the listener.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        viewBtnCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // No view argument: the commit button is the screen's only click target.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FaPiaoReopenActivity target = this.target;
        // Throws on a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbQiye = null;
        target.rbGeren = null;
        target.rgType = null;
        target.llTaitou = null;
        target.etTaitou = null;
        target.llShuihao = null;
        target.etShuihao = null;
        target.llName = null;
        target.etName = null;
        target.etEmail = null;
        target.tvTotalPrice = null;
        target.btnCommit = null;

        // Detaching the listener releases the anonymous class's hold on the activity.
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
    }
}
