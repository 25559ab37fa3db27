/*
 * Binds nine TextViews of EditorialHouseActivity and one further button to the activity. All ten
 * views get a debouncing listener that forwards to the same onViewClicked(View), so the activity
 * can tell them apart only by the view it receives. The constructor must run after the layout is
 * inflated. unbind reverses it: it clears the nine TextView fields on the activity and removes all
 * ten listeners.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class EditorialHouseActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; unbind clears it, and a non-null value marks the bindings as live.
     */
    private EditorialHouseActivity target;

    /**
     * One reference per clickable view, held so unbind can remove the listener; the declaration
     * order differs from the binding order, but nothing depends on it.
     */
    private View viewTvZizhi;
    private View viewTvYaoqiu;
    private View viewTvYouhui;
    private View viewTvDingjia;
    private View viewTvFangyuanzhaopian;
    private View viewTvBianlisheshi;
    private View viewTvFangyuandizhi;
    private View viewTvFangyuanxinxi;
    private View viewTvIntroduce;
    private View viewBtnLijifabu;

    @UiThread
    public EditorialHouseActivity_ViewBinding(EditorialHouseActivity target) {
        // The window's decor view is the search root, so setContentView must already have run. A
        // view missing from that tree makes findRequiredView throw IllegalStateException with the
        // quoted description.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditorialHouseActivity_ViewBinding(final EditorialHouseActivity target, View source) {
        this.target = target;

        View view;
        // The same local is reused for every lookup, so each result is saved into its own view
        // field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce' and method 'onViewClicked'");
        // castView throws IllegalStateException if the view with this id is not a TextView.
        target.tvIntroduce = Utils.castView(view, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        viewTvIntroduce = view;
        // The listener keeps the final target reachable until unbind removes it. The debouncing
        // base ignores a second click that arrives before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fangyuanxinxi, "field 'tvFangyuanxinxi' and method 'onViewClicked'");
        target.tvFangyuanxinxi = Utils.castView(view, R.id.tv_fangyuanxinxi, "field 'tvFangyuanxinxi'", TextView.class);
        viewTvFangyuanxinxi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fangyuandizhi, "field 'tvFangyuandizhi' and method 'onViewClicked'");
        target.tvFangyuandizhi = Utils.castView(view, R.id.tv_fangyuandizhi, "field 'tvFangyuandizhi'", TextView.class);
        viewTvFangyuandizhi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bianlisheshi, "field 'tvBianlisheshi' and method 'onViewClicked'");
        target.tvBianlisheshi = Utils.castView(view, R.id.tv_bianlisheshi, "field 'tvBianlisheshi'", TextView.class);
        viewTvBianlisheshi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fangyuanzhaopian, "field 'tvFangyuanzhaopian' and method 'onViewClicked'");
        target.tvFangyuanzhaopian = Utils.castView(view, R.id.tv_fangyuanzhaopian, "field 'tvFangyuanzhaopian'", TextView.class);
        viewTvFangyuanzhaopian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dingjia, "field 'tvDingjia' and method 'onViewClicked'");
        target.tvDingjia = Utils.castView(view, R.id.tv_dingjia, "field 'tvDingjia'", TextView.class);
        viewTvDingjia = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_youhui, "field 'tvYouhui' and method 'onViewClicked'");
        target.tvYouhui = Utils.castView(view, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
        viewTvYouhui = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yaoqiu, "field 'tvYaoqiu' and method 'onViewClicked'");
        target.tvYaoqiu = Utils.castView(view, R.id.tv_yaoqiu, "field 'tvYaoqiu'", TextView.class);
        viewTvYaoqiu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zizhi, "field 'tvZizhi' and method 'onViewClicked'");
        target.tvZizhi = Utils.castView(view, R.id.tv_zizhi, "field 'tvZizhi'", TextView.class);
        viewTvZizhi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This button is looked up for its click only and the activity gets no field for it, so
        // unbind has no field to clear and only removes the listener.
        view = Utils.findRequiredView(source, R.id.btn_lijifabu, "method 'onViewClicked'");
        viewBtnLijifabu = view;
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
        EditorialHouseActivity target = this.target;
        // A second call throws here, because target is nulled below before anything else is
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the nine TextView fields are cleared here; the button was never stored on the
        // activity.
        target.tvIntroduce = null;
        target.tvFangyuanxinxi = null;
        target.tvFangyuandizhi = null;
        target.tvBianlisheshi = null;
        target.tvFangyuanzhaopian = null;
        target.tvDingjia = null;
        target.tvYouhui = null;
        target.tvYaoqiu = null;
        target.tvZizhi = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds
        // the activity through the listener closure.
        viewTvZizhi.setOnClickListener(null);
        viewTvZizhi = null;
        viewTvYaoqiu.setOnClickListener(null);
        viewTvYaoqiu = null;
        viewTvYouhui.setOnClickListener(null);
        viewTvYouhui = null;
        viewTvDingjia.setOnClickListener(null);
        viewTvDingjia = null;
        viewTvFangyuanzhaopian.setOnClickListener(null);
        viewTvFangyuanzhaopian = null;
        viewTvBianlisheshi.setOnClickListener(null);
        viewTvBianlisheshi = null;
        viewTvFangyuandizhi.setOnClickListener(null);
        viewTvFangyuandizhi = null;
        viewTvFangyuanxinxi.setOnClickListener(null);
        viewTvFangyuanxinxi = null;
        viewTvIntroduce.setOnClickListener(null);
        viewTvIntroduce = null;
        // The button's listener is cleared like the others even though it never had an activity
        // field.
        viewBtnLijifabu.setOnClickListener(null);
        viewBtnLijifabu = null;
    }
}
