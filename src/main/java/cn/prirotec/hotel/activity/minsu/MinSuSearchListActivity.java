/*
 * Shows a paged, filterable list of homestays fetched from a list endpoint, and opens a detail
 * screen when a row is tapped. Each filter is held in a field, and applying a filter writes its
 * field and then calls refreshData or initData, which rebuilds the whole query map from all
 * fields, so filters combine. Paging state (page plus the accumulated arrayList) advances only on
 * a successful reply and is reset for a new search. Dates come from the launch extras and, after
 * the date picker has been opened, from shared preferences read in onResume. A one-shot location
 * client and three popup filter panels are set up in onCreate after the first load starts.
 */
package cn.prirotec.hotel.activity.minsu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.main.FujinAdapter;
import cn.prirotec.hotel.adapter.main.MoneyAdapter;
import cn.prirotec.hotel.adapter.main.QuyuAdapter;
import cn.prirotec.hotel.adapter.minsu.HomeStaySearchListAdapter;
import cn.prirotec.hotel.adapter.minsu.MinSuSearchAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.main.AreaBean;
import cn.prirotec.hotel.bean.main.MoneyBean;
import cn.prirotec.hotel.bean.main.QuyuBean;
import cn.prirotec.hotel.bean.minsu.HostelHomeListBean;
import cn.prirotec.hotel.bean.minsu.MinSuSearchBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.PopupWindowUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 描述      : 民宿列表
 */

public class MinSuSearchListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.rv_filter)
    RecyclerView rvFilter;
    @BindView(R.id.tv_ru)
    TextView tvRu;
    @BindView(R.id.tv_li)
    TextView tvLi;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.rv_search_list)
    RecyclerView mRvSearchList;
    /**
     * Holds the rows shown in mRvSearchList; a page-1 reply replaces its data and later pages
     * append, and it drives the load-more footer through loadMoreComplete, loadMoreEnd and
     * loadMoreFail.
     */
    private HomeStaySearchListAdapter mAdapter = new HomeStaySearchListAdapter(R.layout.item_home_stay_search);
    /**
     * Check-in and check-out text as shown in tvRu and tvLi; dateStringFormat turns each into a
     * yyyy-MM-dd value for the request.
     */
    private String startTime, endTime;
    /**
     * Rows from the most recent reply only.
     */
    private ArrayList<HostelHomeListBean> homeStayList;
    /**
     * Every row loaded since the last page-1 reply; its size is compared with the server count to
     * decide whether another page exists.
     */
    private ArrayList<HostelHomeListBean> arrayList = new ArrayList<>();
    private View emptyView;
    /**
     * Set when the date picker is opened and not cleared before onDestroy, so from then on every
     * onResume rereads the dates and reloads from page 1.
     */
    private boolean isClick = false;
    /**
     * Discount code sent as favourableType: codes 1, 2 and 3 map to tab positions 2, 1 and 0, and
     * 0 (the default when the extra is absent) sends no such filter.
     */
    private int intentType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_min_su_search_list);
        ButterKnife.bind(this);
        intentType = getIntent().getIntExtra("type", 0);
        // initView sends the first request, so it must follow ButterKnife.bind; the filter fields
        // it reads all have initial values, and the tab adapter and view arrays are field
        // initializers, so they exist before initPopupView runs.
        initView();
        initToolbar();
        setTitle("民宿列表");
        initLocation();
        initPopupView();
    }

    /**
     * Launches the list with the two date strings shown in the header and a discount code; pass 0
     * for no discount filter.
     */
    public static void start(Context context, String startTime, String endTime, int type) {
        Intent intent = new Intent(context, MinSuSearchListActivity.class).
                putExtra("startTime", startTime).
                putExtra("endTime", endTime).
                putExtra("type", type);
        context.startActivity(intent);
    }

    private void initView() {
        Intent intent = getIntent();
        // Inflated without a parent; it is attached only when a reply comes back with no rows.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);

        mRvSearchList.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchList.setNestedScrollingEnabled(false);
        mRvSearchList.setAdapter(mAdapter);
        // Load-more calls onLoadMoreRequested, which reuses initData with whatever page the last
        // success advanced to.
        mAdapter.setOnLoadMoreListener(this, mRvSearchList);

        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");

        tvRu.setText(startTime);
        tvLi.setText(endTime);

        // The first request goes out with page 1 and every other filter empty.
        initData();

        //editText搜索
        etTitle.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half triggers, so one Enter press searches once; returning
                // false lets the event continue to the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    AndroidUtil.hideSoftInputWindow(MinSuSearchListActivity.this, etTitle);
                    // Stored in a field so later filter changes keep searching by this title.
                    villageName = etTitle.getText().toString();
                    //搜索功能
                    refreshData();
                }
                return false;
            }
        });
    }

    private void initData() {
        // Rebuilt from the fields on every call, so each request carries the full current filter
        // set; empty strings are sent as they are rather than left out.
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", pageSize);
        map.put("sortType", "desc");
        if (intentType > 0) {
            map.put("favourableType", intentType);
        }
        // If a date string fails to parse, an empty string is sent for that date.
        map.put("startDate", dateStringFormat(startTime));
        map.put("endDate", dateStringFormat(endTime));
        map.put("distance", distance);
        map.put("homeTitle", villageName);
        map.put("countyCode", countyCode);
        map.put("maxPrice", maxRent);
        map.put("minPrice", minRent);
        map.put("rootNum", rootNum);
        map.put("gTrootNum", gTrootNum);
        map.put("rentType", rentType);
        map.put("rentRoom", rentRoom);
        map.put("x", "30.2543038014");
        map.put("y", "120.1641225815");

        L.e(map.toString() + "======================");
        Http.get(map, "http://www.hotel.example:8080/api/homestayInfo/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                mAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(String result) {
                // Example with pageSize 20 and a count of 45: the first reply leaves 20 rows, 20 <
                // 45 so page becomes 2; the second makes 40 and page 3; the third makes 45, which
                // is not below 45, so loadMoreEnd stops further requests.
                int count = JsonUtils.getCount(result);
                homeStayList = JsonUtils.getHomeStayList(JsonUtils.getData(result));

                // page is 1 for a fresh search, so the accumulated rows are dropped and the
                // adapter's data replaced; any other page appends.
                if (page == 1) {
                    arrayList.clear();
                    mAdapter.setNewData(homeStayList);
                } else {
                    mAdapter.addData(homeStayList);
                }
                arrayList.addAll(homeStayList);
                // arrayList can be empty here only after a page-1 reply with no rows, which is
                // when the empty view is shown.
                if (!arrayList.isEmpty()) {
                    if (arrayList.size() < count) {
                        // page advances only here, so a failed request leaves it unchanged and the
                        // next load-more asks for the same page again.
                        page++;
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    mAdapter.setNewData(homeStayList);
                    mAdapter.setEmptyView(emptyView);
                }

                // The handler looks items up by position in the adapter's own rows.
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HostelDetailActivity.start(MinSuSearchListActivity.this, ((HostelHomeListBean) adapter.getItem(position)).getHomestayId());
                    }
                });
            }
        });
    }

    /**
     * Turns a month-day string into yyyy-MM-dd by assuming the current year, or the next year if
     * that day has already passed. The pattern reads year, 年, month, 月 and day, and parse stops
     * after the day, so trailing text is ignored. On a parse error the stack trace is printed and
     * an empty string is returned.
     */
    private String dateStringFormat(String str) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String date = "";

        String time =  String.valueOf(year) + "年" + str;

        DateFormat format1 = new SimpleDateFormat("yyyy年MM月dd");

        Date date1 = null;
        try {
            date1 = format1.parse(time);
            // Formatting now and parsing it back yields today at midnight, so today itself keeps
            // the current year and only strictly earlier days move on.
            if (date1.before(format1.parse(format1.format(new Date())))) {   // 早于今天的月日是明年的
                date1 = format1.parse((year + 1) + "年" + str);
            }
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
            date = format2.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @OnClick({R.id.iv_back, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_time:
                // Makes onResume pick up the dates the picker saves under startTime1 and endTime1.
                isClick = true;
                HostelDatePickActivity.start(this, 1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isClick) {
            // The picker's dates are read from shared preferences rather than from an activity
            // result; the labels and the request fields are both updated before reloading.
            tvRu.setText(MySpUtil.getInstance().getString("startTime1"));
            tvLi.setText(MySpUtil.getInstance().getString("endTime1"));
            startTime = MySpUtil.getInstance().getString("startTime1");
            endTime = MySpUtil.getInstance().getString("endTime1");
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isClick = false;
        // The client can still be running here if no non-null fix arrived.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }


    /**
     * 获得当前位置信息
     */
    private BDLocation bdLocation;
    /**
     * Created in initLocation during onCreate; stopped on the first non-null fix or in onDestroy.
     */
    private LocationClient mLocationClient;

    /**
     * Configures a high-accuracy client returning bd09ll coordinates with GPS on and a one-second
     * scan interval; the listener stores the fix and stops the client on the first non-null
     * result, so updates end after one fix.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.
                Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        // Wi-Fi cache timeout of five minutes, given in milliseconds.
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);
        BDAbstractLocationListener myLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Null results are stored too, replacing any earlier fix, and leave the client
                // running.
                MinSuSearchListActivity.this.bdLocation = bdLocation;
                if (bdLocation != null) {
                    //目前为一次定位
                    mLocationClient.stop();
                }
            }
        };
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();
    }


    /**
     * 筛选框
     */
    // 地理位置
    private PopupWindow locationPopupWindow;
    private View locationView;
    /**
     * Tabs that switch the location list between the distance adapter and the area adapter.
     */
    private TextView fujinTv, quyuTv;
    private RecyclerView locationRecyclerView;
    // 金额
    private PopupWindow moneyPopupWindow;
    private View moneyView;
    private RecyclerView moneyRecyclerView;
    // 房型
    private PopupWindow fangxingPopupWindow;
    private View fangxingView;
    /**
     * Bedroom row, visible only while type option 2 is selected.
     */
    private LinearLayout woshiView;
    private TextView clearTv, okTv;

    /**
     * Shows one of the three filter popups at the top of the window, 120 dp down; the popups must
     * already exist, which initPopupView ensures during onCreate.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_1:
                locationPopupWindow.showAtLocation(view, Gravity.TOP, 0, AndroidUtil.dp2px(this, 120));
                break;
            case R.id.view_2:
                moneyPopupWindow.showAtLocation(view, Gravity.TOP, 0, AndroidUtil.dp2px(this, 120));
                break;
            case R.id.view_3:
                fangxingPopupWindow.showAtLocation(view, Gravity.TOP, 0, AndroidUtil.dp2px(this, 120));
                break;
        }
    }

    // 初始化PopupView
    private void initPopupView() {
        // Horizontal strip holding the three discount tabs.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFilter.setLayoutManager(linearLayoutManager);
        rvFilter.setAdapter(minSuSearchAdapter);

        minSuSearchBeans.add(new MinSuSearchBean(false, "今夜特价"));
        minSuSearchBeans.add(new MinSuSearchBean(false, "新房特惠"));
        minSuSearchBeans.add(new MinSuSearchBean(false, "连住优惠"));

        // Maps the launch code to a tab: 3 selects position 0, 2 position 1, 1 position 2; any
        // other code leaves all tabs unselected.
        switch (intentType) {
            case 1:
                minSuSearchBeans.get(2).setSelect(true);
                minSuSearchAdapter.notifyDataSetChanged();
                break;
            case 2:
                minSuSearchBeans.get(1).setSelect(true);
                minSuSearchAdapter.notifyDataSetChanged();
                break;
            case 3:
                minSuSearchBeans.get(0).setSelect(true);
                minSuSearchAdapter.notifyDataSetChanged();
                break;
        }

        minSuSearchAdapter.setNewData(minSuSearchBeans);

        minSuSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one tab is selected after a tap; tapping the selected tab again keeps it
                // and reloads.
                for (int i = 0; i < minSuSearchBeans.size(); i++) {
                    if (i == position) {
                        minSuSearchBeans.get(i).setSelect(true);
                    } else {
                        minSuSearchBeans.get(i).setSelect(false);
                    }
                }
                // Inverse of the launch mapping, so favourableType stays consistent with the
                // highlighted tab.
                switch (position) {
                    case 0:
                        intentType = 3;
                        break;
                    case 1:
                        intentType = 2;
                        break;
                    case 2:
                        intentType = 1;
                        break;
                }

                minSuSearchAdapter.notifyDataSetChanged();
                // Resets to page 1 instead of calling refreshData; the page-1 branch of the reply
                // clears arrayList anyway.
                page = 1;
                initData();
            }
        });

        locationView = View.inflate(this, R.layout.view_popupwindow_fangyuan_locaction, null);
        moneyView = View.inflate(this, R.layout.view_popupwindow_fangyuan_money, null);
        fangxingView = View.inflate(this, R.layout.view_popupwindow_fangyuan_fangxing, null);

        locationPopupWindow = new PopupWindow(locationView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        moneyPopupWindow = new PopupWindow(moneyView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        fangxingPopupWindow = new PopupWindow(fangxingView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        PopupWindowUtils.setOnDismissListener2(this, locationPopupWindow);
        PopupWindowUtils.setOnDismissListener2(this, moneyPopupWindow);
        PopupWindowUtils.setOnDismissListener2(this, fangxingPopupWindow);

        // 地理位置
        fujinTv = (TextView) locationView.findViewById(R.id.tv_fujin);
        quyuTv = (TextView) locationView.findViewById(R.id.tv_quyu);
        locationRecyclerView = (RecyclerView) locationView.findViewById(R.id.recyclerView_location);

        // 金额
        moneyRecyclerView = (RecyclerView) moneyView.findViewById(R.id.recyclerView_money);

        // 房型
        woshiView = (LinearLayout) fangxingView.findViewById(R.id.view_woshi);
        clearTv = (TextView) fangxingView.findViewById(R.id.btn_clear);
        okTv = (TextView) fangxingView.findViewById(R.id.btn_ok);
        fangxingView.findViewById(R.id.ll_chuzuleixing).setVisibility(View.GONE);
        // Slot i holds option i; the select methods and btn_ok use that index as the filter value,
        // so this order must match the options' order in the layout.
        leixingTvs[0] = (TextView) fangxingView.findViewById(R.id.tv_leixing_1);
        leixingTvs[1] = (TextView) fangxingView.findViewById(R.id.tv_leixing_2);
        leixingTvs[2] = (TextView) fangxingView.findViewById(R.id.tv_leixing_3);
        leixingTvs[3] = (TextView) fangxingView.findViewById(R.id.tv_leixing_4);
        leixingTvs[4] = (TextView) fangxingView.findViewById(R.id.tv_leixing_5);

        huxingTvs[0] = (TextView) fangxingView.findViewById(R.id.tv_huxing_1);
        huxingTvs[1] = (TextView) fangxingView.findViewById(R.id.tv_huxing_2);
        huxingTvs[2] = (TextView) fangxingView.findViewById(R.id.tv_huxing_3);
        huxingTvs[3] = (TextView) fangxingView.findViewById(R.id.tv_huxing_4);
        huxingTvs[4] = (TextView) fangxingView.findViewById(R.id.tv_huxing_5);

        woshiTvs[0] = (TextView) fangxingView.findViewById(R.id.tv_woshi_1);
        woshiTvs[1] = (TextView) fangxingView.findViewById(R.id.tv_woshi_2);
        woshiTvs[2] = (TextView) fangxingView.findViewById(R.id.tv_woshi_3);

        // All these views route to onClick, which tells them apart by id.
        fujinTv.setOnClickListener(this);
        quyuTv.setOnClickListener(this);
        clearTv.setOnClickListener(this);
        okTv.setOnClickListener(this);
        leixingTvs[0].setOnClickListener(this);
        leixingTvs[1].setOnClickListener(this);
        leixingTvs[2].setOnClickListener(this);
        leixingTvs[3].setOnClickListener(this);
        leixingTvs[4].setOnClickListener(this);
        huxingTvs[0].setOnClickListener(this);
        huxingTvs[1].setOnClickListener(this);
        huxingTvs[2].setOnClickListener(this);
        huxingTvs[3].setOnClickListener(this);
        huxingTvs[4].setOnClickListener(this);
        woshiTvs[0].setOnClickListener(this);
        woshiTvs[1].setOnClickListener(this);
        woshiTvs[2].setOnClickListener(this);

        // Must run after the views above are found, because it attaches adapters and listeners to
        // the recycler views.
        initPopupValue();
    }

    /**
     * Selected row in the distance list; row 0 is the unlimited entry here, in the area list and
     * in the price list.
     */
    private int fujinIndex = 0;
    private ArrayList<String> fujinArrayList = new ArrayList<>();
    private FujinAdapter fujinAdapter;

    private int quyuIndex = 0;
    private ArrayList<QuyuBean> quyuArrayList = new ArrayList<>();
    private QuyuAdapter quyuAdapter;

    private MoneyAdapter moneyAdapter;
    private int moneyIndex = 0;
    private ArrayList<MoneyBean> moneyArrayList = new ArrayList<>();

    /**
     * Sized to match the option views looked up in initPopupView.
     */
    private TextView[] leixingTvs = new TextView[5];
    private TextView[] huxingTvs = new TextView[5];
    private TextView[] woshiTvs = new TextView[3];
    /**
     * Indices of the highlighted options; they reach the request only when btn_ok copies them into
     * the filter strings.
     */
    private int leixingSelect = 0;
    private int huxingSelect = 0;
    private int woshiSelect = 0;

    private void initPopupValue() {
        // The adapters are built over the lists while the lists are still empty; initFujin,
        // initQuyu and initMoney fill them and notify.
        fujinAdapter = new FujinAdapter(this, fujinArrayList, fujinIndex);
        quyuAdapter = new QuyuAdapter(this, quyuArrayList, quyuIndex);

        locationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        locationRecyclerView.setFocusable(false);
        // The distance list is shown first; the two location tabs swap adapters.
        locationRecyclerView.setAdapter(fujinAdapter);

        moneyAdapter = new MoneyAdapter(this, moneyArrayList, moneyIndex);
        moneyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        moneyRecyclerView.setFocusable(false);
        moneyRecyclerView.setAdapter(moneyAdapter);

        fujinAdapter.setOnItenClickListener(new FujinAdapter.OnItenClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                fujinIndex = position;
                fujinAdapter.setSelectIndex(fujinIndex);
                fujinAdapter.notifyDataSetChanged();
                // Position 0 is unlimited; otherwise the position is the kilometre count, e.g.
                // position 3 (3km) sends distance 3.
                if (position == 0) {
                    distance = "";
                } else {
                    distance = position + "";
                }
                // Distance and area are exclusive: choosing one clears the other.
                countyCode = "";
                locationPopupWindow.dismiss();
                refreshData();
            }
        });

        quyuAdapter.setOnItenClickListener(new QuyuAdapter.OnItenClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                quyuIndex = position;
                quyuAdapter.setSelectIndex(quyuIndex);
                quyuAdapter.notifyDataSetChanged();
                distance = "";
                // Position 0 is the empty QuyuBean placed before the fetched areas, standing for
                // all areas.
                if (position == 0) {
                    countyCode = "";
                } else {
                    countyCode = quyuArrayList.get(position).getAddressCode();
                }
                locationPopupWindow.dismiss();
                refreshData();
            }
        });

        moneyAdapter.setOnItenClickListener(new MoneyAdapter.OnItenClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                moneyIndex = position;
                moneyAdapter.setSelectIndex(moneyIndex);
                moneyAdapter.notifyDataSetChanged();
                // Position 0 clears both bounds, the last row sends only a lower bound from
                // getLimit, and rows between send both bounds from their bean; adding rows in
                // initMoney changes which row counts as last.
                if (position == 0) {
                    maxRent = "";
                    minRent = "";
                } else if (position == moneyArrayList.size() - 1) {
                    maxRent = "";
                    minRent = moneyArrayList.get(position).getLimit();
                } else {
                    maxRent = moneyArrayList.get(position).getMax();
                    minRent = moneyArrayList.get(position).getLimit();
                }
                moneyPopupWindow.dismiss();
                refreshData();
            }
        });

        initFujin();
        initQuyu();
        initMoney();
    }

    /**
     * Common path for a new search: back to page 1 with no accumulated rows, then one request with
     * every current filter.
     */
    private void refreshData() {
        page = 1;
        arrayList.clear();
        initData();
    }

    /**
     * Title keyword typed in etTitle, sent as homeTitle.
     */
    private String villageName = "";
    /**
     * Area code sent as countyCode; empty means no area filter.
     */
    private String countyCode = "";
    /**
     * Kilometre radius sent as distance; empty means no limit.
     */
    private String distance = "";

    private void initFujin() {
        // Order matters: each row's index is the kilometre value sent as distance.
        fujinArrayList.add("不限");
        fujinArrayList.add("1km");
        fujinArrayList.add("2km");
        fujinArrayList.add("3km");
        fujinArrayList.add("4km");
        fujinArrayList.add("5km");
        fujinAdapter.notifyDataSetChanged();
    }

    private void initQuyu() {
        // The area list is fetched asynchronously; until it arrives the area tab shows an empty
        // list.
        Http.post(null, "http://www.hotel.example:8080/api/hotelAdministrativeDivisions/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                AreaBean areaBean = new Gson().fromJson(JsonUtils.getData(result), AreaBean.class);
                // Placeholder at index 0 so area positions line up with the unlimited choice.
                quyuArrayList.add(new QuyuBean());
                quyuArrayList.addAll(areaBean.getOpenArea());
                quyuAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initMoney() {
        // Row 0 is the unlimited choice and the final row is open-ended; the price listener relies
        // on both positions.
        moneyArrayList.add(new MoneyBean("0", "不限"));
        moneyArrayList.add(new MoneyBean("0", "150"));
        moneyArrayList.add(new MoneyBean("150", "250"));
        moneyArrayList.add(new MoneyBean("250", "350"));
        moneyArrayList.add(new MoneyBean("350", "450"));
        moneyArrayList.add(new MoneyBean("450", "不限"));
        moneyAdapter.notifyDataSetChanged();
    }

    /**
     * Price bounds sent as maxPrice and minPrice; empty means unbounded on that side.
     */
    private String maxRent = "", minRent = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            // 地理位置
            case R.id.tv_fujin:
                // The active location tab is marked by swapping background colours.
                fujinTv.setBackgroundColor(getResources().getColor(R.color.white));
                quyuTv.setBackgroundColor(getResources().getColor(R.color.background));
                locationRecyclerView.setAdapter(fujinAdapter);
                break;
            case R.id.tv_quyu:
                fujinTv.setBackgroundColor(getResources().getColor(R.color.background));
                quyuTv.setBackgroundColor(getResources().getColor(R.color.white));
                locationRecyclerView.setAdapter(quyuAdapter);
                break;
            // 房型
            case R.id.tv_huxing_1:
                selectHuxing(0);
                break;
            case R.id.tv_huxing_2:
                selectHuxing(1);
                break;
            case R.id.tv_huxing_3:
                selectHuxing(2);
                break;
            case R.id.tv_huxing_4:
                selectHuxing(3);
                break;
            case R.id.tv_huxing_5:
                selectHuxing(4);
                break;
            case R.id.tv_leixing_1:
                selectLeixing(0);
                break;
            case R.id.tv_leixing_2:
                selectLeixing(1);
                break;
            case R.id.tv_leixing_3:
                selectLeixing(2);
                break;
            case R.id.tv_leixing_4:
                selectLeixing(3);
                break;
            case R.id.tv_leixing_5:
                selectLeixing(4);
                break;
            case R.id.tv_woshi_1:
                selectWoshi(0);
                break;
            case R.id.tv_woshi_2:
                selectWoshi(1);
                break;
            case R.id.tv_woshi_3:
                selectWoshi(2);
                break;
            // Clears the filter strings and selections but neither dismisses the popup nor
            // reloads; results change only on btn_ok or another filter.
            case R.id.btn_clear:
                rentType = "";
                rootNum = "";
                gTrootNum = "";
                rentRoom = "";

                selectLeixing(0);
                selectHuxing(0);
                selectWoshi(0);
                break;
            case R.id.btn_ok:
                // The option index becomes rentType directly, e.g. option 3 sends 3; option 0
                // sends nothing.
                if (leixingSelect == 0) {
                    rentType = "";
                } else {
                    rentType = leixingSelect + "";
                }

                // Options 1 to 3 send that number as rootNum; option 4 sends gTrootNum 3 instead;
                // option 0 sends neither.
                if (huxingSelect == 0) {
                    rootNum = "";
                    gTrootNum = "";
                } else if (huxingSelect == 4) {
                    rootNum = "";
                    gTrootNum = "3";
                } else {
                    rootNum = huxingSelect + "";
                    gTrootNum = "";
                }

                // A bedroom count is kept only with type option 2 and a non-zero bedroom choice.
                // Otherwise rentRoom is cleared.
                if (leixingSelect == 2 && woshiSelect != 0) {
                    rentRoom = woshiSelect + "";
                } else {
                    rentRoom = "";
                }
                fangxingPopupWindow.dismiss();
                refreshData();
                break;
        }
    }

    /**
     * Highlights one type option; option 2 reveals the bedroom row, and any other option makes it
     * INVISIBLE, so it keeps its space in the layout while the stored bedroom index is left as it
     * was.
     */
    private void selectLeixing(int index) {
        leixingSelect = index;

        if (index == 2) {
            woshiView.setVisibility(View.VISIBLE);
        } else {
            woshiView.setVisibility(View.INVISIBLE);
        }

        for (int i = 0; i < leixingTvs.length; i++) {
            if (index == i) {
                leixingTvs[i].setBackgroundResource(R.drawable.shape_bg_fangyuan_fangxing_select);
            } else {
                leixingTvs[i].setBackgroundResource(R.drawable.shape_bg_fangyuan_fangxing_unselect);
            }
        }
    }

    /**
     * Same highlight pattern as selectLeixing; the stored index is read by btn_ok.
     */
    private void selectHuxing(int index) {
        huxingSelect = index;
        for (int i = 0; i < huxingTvs.length; i++) {
            if (index == i) {
                huxingTvs[i].setBackgroundResource(R.drawable.shape_bg_fangyuan_fangxing_select);
            } else {
                huxingTvs[i].setBackgroundResource(R.drawable.shape_bg_fangyuan_fangxing_unselect);
            }
        }
    }

    /**
     * Same highlight pattern for the bedroom options; the stored index is read by btn_ok.
     */
    private void selectWoshi(int index) {
        woshiSelect = index;
        for (int i = 0; i < woshiTvs.length; i++) {
            if (index == i) {
                woshiTvs[i].setBackgroundResource(R.drawable.shape_bg_fangyuan_fangxing_select);
            } else {
                woshiTvs[i].setBackgroundResource(R.drawable.shape_bg_fangyuan_fangxing_unselect);
            }
        }
    }

    /**
     * Room-layout filters sent as rootNum, gTrootNum and rentRoom; empty means no filter.
     */
    private String rootNum = "";
    private String gTrootNum = "";
    private String rentRoom = "";

    private String listingType;
    /**
     * Type filter sent as rentType; empty means no filter.
     */
    private String rentType = "";
    private String x = "";
    private String y = "";
    /**
     * Next page to request; set to 1 for a new search and advanced only by a successful reply.
     */
    private int page = 1;
    /**
     * Rows per request, sent as limit and used by the server count comparison in initData.
     */
    private int pageSize = 20;


    /**
     * 筛选框
     */
    private MinSuSearchAdapter minSuSearchAdapter = new MinSuSearchAdapter(R.layout.item_search_filter);
    /**
     * The three discount tabs in fixed order; their positions are tied to intentType codes in
     * initPopupView.
     */
    private ArrayList<MinSuSearchBean> minSuSearchBeans = new ArrayList<>();


    /**
     * Called by the adapter's load-more footer; the previous success has already advanced page, so
     * this fetches the next page, and after a failure it retries the same one.
     */
    @Override
    public void onLoadMoreRequested() {
        initData();
    }
}
