/*
 * Binds only FaPiaoHistoryActivity's RecyclerView. There is no clickable view, so there is no
 * listener to track, and unbind just clears rvList and marks the binding ended.
 */
package cn.prirotec.hotel.activity.minsu.fapiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class FaPiaoHistoryActivity_ViewBinding implements Unbinder {
    private FaPiaoHistoryActivity target;

    @UiThread
    public FaPiaoHistoryActivity_ViewBinding(FaPiaoHistoryActivity target) {
        // Looks under the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaPiaoHistoryActivity_ViewBinding(FaPiaoHistoryActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaPiaoHistoryActivity target = this.target;
        // Throws if unbind is called a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
