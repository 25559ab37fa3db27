/*
 * Binds the activity's rvCode field to the RecyclerView with id rv_qr_code, and clears it again on
 * unbind under Butter Knife's Unbinder contract. The one-argument constructor searches the
 * window's decor view, so the content view must already be set.
 */
package cn.prirotec.hotel.circle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class ShouKuanMaActivity_ViewBinding implements Unbinder {
  private ShouKuanMaActivity target;

  @UiThread
  public ShouKuanMaActivity_ViewBinding(ShouKuanMaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouKuanMaActivity_ViewBinding(ShouKuanMaActivity target, View source) {
    this.target = target;

    target.rvCode = Utils.findRequiredViewAsType(source, R.id.rv_qr_code, "field 'rvCode'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouKuanMaActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view reference keeps the binding from holding the activity's views after
    // unbind.
    target.rvCode = null;
  }
}
