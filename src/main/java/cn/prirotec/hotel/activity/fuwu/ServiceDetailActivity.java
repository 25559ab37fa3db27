/*
 * Shows one merchant's details: it reads merchant_id from the Intent, posts the detail request,
 * and fills the title, the content, an image pager and a location row from the response. The
 * parsed dataBean is kept in a field and shared with onClick, which ignores taps until that field
 * is set. The location row shows a static map image only when both coordinates are present.
 * Tapping it asks for confirmation and then opens the Baidu Map app, either by marker or by
 * address lookup. The booking text opens the dialer with the merchant's phone once login is
 * confirmed.
 */
package cn.prirotec.hotel.activity.fuwu;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.main.fragment.VideoPicFragment;
import cn.prirotec.hotel.adapter.ViewPagerAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.fuwu.ServiceDetailBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务详情
 */
public class ServiceDetailActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager mVpServiceDetail;
    private TextView mTvServiceDetailTitle;
    private TextView mTvServiceDetailContent;
    private LinearLayout mLlServiceDetailMap;
    private List<Fragment> fragments;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Collects every image URL in order; this one list instance is handed to each
     * VideoPicFragment.newInstance call while the loop is still appending to it.
     */
    private ArrayList<String> picURL = new ArrayList<>();
    private ImageView mIvLocatioView;
    private TextView mTvServiceDetailAddress;
    private TextView mTvYuYue;
    /**
     * Stays null until a detail response has been parsed; onClick depends on that to ignore early
     * taps.
     */
    private ServiceDetailBean.DataBean dataBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        initView();
        initData();
    }

    private void initView() {
        initToolbar();
        setTitle("服务详情");
        mVpServiceDetail = findViewById(R.id.vp_service_detail);
        mTvServiceDetailTitle = findViewById(R.id.tv_service_detail_title);
        mTvServiceDetailContent = findViewById(R.id.tv_service_detail_content);
        mLlServiceDetailMap = findViewById(R.id.ll_service_detail_map);
        mIvLocatioView = findViewById(R.id.iv_location_view);
        mTvServiceDetailAddress = findViewById(R.id.tv_service_detail_address);
        mTvYuYue = findViewById(R.id.tv_yuyue);
        mLlServiceDetailMap.setOnClickListener(this);
        mTvYuYue.setOnClickListener(this);
    }

    private void initData() {
        // May be null if the launcher omitted the extra; the null is then sent as the merchantId
        // value.
        String merchant_id = getIntent().getStringExtra("merchant_id");
        sendCategoryRequest(merchant_id);
    }

    private void sendCategoryRequest(String merchant_id) {
        final Map<String, Object> map = new HashMap<>();
        map.put("merchantId", merchant_id);
        Http.post(map, "http://www.hotel-app.example:8080/api/hotelServiceMerchant/detail.do", new HttpResult() {

            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String data) {
                // If the activity was closed before the response arrived, the callback stops here
                // and does not touch its views.
                if (isDestroyed()) return;
                // Unlike the list screens, the whole response body is parsed directly with Gson
                // into ServiceDetailBean.
                ServiceDetailBean serviceDetailBean = new Gson().fromJson(data, ServiceDetailBean.class);
                dataBean = serviceDetailBean.getData();
                mTvServiceDetailTitle.setText(dataBean.getName());
                mTvServiceDetailContent.setText(dataBean.getMerchantContent());
                fragments = new ArrayList<>();
                // pic is a comma-separated string; for example "a.jpg,b.jpg" yields two fragments
                // and picURL [a.jpg, b.jpg]. When pic is empty, fragments stays empty and the
                // pager gets an adapter with no pages.
                if (!JsonUtils.isEmpty(dataBean.getPic())) {
                    String[] imgs = dataBean.getPic().split(",");
                    for (int i = 0; i < imgs.length; i++) {
                        fragments.add(VideoPicFragment.newInstance(2, "", imgs[i], picURL));
                        picURL.add(imgs[i]);
                    }
                }
                viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), ServiceDetailActivity.this, fragments);
                mVpServiceDetail.setAdapter(viewPagerAdapter);

                // TextUtils.isEmpty treats null as empty, so a missing X or Y hides the whole
                // location row, and with it the map click path.
                if (TextUtils.isEmpty(dataBean.getX()) || TextUtils.isEmpty(dataBean.getY())) {
                    mLlServiceDetailMap.setVisibility(View.GONE);
                } else {
                    mLlServiceDetailMap.setVisibility(View.VISIBLE);
                    //显示位置
                    mTvServiceDetailAddress.setText(dataBean.getAddressDetail());
                    // The static image is centred at Y followed by X, requested at 690x320 with
                    // zoom 17, and loaded into the location ImageView.
                    Glide.with(ServiceDetailActivity.this).load("http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&center=" + dataBean.getY() + "," + dataBean.getX() + "&width=690&height=320&zoom=17").into(mIvLocatioView);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both rows need the merchant, which comes with the detail request.
        if (dataBean == null) return;
        switch (v.getId()) {
            case R.id.ll_service_detail_map:
                new AlertDialog.Builder(this).setTitle("提示").setMessage("打开百度地图？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Calls length() on both coordinates directly. The marker URI
                                    // puts X before Y in location, and the building name and
                                    // address are URI-encoded so that spaces or '&' cannot break
                                    // the query.
                                    if (dataBean.getX().length() > 0 && dataBean.getY().length() > 0) {
                                        Intent intent = new Intent();
                                        String uri = "baidumap://map/marker?location=" + dataBean.getX() + "," + dataBean.getY() +
                                                "&title=" + Uri.encode(dataBean.getBuildingName()) +
                                                "&content=" + Uri.encode(dataBean.getAddressDetail()) +
                                                "&traffic=on&src=andr.baidu.openAPIdemo";
                                        intent.setData(Uri.parse(uri));
                                        startActivity(intent);
                                    } else {
                                        // Fallback when a coordinate is empty: the address string
                                        // is used for a geocoder lookup instead; if there is no
                                        // address either, nothing opens.
                                        if (dataBean.getAddressDetail() != null && dataBean.getAddressDetail().length() > 0) {
                                            Intent intent = new Intent();
                                            String uri = "baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address=" + Uri.encode(dataBean.getAddressDetail());
                                            intent.setData(Uri.parse(uri));
                                            startActivity(intent);
                                        }
                                    }
                                } catch (ActivityNotFoundException e) {
                                    AndroidUtil.Toast("请安装百度地图");
                                }

                            }
                        }).show();
                break;
            case R.id.tv_yuyue:
                //调打电话
                if (checkLogin()) {
                    //跳转到拨号界面，同时传递电话号码
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataBean.getPhone()));
                    startActivity(dialIntent);
                }
                break;

        }
    }
}
