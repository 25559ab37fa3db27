/*
 * Binds the order detail screen of OrderDetailActivity. It covers status and content labels, price
 * and fee labels, a fee RecyclerView, the host image and name, order number and time, and six
 * action buttons. Nine views are click sources, the six buttons plus three text views. All nine
 * route to one onViewClicked(View), which receives the clicked view and can branch on its id. Each
 * click source is kept in a private view field only so unbind() can detach its listener.
 * Construction must follow layout inflation, and unbind() runs once and reverses everything.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    private View viewTvGerenzhuye;
    private View viewBtnChakanpinglun;
    private View viewBtnDelete;
    private View viewBtnLijizhifu;
    private View viewBtnQupingjia;
    private View viewBtnQuxiao;
    private View viewBtnFaqituiding;
    private View viewTvHostelDetailLxfd;
    private View viewTvLandLordName;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // The one-argument constructor roots the lookups at the decor view, which covers the
        // entire window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        // Plain lookups and click sources are interleaved below, but nothing depends on the order,
        // since each lookup reads source independently.
        this.target = target;

        View view;
        // Plain fields use findRequiredViewAsType, which throws IllegalStateException naming the
        // field if the id is missing or the widget type differs.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvStatusContent = Utils.findRequiredViewAsType(source, R.id.tv_status_content, "field 'tvStatusContent'", TextView.class);
        // A text view used as a click target follows the same three steps as a button: find it
        // untyped, cast it for the field, and keep the raw view for unbind.
        view = Utils.findRequiredView(source, R.id.tv_hostel_detail_lxfd, "field 'tvHostelDetailLxfd' and method 'onViewClicked'");
        target.tvHostelDetailLxfd = Utils.castView(view, R.id.tv_hostel_detail_lxfd, "field 'tvHostelDetailLxfd'", TextView.class);
        viewTvHostelDetailLxfd = view;
        // Every listener here is a distinct debouncing instance sharing one enabled flag, so two
        // taps before the main thread re-enables clicks produce one handler call, even across
        // different buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvKehuxuzhi = Utils.findRequiredViewAsType(source, R.id.tv_kehuxuzhi, "field 'tvKehuxuzhi'", TextView.class);
        // The field tvDetailTitle is bound to the id tv_title_detail; the names do not mirror each
        // other, so renaming either side must keep this pairing.
        target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_detail, "field 'tvDetailTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivHostelDetailWzzb = Utils.findRequiredViewAsType(source, R.id.iv_hostel_detail_wzzb, "field 'ivHostelDetailWzzb'", ImageView.class);
        // The fee list is only captured here; nothing in this binding configures it.
        target.rvPlaceOrderFee = Utils.findRequiredViewAsType(source, R.id.rv_place_order_fee, "field 'rvPlaceOrderFee'", RecyclerView.class);
        // These fee labels are separate from tvPlaceOrderFee, which is bound last.
        target.tvPlaceOrderFeeTotal = Utils.findRequiredViewAsType(source, R.id.tv_place_order_fee_total, "field 'tvPlaceOrderFeeTotal'", TextView.class);
        target.tvPlaceOrderDiscount = Utils.findRequiredViewAsType(source, R.id.tv_place_order_discount, "field 'tvPlaceOrderDiscount'", TextView.class);
        target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'tvTotalPay'", TextView.class);
        target.tvPlaceOrderQingjiefei = Utils.findRequiredViewAsType(source, R.id.tv_place_order_qingjiefei, "field 'tvPlaceOrderQingjiefei'", TextView.class);
        // tvGerenzhuye joins the click sources, and its raw view goes to viewTvGerenzhuye.
        view = Utils.findRequiredView(source, R.id.tv_gerenzhuye, "field 'tvGerenzhuye' and method 'onViewClicked'");
        target.tvGerenzhuye = Utils.castView(view, R.id.tv_gerenzhuye, "field 'tvGerenzhuye'", TextView.class);
        viewTvGerenzhuye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvZong = Utils.findRequiredViewAsType(source, R.id.tv_zong, "field 'tvZong'", TextView.class);
        target.ivLandLoadImg = Utils.findRequiredViewAsType(source, R.id.iv_land_load_img, "field 'ivLandLoadImg'", ImageView.class);
        // The host name label is both displayed and clickable, so the handler sees it as a
        // separate view id.
        view = Utils.findRequiredView(source, R.id.tv_land_lord_name, "field 'tvLandLordName' and method 'onViewClicked'");
        target.tvLandLordName = Utils.castView(view, R.id.tv_land_lord_name, "field 'tvLandLordName'", TextView.class);
        viewTvLandLordName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tvRenzheng'", TextView.class);
        // From here each action button is cast to Button; if the layout uses another widget class,
        // the cast throws at bind time.
        view = Utils.findRequiredView(source, R.id.btn_chakanpinglun, "field 'btnChakanpinglun' and method 'onViewClicked'");
        target.btnChakanpinglun = Utils.castView(view, R.id.btn_chakanpinglun, "field 'btnChakanpinglun'", Button.class);
        viewBtnChakanpinglun = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_qupingjia, "field 'btnQupingjia' and method 'onViewClicked'");
        target.btnQupingjia = Utils.castView(view, R.id.btn_qupingjia, "field 'btnQupingjia'", Button.class);
        viewBtnQupingjia = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        // All six button ids must exist in the layout; a view set to GONE is still found, but a
        // missing one makes this lookup throw.
        view = Utils.findRequiredView(source, R.id.btn_lijizhifu, "field 'btnLijizhifu' and method 'onViewClicked'");
        target.btnLijizhifu = Utils.castView(view, R.id.btn_lijizhifu, "field 'btnLijizhifu'", Button.class);
        viewBtnLijizhifu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        viewBtnDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_quxiao, "field 'btnQuxiao' and method 'onViewClicked'");
        target.btnQuxiao = Utils.castView(view, R.id.btn_quxiao, "field 'btnQuxiao'", Button.class);
        viewBtnQuxiao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the last click source; after it, nine listeners are attached, matching the nine
        // private view fields.
        view = Utils.findRequiredView(source, R.id.btn_faqituiding, "field 'btnFaqituiding' and method 'onViewClicked'");
        target.btnFaqituiding = Utils.castView(view, R.id.btn_faqituiding, "field 'btnFaqituiding'", Button.class);
        viewBtnFaqituiding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Binding tvPlaceOrderFee last has no effect on the other lookups.
        target.tvPlaceOrderFee = Utils.findRequiredViewAsType(source, R.id.tv_place_order_fee, "field 'tvPlaceOrderFee'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before nulling the fields keeps the guard valid even if a later
        // line fails.
        this.target = null;

        // All twenty-eight fields are nulled so the activity holds no view references after
        // unbind; any later use of them throws NullPointerException.
        target.tvStatus = null;
        target.tvStatusContent = null;
        target.tvHostelDetailLxfd = null;
        target.tvTime = null;
        target.tvPrice = null;
        target.tvKehuxuzhi = null;
        target.tvDetailTitle = null;
        target.tvContent = null;
        target.ivHostelDetailWzzb = null;
        target.rvPlaceOrderFee = null;
        target.tvPlaceOrderFeeTotal = null;
        target.tvPlaceOrderDiscount = null;
        target.tvTotalPay = null;
        target.tvPlaceOrderQingjiefei = null;
        target.tvGerenzhuye = null;
        target.tvZong = null;
        target.ivLandLoadImg = null;
        target.tvLandLordName = null;
        target.tvRenzheng = null;
        target.btnChakanpinglun = null;
        target.btnQupingjia = null;
        target.tvOrderNum = null;
        target.tvOrderTime = null;
        target.btnLijizhifu = null;
        target.btnDelete = null;
        target.btnQuxiao = null;
        target.btnFaqituiding = null;
        target.tvPlaceOrderFee = null;

        // The removal order differs from the bind order, but each pair is independent; all nine
        // click sources are detached, which drops the listeners' hold on the activity.
        viewTvGerenzhuye.setOnClickListener(null);
        viewTvGerenzhuye = null;
        viewBtnChakanpinglun.setOnClickListener(null);
        viewBtnChakanpinglun = null;
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
        viewBtnLijizhifu.setOnClickListener(null);
        viewBtnLijizhifu = null;
        viewBtnQupingjia.setOnClickListener(null);
        viewBtnQupingjia = null;
        viewBtnQuxiao.setOnClickListener(null);
        viewBtnQuxiao = null;
        viewBtnFaqituiding.setOnClickListener(null);
        viewBtnFaqituiding = null;
        viewTvHostelDetailLxfd.setOnClickListener(null);
        viewTvHostelDetailLxfd = null;
        viewTvLandLordName.setOnClickListener(null);
        viewTvLandLordName = null;
    }
}
