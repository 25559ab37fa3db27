/*
 * Connects a CommentListActivity to its layout's views. A constructor looks up the header score
 * labels, their progress bars and the comment RecyclerView by id and stores them in the activity's
 * fields, and unbind clears them. Lookups and unbind are meant for the UI thread, and unbind works
 * once per binding.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class raises an exception naming the field, so the layout
    // must contain all ten ids.
    target.tvTotalPoint = Utils.findRequiredViewAsType(source, R.id.tv_total_point, "field 'tvTotalPoint'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.pbService = Utils.findRequiredViewAsType(source, R.id.pb_service, "field 'pbService'", ProgressBar.class);
    target.tvSheshi = Utils.findRequiredViewAsType(source, R.id.tv_sheshi, "field 'tvSheshi'", TextView.class);
    target.pbSheshi = Utils.findRequiredViewAsType(source, R.id.pb_sheshi, "field 'pbSheshi'", ProgressBar.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.pbLocation = Utils.findRequiredViewAsType(source, R.id.pb_location, "field 'pbLocation'", ProgressBar.class);
    target.tvWeisheng = Utils.findRequiredViewAsType(source, R.id.tv_weisheng, "field 'tvWeisheng'", TextView.class);
    target.pbWeisheng = Utils.findRequiredViewAsType(source, R.id.pb_weisheng, "field 'pbWeisheng'", ProgressBar.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    // A second unbind throws because the first call set target to null, which also stops the
    // binding from holding the activity after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalPoint = null;
    target.tvService = null;
    target.pbService = null;
    target.tvSheshi = null;
    target.pbSheshi = null;
    target.tvLocation = null;
    target.pbLocation = null;
    target.tvWeisheng = null;
    target.pbWeisheng = null;
    target.rvComment = null;
  }
}
