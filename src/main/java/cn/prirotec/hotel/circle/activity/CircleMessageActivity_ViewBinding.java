/*
 * Binds CircleMessageActivity's recyclerView field to the view with id recyclerView, found in the
 * window's decor view or in a given root, and nulls it again in unbind.
 */
package cn.prirotec.hotel.circle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class CircleMessageActivity_ViewBinding implements Unbinder {
    private CircleMessageActivity target;

    @UiThread
    public CircleMessageActivity_ViewBinding(CircleMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleMessageActivity_ViewBinding(CircleMessageActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleMessageActivity target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
