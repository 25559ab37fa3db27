/*
 * Wires CommentAddActivity's bound fields and its commit click to the inflated layout, and undoes
 * that on unbind. The one-argument constructor searches from the window's decor view. Every lookup
 * is required, so a missing or wrongly typed view fails at bind time rather than later as a null.
 * The commit button forwards to onViewClicked, and unbind nulls each field and detaches that
 * listener.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class CommentAddActivity_ViewBinding implements Unbinder {
  private CommentAddActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewBtnCommit;

  @UiThread
  public CommentAddActivity_ViewBinding(CommentAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentAddActivity_ViewBinding(final CommentAddActivity target, View source) {
    this.target = target;

    target.ivImgMain = Utils.findRequiredViewAsType(source, R.id.iv_img_main, "field 'ivImgMain'", ImageView.class);
    target.itemRatingBar = Utils.findRequiredViewAsType(source, R.id.item_rating_bar, "field 'itemRatingBar'", AppCompatRatingBar.class);
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'picRecyclerView'", RecyclerView.class);
    target.itemRatingBarFuwu = Utils.findRequiredViewAsType(source, R.id.item_rating_bar_fuwu, "field 'itemRatingBarFuwu'", AppCompatRatingBar.class);
    target.itemRatingBarSheshi = Utils.findRequiredViewAsType(source, R.id.item_rating_bar_sheshi, "field 'itemRatingBarSheshi'", AppCompatRatingBar.class);
    target.itemRatingBarWeizhi = Utils.findRequiredViewAsType(source, R.id.item_rating_bar_weizhi, "field 'itemRatingBarWeizhi'", AppCompatRatingBar.class);
    target.itemRatingBarWeisheng = Utils.findRequiredViewAsType(source, R.id.item_rating_bar_weisheng, "field 'itemRatingBarWeisheng'", AppCompatRatingBar.class);
    // Looked up once as a plain View because it serves both the btnCommit field and the click
    // binding.
    View view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    // The debouncing listener drops clicks that arrive in rapid succession, which keeps a double
    // tap from sending the review twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above turns a repeated unbind into an
    // IllegalStateException.
    this.target = null;

    target.ivImgMain = null;
    target.itemRatingBar = null;
    target.picRecyclerView = null;
    target.itemRatingBarFuwu = null;
    target.itemRatingBarSheshi = null;
    target.itemRatingBarWeizhi = null;
    target.itemRatingBarWeisheng = null;
    target.btnCommit = null;
    target.etContent = null;

    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
