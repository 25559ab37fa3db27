/*
 * Lists house listings from a paged search filtered by the village name typed into the search box,
 * with an empty-result view offering a jump to the precise house-finding form. onCreate builds the
 * views, starts a one-shot device location lookup and sends the first request; initData appends
 * each returned page to arrayList, which backs the adapter, while refreshData clears it and resets
 * page to 1. Pressing Enter in the search box copies its text into villageName and refreshes, and
 * tapping a row opens that listing's detail screen by its listing id. The location client is
 * stopped after its first fix and again in onDestroy.
 */
package cn.prirotec.hotel.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.main.FangyuanListAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.main.MainItemBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//精准找房页面
public class JingZhunListActivity extends BaseActivity implements View.OnClickListener {

    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Shown in place of the refresh layout whenever the list is still empty after a load.
     */
    private LinearLayout jingZhunView;

    private EditText searchEdt;

    /**
     * 1-based page number; load-more raises it before requesting and a failed request lowers it
     * again, never below 1.
     */
    private int page = 1;

    private ArrayList<MainItemBean> arrayList = new ArrayList<>();

    /**
     * Search keyword sent with every request; it is empty on the first load and only changes when
     * Enter is pressed, so text typed without Enter does not affect load-more requests.
     */
    private String villageName = "";

    private FangyuanListAdapter adapter;

    private LocationClient mLocationClient;

    //坐标
    private String x = "";
    /**
     * Filled by the location listener, latitude into x and longitude into y, as decimal strings;
     * both stay empty until the first fix arrives.
     */
    private String y = "";

    /**
     * 页面入口
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, JingZhunListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jing_zhun_list);

        initView();
        // Location is started before the first request, but the fix arrives asynchronously, so
        // this initData does not wait for it.
        initLocation();
        initData();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        jingZhunView = (LinearLayout) findViewById(R.id.view_jing_zhun);
        LinearLayout backView = (LinearLayout) findViewById(R.id.view_back);
        searchEdt = (EditText) findViewById(R.id.edt_search);

        adapter = new FangyuanListAdapter(this, arrayList);

        findViewById(R.id.btn_jump_to_jingzhun).setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        searchEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on key-down keeps one Enter press, which sends down and up events,
                // to a single refresh; returning false lets the EditText still handle the key
                // itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    AndroidUtil.hideSoftInputWindow(JingZhunListActivity.this, searchEdt);
                    villageName = searchEdt.getText().toString();
                    refreshData();
                }
                return false;
            }
        });

        adapter.setOnItemClickListener(new FangyuanListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen for the listing id of the tapped row's item in
                // arrayList.
                HouseDetailActivity.start(JingZhunListActivity.this, arrayList.get(position).getListingId());
            }
        });

        searchEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    AndroidUtil.hideSoftInputWindow(JingZhunListActivity.this, searchEdt);
                    villageName = searchEdt.getText().toString();
                    refreshData();
                }
                return false;
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before requesting; onFailed rolls it back so the next pull
                // retries the same page.
                page++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The jump button and the back view both route here, told apart by view id.
        switch (v.getId()) {
            case R.id.btn_jump_to_jingzhun:
                JingZhunZhaoFangActivity.start(this);
                break;
            case R.id.view_back:
                finish();
                break;
        }
    }

    /**
     * 刷新列表
     */
    private void refreshData() {
        // Clear and notify first so old results vanish at once and the new keyword's page 1 is not
        // appended after them.
        arrayList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();

        // Only villageName, limit and page carry values; every other filter, x and y included, is
        // sent as an empty string.
        map.put("villageName", villageName);
        map.put("proviceCode", "");
        map.put("cityCode", "");
        map.put("countyCode", "");
        map.put("townCode", "");
        map.put("listingType", "");
        map.put("rentType", "");
        map.put("distance", "");
        map.put("x", "".length() > 0 ? x : "");
        map.put("y", "".length() > 0 ? y : "");
        map.put("maxRent", "");
        map.put("minRent", "");
        map.put("rootNum", "");
        map.put("gTrootNum", "");
        map.put("rentRoom", "");
        // Fixed page size of 20; the second pull-up after a first load sends page 3.
        map.put("limit", 20);
        map.put("page", page);

        Http.post(map, "http://www.hotel.example:8080/api/listingInfo/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // Undo the load-more increment so the failed page is requested again; page 1 stays
                // at 1 since refresh sets it there.
                if (page > 1) {
                    page--;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // Appends the parsed page to what is already shown; only refreshData empties the
                // list.
                arrayList.addAll(JsonUtils.getMainList(JsonUtils.getData(result)));
                adapter.notifyDataSetChanged();

                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();

                // Checks the whole adapter, so an empty later page keeps the list visible; the
                // jump view appears only when no listing is loaded at all.
                if (adapter.getItemCount() <= 0) {
                    smartRefreshLayout.setVisibility(View.GONE);
                    jingZhunView.setVisibility(View.VISIBLE);
                } else {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    jingZhunView.setVisibility(View.GONE);
                }
            }
        });
    }

    //初始化定位
    private void initLocation() {
        // The application context keeps the client from holding this activity's context.
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        //定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //返回百度经纬度坐标
        option.setCoorType("bd09ll");

        //定位请求间隔，单位ms
        option.setScanSpan(1000);

        //使用gps
        option.setOpenGps(true);

        option.setLocationNotify(true);

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        option.setWifiCacheTimeOut(5 * 60 * 1000);

        //不允许模拟GPS的定位结果
        option.setEnableSimulateGps(false);
        // Options must be applied before start so the first request uses high accuracy, bd09ll
        // coordinates and GPS.
        mLocationClient.setLocOption(option);

        //收到一次定位结果后保存坐标并停止定位
        BDAbstractLocationListener myLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null result is skipped and the client keeps running, so a later callback at
                // the 1000 ms interval can still supply the fix.
                if (location == null) {
                    return;
                }
                // A latitude such as 39.9 is stored as the string "39.9"; stopping right after the
                // first fix makes this a one-shot lookup.
                x = location.getLatitude() + "";
                y = location.getLongitude() + "";
                mLocationClient.stop();
            }
        };

        // The listener is registered before start so the first result is not missed.
        mLocationClient.registerLocationListener(myLocationListener);    //注册监听函数

        mLocationClient.start();
    }

    @Override
    public void onDestroy() {
        // mLocationClient is only assigned in initLocation, so the null check covers a destroy
        // that happens before it ran.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }
}
