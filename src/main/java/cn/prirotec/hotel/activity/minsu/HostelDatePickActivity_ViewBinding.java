/*
 * Binds the calendar view of HostelDatePickActivity and makes the back view call its no-argument
 * onViewClicked through a debouncing listener; unbind, called once, clears both.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.util.calendar.CalendarList;

public class HostelDatePickActivity_ViewBinding implements Unbinder {
    private HostelDatePickActivity target;

    private View viewIvBack;

    @UiThread
    public HostelDatePickActivity_ViewBinding(HostelDatePickActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HostelDatePickActivity_ViewBinding(final HostelDatePickActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the layout has no calendarList id or that view is not a
        // CalendarList.
        target.calendarList = Utils.findRequiredViewAsType(source, R.id.calendarList, "field 'calendarList'", CalendarList.class);
        // The back view is used only for its click, and no activity field holds it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HostelDatePickActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendarList = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
