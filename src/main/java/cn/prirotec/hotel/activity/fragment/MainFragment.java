/*
 * Builds the home screen: it shows a banner list, a featured list and a paged recommended list,
 * all filled by HTTP posts and redrawn through one MainAdapter. The chosen area is kept in shared
 * preferences, and its county code is sent with every listing request. Two popups, an area chooser
 * and a publish menu, share the single popupWindow field. onClick serves both, so its dismiss
 * calls act on whichever popup was built last. onCreateView fixes the call order: views and
 * adapter first, then listeners, then the area popup, then the first data load.
 */
package cn.prirotec.hotel.activity.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.fabu.FaBuXieZiLouActivity;
import cn.prirotec.hotel.activity.fabu.FabuGongyuActivity;
import cn.prirotec.hotel.activity.fabu.FabuHezuActivity;
import cn.prirotec.hotel.activity.fabu.FabuWeiTuoActivity;
import cn.prirotec.hotel.activity.fabu.FabuZhengzuActivity;
import cn.prirotec.hotel.activity.fabu.ShengHuoFuWuChooseActivity;
import cn.prirotec.hotel.activity.main.BaseWebViewActivity;
import cn.prirotec.hotel.activity.main.FangyuanListActivity;
import cn.prirotec.hotel.activity.main.HouseDetailActivity;
import cn.prirotec.hotel.activity.main.JingZhunZhaoFangActivity;
import cn.prirotec.hotel.adapter.main.AreaAdapter;
import cn.prirotec.hotel.adapter.main.MainAdapter;
import cn.prirotec.hotel.base.BaseFragment;
import cn.prirotec.hotel.bean.main.AreaBean;
import cn.prirotec.hotel.bean.main.BannerBean;
import cn.prirotec.hotel.bean.main.MainItemBean;
import cn.prirotec.hotel.bean.main.QuyuBean;
import cn.prirotec.hotel.circle.activity.ReleaseCircleActivity;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.PopupWindowUtils;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 主页
 */
public class MainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the popup built most recently by initPopupView or initFabuPopView; each builder
     * replaces it, so every dismiss in onClick closes the newest one.
     */
    private PopupWindow popupWindow;
    private View popView;
    private TextView titleTv;
    private RecyclerView areaRecyclerView;
    private AreaAdapter areaAdapter;
    private ImageView xiaoshanImg, binjiangImg, closeImg, closeImgFabu;

    private TextView searchTv, locationTv;
    private LinearLayout locationView,weituoView, zhengzuView, xieZiLouView, gongyuView, hezuView;

    private MainAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout emptyView, headView, networView;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * These three lists are handed to MainAdapter by reference and are only cleared and refilled
     * in place before notifyDataSetChanged; reassigning one would leave the adapter showing stale
     * data.
     */
    private ArrayList<BannerBean> bannerList = new ArrayList<>();
    private ArrayList<MainItemBean> jingxuanList = new ArrayList<>();
    private ArrayList<MainItemBean> tuijianList = new ArrayList<>();
    /**
     * Page size sent as "limit"; the load-more guard also uses it to decide whether a full page
     * came back.
     */
    private int pageSize = 10;
    /**
     * One-based page of the recommended list last requested; it is reset to 1 on refresh, raised
     * before load-more and lowered again if that request fails.
     */
    private int page = 1;
    /**
     * An empty code means the whole city, shown as 杭州市; otherwise it is the address code of the
     * chosen area as a string.
     */
    private String countyCode = "";

    private AreaBean areaBean;
    /**
     * Index 0 is always a blank QuyuBean standing for the whole city, and real open areas start at
     * index 1; the area click handler depends on that offset.
     */
    private ArrayList<QuyuBean> quyuArrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout params come only from the
        // XML.
        View view = inflater.inflate(R.layout.fragment_main, null);
        // initView reads the saved county code before refreshData runs, so the first listing
        // requests already filter by the stored area.
        initView(view);
        initListener();
        // Builds the area popup up front, which also starts the area list request so the list is
        // ready before the user opens it.
        initPopupView();
        refreshData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View view) {
        searchTv = (TextView) view.findViewById(R.id.edt_search);
        locationTv = (TextView) view.findViewById(R.id.tv_location);
        locationView = (LinearLayout) view.findViewById(R.id.view_location);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyView = (LinearLayout) view.findViewById(R.id.view_empty);
        headView = (LinearLayout) view.findViewById(R.id.view_head);
        networView = (LinearLayout) view.findViewById(R.id.view_network);

        adapter = new MainAdapter(getActivity(), bannerList, jingxuanList, tuijianList);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        //点击事件
        view.findViewById(R.id.iv_home_fabu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish popup is rebuilt on each tap and replaces popupWindow, so later
                // dismiss calls in onClick close this menu.
                initFabuPopView();
                PopupWindowUtils.setBackgroundAlpha(getActivity(), 0.5f);
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FangyuanListActivity.start(getActivity());
            }
        });
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilding the area popup makes a fresh AreaAdapter over the shared
                // quyuArrayList and requests the area list again.
                initPopupView();
                PopupWindowUtils.setBackgroundAlpha(getActivity(), 0.5f);
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });

        //获取本地保存的位置信息
        countyCode = MySpUtil.getInstance().getString("sp_key_main_location_code");
        // The name falls back to 杭州市 when nothing is saved, matching the empty county code used
        // for the whole city.
        locationTv.setText(MySpUtil.getInstance().getString("sp_key_main_location_name", "杭州市"));
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A short page means the server has no more rows: with page 2 and 17 items, 17 <
                // 20, so loading stops; with 20 items, page 3 is requested.
                if (tuijianList.size() < page * pageSize) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    // The page is raised before the request because initData reads it when
                    // building the map; onFailed lowers it again.
                    page++;
                    initData(2);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same steps as refreshData; page is reset before initData(2) because the request
                // map takes the current page value at call time.
                initBanner();
                initData(1);

                page = 1;
                initData(2);
            }
        });

        adapter.setOnItemClickListener(new MainAdapter.OnItemViewClickListener() {
            @Override
            public void onBannerClick(View vew, int position) {
                // Type 2 opens the banner content in a web view, types 11 and 12 open the entrust
                // and precise-search screens, and any other type does nothing.
                switch (bannerList.get(position).getBannerType()) {
                    case 2:
                        //webview
                        BaseWebViewActivity.start(getContext(), bannerList.get(position).getBannerContent());
                        break;
                    case 11:
                        FabuWeiTuoActivity.start(getActivity());
                        break;
                    case 12:
                        JingZhunZhaoFangActivity.start(getActivity());
                        break;
                }
            }

            @Override
            public void onZhengzuClick(View vew) {
                // Each category passes its own code to start2: "1" here, "3" for gongyu, "2" for
                // hezu and "4" for xiezilou.
                FangyuanListActivity.start2(getActivity(), "1");
            }

            @Override
            public void onGongyuClick(View vew) {
                FangyuanListActivity.start2(getActivity(), "3");
            }

            @Override
            public void onHezuClick(View vew) {
                FangyuanListActivity.start2(getActivity(), "2");
            }

            @Override
            public void onXieZiLouClick(View view) {
                FangyuanListActivity.start2(getActivity(), "4");
            }

            @Override
            public void onPinpaiMoreClick(View vew) {
                FangyuanListActivity.start(getActivity(), "1");
            }

            @Override
            public void onPinpaiItemClick(View vew, int position) {
                // The click position indexes jingxuanList directly, so adapter positions for this
                // section must match list indices.
                HouseDetailActivity.start(getActivity(), jingxuanList.get(position).getListingId());
            }

            @Override
            public void onTuijianMoreClick(View vew) {
                FangyuanListActivity.start(getActivity(), "");
            }

            @Override
            public void onTuijianItemClick(View vew, int position) {
                // As above, the position indexes tuijianList directly.
                HouseDetailActivity.start(getActivity(), tuijianList.get(position).getListingId());
            }

            @Override
            public void onJingZhunClick() {
                JingZhunZhaoFangActivity.start(getActivity());
            }
        });
    }

    private void initPopupView() {
        popView = View.inflate(getContext(), R.layout.activity_change_area, null);
        // A focusable popup, so it takes touches and the back key while shown.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        PopupWindowUtils.setOnDismissListener(getActivity(), popupWindow);
        titleTv = (TextView) popView.findViewById(R.id.tv_title);
        closeImg = (ImageView) popView.findViewById(R.id.img_close);
        xiaoshanImg = (ImageView) popView.findViewById(R.id.img_xiaoshan);
        binjiangImg = (ImageView) popView.findViewById(R.id.img_binjiang);
        areaRecyclerView = (RecyclerView) popView.findViewById(R.id.recyclerView_area);

        areaAdapter = new AreaAdapter(getActivity(), quyuArrayList);
        areaRecyclerView.setFocusable(false);
        // Areas are laid out three per row.
        areaRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        areaRecyclerView.setAdapter(areaAdapter);

        titleTv.setText("选择区域");
        closeImg.setOnClickListener(this);
        xiaoshanImg.setOnClickListener(this);
        binjiangImg.setOnClickListener(this);

        areaAdapter.setOnItenClickListener(new AreaAdapter.OnItenClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the placeholder entry, so it picks the whole city with an empty
                // code.
                if (position == 0) {
                    countyCode = "";
                    locationTv.setText("杭州市");
                    saveLocationInfo(countyCode, "杭州市");
                } else {
                    // Appending an empty string turns the address code into text for the request
                    // map and the preferences.
                    countyCode = quyuArrayList.get(position).getAddressCode() + "";
                    locationTv.setText(quyuArrayList.get(position).getAddressName());
                    saveLocationInfo(countyCode, quyuArrayList.get(position).getAddressName());
                }
                // The popup is closed first, then every list is reloaded with the new county code.
                popupWindow.dismiss();
                refreshData();
            }
        });
        initQuyu();
    }

    private void refreshData() {
        initBanner();
        initData(1);

        page = 1;
        initData(2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Uses hot area index 2, so it needs at least three hot areas; with a list of size 2
            // it falls back to the whole city.
            case R.id.img_binjiang://滨江区
                if (areaBean != null && areaBean.getHotArea() != null && areaBean.getHotArea().size() > 2) {
                    countyCode = areaBean.getHotArea().get(2).getAddressCode() + "";
                    locationTv.setText(areaBean.getHotArea().get(2).getAddressName());
                    saveLocationInfo(countyCode, areaBean.getHotArea().get(2).getAddressName());
                } else {
                    countyCode = "";
                    locationTv.setText("杭州市");
                    saveLocationInfo(countyCode, "杭州市");
                }

                popupWindow.dismiss();
                refreshData();
                break;
            // Both popups use the img_close id, so this case closes either one.
            case R.id.img_close:
                popupWindow.dismiss();
                break;
            case R.id.img_xiaoshan://萧山区
                // Uses hot area index 1 and needs at least two hot areas; otherwise it falls back
                // to the whole city.
                if (areaBean != null && areaBean.getHotArea() != null && areaBean.getHotArea().size() > 1) {
                    countyCode = areaBean.getHotArea().get(1).getAddressCode() + "";
                    locationTv.setText(areaBean.getHotArea().get(1).getAddressName());
                    saveLocationInfo(countyCode, areaBean.getHotArea().get(1).getAddressName());
                } else {
                    countyCode = "";
                    locationTv.setText("杭州市");
                    saveLocationInfo(countyCode, "杭州市");
                }

                popupWindow.dismiss();
                refreshData();
                break;
            //租房发布
            case R.id.view_zhengzu:
                FabuZhengzuActivity.start(getContext());
                popupWindow.dismiss();
                break;
            case R.id.view_hezu:
                FabuHezuActivity.start(getContext());
                popupWindow.dismiss();
                break;
            case R.id.view_xie_zi_lou:
                FaBuXieZiLouActivity.start(getContext());
                popupWindow.dismiss();
                break;
            case R.id.view_gongyu:
                FabuGongyuActivity.start(getContext());
                popupWindow.dismiss();
                break;
            case R.id.view_weituo:
                FabuWeiTuoActivity.start(getContext());
                popupWindow.dismiss();
                break;
            case R.id.view_fabu_circle:
                ReleaseCircleActivity.start(getContext(), new ArrayList<>(), "",0);
                popupWindow.dismiss();
                break;
            case R.id.view_shenghuofuwu:
                ShengHuoFuWuChooseActivity.start(getContext());
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    private void initQuyu() {
        // Sends no parameters; the reply holds both the open areas and the hot areas read by
        // onClick.
        Http.post(null, "http://www.hotel.example:8080/api/hotelAdministrativeDivisions/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // areaBean is kept for the hot-area lookups in onClick, and its open areas are
                // added after the placeholder.
                areaBean = new Gson().fromJson(JsonUtils.getData(result), AreaBean.class);
                quyuArrayList.clear();
                quyuArrayList.add(new QuyuBean());
                quyuArrayList.addAll(areaBean.getOpenArea());
                // Notifies the adapter of the latest area popup, the one bound to quyuArrayList.
                areaAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initBanner() {
        Http.post(null, "http://www.hotel.example:8080/api/hotelBanner/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                bannerList.clear();
                // Replaces the whole banner list on each success; on failure the old banners stay.
                bannerList.addAll(JsonUtils.getBannerList(JsonUtils.getData(result)));
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * listingType 1 loads the featured list and sends "1" with page 1 every time; listingType 2
     * loads the recommended list and sends an empty type with the current page, for example page 3
     * and limit 10.
     */
    private void initData(final int listingType) {
        Map<String, Object> map = new HashMap<>();
        map.put("villageName", "");
        map.put("proviceCode", "");
        map.put("cityCode", "");
        // The only filter that varies; every other filter is sent empty.
        map.put("countyCode", countyCode);
        map.put("townCode", "");
        map.put("listingType", listingType == 1 ? "1" : "");
        map.put("rentType", "");
        map.put("distance", "");
        map.put("x", "");
        map.put("y", "");
        map.put("limit", pageSize);
        map.put("page", listingType == 1 ? 1 : page);

        Http.post(map, "http://www.hotel.example:8080/api/listingInfo/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // Only the paged list rolls back: a failed page 3 returns page to 2, so the next
                // load-more asks for page 3 again, and page never drops below 1.
                if (listingType == 2) {
                    if (page > 1) {
                        page--;
                    }
                    smartRefreshLayout.finishLoadMore();
                }
                // Both list types end the refresh spinner, since a pull-to-refresh starts both
                // requests.
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // Featured results are cleared only when page is 1, which holds during refresh,
                // the only time type 1 is requested.
                if (listingType == 1) {
                    if(page == 1){
                        jingxuanList.clear();
                    }
                    jingxuanList.addAll(JsonUtils.getMainList(JsonUtils.getData(result)));
                } else {
                    // The recommended list is cleared on page 1 and extended on later pages, so
                    // load-more appends rows.
                    if(page == 1){
                        tuijianList.clear();
                    }
                    tuijianList.addAll(JsonUtils.getMainList(JsonUtils.getData(result)));
                }
                adapter.notifyDataSetChanged();
                // Only the paged recommended request ends the load-more state.
                if (listingType == 2) {
                    smartRefreshLayout.finishLoadMore();
                }
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Writes the same two keys that initView reads at startup; the name is what locationTv shows.
     */
    private void saveLocationInfo(String countyCode, String countryName) {
        MySpUtil.getInstance().set("sp_key_main_location_name", countryName);
        MySpUtil.getInstance().set("sp_key_main_location_code", countyCode);
    }

    /**
     * Builds the publish menu and routes every entry to onClick; it replaces popupWindow, so the
     * area popup must be rebuilt before it is shown again.
     */
    private void initFabuPopView() {
        popView = View.inflate(getContext(), R.layout.view_popupwindow_fabu, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        zhengzuView = (LinearLayout) popView.findViewById(R.id.view_zhengzu);
        hezuView = (LinearLayout) popView.findViewById(R.id.view_hezu);
        gongyuView = (LinearLayout) popView.findViewById(R.id.view_gongyu);
        weituoView = (LinearLayout) popView.findViewById(R.id.view_weituo);
        xieZiLouView = (LinearLayout) popView.findViewById(R.id.view_xie_zi_lou);
        closeImgFabu = (ImageView) popView.findViewById(R.id.img_close);

        zhengzuView.setOnClickListener(this);
        hezuView.setOnClickListener(this);
        gongyuView.setOnClickListener(this);
        weituoView.setOnClickListener(this);
        xieZiLouView.setOnClickListener(this);
        closeImgFabu.setOnClickListener(this);

        // These two entries have no fields and are wired straight from the inflated view.
        popView.findViewById(R.id.view_shenghuofuwu).setOnClickListener(this);
        popView.findViewById(R.id.view_fabu_circle).setOnClickListener(this);

        PopupWindowUtils.setOnDismissListener(getActivity(), popupWindow);
    }
}
