/*
 * Binds the rv_detail view to FaPiaoOrderDetailActivity.rvDetail and clears it again on unbind.
 * The one-argument constructor searches the window's decor view. findRequiredViewAsType fails if
 * the id is absent or of another type.
 */
package cn.prirotec.hotel.activity.minsu.fapiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class FaPiaoOrderDetailActivity_ViewBinding implements Unbinder {
  private FaPiaoOrderDetailActivity target;

  @UiThread
  public FaPiaoOrderDetailActivity_ViewBinding(FaPiaoOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaPiaoOrderDetailActivity_ViewBinding(FaPiaoOrderDetailActivity target, View source) {
    this.target = target;

    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaPiaoOrderDetailActivity target = this.target;
    // Only one unbind is allowed; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view reference so the activity field no longer points at the view.
    target.rvDetail = null;
  }
}
