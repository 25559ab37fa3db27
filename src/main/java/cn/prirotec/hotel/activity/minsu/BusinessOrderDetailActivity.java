/*
 * Shows one homestay order from a HostelOrderBean passed in the intent, and lets the host act on
 * it. initData fills the views and reveals the action buttons and contact row that fit the order's
 * status code. The click handler posts the order number to the check-in-confirm, order-confirm or
 * cancel endpoint, dials the user's phone, or opens a one-to-one chat. The bean is the state all
 * these paths share, so start must supply it and initData must run before any click.
 */
package cn.prirotec.hotel.activity.minsu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.mine.IMChatActivity;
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

import java.util.Map;

public class BusinessOrderDetailActivity extends BaseActivity {
    @BindView(R.id.btn_sure_ruzhu)
    Button btnSureRuzhu;
    @BindView(R.id.btn_order_sure)
    Button btnOrderSure;
    @BindView(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @BindView(R.id.ll_telphone)
    LinearLayout llTelphone;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_renzheng)
    TextView tvRenzheng;
    @BindView(R.id.tv_land_lord_name)
    TextView tvLandLordName;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_zucheng)
    TextView tvMoneyZucheng;
    @BindView(R.id.iv_order_house_img)
    ImageView ivOrderHouseImg;
    @BindView(R.id.tv_ruzhu_time)
    TextView tvRuzhuTime;
    @BindView(R.id.tv_wanshu)
    TextView tvWanshu;
    @BindView(R.id.tv_ruzhurenshu)
    TextView tvRuzhurenshu;
    @BindView(R.id.tv_tuifang_time)
    TextView tvTuifangTime;
    @BindView(R.id.tv_ruzhuren)
    TextView tvRuzhuren;
    @BindView(R.id.iv_land_load_img)
    ImageView ivLandLoadImg;
    /**
     * Order passed through start; every view and every request reads from it.
     */
    private HostelOrderBean bean;
    /**
     * Filled in initData; orderNo is also the value shown in the order-number field.
     */
    private String orderNo;
    private String amount;
    private String name;
    private String time;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_order_detail);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("订单详情");
        initData();
    }

    public static void start(Context context, HostelOrderBean bean) {
        Intent intent = new Intent(context, BusinessOrderDetailActivity.class)
                .putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * Each call reads the bean from the intent afresh, so the status text and visibility it sets
     * come from the bean that was passed to start.
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        bean = (HostelOrderBean) getIntent().getSerializableExtra("bean");
        // Each status sets its name text, and only 1, 2, 11 and 22 also reveal controls. Status 1
        // shows the check-in button and phone row, 11 shows confirm, cancel and the phone row, and
        // 2 and 22 show just the phone row. A code not listed leaves the status text untouched.
        switch (bean.getOrderStatus()) {
            case 0:
                // The empty-string prefix makes a null name display as "null" rather than passing
                // null to setText.
                tvOrderStatus.setText("" + bean.getOrderStatusName());
                break;
            case 1:
                tvOrderStatus.setText("" + bean.getOrderStatusName());
                btnSureRuzhu.setVisibility(View.VISIBLE);
                llTelphone.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvOrderStatus.setText("" + bean.getOrderStatusName());
                llTelphone.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvOrderStatus.setText("" + bean.getOrderStatusName());
                break;
            case 4:
                tvOrderStatus.setText("" + bean.getOrderStatusName());
                break;
            case 11:
                tvOrderStatus.setText("" + bean.getOrderStatusName());
                btnOrderSure.setVisibility(View.VISIBLE);
                btnCancelOrder.setVisibility(View.VISIBLE);
                llTelphone.setVisibility(View.VISIBLE);
                break;
            case 22:
                tvOrderStatus.setText("" + bean.getOrderStatusName());
                llTelphone.setVisibility(View.VISIBLE);
                break;
            case 44:
                tvOrderStatus.setText("" + bean.getOrderStatusName());
                break;

        }


        orderNo = bean.getOrderNo();
        amount = bean.getPayAmount();
        // Village name and house title are joined with no separator, while time joins the start
        // and end dates with 至 between them.
        name = bean.getHomestayOrderInfoResult().getVillageName() + bean.getHomestayOrderInfoResult().getHomeTitle();
        time = bean.getStartTime() + "至" + bean.getEndTime();

        HostelOrderBean.UserBean user = bean.getUser();
        // The label shows whether the order's user has passed real-name verification.
        if (user.isAuth()) {
            tvRenzheng.setText("已实名认证");
        } else {
            tvRenzheng.setText("未实名认证");
        }
        Glide.with(this).load(bean.getHomestayOrderInfoResult().getHouseExteriorPic()).into(ivOrderHouseImg);
        tvOrderName.setText("" + bean.getHomestayOrderInfoResult().getHomeTitle());
        tvRuzhuTime.setText("" + bean.getStartTime());
        tvTuifangTime.setText("" + bean.getEndTime());
        tvWanshu.setText("共" + bean.getDayNum() + "晚");
        tvRuzhurenshu.setText("共" + bean.getPeopleNum() + "人");
        tvRuzhuren.setText("" + bean.getOrderPeople().getName());
        // The avatar is loaded as a circle and falls back to the default head image when loading
        // fails.
        Glide.with(this).
                load(bean.getUser().getAvatar()).
                apply(new RequestOptions().error(R.mipmap.img_head).
                        transform(new GlideCircleTransform(this))).into(ivLandLoadImg);
        tvLandLordName.setText("" + bean.getUser().getName());
        tvOrderNum.setText(orderNo);
        tvOrderTime.setText(bean.getGmtCreated());
        // The large amount is the seller's share. The line below shows the total paid and the
        // platform fee; for example, a pay amount of 300 with a fee of 15 reads (总房费 ¥300/平台服务费 -
        // ¥ 15).
        tvMoney.setText("¥ " + bean.getSellerAmount());
        tvMoneyZucheng.setText("(总房费 ¥" + bean.getPayAmount() + "/平台服务费 - ¥ " + bean.getPlatformAmount() + ")");

    }


    /**
     * Handles the three order actions plus two contact shortcuts. The actions send only the order
     * number. On success each action hides its own buttons explicitly, because initData only ever
     * makes controls visible and never hides them.
     */
    @OnClick({R.id.btn_sure_ruzhu, R.id.btn_order_sure, R.id.btn_cancel_order, R.id.tv_land_lord_name, R.id.img_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure_ruzhu:
                //确认入住
                Map<String, Object> map = new ArrayMap<>();
                map.put("orderNo", bean.getOrderNo());
                Http.post(map, "http://api.hotel.example:8080/api/homestayOrder/sureIn.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        L.e(msg);
                        AndroidUtil.Toast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Rebinds from the bean, then hides the button so the check-in cannot be
                        // confirmed twice.
                        initData();
                        btnSureRuzhu.setVisibility(View.GONE);
                        AndroidUtil.Toast("商家已确认入住");
                    }
                });
                break;
            case R.id.btn_order_sure:
                //确认订单
                Map<String, Object> map1 = new ArrayMap<>();
                map1.put("orderNo", bean.getOrderNo());
                Http.post(map1, "http://api.hotel.example:8080/api/homestayOrder/sure.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        L.e(msg);
                        AndroidUtil.Toast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Confirming settles the order, so both the confirm and the cancel button
                        // are removed.
                        initData();
                        btnOrderSure.setVisibility(View.GONE);
                        btnCancelOrder.setVisibility(View.GONE);
                        AndroidUtil.Toast("商家已确认订单");
                    }
                });
                break;
            case R.id.btn_cancel_order:
                //取消订单
                Map<String, Object> map2 = new ArrayMap<>();
                map2.put("orderNo", bean.getOrderNo());
                Http.post(map2, "http://api.hotel.example:8080/api/homestayOrder/cancal.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        L.e(msg);
                        AndroidUtil.Toast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Cancelling clears both buttons the same way confirming does.
                        initData();
                        btnOrderSure.setVisibility(View.GONE);
                        btnCancelOrder.setVisibility(View.GONE);
                        AndroidUtil.Toast("商家已取消订单");
                    }
                });
                break;
            // Tapping the user's name opens the dialer prefilled with their phone. ACTION_DIAL
            // does not place the call by itself, so no call permission is needed.
            case R.id.tv_land_lord_name:
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + bean.getUser().getPhone());
                intent1.setData(data);
                startActivity(intent1);
                break;
            case R.id.img_phone:
                // Builds a one-to-one conversation keyed by the order user's id and named after
                // them, and passes the order along to the chat screen.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);//单聊
                chatInfo.setId(bean.getUser().getUserId());
                chatInfo.setChatName(bean.getUser().getName());
                IMChatActivity.start(BusinessOrderDetailActivity.this, chatInfo, bean);

                break;
        }
    }
}
