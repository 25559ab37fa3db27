/*
 * Binds MinSuAgreementActivity's single mCtlContent field to the ConstraintLayout with id
 * ctl_content, searching the window decor view when only the activity is given, and nulls the
 * field on unbind. Butter Knife throws if that id is missing or is not a ConstraintLayout, and a
 * second unbind call throws because the target is already cleared.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class MinSuAgreementActivity_ViewBinding implements Unbinder {
  private MinSuAgreementActivity target;

  @UiThread
  public MinSuAgreementActivity_ViewBinding(MinSuAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinSuAgreementActivity_ViewBinding(MinSuAgreementActivity target, View source) {
    this.target = target;

    target.mCtlContent = Utils.findRequiredViewAsType(source, R.id.ctl_content, "field 'mCtlContent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinSuAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCtlContent = null;
  }
}
