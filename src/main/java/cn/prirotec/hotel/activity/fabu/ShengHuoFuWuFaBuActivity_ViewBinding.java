/*
 * Connects the publish screen's layout to fields of its activity: each view is looked up by id and
 * cast into the matching field, and clicks on tvXiaoqu, tvJuTiDiZhi and the commit button go to
 * the one onViewClicked handler. The three clickable views are kept here so unbind can detach
 * their listeners. unbind may run once, and after it the activity's view fields are null.
 */
package cn.prirotec.hotel.activity.fabu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class ShengHuoFuWuFaBuActivity_ViewBinding implements Unbinder {
    private ShengHuoFuWuFaBuActivity target;

    /**
     * Held only so unbind can clear their listeners; the commit button has no activity field, so
     * this is its sole reference here.
     */
    private View viewBtnCommit;
    private View viewTvXiaoqu;
    private View viewTvJuTiDiZhi;

    @UiThread
    public ShengHuoFuWuFaBuActivity_ViewBinding(ShengHuoFuWuFaBuActivity target) {
        // Uses the window's decor view as the search root, so every id must be somewhere in the
        // activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShengHuoFuWuFaBuActivity_ViewBinding(final ShengHuoFuWuFaBuActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw with the quoted field name when the id is missing or the view
        // has another type, so a layout change fails as soon as the screen opens rather than
        // later.
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_xiaoqu, "field 'tvXiaoqu' and method 'onViewClicked'");
        target.tvXiaoqu = Utils.castView(view, R.id.tv_xiaoqu, "field 'tvXiaoqu'", TextView.class);
        viewTvXiaoqu = view;
        // The debouncing listener ignores a repeat click that arrives before the first one has
        // been handled; all three views share onViewClicked and pass the clicked view as p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ju_ti_di_zhi, "field 'tvJuTiDiZhi' and method 'onViewClicked'");
        target.tvJuTiDiZhi = Utils.castView(view, R.id.tv_ju_ti_di_zhi, "field 'tvJuTiDiZhi'", TextView.class);
        viewTvJuTiDiZhi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pick_choose, "field 'picRecyclerView'", RecyclerView.class);
        target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        viewBtnCommit = view;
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
        ShengHuoFuWuFaBuActivity target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNum = null;
        target.etName = null;
        target.rgType = null;
        target.tvXiaoqu = null;
        target.tvJuTiDiZhi = null;
        target.picRecyclerView = null;
        target.etIntroduce = null;

        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
        viewTvXiaoqu.setOnClickListener(null);
        viewTvXiaoqu = null;
        viewTvJuTiDiZhi.setOnClickListener(null);
        viewTvJuTiDiZhi = null;
    }
}
