/*
 * Binds HostelDetailActivity's view fields to the views in its layout and sends clicks on ten of
 * those views to the activity's onViewClicked handler. The constructor finds each view by id under
 * the source root, casts it to the field's type and assigns it to the target. For each clickable
 * view it also keeps the found View in a private field and attaches a debouncing click listener.
 * unbind undoes all of this by clearing the target's fields, detaching every listener and dropping
 * the kept views. It works only once; a second call throws.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

/**
 * Implements Butter Knife's Unbinder, so whoever holds this object can release the bindings by
 * calling unbind once.
 */
public class HostelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind; a null value marks the bindings as
   * already cleared, which the check in unbind relies on.
   */
  private HostelDetailActivity target;

  /**
   * Kept only for the views that get click listeners, so unbind can still reach them and detach
   * the listeners after the activity's own fields have been set to null.
   */
  private View imgShareView;
  private View imgCollectionView;
  private View ivHostelDetailLandLoadView;
  private View tvHostelDetailRzsjView;
  private View tvHostelDetailLdsjView;
  private View tvHostelDetailLzyhView;
  private View ivHostelDetailWzzbView;
  private View tvHostelDetailLxfdView;
  private View btnHostelDetailLjyyView;
  private View tvCommentTotalView;

  @UiThread
  public HostelDetailActivity_ViewBinding(HostelDetailActivity target) {
    // Searches from the window's decor view, so every id in the activity's content can be found;
    // the content view must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HostelDetailActivity_ViewBinding(final HostelDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted description is used only in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // Clickable views are first found as a plain View so that one instance can be cast into the
    // target field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    // Butter Knife's debouncing listener merges clicks that come in quick succession into one, so
    // the handler does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing the clicked view lets one onViewClicked(View) method serve all nine such views
        // by checking the view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collection, "field 'imgCollection' and method 'onViewClicked'");
    target.imgCollection = Utils.castView(view, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    imgCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Lookups without a listener only assign the field, so they need no private reference and no
    // cleanup beyond nulling the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tvPic'", TextView.class);
    target.tvPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'tvPicNumber'", TextView.class);
    target.tvHostelDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_hostel_detail_title, "field 'tvHostelDetailTitle'", TextView.class);
    target.tvHostelDetailDetail = Utils.findRequiredViewAsType(source, R.id.tv_hostel_detail_detail, "field 'tvHostelDetailDetail'", TextView.class);
    target.tvHostelDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_hostel_detail_price, "field 'tvHostelDetailPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_hostel_detail_land_load, "field 'ivHostelDetailLandLoad' and method 'onViewClicked'");
    target.ivHostelDetailLandLoad = Utils.castView(view, R.id.iv_hostel_detail_land_load, "field 'ivHostelDetailLandLoad'", ImageView.class);
    ivHostelDetailLandLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvHostelDetailHx = Utils.findRequiredViewAsType(source, R.id.tv_hostel_detail_hx, "field 'tvHostelDetailHx'", TextView.class);
    target.tvHostelDetailRs = Utils.findRequiredViewAsType(source, R.id.tv_hostel_detail_rs, "field 'tvHostelDetailRs'", TextView.class);
    target.tvHostelDetailCw = Utils.findRequiredViewAsType(source, R.id.tv_hostel_detail_cw, "field 'tvHostelDetailCw'", TextView.class);
    target.tvHostelDetailChuang = Utils.findRequiredViewAsType(source, R.id.tv_hostel_detail_chuang, "field 'tvHostelDetailChuang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hostel_detail_rzsj, "field 'tvHostelDetailRzsj' and method 'onViewClicked'");
    target.tvHostelDetailRzsj = Utils.castView(view, R.id.tv_hostel_detail_rzsj, "field 'tvHostelDetailRzsj'", TextView.class);
    tvHostelDetailRzsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hostel_detail_ldsj, "field 'tvHostelDetailLdsj' and method 'onViewClicked'");
    target.tvHostelDetailLdsj = Utils.castView(view, R.id.tv_hostel_detail_ldsj, "field 'tvHostelDetailLdsj'", TextView.class);
    tvHostelDetailLdsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hostel_detail_lzyh, "field 'tvHostelDetailLzyh' and method 'onViewClicked'");
    target.tvHostelDetailLzyh = Utils.castView(view, R.id.tv_hostel_detail_lzyh, "field 'tvHostelDetailLzyh'", TextView.class);
    tvHostelDetailLzyhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvHostelDetailFwjs = Utils.findRequiredViewAsType(source, R.id.tv_hostel_detail_fwjs, "field 'tvHostelDetailFwjs'", TextView.class);
    target.rvHostelDetailFwss = Utils.findRequiredViewAsType(source, R.id.rv_hostel_detail_fwss, "field 'rvHostelDetailFwss'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_hostel_detail_wzzb, "field 'ivHostelDetailWzzb' and method 'onViewClicked'");
    target.ivHostelDetailWzzb = Utils.castView(view, R.id.iv_hostel_detail_wzzb, "field 'ivHostelDetailWzzb'", ImageView.class);
    ivHostelDetailWzzbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hostel_detail_lxfd, "field 'tvHostelDetailLxfd' and method 'onViewClicked'");
    target.tvHostelDetailLxfd = Utils.castView(view, R.id.tv_hostel_detail_lxfd, "field 'tvHostelDetailLxfd'", TextView.class);
    tvHostelDetailLxfdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvHostelDetailPriceBottom = Utils.findRequiredViewAsType(source, R.id.tv_hostel_detail_price_bottom, "field 'tvHostelDetailPriceBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_hostel_detail_ljyy, "field 'btnHostelDetailLjyy' and method 'onViewClicked'");
    target.btnHostelDetailLjyy = Utils.castView(view, R.id.btn_hostel_detail_ljyy, "field 'btnHostelDetailLjyy'", Button.class);
    btnHostelDetailLjyyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRuzhushijian = Utils.findRequiredViewAsType(source, R.id.tv_ruzhushijian, "field 'tvRuzhushijian'", TextView.class);
    target.fangdongyaoqiu = Utils.findRequiredViewAsType(source, R.id.fangdongyaoqiu, "field 'fangdongyaoqiu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_total, "field 'tvCommentTotal' and method 'onViewClicked'");
    target.tvCommentTotal = Utils.castView(view, R.id.tv_comment_total, "field 'tvCommentTotal'", TextView.class);
    tvCommentTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Unlike the other clickable views, this one calls the no-argument onViewClicked overload,
        // so the handler does not receive the view.
        target.onViewClicked();
      }
    });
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
    target.llCommentDetail = Utils.findRequiredViewAsType(source, R.id.ll_comment_detail, "field 'llCommentDetail'", LinearLayout.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    // The field name does not follow the id name here: tvSanitation is bound to
    // tv_hostel_detail_sanitation_bottom.
    target.tvSanitation = Utils.findRequiredViewAsType(source, R.id.tv_hostel_detail_sanitation_bottom, "field 'tvSanitation'", TextView.class);
    target.llNoComment = Utils.findRequiredViewAsType(source, R.id.ll_no_comment, "field 'llNoComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is set to null before any other cleanup, so a
    // repeated call fails fast at the check below instead of clearing twice.
    HostelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields read null, so activity code that runs after
    // unbind must not use them.
    target.toolbar = null;
    target.imgShare = null;
    target.imgCollection = null;
    target.viewPager = null;
    target.tvVideo = null;
    target.tvPic = null;
    target.tvPicNumber = null;
    target.tvHostelDetailTitle = null;
    target.tvHostelDetailDetail = null;
    target.tvHostelDetailPrice = null;
    target.ivHostelDetailLandLoad = null;
    target.tvHostelDetailHx = null;
    target.tvHostelDetailRs = null;
    target.tvHostelDetailCw = null;
    target.tvHostelDetailChuang = null;
    target.tvHostelDetailRzsj = null;
    target.tvHostelDetailLdsj = null;
    target.tvHostelDetailLzyh = null;
    target.tvHostelDetailFwjs = null;
    target.rvHostelDetailFwss = null;
    target.ivHostelDetailWzzb = null;
    target.tvHostelDetailLxfd = null;
    target.tvHostelDetailPriceBottom = null;
    target.btnHostelDetailLjyy = null;
    target.tvRuzhushijian = null;
    target.fangdongyaoqiu = null;
    target.tvCommentTotal = null;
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
    target.llCommentDetail = null;
    target.tvNoComment = null;
    target.tvSanitation = null;
    target.llNoComment = null;

    // Each stored view is non-null only because the constructor finished; clearing the listener
    // drops the anonymous class's reference to the activity before the view reference itself is
    // dropped.
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgCollectionView.setOnClickListener(null);
    imgCollectionView = null;
    ivHostelDetailLandLoadView.setOnClickListener(null);
    ivHostelDetailLandLoadView = null;
    tvHostelDetailRzsjView.setOnClickListener(null);
    tvHostelDetailRzsjView = null;
    tvHostelDetailLdsjView.setOnClickListener(null);
    tvHostelDetailLdsjView = null;
    tvHostelDetailLzyhView.setOnClickListener(null);
    tvHostelDetailLzyhView = null;
    ivHostelDetailWzzbView.setOnClickListener(null);
    ivHostelDetailWzzbView = null;
    tvHostelDetailLxfdView.setOnClickListener(null);
    tvHostelDetailLxfdView = null;
    btnHostelDetailLjyyView.setOnClickListener(null);
    btnHostelDetailLjyyView = null;
    tvCommentTotalView.setOnClickListener(null);
    tvCommentTotalView = null;
  }
}
