/*
 * Binds JuBaoActivity's text field and routes clicks on the submit button to
 * target.onViewClicked(), which takes no argument; unbind clears both, once.
 */
package cn.prirotec.hotel.circle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class JuBaoActivity_ViewBinding implements Unbinder {
    private JuBaoActivity target;

    /**
     * The button has no field in the activity, so this reference is the only way unbind can reach
     * it to remove the listener.
     */
    private View viewBtnSubmit;

    @UiThread
    public JuBaoActivity_ViewBinding(JuBaoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JuBaoActivity_ViewBinding(final JuBaoActivity target, View source) {
        this.target = target;

        View view;
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // Looked up only for its click listener, so the error text names the method instead of a
        // field.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JuBaoActivity target = this.target;
        // Throws on a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
