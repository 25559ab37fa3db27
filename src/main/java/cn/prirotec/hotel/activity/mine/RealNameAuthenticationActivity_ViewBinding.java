/*
 * Binds RealNameAuthenticationActivity's views and clicks. The constructor looks up two text
 * inputs and two images by id and stores them in the activity's fields. It routes clicks on both
 * images and on the commit button to the activity's onViewClicked. The views that received
 * listeners are kept here so unbind() can detach them and clear every reference. unbind() may run
 * only once, and afterwards the activity's bound fields are null.
 */
package cn.prirotec.hotel.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind and doubles as the already-unbound marker.
     */
    private RealNameAuthenticationActivity target;

    /**
     * Kept only so unbind can remove the listener, since the commit button has no field on the
     * activity.
     */
    private View viewBtnAuthenticationCommit;
    private View viewIvAuthenticationZheng;
    private View viewIvAuthenticationFan;

    /**
     * Uses the activity window's decor view as the lookup root, so the activity's content must
     * already be set when this runs.
     */
    @UiThread
    public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameAuthenticationActivity_ViewBinding(final RealNameAuthenticationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // text names the field in that error.
        target.etAuthenticationName = Utils.findRequiredViewAsType(source, R.id.et_authentication_name, "field 'etAuthenticationName'", EditText.class);
        target.etAuthenticationId = Utils.findRequiredViewAsType(source, R.id.et_authentication_id, "field 'etAuthenticationId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_authentication_zheng, "field 'ivAuthenticationZheng' and method 'onViewClicked'");
        target.ivAuthenticationZheng = Utils.castView(view, R.id.iv_authentication_zheng, "field 'ivAuthenticationZheng'", ImageView.class);
        viewIvAuthenticationZheng = view;
        // The debouncing listener drops a repeated click that comes before the previous one was
        // handled. All three views call the same onViewClicked, passing the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_authentication_fan, "field 'ivAuthenticationFan' and method 'onViewClicked'");
        target.ivAuthenticationFan = Utils.castView(view, R.id.iv_authentication_fan, "field 'ivAuthenticationFan'", ImageView.class);
        viewIvAuthenticationFan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_authentication_commit, "method 'onViewClicked'");
        viewBtnAuthenticationCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RealNameAuthenticationActivity target = this.target;
        // A second unbind fails fast here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAuthenticationName = null;
        target.etAuthenticationId = null;
        target.ivAuthenticationZheng = null;
        target.ivAuthenticationFan = null;

        // Removing each listener releases the anonymous class that holds the activity, and then
        // the view reference itself is dropped.
        viewBtnAuthenticationCommit.setOnClickListener(null);
        viewBtnAuthenticationCommit = null;
        viewIvAuthenticationZheng.setOnClickListener(null);
        viewIvAuthenticationZheng = null;
        viewIvAuthenticationFan.setOnClickListener(null);
        viewIvAuthenticationFan = null;
    }
}
