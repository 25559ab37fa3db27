/*
 * Binds the views of a photo step screen into fields of HousePhoto5Activity and sends clicks on
 * its save and next buttons to the activity's onViewClicked(View). The two-argument constructor
 * runs every lookup against a given root view, and the one-argument form uses the window's decor
 * view as that root. unbind() later reverses every assignment. The two private view fields keep
 * the button references only so unbind can detach their listeners.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class HousePhoto5Activity_ViewBinding implements Unbinder {
    private HousePhoto5Activity target;

    private View viewBtnHousePhotoSave;
    private View viewBtnHousePhotoNext;

    @UiThread
    public HousePhoto5Activity_ViewBinding(HousePhoto5Activity target) {
        // Using the decor view lets the lookups cover the whole window, so the content view must
        // already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HousePhoto5Activity_ViewBinding(final HousePhoto5Activity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type, so a layout change fails here rather than later
        // with a null.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_house_photo, "field 'picRecyclerView'", RecyclerView.class);
        // A view that is both a field and a click source is looked up once untyped, cast for the
        // field, then kept for listener removal.
        view = Utils.findRequiredView(source, R.id.btn_house_photo_save, "field 'mBtnHousePhotoSave' and method 'onViewClicked'");
        target.mBtnHousePhotoSave = Utils.castView(view, R.id.btn_house_photo_save, "field 'mBtnHousePhotoSave'", Button.class);
        viewBtnHousePhotoSave = view;
        // The debouncing listener drops a click that arrives before the main thread re-enables
        // clicks, and that flag is shared by all such listeners, so a fast double tap across save
        // and next runs only one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_house_photo_next, "field 'mBtnHousePhotoNext' and method 'onViewClicked'");
        target.mBtnHousePhotoNext = Utils.castView(view, R.id.btn_house_photo_next, "field 'mBtnHousePhotoNext'", Button.class);
        viewBtnHousePhotoNext = view;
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
        HousePhoto5Activity target = this.target;
        // A second unbind throws instead of passing silently; this.target is cleared first, so the
        // guard holds even if a later step fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.picRecyclerView = null;
        target.mBtnHousePhotoSave = null;
        target.mBtnHousePhotoNext = null;

        // Removing the listeners drops the anonymous classes' hold on the activity through the
        // buttons.
        viewBtnHousePhotoSave.setOnClickListener(null);
        viewBtnHousePhotoSave = null;
        viewBtnHousePhotoNext.setOnClickListener(null);
        viewBtnHousePhotoNext = null;
    }
}
