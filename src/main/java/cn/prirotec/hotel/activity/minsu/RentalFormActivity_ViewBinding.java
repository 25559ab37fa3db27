/*
 * Binds RentalFormActivity's rvRentForm field to the rv_rent_form view, searching the window's
 * decor view by default and throwing if the id is missing. unbind nulls that field and throws if
 * it is called a second time.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class RentalFormActivity_ViewBinding implements Unbinder {
  private RentalFormActivity target;

  @UiThread
  public RentalFormActivity_ViewBinding(RentalFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentalFormActivity_ViewBinding(RentalFormActivity target, View source) {
    this.target = target;

    target.rvRentForm = Utils.findRequiredViewAsType(source, R.id.rv_rent_form, "field 'rvRentForm'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentalFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRentForm = null;
  }
}
