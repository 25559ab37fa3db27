/*
 * Binds the search list screen of MinSuSearchListActivity: a back image, a title input, a filter
 * RecyclerView, two labels, a time row and the result RecyclerView. The back image and the time
 * row are both fields and click sources. They share one onViewClicked(View), which receives the
 * tapped view to tell them apart. Their raw views are kept here only so unbind() can remove the
 * listeners before dropping the references.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class MinSuSearchListActivity_ViewBinding implements Unbinder {
    private MinSuSearchListActivity target;

    private View viewIvBack;
    private View viewLlTime;

    @UiThread
    public MinSuSearchListActivity_ViewBinding(MinSuSearchListActivity target) {
        // Defaults the root to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MinSuSearchListActivity_ViewBinding(final MinSuSearchListActivity target, View source) {
        this.target = target;

        View view;
        // The back control is an ImageView rather than a button, so it is cast to ImageView; any
        // other widget at this id makes castView throw IllegalStateException.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
        target.tvRu = Utils.findRequiredViewAsType(source, R.id.tv_ru, "field 'tvRu'", TextView.class);
        target.tvLi = Utils.findRequiredViewAsType(source, R.id.tv_li, "field 'tvLi'", TextView.class);
        // The time row is bound as a LinearLayout, so changing its container type in the layout
        // breaks binding at this line.
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        viewLlTime = view;
        // Because debouncing is shared, a tap on back and a tap on the time row before the
        // re-enable post runs produce only the first handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'mRvSearchList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MinSuSearchListActivity target = this.target;
        // Rejects a second unbind; clearing this.target first keeps that guard reliable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.etTitle = null;
        target.rvFilter = null;
        target.tvRu = null;
        target.tvLi = null;
        target.llTime = null;
        target.mRvSearchList = null;

        // Removing the listeners releases the anonymous listeners that capture the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlTime.setOnClickListener(null);
        viewLlTime = null;
    }
}
