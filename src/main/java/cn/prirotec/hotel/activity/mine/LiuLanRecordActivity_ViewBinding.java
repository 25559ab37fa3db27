/*
 * Binds LiuLanRecordActivity's rvLiulanRecord to the view with id rv_liulan_record, searching the
 * window's decor view when no source view is given; unbind clears that field and refuses a second
 * call.
 */
package cn.prirotec.hotel.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class LiuLanRecordActivity_ViewBinding implements Unbinder {
    private LiuLanRecordActivity target;

    @UiThread
    public LiuLanRecordActivity_ViewBinding(LiuLanRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiuLanRecordActivity_ViewBinding(LiuLanRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the field, if the view is missing or not a
        // RecyclerView.
        target.rvLiulanRecord = Utils.findRequiredViewAsType(source, R.id.rv_liulan_record, "field 'rvLiulanRecord'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiuLanRecordActivity target = this.target;
        // Clearing target before the field makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLiulanRecord = null;
    }
}
