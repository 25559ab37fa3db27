/*
 * Connects a CommentDetailActivity to the views of its layout through ButterKnife's Unbinder
 * contract. A constructor looks up each view by id under a root view and stores it in the
 * activity's fields. Later, unbind clears those fields and drops the held activity. The
 * constructors are meant for the UI thread, and unbind can be called only once per binding.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.circle.ImageWatcher;
import cn.prirotec.hotel.circle.NineGridView;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not of the stated class, so a layout missing any of these ten ids cannot be bound.
    this.target = target;

    target.ivImgMain = Utils.findRequiredViewAsType(source, R.id.iv_img_main, "field 'ivImgMain'", ImageView.class);
    target.itemRatingBar = Utils.findRequiredViewAsType(source, R.id.item_rating_bar, "field 'itemRatingBar'", AppCompatRatingBar.class);
    target.tvTotalPoint = Utils.findRequiredViewAsType(source, R.id.tv_total_point, "field 'tvTotalPoint'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    target.itemRatingBarFuwu = Utils.findRequiredViewAsType(source, R.id.item_rating_bar_fuwu, "field 'itemRatingBarFuwu'", AppCompatRatingBar.class);
    target.itemRatingBarSheshi = Utils.findRequiredViewAsType(source, R.id.item_rating_bar_sheshi, "field 'itemRatingBarSheshi'", AppCompatRatingBar.class);
    target.itemRatingBarWeizhi = Utils.findRequiredViewAsType(source, R.id.item_rating_bar_weizhi, "field 'itemRatingBarWeizhi'", AppCompatRatingBar.class);
    target.itemRatingBarWeisheng = Utils.findRequiredViewAsType(source, R.id.item_rating_bar_weisheng, "field 'itemRatingBarWeisheng'", AppCompatRatingBar.class);
    target.mImageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'mImageWatcher'", ImageWatcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    // Checking and then nulling target first makes a second unbind throw instead of passing
    // silently, and the activity is no longer held once unbinding starts.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImgMain = null;
    target.itemRatingBar = null;
    target.tvTotalPoint = null;
    target.tvContent = null;
    target.nineGridView = null;
    target.itemRatingBarFuwu = null;
    target.itemRatingBarSheshi = null;
    target.itemRatingBarWeizhi = null;
    target.itemRatingBarWeisheng = null;
    target.mImageWatcher = null;
  }
}
