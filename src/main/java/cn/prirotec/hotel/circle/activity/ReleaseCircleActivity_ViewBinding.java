/*
 * Connects ReleaseCircleActivity to its layout. Three views are bound only to fields, four are
 * bound to fields and are also clickable, and iv_left and tv_right are clickable without fields.
 * Every click goes through a debounced listener to target.onViewClicked with the clicked view, so
 * that one method must branch on the view. unbind nulls the seven fields and removes the six
 * listeners, and it can run only once.
 */
package cn.prirotec.hotel.circle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class ReleaseCircleActivity_ViewBinding implements Unbinder {
    private ReleaseCircleActivity target;

    /**
     * Clickable views kept for unbind; viewIvLeft and viewTvRight are the only references to their
     * views here, since the activity has no fields for them.
     */
    private View viewIvLeft;
    private View viewTvRight;
    private View viewImgVideoAdd;
    private View viewImgVideoClear;
    private View viewImgVideo;
    private View viewImgVideoPlay;

    @UiThread
    public ReleaseCircleActivity_ViewBinding(ReleaseCircleActivity target) {
        // Searches the whole window through the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseCircleActivity_ViewBinding(final ReleaseCircleActivity target, View source) {
        this.target = target;

        View view;
        target.edtBuchong = Utils.findRequiredViewAsType(source, R.id.edt_buchong, "field 'edtBuchong'", EditText.class);
        target.recyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView_pic, "field 'recyclerViewPic'", RecyclerView.class);
        // The rl_video view is stored in the field named relativeLayout; the id and the field name
        // differ.
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'relativeLayout'", RelativeLayout.class);
        // Found as a plain View first so that one reference serves the field, the listener and
        // unbind.
        view = Utils.findRequiredView(source, R.id.img_video, "field 'imgVideo' and method 'onViewClicked'");
        target.imgVideo = Utils.castView(view, R.id.img_video, "field 'imgVideo'", ImageView.class);
        viewImgVideo = view;
        // Debouncing drops further clicks until the main thread runs a pending re-enable, so a
        // fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_video_play, "field 'imgVideoPlay' and method 'onViewClicked'");
        target.imgVideoPlay = Utils.castView(view, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
        viewImgVideoPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The clear and add buttons follow the same pattern; each shares the one handler and is
        // told apart by the view passed in.
        view = Utils.findRequiredView(source, R.id.img_video_clear, "field 'imgVideoClear' and method 'onViewClicked'");
        target.imgVideoClear = Utils.castView(view, R.id.img_video_clear, "field 'imgVideoClear'", ImageView.class);
        viewImgVideoClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_video_add, "field 'imgVideoAdd' and method 'onViewClicked'");
        target.imgVideoAdd = Utils.castView(view, R.id.img_video_add, "field 'imgVideoAdd'", ImageView.class);
        viewImgVideoAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only for clicks, so the error text mentions just the method.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        viewTvRight = view;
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
        ReleaseCircleActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled first; the listeners below are then removed through the view
        // references kept in this class, which are still set at that point.
        target.edtBuchong = null;
        target.recyclerViewPic = null;
        target.relativeLayout = null;
        target.imgVideo = null;
        target.imgVideoPlay = null;
        target.imgVideoClear = null;
        target.imgVideoAdd = null;

        // Clearing the listeners drops the views' captured reference to the activity.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewImgVideoAdd.setOnClickListener(null);
        viewImgVideoAdd = null;
        viewImgVideoClear.setOnClickListener(null);
        viewImgVideoClear = null;
        viewImgVideo.setOnClickListener(null);
        viewImgVideo = null;
        viewImgVideoPlay.setOnClickListener(null);
        viewImgVideoPlay = null;
    }
}
