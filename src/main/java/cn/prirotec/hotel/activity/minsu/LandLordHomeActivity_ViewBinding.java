/*
 * Binds the six view fields of LandLordHomeActivity to views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view; the
 * two-argument one searches any given root. Butter Knife's findRequiredViewAsType throws when an
 * id is absent or the view has a different type, so layout and fields must agree. unbind may run
 * only once per binding.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class LandLordHomeActivity_ViewBinding implements Unbinder {
  private LandLordHomeActivity target;

  @UiThread
  public LandLordHomeActivity_ViewBinding(LandLordHomeActivity target) {
    // The decor view is the whole window, so every id in the activity's layout is reachable from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandLordHomeActivity_ViewBinding(LandLordHomeActivity target, View source) {
    this.target = target;

    target.ivLandLoadImg = Utils.findRequiredViewAsType(source, R.id.iv_land_load_img, "field 'ivLandLoadImg'", ImageView.class);
    target.tvLandLordName = Utils.findRequiredViewAsType(source, R.id.tv_land_lord_name, "field 'tvLandLordName'", TextView.class);
    target.tvTao = Utils.findRequiredViewAsType(source, R.id.tv_tao, "field 'tvTao'", TextView.class);
    target.rvLandLord = Utils.findRequiredViewAsType(source, R.id.rv_land_lord, "field 'rvLandLord'", RecyclerView.class);
    target.tvZong = Utils.findRequiredViewAsType(source, R.id.tv_zong, "field 'tvZong'", TextView.class);
    target.tvRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tvRenzheng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandLordHomeActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLandLoadImg = null;
    target.tvLandLordName = null;
    target.tvTao = null;
    target.rvLandLord = null;
    target.tvZong = null;
    target.tvRenzheng = null;
  }
}
