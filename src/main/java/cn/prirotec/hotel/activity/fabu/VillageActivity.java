/*
 * Lets the user pick a residential place of interest and returns it to the calling screen as an
 * activity result. A Baidu location client stores the device position in bdLocation. While the
 * search box is empty, that position drives a nearby search; typed text drives a search within the
 * fixed city. Both searches share one PoiSearch whose listener refills arrayList in place, and the
 * adapter displays that list. Tapping a row posts the place's area and city to the server; on
 * success the place's fields and the returned codes are sent back through setResult and the screen
 * finishes.
 */
package cn.prirotec.hotel.activity.fabu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.fabu.VillageAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.fabu.AddressInfoBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

public class VillageActivity extends BaseActivity {

    private PoiSearch poiSearch;

    private ImageView searchImg;
    private EditText searchEdt;
    private TextView areaTv;
    private RecyclerView recyclerView;
    private VillageAdapter adapter;

    private ArrayList<PoiInfo> arrayList;
    private LocationClient mLocationClient;
    /**
     * Only the city search reads city. keyword is both the category tag of every city search and
     * the search word of the nearby search when the box is empty.
     */
    private String city = "杭州";
    private String keyword = "住宅";
    /**
     * Passed as pageCapacity to both kinds of search, so at most 20 results come back per search.
     */
    private int pageSize = 20; //每页条目数
    private int page = 0;
    /**
     * Stays null until the first fix arrives; the nearby branch of initVillages does nothing while
     * it is null.
     */
    private BDLocation bdLocation;
    private BDAbstractLocationListener myLocationListener;

    /**
     * The caller gets RESULT_OK and the place extras in onActivityResult under the same request
     * code once a row has been resolved.
     */
    public static void start(Activity activity, int code) {
        Intent intent = new Intent(activity, VillageActivity.class);
        activity.startActivityForResult(intent, code);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village);
        // initView must run before initLocation, because the location callback reads searchEdt and
        // calls initVillages, which needs poiSearch and arrayList to exist.
        initView();
        initLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listener and stopping the client keeps later fixes from reaching callbacks
        // that touch this activity's views; the PoiSearch is released last.
        mLocationClient.unRegisterLocationListener(myLocationListener);
        mLocationClient.stop();
        poiSearch.destroy();
    }

    private void initView() {
        setTitle("小区");
        initToolbar(R.mipmap.img_close);
        searchImg = (ImageView) findViewById(R.id.img_search);
        areaTv = (TextView) findViewById(R.id.tv_area);
        searchEdt = (EditText) findViewById(R.id.edt_search);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        //实例化PoiSearch对象
        poiSearch = PoiSearch.newInstance();
        // The adapter holds this same list object, so later code only clears and refills it and
        // never assigns a new list.
        arrayList = new ArrayList<>();

        adapter = new VillageAdapter(this, arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);
        // position is the row index in arrayList, which getAddressInfo reads.
        adapter.setOnItemClickListener(new VillageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                getAddressInfo(position);
            }
        });
        //输入框
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Every edit, deletions included, starts a new search. Clearing the box falls back to
            // the nearby search with keyword; any text runs a city search for that text. Typing
            // three characters therefore fires three city searches.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchEdt.getText().toString().length() == 0) {
                    initVillages(2, keyword);
                } else {
                    initVillages(1, searchEdt.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // On the key-down of Enter the keyboard is hidden and the same search choice is repeated.
        // Returning false leaves the key to the EditText's own handling.
        searchEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    AndroidUtil.hideSoftInputWindow(VillageActivity.this, searchEdt);
                    if (searchEdt.getText().toString().length() == 0) {
                        initVillages(2, keyword);
                    } else {
                        initVillages(1, searchEdt.getText().toString());
                    }
                }
                return false;
            }
        });
    }

    private void initLocation() {
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式，高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // A fix is requested every 1000 ms. The first fix runs a nearby search when the input is
        // empty, and the client is stopped either way.
        option.setScanSpan(1000);//设置发起定位请求的间隔，单位ms
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationNotify(true);//设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        // 5*60*1000 gives 300000 ms, which is five minutes.
        option.setWifiCacheTimeOut(5*60*1000);//设置wifi缓存时间，单位ms
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
        mLocationClient.setLocOption(option);

        //声明定位监听类
        myLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                bdLocation = location;
                if (searchEdt.getText().toString().length() == 0) {
                    initVillages(2, keyword);
                } else {
                    mLocationClient.stop();
                }
            }
        };
        //定位监听函数
        mLocationClient.registerLocationListener(myLocationListener);
        // Locating is asynchronous; results arrive only through myLocationListener.
        mLocationClient.start();
    }

    /**
     * type 1 searches the fixed city for key. Any other value searches within 3000 m of the stored
     * position. The list is emptied now and filled again in the result listener.
     */
    private void initVillages(int type, String key) {
        arrayList.clear();
        // The same listener instance is set on every call, so each search reports to
        // onGetPoiResult.
        poiSearch.setOnGetPoiSearchResultListener(listener);
        if (type == 1) {
            //根据城市检索
            poiSearch.searchInCity(new PoiCitySearchOption()
                    .city(city)
                    .tag(keyword)//POI分类
                    .keyword(key)
                    .pageCapacity(pageSize));
        } else {
            // 尚未定位时不做附近检索
            if (bdLocation != null) {
                // Stopping here ends the periodic fixes once a nearby search has a position to
                // use.
                mLocationClient.stop();
                //根据附近检索
                poiSearch.searchNearby(new PoiNearbySearchOption()
                        .location(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()))
                        .radius(3000)//检索半径，单位是米。
                        .keyword(key)
                        .pageCapacity(pageSize));
            }
        }
    }

    /**
     * Only onGetPoiResult changes what the screen shows; each result replaces the whole list.
     */
    OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
        //查询返回结果
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            arrayList.clear();
            // A result with no places leaves the list empty. The adapter is still notified, so
            // rows from the previous search disappear.
            if (poiResult.getAllPoi() != null) {
                L.e(poiResult.toString());
                arrayList.addAll(poiResult.getAllPoi());
            }
            adapter.notifyDataSetChanged();
        }

        //根据ID查询返回结果
        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            poiDetailResult.getAddress();
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
            poiDetailSearchResult.getPoiDetailInfoList();
        }

        //室内poi
        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            poiIndoorResult.getmArrayPoiInfo();
        }
    };

    /**
     * position indexes arrayList as it is when the row is tapped. The POI's area name goes out
     * as addressName and its city name as parentName.
     */
    private void getAddressInfo(int position){
        // poi is final so the success callback can still read the tapped place after the request
        // returns.
        final PoiInfo poi = arrayList.get(position);
        Map<String, Object> map = new ArrayMap<>();
        map.put("addressName", poi.getArea());
        map.put("parentName", poi.getCity());
        Http.post(map, "http://api.hotel.example:8080/api/hotelAdministrativeDivisions/getAddressInfoByName.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // JsonUtils.getData takes the data part of the response, and Gson maps it onto
                // AddressInfoBean. Its address code and parent id leave as townCode and
                // countryCode.
                AddressInfoBean addressInfoBean = new Gson().fromJson(JsonUtils.getData(result), AddressInfoBean.class);
                Intent intent = new Intent();
                intent.putExtra("name", poi.getName());
                intent.putExtra("address", poi.getAddress());
                // Latitude is sent as x and longitude as y.
                intent.putExtra("x", poi.getLocation().latitude);
                intent.putExtra("y", poi.getLocation().longitude);
                intent.putExtra("province", poi.getProvince());
                intent.putExtra("city", poi.getCity());
                intent.putExtra("area", poi.getArea());
                intent.putExtra("area", poi.getArea());
                intent.putExtra("townCode", addressInfoBean.getAddressCode());
                intent.putExtra("countryCode", addressInfoBean.getParentId());
                // This reaches the caller only on success; on failure the screen stays open after
                // the toast.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
