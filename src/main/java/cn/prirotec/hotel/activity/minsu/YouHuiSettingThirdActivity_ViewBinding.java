/*
 * Connects YouHuiSettingThirdActivity to its layout. The constructor finds the five form views and
 * sets a click listener on the two time labels and the save button. Each listener forwards the
 * clicked view to onViewClicked, which tells them apart by id. unbind clears the activity's view
 * fields and removes the three listeners. The one-argument constructor takes the window's decor
 * view as its root, so the content view must be set first, which onCreate does before binding.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class YouHuiSettingThirdActivity_ViewBinding implements Unbinder {
  private YouHuiSettingThirdActivity target;

  /**
   * Kept so unbind can remove the listeners; the activity also holds these views through its own
   * fields.
   */
  private View viewTvQishiShijian;

  private View viewTvZhongjiShijian;

  private View viewBtnMinsuDiscountSave;

  @UiThread
  public YouHuiSettingThirdActivity_ViewBinding(YouHuiSettingThirdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouHuiSettingThirdActivity_ViewBinding(final YouHuiSettingThirdActivity target, View source) {
    this.target = target;

    View view;
    // Each time label is both a field and a click target, so the view is found once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_qishi_shijian, "field 'tvQishiShijian' and method 'onViewClicked'");
    target.tvQishiShijian = Utils.castView(view, R.id.tv_qishi_shijian, "field 'tvQishiShijian'", TextView.class);
    viewTvQishiShijian = view;
    // The debouncing listener ignores a click that follows another too closely, and it passes the
    // clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etQishiZhekou = Utils.findRequiredViewAsType(source, R.id.et_qishi_zhekou, "field 'etQishiZhekou'", EditText.class);
    target.switchZhongji = Utils.findRequiredViewAsType(source, R.id.switch_zhongji, "field 'switchZhongji'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_zhongji_shijian, "field 'tvZhongjiShijian' and method 'onViewClicked'");
    target.tvZhongjiShijian = Utils.castView(view, R.id.tv_zhongji_shijian, "field 'tvZhongjiShijian'", TextView.class);
    viewTvZhongjiShijian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etZhongjiZhekou = Utils.findRequiredViewAsType(source, R.id.et_zhongji_zhekou, "field 'etZhongjiZhekou'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_minsu_discount_save, "method 'onViewClicked'");
    viewBtnMinsuDiscountSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YouHuiSettingThirdActivity target = this.target;
    // A second unbind throws; clearing target first marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQishiShijian = null;
    target.etQishiZhekou = null;
    target.switchZhongji = null;
    target.tvZhongjiShijian = null;
    target.etZhongjiZhekou = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    viewTvQishiShijian.setOnClickListener(null);
    viewTvQishiShijian = null;
    viewTvZhongjiShijian.setOnClickListener(null);
    viewTvZhongjiShijian = null;
    viewBtnMinsuDiscountSave.setOnClickListener(null);
    viewBtnMinsuDiscountSave = null;
  }
}
