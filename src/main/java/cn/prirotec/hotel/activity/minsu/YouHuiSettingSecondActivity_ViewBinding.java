/*
 * Wires YouHuiSettingSecondActivity to its layout. The constructor looks up the two input fields
 * and attaches a click listener on the save button that calls onViewClicked, and unbind reverses
 * all of this. The one-argument constructor uses the window's decor view as the root, so the
 * content view must already be set, as onCreate does before binding.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class YouHuiSettingSecondActivity_ViewBinding implements Unbinder {
  private YouHuiSettingSecondActivity target;

  /**
   * Held so unbind can detach the listener from the save button.
   */
  private View viewBtnMinsuDiscountSave;

  @UiThread
  public YouHuiSettingSecondActivity_ViewBinding(YouHuiSettingSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouHuiSettingSecondActivity_ViewBinding(final YouHuiSettingSecondActivity target, View source) {
    this.target = target;

    View view;
    target.etDanshu = Utils.findRequiredViewAsType(source, R.id.et_danshu, "field 'etDanshu'", EditText.class);
    target.etZhekou = Utils.findRequiredViewAsType(source, R.id.et_zhekou, "field 'etZhekou'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_minsu_discount_save, "method 'onViewClicked'");
    viewBtnMinsuDiscountSave = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YouHuiSettingSecondActivity target = this.target;
    // Unbinding a second time throws; clearing target first marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDanshu = null;
    target.etZhekou = null;

    viewBtnMinsuDiscountSave.setOnClickListener(null);
    viewBtnMinsuDiscountSave = null;
  }
}
