/*
 * Binds the place-order screen's views into a PlaceOrderActivity and routes taps on seven of them
 * to its onViewClicked method. The constructor finds each view by resource id in a source view and
 * stores it, cast to its widget type, in the matching field of the activity.
 * Utils.findRequiredView throws if an id is absent, so the layout must be set before binding.
 * unbind reverses the work: it nulls every view field on the activity and removes the seven click
 * listeners. It may run only once.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private PlaceOrderActivity target;

  /**
   * Each clickable element's raw View is also kept in a field like this one. unbind can then
   * remove its listener after it has already nulled the activity's own fields.
   */
  private View viewTvPlaceOrderHouseDelete;

  private View viewTvPlaceOrderHouseAdd;

  private View viewTvPlaceOrderPeopleDelete;

  private View viewTvPlaceOrderPeopleAdd;

  private View viewTvPlaceOrderPeopleEdit;

  private View viewIvPlaceOrderContact;

  private View viewBtnPlaceOrderCommit;

  @UiThread
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    // Searches the whole window through its decor view, so the activity's content layout must
    // already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable element, because those elements need both a
    // typed field and a listener on the same View.
    View view;
    target.mIvPlaceOrder = Utils.findRequiredViewAsType(source, R.id.iv_place_order, "field 'mIvPlaceOrder'", ImageView.class);
    target.mTvPlaceOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_place_order_title, "field 'mTvPlaceOrderTitle'", TextView.class);
    target.mTvPlaceOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_place_order_desc, "field 'mTvPlaceOrderDesc'", TextView.class);
    target.mTvPlaceOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_place_order_date, "field 'mTvPlaceOrderDate'", TextView.class);
    target.mTvPlaceOrderSelect = Utils.findRequiredViewAsType(source, R.id.tv_place_order_select, "field 'mTvPlaceOrderSelect'", TextView.class);
    target.mTvPlaceOrderHouseAmount = Utils.findRequiredViewAsType(source, R.id.tv_place_order_house_amount, "field 'mTvPlaceOrderHouseAmount'", TextView.class);
    // Clickable elements use a two-step lookup: findRequiredView returns the plain View for the
    // listener, then castView checks its type for the field. The description names both the field
    // and the method so a failure message says which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_place_order_house_delete, "field 'mTvPlaceOrderHouseDelete' and method 'onViewClicked'");
    target.mTvPlaceOrderHouseDelete = Utils.castView(view, R.id.tv_place_order_house_delete, "field 'mTvPlaceOrderHouseDelete'", TextView.class);
    viewTvPlaceOrderHouseDelete = view;
    // ButterKnife's debouncing listener drops extra taps that arrive before the first one has been
    // handled. A rapid double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same onViewClicked handles all seven elements, so it must tell them apart by the id
        // of the View it receives.
        target.onViewClicked(p0);
      }
    });
    target.mTvPlaceOrderHouseCount = Utils.findRequiredViewAsType(source, R.id.tv_place_order_house_count, "field 'mTvPlaceOrderHouseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_place_order_house_add, "field 'mTvPlaceOrderHouseAdd' and method 'onViewClicked'");
    target.mTvPlaceOrderHouseAdd = Utils.castView(view, R.id.tv_place_order_house_add, "field 'mTvPlaceOrderHouseAdd'", TextView.class);
    viewTvPlaceOrderHouseAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPlaceOrderPeopleAmount = Utils.findRequiredViewAsType(source, R.id.tv_place_order_people_amount, "field 'mTvPlaceOrderPeopleAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_place_order_people_delete, "field 'mTvPlaceOrderPeopleDelete' and method 'onViewClicked'");
    target.mTvPlaceOrderPeopleDelete = Utils.castView(view, R.id.tv_place_order_people_delete, "field 'mTvPlaceOrderPeopleDelete'", TextView.class);
    viewTvPlaceOrderPeopleDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPlaceOrderPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_place_order_people_count, "field 'mTvPlaceOrderPeopleCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_place_order_people_add, "field 'mTvPlaceOrderPeopleAdd' and method 'onViewClicked'");
    target.mTvPlaceOrderPeopleAdd = Utils.castView(view, R.id.tv_place_order_people_add, "field 'mTvPlaceOrderPeopleAdd'", TextView.class);
    viewTvPlaceOrderPeopleAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPlaceOrderPeople = Utils.findRequiredViewAsType(source, R.id.tv_place_order_people, "field 'mTvPlaceOrderPeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_place_order_people_edit, "field 'mTvPlaceOrderPeopleEdit' and method 'onViewClicked'");
    target.mTvPlaceOrderPeopleEdit = Utils.castView(view, R.id.tv_place_order_people_edit, "field 'mTvPlaceOrderPeopleEdit'", TextView.class);
    viewTvPlaceOrderPeopleEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two RecyclerViews and the phone EditText are plain lookups with no listener. Their
    // adapters and input handling are left to the activity.
    target.mRvPlaceOrderPeople = Utils.findRequiredViewAsType(source, R.id.rv_place_order_people, "field 'mRvPlaceOrderPeople'", RecyclerView.class);
    target.mEtPlaceOrderPhone = Utils.findRequiredViewAsType(source, R.id.et_place_order_phone, "field 'mEtPlaceOrderPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_place_order_contact, "field 'mIvPlaceOrderContact' and method 'onViewClicked'");
    target.mIvPlaceOrderContact = Utils.castView(view, R.id.iv_place_order_contact, "field 'mIvPlaceOrderContact'", ImageView.class);
    viewIvPlaceOrderContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPlaceOrderFee = Utils.findRequiredViewAsType(source, R.id.tv_place_order_fee, "field 'mTvPlaceOrderFee'", TextView.class);
    target.mTvPlaceOrderFeeTotal = Utils.findRequiredViewAsType(source, R.id.tv_place_order_fee_total, "field 'mTvPlaceOrderFeeTotal'", TextView.class);
    target.mRvPlaceOrderFee = Utils.findRequiredViewAsType(source, R.id.rv_place_order_fee, "field 'mRvPlaceOrderFee'", RecyclerView.class);
    target.mTvPlaceOrderDiscount = Utils.findRequiredViewAsType(source, R.id.tv_place_order_discount, "field 'mTvPlaceOrderDiscount'", TextView.class);
    // This id comes from the hostel-detail naming but is required here, so it must exist in this
    // screen's layout too.
    target.mTvHostelDetailLxfd = Utils.findRequiredViewAsType(source, R.id.tv_hostel_detail_lxfd, "field 'mTvHostelDetailLxfd'", TextView.class);
    target.mTvPlaceOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_place_order_price, "field 'mTvPlaceOrderPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_place_order_commit, "field 'mBtnPlaceOrderCommit' and method 'onViewClicked'");
    target.mBtnPlaceOrderCommit = Utils.castView(view, R.id.btn_place_order_commit, "field 'mBtnPlaceOrderCommit'", Button.class);
    viewBtnPlaceOrderCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three fields have no m prefix, but they are bound and cleared like the others.
    target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'tvTotalPay'", TextView.class);
    target.tvXieyitiaokuan = Utils.findRequiredViewAsType(source, R.id.tv_xieyitiaokuan, "field 'tvXieyitiaokuan'", TextView.class);
    target.tvWeishengfei = Utils.findRequiredViewAsType(source, R.id.tv_place_order_weishengfei, "field 'tvWeishengfei'", TextView.class);
  }

  /**
   * Releases every reference this binding created, so the activity can no longer reach its views
   * after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlaceOrderActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound. Any code in the activity that reads
    // them after unbind will see null.
    target.mIvPlaceOrder = null;
    target.mTvPlaceOrderTitle = null;
    target.mTvPlaceOrderDesc = null;
    target.mTvPlaceOrderDate = null;
    target.mTvPlaceOrderSelect = null;
    target.mTvPlaceOrderHouseAmount = null;
    target.mTvPlaceOrderHouseDelete = null;
    target.mTvPlaceOrderHouseCount = null;
    target.mTvPlaceOrderHouseAdd = null;
    target.mTvPlaceOrderPeopleAmount = null;
    target.mTvPlaceOrderPeopleDelete = null;
    target.mTvPlaceOrderPeopleCount = null;
    target.mTvPlaceOrderPeopleAdd = null;
    target.mTvPlaceOrderPeople = null;
    target.mTvPlaceOrderPeopleEdit = null;
    target.mRvPlaceOrderPeople = null;
    target.mEtPlaceOrderPhone = null;
    target.mIvPlaceOrderContact = null;
    target.mTvPlaceOrderFee = null;
    target.mTvPlaceOrderFeeTotal = null;
    target.mRvPlaceOrderFee = null;
    target.mTvPlaceOrderDiscount = null;
    target.mTvHostelDetailLxfd = null;
    target.mTvPlaceOrderPrice = null;
    target.mBtnPlaceOrderCommit = null;
    target.tvTotalPay = null;
    target.tvXieyitiaokuan = null;
    target.tvWeishengfei = null;

    // Listeners are cleared through the kept Views, since the activity's fields were nulled just
    // above. Each kept View is then dropped as well.
    viewTvPlaceOrderHouseDelete.setOnClickListener(null);
    viewTvPlaceOrderHouseDelete = null;
    viewTvPlaceOrderHouseAdd.setOnClickListener(null);
    viewTvPlaceOrderHouseAdd = null;
    viewTvPlaceOrderPeopleDelete.setOnClickListener(null);
    viewTvPlaceOrderPeopleDelete = null;
    viewTvPlaceOrderPeopleAdd.setOnClickListener(null);
    viewTvPlaceOrderPeopleAdd = null;
    viewTvPlaceOrderPeopleEdit.setOnClickListener(null);
    viewTvPlaceOrderPeopleEdit = null;
    viewIvPlaceOrderContact.setOnClickListener(null);
    viewIvPlaceOrderContact = null;
    viewBtnPlaceOrderCommit.setOnClickListener(null);
    viewBtnPlaceOrderCommit = null;
  }
}
