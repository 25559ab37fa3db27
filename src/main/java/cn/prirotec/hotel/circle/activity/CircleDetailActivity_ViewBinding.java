/*
 * Wires CircleDetailActivity to its layout with ButterKnife. The constructor looks up each view by
 * id and stores it in the activity's fields. Five of those views also get a debounced click
 * listener that calls target.onViewClicked with the clicked view. unbind undoes this by nulling
 * the activity's fields and removing those listeners, and it may run only once per binding.
 */
package cn.prirotec.hotel.circle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.circle.view.CommentExpandableListView;

public class CircleDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which marks the binding as cleared.
     */
    private CircleDetailActivity target;

    /**
     * Clickable views are kept here so that unbind can still remove their listeners after the
     * activity's fields are cleared.
     */
    private View viewTvZan;
    private View viewTvShare;
    private View viewTvJudge;
    private View viewImgVideoPlay;
    private View viewImgDel;

    @UiThread
    public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
        // Uses the window's decor view, so ids are searched across the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type; the quoted text names the field in that message.
        target.ivImgUserHead = Utils.findRequiredViewAsType(source, R.id.iv_img_user_head, "field 'ivImgUserHead'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // Looked up first as a plain View so the same reference can be cast for the field, stored
        // for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.img_del, "field 'imgDel' and method 'onViewClicked'");
        target.imgDel = Utils.castView(view, R.id.img_del, "field 'imgDel'", ImageView.class);
        viewImgDel = view;
        // Debouncing ignores further clicks until the main thread handles a pending re-enable, so
        // a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so that one handler can tell the five views apart,
                // for example by id.
                target.onViewClicked(p0);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTotalRead = Utils.findRequiredViewAsType(source, R.id.tv_total_read, "field 'tvTotalRead'", TextView.class);
        target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
        view = Utils.findRequiredView(source, R.id.img_video_play, "field 'imgPlay' and method 'onViewClicked'");
        target.imgPlay = Utils.castView(view, R.id.img_video_play, "field 'imgPlay'", ImageView.class);
        viewImgVideoPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        // Cast to the app's own CommentExpandableListView, so the layout must use that class for
        // this id.
        target.commentExpand = Utils.findRequiredViewAsType(source, R.id.comment_expand, "field 'commentExpand'", CommentExpandableListView.class);
        view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onViewClicked'");
        target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
        viewTvZan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        viewTvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_judge, "field 'tvJudge' and method 'onViewClicked'");
        target.tvJudge = Utils.castView(view, R.id.tv_judge, "field 'tvJudge'", TextView.class);
        viewTvJudge = view;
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
        CircleDetailActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the views.
        target.ivImgUserHead = null;
        target.tvUserName = null;
        target.tvTime = null;
        target.imgDel = null;
        target.tvContent = null;
        target.tvTotalRead = null;
        target.imgVideo = null;
        target.video = null;
        target.imgPlay = null;
        target.rlVideo = null;
        target.rvImg = null;
        target.commentExpand = null;
        target.tvZan = null;
        target.tvShare = null;
        target.tvJudge = null;

        // Removing the listeners drops the views' hold on the target, which each listener
        // captured.
        viewTvZan.setOnClickListener(null);
        viewTvZan = null;
        viewTvShare.setOnClickListener(null);
        viewTvShare = null;
        viewTvJudge.setOnClickListener(null);
        viewTvJudge = null;
        viewImgVideoPlay.setOnClickListener(null);
        viewImgVideoPlay = null;
        viewImgDel.setOnClickListener(null);
        viewImgDel = null;
    }
}
