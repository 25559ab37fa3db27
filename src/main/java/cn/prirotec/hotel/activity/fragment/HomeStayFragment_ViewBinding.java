/*
 * Binds the fragment's views found under a given root to its fields and sends clicks from six
 * views, three of which have no field, to the fragment's single onViewClicked method. Each
 * clickable view is also kept in a private field so unbind can remove its listener. The binding
 * holds from construction until unbind, which clears the fragment's view fields and may run only
 * once.
 */
package cn.prirotec.hotel.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeStayFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; it also serves as the already-unbound flag.
     */
    private HomeStayFragment target;

    /**
     * Listener owners kept for unbind; the last three have no counterpart field in the fragment.
     */
    private View viewTvHomeStayStartDate;
    private View viewTvHomeStayEndDate;
    private View viewBtnHomeStaySearch;
    private View viewIuvLianzhu;
    private View viewIvXinfang;
    private View viewIvTejia;

    /**
     * There is no window to fall back on, so the root must be passed in, and every id below is
     * searched under source.
     */
    @UiThread
    public HomeStayFragment_ViewBinding(final HomeStayFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the quoted field or method, when source lacks the id
        // or the view is of another type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.tv_home_stay_start_date, "field 'tvHomeStayStartDate' and method 'onViewClicked'");
        target.tvHomeStayStartDate = Utils.castView(view, R.id.tv_home_stay_start_date, "field 'tvHomeStayStartDate'", TextView.class);
        viewTvHomeStayStartDate = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The duration view is bound without a listener; among these views only the two dates and
        // the search button are clickable.
        target.tvHomeStayDuration = Utils.findRequiredViewAsType(source, R.id.tv_home_stay_duration, "field 'tvHomeStayDuration'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_home_stay_end_date, "field 'tvHomeStayEndDate' and method 'onViewClicked'");
        target.tvHomeStayEndDate = Utils.castView(view, R.id.tv_home_stay_end_date, "field 'tvHomeStayEndDate'", TextView.class);
        viewTvHomeStayEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_home_stay_search, "field 'btnHomeStaySearch' and method 'onViewClicked'");
        target.btnHomeStaySearch = Utils.castView(view, R.id.btn_home_stay_search, "field 'btnHomeStaySearch'", Button.class);
        viewBtnHomeStaySearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvHomeStay = Utils.findRequiredViewAsType(source, R.id.rv_home_stay, "field 'rvHomeStay'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // From here on the views are only click targets, so findRequiredView is enough: there is
        // no field to cast into.
        view = Utils.findRequiredView(source, R.id.iuv_lianzhu, "method 'onViewClicked'");
        viewIuvLianzhu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_xinfang, "method 'onViewClicked'");
        viewIvXinfang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tejia, "method 'onViewClicked'");
        viewIvTejia = view;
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
        HomeStayFragment target = this.target;
        // Fails fast on a second unbind instead of running into the listener references that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.tvHomeStayStartDate = null;
        target.tvHomeStayDuration = null;
        target.tvHomeStayEndDate = null;
        target.btnHomeStaySearch = null;
        target.rvHomeStay = null;
        target.smartRefreshLayout = null;

        // Detaching the listeners drops the anonymous classes that capture target, so views that
        // outlive the fragment no longer keep it reachable.
        viewTvHomeStayStartDate.setOnClickListener(null);
        viewTvHomeStayStartDate = null;
        viewTvHomeStayEndDate.setOnClickListener(null);
        viewTvHomeStayEndDate = null;
        viewBtnHomeStaySearch.setOnClickListener(null);
        viewBtnHomeStaySearch = null;
        viewIuvLianzhu.setOnClickListener(null);
        viewIuvLianzhu = null;
        viewIvXinfang.setOnClickListener(null);
        viewIvXinfang = null;
        viewIvTejia.setOnClickListener(null);
        viewIvTejia = null;
    }
}
