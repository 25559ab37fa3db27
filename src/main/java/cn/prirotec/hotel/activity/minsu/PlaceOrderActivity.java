/*
 * Order-confirmation screen for a homestay booking. It receives a homestay id and two month-day
 * date strings through its intent, checks room availability, fetches nightly prices and homestay
 * details, and lists saved check-in guests each time the screen resumes. initData chains an
 * availability GET into a price POST and also sends a separate detail GET; placeOrder refuses to
 * submit until both the price and the detail results are stored in their fields. Changing the room
 * count reruns initData, while changing the guest count only updates labels. A failure in any of
 * the four HttpResult callbacks closes the screen, and in the first three a "token过期" message also
 * opens the login screen.
 */
package cn.prirotec.hotel.activity.minsu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.start.LoginCode1Activity;
import cn.prirotec.hotel.activity.start.XieyiActivity;
import cn.prirotec.hotel.adapter.minsu.MyFeeAdapter;
import cn.prirotec.hotel.adapter.minsu.PlaceOrderSelectPeopleAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.ChcekKuCunBean;
import cn.prirotec.hotel.bean.minsu.CheckInListBean;
import cn.prirotec.hotel.bean.minsu.HostelDetailBean;
import cn.prirotec.hotel.bean.minsu.HostelOrderPriceListBean;
import cn.prirotec.hotel.glide.GlideCornersTransform;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.JsonUtil;
import cn.prirotec.hotel.util.NoLineClickSpan;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Booking state lives in fields shared by the network callbacks and the click handlers: roomCount
 * and peopleCount start at 1, and data holds the guest list whose checked entry becomes the
 * order's peopleId.
 */
public class PlaceOrderActivity extends BaseActivity {
    //1001=选择入住人
    public static final int SELECT_PEOPLE_CODE = 1001;
    @BindView(R.id.tv_place_order_people_edit)
    TextView mTvPlaceOrderPeopleEdit;
    @BindView(R.id.rv_place_order_people)
    RecyclerView mRvPlaceOrderPeople;
    @BindView(R.id.tv_place_order_people)
    TextView mTvPlaceOrderPeople;
    @BindView(R.id.tv_place_order_people_delete)
    TextView mTvPlaceOrderPeopleDelete;
    @BindView(R.id.tv_place_order_people_amount)
    TextView mTvPlaceOrderPeopleAmount;
    @BindView(R.id.tv_place_order_people_add)
    TextView mTvPlaceOrderPeopleAdd;
    @BindView(R.id.tv_place_order_people_count)
    TextView mTvPlaceOrderPeopleCount;
    @BindView(R.id.rv_place_order_fee)
    RecyclerView mRvPlaceOrderFee;
    @BindView(R.id.tv_place_order_fee_total)
    TextView mTvPlaceOrderFeeTotal;
    @BindView(R.id.tv_place_order_discount)
    TextView mTvPlaceOrderDiscount;//优惠金额
    @BindView(R.id.btn_place_order_commit)
    Button mBtnPlaceOrderCommit;
    @BindView(R.id.iv_place_order)
    ImageView mIvPlaceOrder;
    @BindView(R.id.tv_place_order_title)
    TextView mTvPlaceOrderTitle;
    @BindView(R.id.tv_place_order_desc)
    TextView mTvPlaceOrderDesc;
    @BindView(R.id.tv_place_order_house_delete)
    TextView mTvPlaceOrderHouseDelete;
    @BindView(R.id.tv_place_order_house_amount)
    TextView mTvPlaceOrderHouseAmount;
    @BindView(R.id.tv_place_order_house_add)
    TextView mTvPlaceOrderHouseAdd;
    @BindView(R.id.tv_place_order_house_count)
    TextView mTvPlaceOrderHouseCount;
    @BindView(R.id.tv_place_order_date)
    TextView mTvPlaceOrderDate;
    @BindView(R.id.iv_place_order_contact)
    ImageView mIvPlaceOrderContact;
    @BindView(R.id.et_place_order_phone)
    EditText mEtPlaceOrderPhone;
    @BindView(R.id.tv_place_order_select)
    TextView mTvPlaceOrderSelect;
    @BindView(R.id.tv_place_order_price)
    TextView mTvPlaceOrderPrice;
    @BindView(R.id.tv_place_order_fee)
    TextView mTvPlaceOrderFee;
    /**
     * Replaced by the server's per-night list on each successful price response; its size is shown
     * as the number of nights.
     */
    private List<HostelOrderPriceListBean.HomestayPriceResultBean> homestayPriceResult = new ArrayList<>();
    private String mHostelID;
    /**
     * Created when the field is initialised, so it already exists when initView attaches it and
     * when the price callback fills it.
     */
    private MyFeeAdapter mFeeAdapter = new MyFeeAdapter(R.layout.item_hostel_fee);
    private PlaceOrderSelectPeopleAdapter mPlaceOrderSelectPeopleAdapter;
    private String mPeopleId;
    private String mPeopleName;
    /**
     * Stays null until the price request succeeds; placeOrder checks it before sending anything.
     */
    private HostelOrderPriceListBean hostelOrderPriceListBean;
    @BindView(R.id.tv_total_pay)
    TextView tvTotalPay;
    @BindView(R.id.tv_place_order_weishengfei)
    TextView tvWeishengfei;
    /**
     * Set by the detail callback before initSpan reads it; placeOrder also needs it for the title
     * passed to the pay screen.
     */
    private HostelDetailBean hostelDetailBean;
    @BindView(R.id.tv_xieyitiaokuan)
    TextView tvXieyitiaokuan;
    @BindView(R.id.tv_hostel_detail_lxfd)
    TextView mTvHostelDetailLxfd;
    /**
     * Month-day text as given by the caller, such as "05月20"; dateStringFormat adds a year and
     * turns it into "yyyy-MM-dd" for every request.
     */
    private String startTime;
    private String endTime;
    /**
     * Sent as needQuantity to the availability check and as num to the price and order requests;
     * the click handlers keep it at 1 or more.
     */
    private int roomCount = 1;
    private int peopleCount = 1;
    /**
     * Points at the guest adapter's list after each load, and at the parsed list once a guest is
     * tapped; placeOrder scans it for the checked entry.
     */
    private List<CheckInListBean.DataBean> data = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        ButterKnife.bind(this);
        // The extras are only present when the screen is opened through start(); without them the
        // date label shows "null" and dateStringFormat returns "".
        Intent intent = getIntent();
        mHostelID = intent.getStringExtra("hostelID");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");

        initToolbar();
        setTitle("提交订单");
        // initView must create the guest adapter before onResume calls requestCheckInPeople, which
        // fills that adapter.
        initView();
        initData();
    }


    private void initView() {
        // Shows the raw strings joined by a dash, for example "05月20-05月22".
        mTvPlaceOrderDate.setText(startTime + "-" + endTime);
        // Guest entries are laid out three per row.
        mRvPlaceOrderPeople.setLayoutManager(new GridLayoutManager(this, 3));
        mPlaceOrderSelectPeopleAdapter = new PlaceOrderSelectPeopleAdapter(R.layout.item_place_order_people_select);
        mRvPlaceOrderPeople.setAdapter(mPlaceOrderSelectPeopleAdapter);
        mRvPlaceOrderFee.setLayoutManager(new LinearLayoutManager(this));
        mRvPlaceOrderFee.setAdapter(mFeeAdapter);
    }

    /**
     * Runs from onCreate and again after every room-count change. Each run resends both the
     * availability-then-price chain and the detail request, so the prices, the labels and the
     * agreement text are all rebuilt.
     */
    private void initData() {
        Map<String, Object> map1 = new ArrayMap<>();
        map1.put("homestayId", mHostelID);
        // The current room count is what gets checked, so adding rooms can turn an available stay
        // into an unavailable one and close the screen.
        map1.put("needQuantity", roomCount);
        map1.put("startDate", dateStringFormat(startTime));
        map1.put("endDate", dateStringFormat(endTime));
        //检测库存
        Http.get(map1, "http://www.hotel-api.example:8080/api/homestayInfo/checkQuantity.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                // In the token case finish is called, the login screen opens, and finish runs
                // again; any other failure just closes the screen without a message.
                if (msg.equals("token过期")) {
                    finish();
                    LoginCode1Activity.start(PlaceOrderActivity.this);
                }
                finish();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                ChcekKuCunBean chcekKuCunBean = new Gson().fromJson(JsonUtils.getData(result), ChcekKuCunBean.class);
                // The price request is only sent when availability is confirmed; otherwise the
                // screen closes with a toast.
                if (chcekKuCunBean.isHasQuantity()) {
                    //计算价格
                    Map<String, Object> map1 = new ArrayMap<>();
                    map1.put("homestayId", mHostelID);
                    map1.put("num", roomCount);
                    map1.put("startCreated", dateStringFormat(startTime));
                    map1.put("endCreated", dateStringFormat(endTime));
                    Http.post(map1, "http://www.hotel-api.example:8080/api/homestayOrder/queryByDate.do", new HttpResult() {
                        @Override
                        public void onFailed(String msg) {
                            L.e(msg);
                            if (msg.equals("token过期")) {
                                finish();
                                LoginCode1Activity.start(PlaceOrderActivity.this);
                            } else {
                                finish();
                                AndroidUtil.Toast(msg);
                            }
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onSuccess(String result) {
                            hostelOrderPriceListBean = new Gson().fromJson(JsonUtils.getData(result), HostelOrderPriceListBean.class);
                            // Each list entry is shown as one fee row, so the row count equals the
                            // number of nights priced.
                            homestayPriceResult = hostelOrderPriceListBean.getHomestayPriceResult();
                            mFeeAdapter.setNewData(homestayPriceResult);

                            mTvPlaceOrderFeeTotal.setText("¥" + hostelOrderPriceListBean.getTotalAmount());
                            mTvPlaceOrderDiscount.setText("¥" + hostelOrderPriceListBean.getFreeAmount());

                            //“合计¥”缩小显示
                            SpannableString spannableString = new SpannableString("合计¥" + hostelOrderPriceListBean.getPayAmount());
                            // Indices 0 to 3 cover exactly the three characters "合计¥", so only the
                            // label is drawn at 80% size; in "合计¥300", the "300" stays at full
                            // size.
                            spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                            tvTotalPay.setText(spannableString);
                            mTvPlaceOrderPrice.setText("¥" + hostelOrderPriceListBean.getPayAmount());
                            // The night count comes from the list size; two entries give "共2晚" and
                            // "房费(2晚)".
                            mTvPlaceOrderSelect.setText("共" + homestayPriceResult.size() + "晚");
                            mTvPlaceOrderFee.setText("房费(" + homestayPriceResult.size() + "晚)");

                        }
                    });
                } else {
                    finish();
                    AndroidUtil.Toast("该房源不足，请选择其他房源入住");
                }
            }
        });

        // Sent right after the availability request without waiting for it, so the two chains can
        // finish in either order.
        Map<String, Object> map = new ArrayMap<>();
        map.put("homestayId", mHostelID);
        Http.get(map, "http://www.hotel-api.example:8080/api/homestayInfo/getHomeStayInfoById.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                if (msg.equals("token过期")) {
                    finish();
                    LoginCode1Activity.start(PlaceOrderActivity.this);
                } else {
                    AndroidUtil.Toast(msg);
                    finish();
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String data) {
                hostelDetailBean = new Gson().fromJson(JsonUtils.getData(data), HostelDetailBean.class);
                // initSpan runs only after hostelDetailBean is assigned, because it reads service,
                // claim and check-in times from it.
                initSpan();
                mTvPlaceOrderTitle.setText("" + hostelDetailBean.getHomeTitle());
                // The description joins rent type, room count, capacity and village name with " |
                // ".
                mTvPlaceOrderDesc.setText(hostelDetailBean.getRentTypeStr() + " | " + hostelDetailBean.getParlourNum() + "居室 | 可住" + hostelDetailBean.getLiveNum() + "人 | " + hostelDetailBean.getVillageName());
                tvWeishengfei.setText(hostelDetailBean.getSanitationFee());

                // Corners are rounded by a radius of 1dp, converted to pixels for the current
                // screen density.
                Glide.with(PlaceOrderActivity.this)
                        .load("" + hostelDetailBean.getHouseExteriorPic())
                        .apply(new RequestOptions().transform(new GlideCornersTransform(PlaceOrderActivity.this, AndroidUtil.dp2px(PlaceOrderActivity.this, 1))))
                        .into(mIvPlaceOrder);


            }
        });


    }

    /**
     * Runs after onCreate and on every return to this screen, for example from
     * SelectPeopleActivity, so newly added guests appear in the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取入住人列表

        requestCheckInPeople();
    }

    /**
     * All link ranges are hard-coded character offsets into R.string.xieyitiaokuan. The first link
     * covers positions 9 to 15, and the others are measured from the end of the string (length−22,
     * length−23, length−16, length−9 and the last 6 characters). Editing that string's text means
     * these numbers must be recalculated, and a string that is too short makes setSpan throw
     * IndexOutOfBoundsException.
     */
    private void initSpan() {
        String text = getResources().getString(R.string.xieyitiaokuan);
        SpannableString spannableString = new SpannableString(text);
        NoLineClickSpan fuwuxieyiSpan = new NoLineClickSpan(getResources().getColor(R.color.base_5FACFF), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //《民宿预定服务协议》
                MinSuAgreementActivity.start(PlaceOrderActivity.this, 1);
            }
        });
        NoLineClickSpan privateSpan = new NoLineClickSpan(getResources().getColor(R.color.base_5FACFF), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //《隐私声明》
                XieyiActivity.start(PlaceOrderActivity.this, 2);
            }
        });
        NoLineClickSpan falvShengMing = new NoLineClickSpan(getResources().getColor(R.color.base_5FACFF), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //《法律声明》
                XieyiActivity.start(PlaceOrderActivity.this, 0);
            }
        });
        NoLineClickSpan fangkeguize = new NoLineClickSpan(getResources().getColor(R.color.base_5FACFF), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //《房客规则》
                MinSuAgreementActivity.start(PlaceOrderActivity.this, 0);
            }
        });

        // Service and claim are comma-separated lists; each comma becomes a new bulleted line, so
        // "WiFi,停车" becomes "WiFi\n ·停车". These two strings are fixed when the span is built,
        // while the dialog reads the other fields when it is clicked.
        String serviceText = hostelDetailBean.getService().replace(",", "\n \u00b7");
        String claimText = hostelDetailBean.getClaim().replace(",", "\n \u00b7");
        NoLineClickSpan shangjiaguize = new NoLineClickSpan(getResources().getColor(R.color.base_5FACFF), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //商家入住规则
                new AlertDialog.Builder(PlaceOrderActivity.this)
                        .setTitle("提示")
                        .setMessage("·入住时间：" + hostelDetailBean.getLatestTime() + "后\n"
                                + "·退房时间：" + hostelDetailBean.getLatestOutTime() + "前\n" + " \u00b7"
                                + serviceText + "\n" + " \u00b7"
                                + claimText + "\n" + hostelDetailBean.getRemark())
                        .setPositiveButton("知道了", null)
                        .show();
            }
        });
        // The first link opens the agreement screen with argument 1; the privacy, legal and
        // guest-rule links pass 2, 0 and 0 to their screens.
        spannableString.setSpan(fuwuxieyiSpan, 9, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(privateSpan, 16, spannableString.length() - 22, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(falvShengMing, spannableString.length() - 23, spannableString.length() - 16, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(fangkeguize, spannableString.length() - 16, spannableString.length() - 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The last six characters open a dialog of the merchant's check-in rules instead of a
        // separate screen.
        spannableString.setSpan(shangjiaguize, spannableString.length() - 6, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvXieyitiaokuan.setText(spannableString);
        // Without LinkMovementMethod, the TextView would not deliver taps to the clickable spans.
        tvXieyitiaokuan.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Sends an empty parameter map. Unlike the other requests, it parses the whole response body
     * directly instead of going through JsonUtils.getData.
     */
    private void requestCheckInPeople() {
        HashMap<String, Object> checkInMap = new HashMap<>();
        Http.post(checkInMap, "http://www.hotel-api.example:8080//api/homestayOrderPeople/list.do", new HttpResult() {


            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
                finish();
            }

            @Override
            public void onSuccess(String result) {
                final CheckInListBean checkInListBean = new Gson().fromJson(result, CheckInListBean.class);
                mPlaceOrderSelectPeopleAdapter.setNewData(checkInListBean.getData());
                // data refers to the adapter's list, so placeOrder sees the same entries that are
                // on screen.
                data = mPlaceOrderSelectPeopleAdapter.getData();

                //设置点击选中
                mPlaceOrderSelectPeopleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Makes this the only selected guest: tapping position 1 of three entries
                        // leaves the check flags as false, true, false.
                        data = checkInListBean.getData();
                        if (!data.isEmpty()) {
                            for (int i = 0; i < data.size(); i++) {

                                if (i == position) {
                                    data.get(i).setCheck(true);

                                } else {
                                    data.get(i).setCheck(false);
                                }
                            }
                            mPlaceOrderSelectPeopleAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * Callers must pass the dates in the month-day form that dateStringFormat parses, such as
     * "05月20".
     */
    public static void start(Context context, String hostelID, String startTime, String endTime) {

        Intent intent = new Intent(context, PlaceOrderActivity.class)
                .putExtra("hostelID", hostelID)
                .putExtra("startTime", startTime)
                .putExtra("endTime", endTime);
        context.startActivity(intent);
    }

    private void placeOrder() {
        // Prevents submitting before both loads finish, since the order uses the room title, and
        // the pay screen needs the pay amount.
        if (hostelOrderPriceListBean == null || hostelDetailBean == null) {
            AndroidUtil.Toast("数据加载中，请稍候");
            return;
        }
        String id = "";
        // The tap handler allows at most one checked guest; if several were checked, the last one
        // in the list would win.
        for (CheckInListBean.DataBean datum : data) {
            if (datum.isCheck()) {
                id = datum.getId();
            }
        }

        if (TextUtils.isEmpty(id)) {
            AndroidUtil.Toast("请先选择入住人");
            return;
        }
        // The phone number is only checked for being non-blank; its format is not checked.
        if (TextUtils.isEmpty(mEtPlaceOrderPhone.getText().toString().trim())) {
            AndroidUtil.Toast("请先填写联系电话");
            return;
        }

        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("startTime", dateStringFormat(startTime));
        hashMap.put("endTime", dateStringFormat(endTime));
        hashMap.put("homestayId", mHostelID);
        // Sent as a string here, although the availability and price requests send roomCount as a
        // number.
        hashMap.put("num", String.valueOf(roomCount));
        hashMap.put("peopleId", id);
        // Read from the count label's text, which the plus and minus handlers keep equal to
        // peopleCount once either has been tapped.
        hashMap.put("peopleNum", mTvPlaceOrderPeopleCount.getText().toString());
        hashMap.put("phone", mEtPlaceOrderPhone.getText().toString().trim());
        hashMap.put("id", "");
        // The map is sent as a JSON body. Only a success callback is given here, so this method
        // shows nothing if the request fails.
        Http.sendRequestForPostString("http://www.hotel-api.example:8080/api/homestayOrder/addItem.do", JsonUtil.objectToJson(hashMap), new Http.onRequestResult() {
            @Override
            public void success(String response) {
                // This local shadows the data field; the value is passed on as the pay screen's
                // second argument.
                final String data = JsonUtils.getData(response);
                new AlertDialog.Builder(PlaceOrderActivity.this)
                        .setTitle("提示")
                        .setMessage("订单提交成功，是否前往付款？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The orders list is started first and the pay screen second, so
                                // the pay screen opens on top and going back from it leads to the
                                // orders list.
                                finish();
                                MineHostelOrdersActivity.start(PlaceOrderActivity.this);
                                MinSuPayActivity.start(PlaceOrderActivity.this,
                                        data,
                                        hostelOrderPriceListBean.getPayAmount(),
                                        hostelDetailBean.getHomeTitle(),
                                        startTime + "-" + endTime);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });


    }

    /**
     * Prepends the current year and parses the result as "yyyy年MM月dd". With today as 06-15 of year
     * Y, "07月01" gives Y-07-01 and "01月05" gives (Y+1)-01-05, while today's own date stays in year
     * Y. The parameter is also used for end dates, and the method returns "" when parsing fails.
     */
    private String dateStringFormat(String startTime) {
        String result = "";
        String format = "yyyy年MM月dd";
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String s = year + "年" + startTime;
        final DateFormat d = new SimpleDateFormat(format);
        Date parse = null;
        try {
            parse = d.parse(s);
            // Formatting and reparsing today drops the time of day, so today compares equal to
            // itself and is not moved into next year.
            if (parse.before(d.parse(d.format(new Date())))) {   // 早于今天的月日是明年的
                parse = d.parse((Integer.parseInt(year) + 1) + "年" + startTime);
            }
            final DateFormat d1 = new SimpleDateFormat("yyyy-MM-dd");
            result = d1.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    @OnClick({R.id.tv_place_order_house_delete, R.id.tv_place_order_house_add, R.id.tv_place_order_people_delete, R.id.tv_place_order_people_add, R.id.tv_place_order_people_edit, R.id.iv_place_order_contact, R.id.btn_place_order_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_place_order_house_delete:
                //房间-1
                if (roomCount > 1) {
                    roomCount--;
                    initData();
                } else {
                    AndroidUtil.Toast("房间数量不能少于1");
                }
                mTvPlaceOrderHouseCount.setText("" + roomCount);
                mTvPlaceOrderHouseAmount.setText(roomCount + "间");
                break;
            case R.id.tv_place_order_house_add:
                //房间+1
                roomCount++;
                mTvPlaceOrderHouseCount.setText("" + roomCount);
                mTvPlaceOrderHouseAmount.setText(roomCount + "间");
                initData();
                break;
            case R.id.tv_place_order_people_delete:
                //入住人-1
                if (peopleCount > 1) {
                    peopleCount--;

                } else {
                    AndroidUtil.Toast("入住人数不能少于1");
                }
                mTvPlaceOrderPeopleCount.setText("" + peopleCount);
                mTvPlaceOrderPeopleAmount.setText(peopleCount + "人");
                break;
            case R.id.tv_place_order_people_add:
                //入住人+1
                peopleCount++;
                mTvPlaceOrderPeopleCount.setText("" + peopleCount);
                mTvPlaceOrderPeopleAmount.setText(peopleCount + "人");
                break;
            case R.id.tv_place_order_people_edit:
                // No result is read back; the guest list is reloaded by onResume when this screen
                // is shown again.
                SelectPeopleActivity.start(PlaceOrderActivity.this);
                break;
            case R.id.btn_place_order_commit:
                //提交订单
                placeOrder();
                break;
        }
    }

}
