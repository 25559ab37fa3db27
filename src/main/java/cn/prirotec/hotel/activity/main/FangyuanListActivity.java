/*
 * Shows a paged, filterable list of listings and reloads it from the server whenever the search
 * text or a filter changes. Filter choices made in three popups (location, rent range, and a panel
 * of button groups) are turned into string fields, and initData copies every one of those fields
 * into the request map on each call. refreshData clears the list, resets page to 1 and calls
 * initData, while pull-up load-more raises page and calls initData to append the next page. A
 * location client runs once at startup to fill the x and y coordinates, which are sent only while
 * a distance filter is set. The list adapter and every filter adapter read the activity's own
 * lists, so each change to those lists is followed by notifyDataSetChanged.
 */
package cn.prirotec.hotel.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.main.FangyuanListAdapter;
import cn.prirotec.hotel.adapter.main.FujinAdapter;
import cn.prirotec.hotel.adapter.main.MoneyAdapter;
import cn.prirotec.hotel.adapter.main.QuyuAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.main.AreaBean;
import cn.prirotec.hotel.bean.main.MainItemBean;
import cn.prirotec.hotel.bean.main.MoneyBean;
import cn.prirotec.hotel.bean.main.QuyuBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.PopupWindowUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FangyuanListActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backView, emptyView;
    private EditText searchEdt;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private FangyuanListAdapter adapter;
    /**
     * pageSize is sent as "limit" on every request, and page counts from 1: refreshData resets it
     * to 1, load-more raises it, and a failed request lowers it again.
     */
    private int pageSize = 20, page = 1;
    /**
     * Backing list of the main adapter: each successful request appends to it, and only
     * refreshData clears it, so positions passed to the item click match what is on screen.
     */
    private ArrayList<MainItemBean> arrayList = new ArrayList<>();
    /**
     * Read from the launch intent in onCreate and sent unchanged with every request; it is null
     * when the activity was started without that extra.
     */
    private String listingType;

    /**
     * Last fix from the location client; onReceiveLocation sets it together with x and y.
     */
    private BDLocation bdLocation;
    private LocationClient mLocationClient;

    private LinearLayout view1, view2, view3;
    private TextView tv1, tv2, tv3;
    private ImageView arrow1, arrow2, arrow3;
    private PopupWindow locationPopupWindow, moneyPopupWindow, fangxingPopupWindow;
    private View locationView, moneyView, fangxingView;
    private RecyclerView locationRecyclerView, moneyRecyclerView;
    private LinearLayout woshiView;
    private TextView fujinTv, quyuTv;

    private FujinAdapter fujinAdapter;
    private ArrayList<String> fujinArrayList = new ArrayList<>();
    private int fujinIndex = 0;

    private QuyuAdapter quyuAdapter;
    private ArrayList<QuyuBean> quyuArrayList = new ArrayList<>();
    private int quyuIndex = 0;

    private MoneyAdapter moneyAdapter;
    private ArrayList<MoneyBean> moneyArrayList = new ArrayList<>();
    private int moneyIndex = 0;

    private TextView clearTv, okTv;
    /**
     * Button views for the three groups in the panel popup, filled in index order by
     * initPopupView; each select method highlights one index and resets the rest.
     */
    private TextView[] leixingTvs = new TextView[5];
    private TextView[] huxingTvs = new TextView[5];
    private TextView[] woshiTvs = new TextView[3];
    /**
     * Index of the highlighted button in each group. The buttons only stage a choice here; the
     * request fields are recomputed from these indices when OK is pressed.
     */
    private int leixingSelect = 0, huxingSelect = 0, woshiSelect = 0;

    /**
     * Request filter values. An empty string means no filter for that key, and initData sends
     * every one of them on each call.
     */
    private String villageName = "";
    private String countyCode = "";
    private String distance = "";
    private String rentType = "";
    private String x = "", y = "";
    private String maxRent = "", minRent = "";
    private String rootNum = "";
    private String gTrootNum = "";
    private String rentRoom = "";


    /**
     * Starts the list with no launch extras, so listingType and the initial rentType are both
     * null.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FangyuanListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts the list with listingType fixed for the life of this screen.
     */
    public static void start(Context context, String listingType) {
        Intent intent = new Intent(context, FangyuanListActivity.class);
        intent.putExtra("listingType", listingType);
        context.startActivity(intent);
    }

    /**
     * Starts the list with an initial rentType filter, which the panel's clear or OK buttons can
     * later replace.
     */
    public static void start2(Context context, String rentType) {
        Intent intent = new Intent(context, FangyuanListActivity.class);
        intent.putExtra("rentType", rentType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: initView creates the list adapter and the refresh layout that
        // initData's callbacks use, and initPopupView builds the filter adapters before any data
        // arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fangyuan_list);
        listingType = getIntent().getStringExtra("listingType");
        rentType = getIntent().getStringExtra("rentType");
        initView();
        initPopupView();
        initLocation();
        initData();
    }

    private void initView() {
        backView = (LinearLayout) findViewById(R.id.view_back);
        searchEdt = (EditText) findViewById(R.id.edt_search);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyView = (LinearLayout) findViewById(R.id.view_empty);

        // The adapter gets arrayList itself, so appending to that list followed by
        // notifyDataSetChanged is how new rows appear.
        adapter = new FangyuanListAdapter(this, arrayList);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FangyuanListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen for the listing id at the tapped row of arrayList.
                HouseDetailActivity.start(FangyuanListActivity.this, arrayList.get(position).getListingId());
            }
        });

        searchEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers a search, so one press does not reload twice
                // for down and up; the box text becomes villageName and the list reloads from page
                // 1.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    AndroidUtil.hideSoftInputWindow(FangyuanListActivity.this, searchEdt);
                    villageName = searchEdt.getText().toString();
                    refreshData();
                }
                // Returning false leaves the key event unconsumed, so the text field still gets
                // its default Enter handling.
                return false;
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; on failure initData's callback lowers page
                // again so the same page is retried.
                page++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down refresh clears the list and restarts from page 1 with the current
                // filters.
                refreshData();
            }
        });

        backView.setOnClickListener(this);
    }

    private void initPopupView() {
        locationView = View.inflate(this, R.layout.view_popupwindow_fangyuan_locaction, null);
        moneyView = View.inflate(this, R.layout.view_popupwindow_fangyuan_money, null);
        fangxingView = View.inflate(this, R.layout.view_popupwindow_fangyuan_fangxing, null);

        // All three popups fill the width, size to their content and take focus, so a tap outside
        // can dismiss them.
        locationPopupWindow = new PopupWindow(locationView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        moneyPopupWindow = new PopupWindow(moneyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        fangxingPopupWindow = new PopupWindow(fangxingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        PopupWindowUtils.setOnDismissListener2(this, locationPopupWindow);
        PopupWindowUtils.setOnDismissListener2(this, moneyPopupWindow);
        PopupWindowUtils.setOnDismissListener2(this, fangxingPopupWindow);

        fujinTv = (TextView) locationView.findViewById(R.id.tv_fujin);
        quyuTv = (TextView) locationView.findViewById(R.id.tv_quyu);
        locationRecyclerView = (RecyclerView) locationView.findViewById(R.id.recyclerView_location);

        moneyRecyclerView = (RecyclerView) moneyView.findViewById(R.id.recyclerView_money);

        woshiView = (LinearLayout) fangxingView.findViewById(R.id.view_woshi);

        clearTv = (TextView) fangxingView.findViewById(R.id.btn_clear);
        okTv = (TextView) fangxingView.findViewById(R.id.btn_ok);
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

        // Adapters are created and wired here, after the popup views exist, because the adapters
        // attach to recycler views found inside those views.
        initPopupValue();
    }

    private void initPopupValue() {
        // Each filter adapter gets its list and its starting selected index; the click handlers
        // below update the index and redraw.
        fujinAdapter = new FujinAdapter(this, fujinArrayList, fujinIndex);
        quyuAdapter = new QuyuAdapter(this, quyuArrayList, quyuIndex);
        locationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        locationRecyclerView.setFocusable(false);
        // The location recycler view starts on the fujin adapter; the two tabs in onClick swap
        // adapters on this one shared view.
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
                // Position 0 removes the distance filter; any other position is sent as the number
                // itself, e.g. position 3 gives distance "3", the fourth entry built by initFujin.
                if (position == 0) {
                    distance = "";
                } else {
                    distance = "" + position;
                }
                // Setting a distance clears countyCode, and choosing an area below clears
                // distance, so at most one of the two location filters is active.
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
                // Position 0 is the blank QuyuBean that initQuyu puts first, so it means no area
                // filter; other positions send that bean's address code.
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

                // Position 0 clears both bounds. The last entry sends only its lower bound,
                // leaving maxRent empty. Any middle entry sends both, e.g. position 2 sends
                // getMax() as maxRent and getLimit() as minRent from that bean.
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
     * Fixed distance choices; their order must match the handler above, which sends the position
     * number as the distance.
     */
    private void initFujin() {
        fujinArrayList.add("不限");
        fujinArrayList.add("1km");
        fujinArrayList.add("2km");
        fujinArrayList.add("3km");
        fujinArrayList.add("4km");
        fujinArrayList.add("5km");
        fujinAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the area list asynchronously with no request body; until it arrives the area tab
     * shows an empty list, and a failure only logs and shows a toast.
     */
    private void initQuyu() {
        Http.post(null, "http://www.server.example:8080/api/hotelAdministrativeDivisions/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                AreaBean areaBean = new Gson().fromJson(JsonUtils.getData(result), AreaBean.class);
                // An empty bean goes in first so position 0 can stand for no area filter, then the
                // server's areas follow.
                quyuArrayList.add(new QuyuBean());
                quyuArrayList.addAll(areaBean.getOpenArea());
                quyuAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fixed rent ranges. The handler treats the first entry as no filter and the last as having no
     * upper bound, so entries must stay in this order.
     */
    private void initMoney() {
        moneyArrayList.add(new MoneyBean("0", "不限"));
        moneyArrayList.add(new MoneyBean("0", "1500"));
        moneyArrayList.add(new MoneyBean("1500", "2500"));
        moneyArrayList.add(new MoneyBean("2500", "3500"));
        moneyArrayList.add(new MoneyBean("3500", "4500"));
        moneyArrayList.add(new MoneyBean("4500", "不限"));
        moneyAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the visible rows at once, then requests page 1; results from initData are appended to
     * the now empty list.
     */
    private void refreshData() {
        arrayList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initData();
    }

    @Override
    public void onClick(View v) {
        // One handler serves the back button, the two location tabs and every button in the panel
        // popup, told apart by view id.
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            // The tab colours mark which adapter is active in the shared location list view.
            case R.id.tv_fujin:
                fujinTv.setBackgroundColor(getResources().getColor(R.color.white));
                quyuTv.setBackgroundColor(getResources().getColor(R.color.background));
                locationRecyclerView.setAdapter(fujinAdapter);
                break;
            case R.id.tv_quyu:
                fujinTv.setBackgroundColor(getResources().getColor(R.color.background));
                quyuTv.setBackgroundColor(getResources().getColor(R.color.white));
                locationRecyclerView.setAdapter(quyuAdapter);
                break;
            // Clears the panel's request fields and resets every group to index 0, but does not
            // reload; the list keeps its old results until a later refresh.
            case R.id.btn_clear:
                rentType = "";
                rootNum = "";
                gTrootNum = "";
                rentRoom = "";
                selectLeixing(0);
                selectHuxing(0);
                selectWoshi(0);
                break;
            // Turns the staged indices into request fields, closes the panel and reloads. Group
            // one index n (n>0) becomes rentType "n", e.g. index 3 gives "3".
            case R.id.btn_ok:
                if (leixingSelect == 0) {
                    rentType = "";
                } else {
                    rentType = "" + leixingSelect;
                }
                // Index 0 clears both values. Index 4 sends gTrootNum "3" with rootNum empty.
                // Indices 1 to 3 send rootNum as that number, e.g. index 2 gives rootNum "2".
                if (huxingSelect == 0) {
                    rootNum = "";
                    gTrootNum = "";
                } else if (huxingSelect == 4) {
                    rootNum = "";
                    gTrootNum = "3";
                } else {
                    rootNum = "" + huxingSelect;
                    gTrootNum = "";
                }
                // rentRoom is sent only when group one is at index 2, the only index that shows
                // the woshi row, and a woshi button other than the first is chosen, e.g. index 1
                // gives "1".
                if (leixingSelect == 2 && woshiSelect != 0) {
                    rentRoom = "" + woshiSelect;
                } else {
                    rentRoom = "";
                }
                fangxingPopupWindow.dismiss();
                refreshData();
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
            case R.id.tv_woshi_1:
                selectWoshi(0);
                break;
            case R.id.tv_woshi_2:
                selectWoshi(1);
                break;
            case R.id.tv_woshi_3:
                selectWoshi(2);
                break;
        }
    }

    /**
     * Storing the index and updating the backgrounds are both needed: OK reads the index, while
     * the user sees only the backgrounds.
     */
    private void selectLeixing(int index) {
        leixingSelect = index;
        // The woshi row is shown only for index 2; INVISIBLE keeps its space in the layout, so the
        // panel does not change height.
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
     * Same highlight pattern as selectLeixing, without any linked row.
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
     * Same highlight pattern for the three woshi buttons; OK reads woshiSelect only when group one
     * is at index 2.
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
     * Opens the popup that matches view_1, view_2 or view_3, placed at the top of the window and
     * moved down by 120 dp.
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

    /**
     * Builds the request from the current filter fields plus page and limit, then appends the
     * returned rows to arrayList.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("villageName", villageName);
        map.put("proviceCode", "");
        map.put("cityCode", "");
        map.put("countyCode", countyCode);
        map.put("townCode", "");
        map.put("listingType", listingType);
        map.put("rentType", rentType);
        map.put("distance", distance);
        // Coordinates go out only while a distance filter is set; otherwise x and y are sent empty
        // even if a location fix exists.
        map.put("x", distance.length() > 0 ? x : "");
        map.put("y", distance.length() > 0 ? y : "");
        map.put("maxRent", maxRent);
        map.put("minRent", minRent);
        map.put("rootNum", rootNum);
        map.put("gTrootNum", gTrootNum);
        map.put("rentRoom", rentRoom);
        // limit and page are put in as ints, while the filters are strings.
        map.put("limit", pageSize);
        map.put("page", page);
        Http.post(map, "http://www.server.example:8080/api/listingInfo/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // Undoes the load-more increment so the next load-more asks for the same page
                // again; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                // Both finish calls run on every result, so whichever of refresh or load-more
                // started the request is ended.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // New rows are appended, not replaced; replacement comes only from refreshData
                // clearing the list first.
                arrayList.addAll(JsonUtils.getMainList(JsonUtils.getData(result)));
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();

                // The empty view replaces the list only when the list is empty after the response,
                // e.g. a filter with no matches on page 1.
                if (adapter.getItemCount() <= 0) {
                    smartRefreshLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Starts the location client; the listener keeps the first fix and stops the client, so
     * coordinates are read once per screen.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//定位模式
        option.setCoorType("bd09ll");//返回的定位结果类型
        // Requests repeat every 1000 ms until the listener stops the client after its first fix.
        option.setScanSpan(1000);//设置发起定位请求的间隔,Integer类型,单位ms
        option.setOpenGps(true);//可选，设置是否使用gps，默认false
        option.setLocationNotify(true);//可选，设置是否当gps有效时按照1s/1次频率输出GPS
        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false
        option.setWifiCacheTimeOut(5 * 60 * 1000);//可选,5分钟内返回网络请求定位信息,单位ms
        option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        mLocationClient.setLocOption(option);
        //注册监听函数
        BDAbstractLocationListener myLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null fix is ignored, and the client keeps running until a usable fix arrives.
                if (location == null) {
                    return;
                }
                bdLocation = location;
                // x holds latitude and y holds longitude; initData sends them under these keys.
                x = "" + location.getLatitude();
                y = "" + location.getLongitude();

                // Stopping after the first fix ends the repeating requests set by setScanSpan.
                if (bdLocation != null) {
                    mLocationClient.stop();
                }
            }
        };
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();
    }

    /**
     * Stops the client here as well, because the listener stops it only after a fix arrives.
     */
    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

}
