/*
 * Shows one homestay order passed in by the caller as a serialized bean, and offers the actions
 * that fit its status. start() puts the bean into the Intent; onCreate binds the views and then
 * calls initData. initData reads that bean once, fills every text, image and fee list, and caches
 * the order number, amount, name and stay time. onViewClicked later reads those fields to open the
 * landlord page, dialer, chat, review or pay screens. It also confirms delete, refund and cancel
 * requests, each posted with only the order number.
 */
package cn.prirotec.hotel.activity.minsu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.mine.IMChatActivity;
import cn.prirotec.hotel.adapter.minsu.MyDetailFeeAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.HostelOrderBean;
import cn.prirotec.hotel.glide.GlideCircleTransform;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.util.AndroidUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;
import java.util.Map;

//订单详情
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_content)
    TextView tvStatusContent;
    @BindView(R.id.tv_hostel_detail_lxfd)
    TextView tvHostelDetailLxfd;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_kehuxuzhi)
    TextView tvKehuxuzhi;
    @BindView(R.id.tv_title_detail)
    TextView tvDetailTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_hostel_detail_wzzb)
    ImageView ivHostelDetailWzzb;
    @BindView(R.id.rv_place_order_fee)
    RecyclerView rvPlaceOrderFee;
    @BindView(R.id.tv_place_order_fee_total)
    TextView tvPlaceOrderFeeTotal;
    @BindView(R.id.tv_place_order_discount)
    TextView tvPlaceOrderDiscount;
    @BindView(R.id.tv_total_pay)
    TextView tvTotalPay;
    @BindView(R.id.tv_place_order_qingjiefei)
    TextView tvPlaceOrderQingjiefei;
    @BindView(R.id.tv_gerenzhuye)
    TextView tvGerenzhuye;
    @BindView(R.id.tv_zong)
    TextView tvZong;
    @BindView(R.id.iv_land_load_img)
    ImageView ivLandLoadImg;
    @BindView(R.id.tv_land_lord_name)
    TextView tvLandLordName;
    @BindView(R.id.tv_renzheng)
    TextView tvRenzheng;
    @BindView(R.id.btn_chakanpinglun)
    Button btnChakanpinglun;
    @BindView(R.id.btn_qupingjia)
    Button btnQupingjia;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.btn_lijizhifu)
    Button btnLijizhifu;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_quxiao)
    Button btnQuxiao;
    @BindView(R.id.btn_faqituiding)
    Button btnFaqituiding;
    @BindView(R.id.tv_place_order_fee)
    TextView tvPlaceOrderFee;

    /**
     * Cached by initData for the pay button and the three confirm dialogs, so they are null until
     * initData has run.
     */
    private String orderNo, amount, name, time;
    private HostelOrderBean bean;
    /**
     * Built with the fee row layout; it is attached to the RecyclerView and filled with the
     * nightly price list in initData.
     */
    private MyDetailFeeAdapter mFeeAdapter = new MyDetailFeeAdapter(R.layout.item_hostel_fee);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must come before initData, since initData writes to the bound views straight
        // away.
        ButterKnife.bind(this);
        initToolbar();
        setTitle("订单详情");
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // The extra must be present and must be a HostelOrderBean, or the cast or the next line
        // fails; its nested info, pay and user objects are dereferenced below without null checks.
        bean = (HostelOrderBean) getIntent().getSerializableExtra("bean");
        int orderStatus = bean.getOrderStatus();
        // Each case only sets texts and turns views VISIBLE and never hides any, so the buttons
        // shown for a status are the ones its case lists plus any the layout already shows. An
        // unknown status takes the default branch and leaves the status texts as the layout set
        // them.
        switch (orderStatus) {
            case 0:
                tvStatus.setText("未支付");
                tvStatusContent.setText("超时未支付订单将自动取消");
                btnLijizhifu.setVisibility(View.VISIBLE);
                btnQuxiao.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvStatus.setText("已支付");
                tvStatusContent.setText("请在订单时间内及时入住");
                btnDelete.setVisibility(View.VISIBLE);
                btnFaqituiding.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvHostelDetailLxfd.setVisibility(View.VISIBLE);
                tvStatus.setText("待评价");
                tvStatusContent.setText("本次订单已完成欢迎下次入住");
                btnDelete.setVisibility(View.VISIBLE);
                btnQupingjia.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvStatus.setText("已退款");
                tvStatusContent.setText("您已经取消订单");
                btnDelete.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvStatus.setText("已取消");
                tvStatusContent.setText("由于您超时未支付，订单已经取消");
                btnDelete.setVisibility(View.VISIBLE);
                break;
            // Status 21 sets no status content text, so that line keeps whatever the layout gives
            // it.
            case 21:
                tvHostelDetailLxfd.setVisibility(View.VISIBLE);
                tvStatus.setText("已评价");
                btnDelete.setVisibility(View.VISIBLE);
                btnChakanpinglun.setVisibility(View.VISIBLE);
                break;
            case 22:
                tvStatus.setText("已支付");
                tvStatusContent.setText("您已经入住民宿");
                btnDelete.setVisibility(View.VISIBLE);
                btnFaqituiding.setVisibility(View.VISIBLE);
                tvHostelDetailLxfd.setVisibility(View.VISIBLE);
                break;
            case 44:
                tvStatus.setText("已取消");
                tvStatusContent.setText("订单已经取消");
                btnDelete.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        orderNo = bean.getOrderNo();
        amount = bean.getPayAmount();
        // Village name and home title are joined with no separator between them; this string is
        // passed to the pay screen.
        name = bean.getHomestayOrderInfoResult().getVillageName() + bean.getHomestayOrderInfoResult().getHomeTitle();
        // Start and end times are joined with "至" and kept for the pay screen.
        time = bean.getStartTime() + "至" + bean.getEndTime();

        tvPlaceOrderQingjiefei.setText("¥" + bean.getSanitationFee());
        // The night count is the number of entries in the nightly price list, so a list of three
        // prices shows "共3晚" after the date range.
        tvTime.setText(bean.getStartTime() + "至" + bean.getEndTime() + "共" + bean.getPayInfoEntity().getHomestayPriceResult().size() + "晚");
        tvPrice.setText("¥" + bean.getPayAmount());

        String claim = bean.getHomestayOrderInfoResult().getClaim();
        // Each comma in the claim text becomes a line break plus a middle dot, so "a,b" shows as
        // "a", then " ·b" on the next line. A null claim would throw here.
        String replace = claim.replace(",", "\n \u00B7");
        // Check-in and check-out lines come first, and the rewritten claim items follow as further
        // dotted lines.
        tvKehuxuzhi.setText("·入住时间：" + bean.getHomestayOrderInfoResult().getLatestTime() + "后\n·退房时间：" + bean.getHomestayOrderInfoResult().getLatestOutTime() + "前\n \u00B7" + replace);

        HostelOrderBean.HomestayOrderInfoResultBean homestayOrderInfoResult = bean.getHomestayOrderInfoResult();
        tvDetailTitle.setText(name);
        tvContent.setText("整套 | " + homestayOrderInfoResult.getRootNum() + "居室 | 可住" + homestayOrderInfoResult.getLiveNum() + "人 | " +
                homestayOrderInfoResult.getAddressDetail());
        // Loads a static map image centred on the stay, with Y placed before X in the center
        // parameter, a 690 by 320 size and zoom 17.
        Glide.with(this).load("http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&center=" + homestayOrderInfoResult.getY() + "," + homestayOrderInfoResult.getX() + "&width=690&height=320&zoom=17").into(ivHostelDetailWzzb);

        // The layout manager is set before the adapter so the list can lay out its rows once data
        // arrives.
        rvPlaceOrderFee.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
        rvPlaceOrderFee.setAdapter(mFeeAdapter);
        List<HostelOrderBean.PayInfoEntityBean.HomestayPriceResultBean> homestayPriceResult = bean.getPayInfoEntity().getHomestayPriceResult();
        // The same list that gives the night count above fills the fee rows, one row per night.
        mFeeAdapter.setNewData(homestayPriceResult);

        tvPlaceOrderFeeTotal.setText("¥" + bean.getPayInfoEntity().getTotalAmount());
        tvPlaceOrderDiscount.setText("¥" + bean.getPayInfoEntity().getFreeAmount());
        // The prefix "合计¥" is exactly three characters.
        SpannableString spannableString = new SpannableString("合计¥" + bean.getPayAmount());
        // Characters 0 to 3 are shrunk to 80 percent, so for a pay amount of 200 the text "合计¥200"
        // shows the label and the yuan sign smaller and the number at full size.
        spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTotalPay.setText(spannableString);
        // Shows the number of nights again, taken from the size of the price list.
        tvPlaceOrderFee.setText("房费(" + homestayPriceResult.size() + "晚)");

        HostelOrderBean.UserBean user = bean.getUser();
        // Shows the user's real name status from the bean; a null user would throw here.
        if (user.isAuth()) {
            tvRenzheng.setText("已实名认证");
        } else {
            tvRenzheng.setText("未实名认证");
        }
        // Loads the landlord avatar cropped to a circle, and falls back to the default head image
        // if loading fails.
        Glide.with(this)
                .load(bean.getHomestayOrderInfoResult().getLandlordHeaderImg())
                .apply(new RequestOptions().error(R.mipmap.img_head).transform(new GlideCircleTransform(this)))
                .into(ivLandLoadImg);
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // failing.
        tvLandLordName.setText("" + bean.getHomestayOrderInfoResult().getLandlordName());
        tvOrderNum.setText(bean.getOrderNo());
        tvOrderTime.setText(bean.getGmtCreated());
    }

    /**
     * Puts the whole bean into the Intent as a Serializable extra under the key "bean", the key
     * initData reads back.
     */
    public static void start(Context context, HostelOrderBean bean) {
        Intent intent = new Intent(context, OrderDetailActivity.class).putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * One handler serves all listed views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_gerenzhuye, R.id.btn_chakanpinglun, R.id.btn_delete, R.id.btn_lijizhifu, R.id.btn_qupingjia, R.id.btn_quxiao, R.id.btn_faqituiding, R.id.tv_hostel_detail_lxfd, R.id.tv_land_lord_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gerenzhuye://个人主页
                LandLordHomeActivity.start(this, bean.getHomestayOrderInfoResult().getLandlordUserId());
                break;
            case R.id.tv_land_lord_name:
                // ACTION_DIAL only opens the dialer with the landlord's number filled in and does
                // not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + bean.getHomestayOrderInfoResult().getLandlordMobile());
                intent.setData(data);
                startActivity(intent);
                break;
            // The review view and add screens each get the whole order bean.
            case R.id.btn_chakanpinglun:
                CommentDetailActivity.start(this, bean);
                break;
            case R.id.btn_qupingjia:
                CommentAddActivity.start(this, bean);
                break;
            case R.id.btn_delete:
                // The request is sent only after the user confirms, and the negative button just
                // closes the dialog. On success the screen is finished and a toast confirms; on
                // failure the server message is toasted and the screen stays open.
                new AlertDialog.Builder(this).setTitle("提示").setMessage("是否要删除订单").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> map = new ArrayMap<>();
                        map.put("orderNo", orderNo);
                        // Only the order number is posted, and it is the value cached by initData.
                        Http.post(map, "http://www.hotel-api.example:8080/api/homestayOrder/delete.do", new HttpResult() {
                            @Override
                            public void onFailed(String msg) {
                                L.e(msg);
                                AndroidUtil.Toast(msg);
                            }

                            @Override
                            public void onSuccess(String result) {
                                L.e(result);
                                // The screen is closed before the toast, so the toast is shown
                                // over whichever screen lies beneath.
                                finish();
                                AndroidUtil.Toast("订单已删除");
                            }
                        });
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.btn_lijizhifu:
                // Passes the four values cached in initData; the layout shows this button only for
                // status 0.
                MinSuPayActivity.start(this, orderNo, amount, name, time);
                break;
            case R.id.btn_faqituiding:
                // Follows the same confirm, post and finish flow as delete, but with the refund
                // endpoint. It is reachable from statuses 1 and 22, whose cases show this button.
                new AlertDialog.Builder(this).setTitle("提示").setMessage("是否要进行退款").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> map = new ArrayMap<>();
                        map.put("orderNo", orderNo);
                        Http.post(map, "http://www.hotel-api.example:8080/api/homestayOrder/refund.do", new HttpResult() {
                            @Override
                            public void onFailed(String msg) {
                                L.e(msg);
                                AndroidUtil.Toast(msg);
                            }

                            @Override
                            public void onSuccess(String result) {
                                L.e(result);
                                finish();
                                AndroidUtil.Toast("正在发起退款，请耐心等待");
                            }
                        });
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.tv_hostel_detail_lxfd:
                // Opens a one-to-one chat whose id is the landlord user id and whose title is the
                // landlord name; the order bean is passed along to the chat screen.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(bean.getHomestayOrderInfoResult().getLandlordUserId());
                chatInfo.setChatName(bean.getHomestayOrderInfoResult().getLandlordName());
                IMChatActivity.start(this, chatInfo, bean);
                break;
            case R.id.btn_quxiao:
                // Follows the same confirm, post and finish flow as delete, this time for
                // cancelling an unpaid order; only status 0 shows this button.
                new AlertDialog.Builder(this).setTitle("提示").setMessage("是否要取消订单").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> map = new ArrayMap<>();
                        map.put("orderNo", orderNo);
                        Http.post(map, "http://www.hotel-api.example:8080/api/homestayOrder/cancal", new HttpResult() {
                            @Override
                            public void onFailed(String msg) {
                                L.e(msg);
                                AndroidUtil.Toast(msg);
                            }

                            @Override
                            public void onSuccess(String result) {
                                L.e(result);
                                finish();
                                AndroidUtil.Toast("订单已取消");
                            }
                        });
                    }
                }).setNegativeButton("取消", null).show();
                break;
        }
    }
}
