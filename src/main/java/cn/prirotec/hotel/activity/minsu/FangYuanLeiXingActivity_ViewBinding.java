/*
 * Looks up the RecyclerView with id rv_fangyuanleixing and assigns it to FangYuanLeiXingActivity's
 * field, then clears that field again on unbind.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class FangYuanLeiXingActivity_ViewBinding implements Unbinder {
  private FangYuanLeiXingActivity target;

  @UiThread
  public FangYuanLeiXingActivity_ViewBinding(FangYuanLeiXingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FangYuanLeiXingActivity_ViewBinding(FangYuanLeiXingActivity target, View source) {
    this.target = target;

    target.rvFangyuanleixing = Utils.findRequiredViewAsType(source, R.id.rv_fangyuanleixing, "field 'rvFangyuanleixing'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FangYuanLeiXingActivity target = this.target;
    // A second unbind throws here because the target reference is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFangyuanleixing = null;
  }
}
