/*
 * Shows the merchants of one service category as a vertical list. onCreate reads the category
 * value and the screen title from the launching Intent, sets up the toolbar and RecyclerView, then
 * posts the list request. Each successful response is turned into a list of
 * ServiceListBean.DataBean items, and a new adapter is built over that list. Tapping a row opens
 * ServiceDetailActivity for that merchant; tapping its phone control opens the dialer, but only
 * after checkLogin passes.
 */
package cn.prirotec.hotel.activity.fuwu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.fuwu.ServiceListAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.fuwu.ServiceListBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ServiceCategoryActivity extends BaseActivity {

    private RecyclerView mRvCategoryList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_category);
        Intent intent = getIntent();
        String secondCategor = intent.getStringExtra("secondCategor");
        String title = intent.getStringExtra("title");
        initToolbar();
        setTitle(title);
        // initView runs before initData so that mRvCategoryList is already assigned when the
        // request's success callback sets its adapter.
        initView();
        initData(secondCategor);
    }

    private void initData(String secondCategor) {
        final Map<String, Object> map = new HashMap<>();
        map.put("name", "");
        map.put("firstCategor", "");
        // Only secondCategor carries the caller's value, so the list is narrowed by the category
        // passed in the Intent; the other two filters go out as empty strings.
        map.put("secondCategor", secondCategor);
        Http.post(map, "http://www.hotel-app.example:8080/api/hotelServiceMerchant/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String data) {
                // The raw response first goes through JsonUtils.getData, and only that part is
                // converted into the merchant list.
                ArrayList<ServiceListBean.DataBean> serviceList = JsonUtils.getServiceList(JsonUtils.getData(data));
                // Every success builds a fresh adapter, and the listeners below capture this same
                // serviceList, so a click position always indexes the list that is on screen.
                ServiceListAdapter serviceListAdapter = new ServiceListAdapter(ServiceCategoryActivity.this, serviceList);
                mRvCategoryList.setAdapter(serviceListAdapter);
                serviceListAdapter.setOnItemClickListener(new ServiceListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        Intent intent = new Intent(ServiceCategoryActivity.this, ServiceDetailActivity.class);
                        // "merchant_id" is the extra key that ServiceDetailActivity.initData reads
                        // to request the detail.
                        intent.putExtra("merchant_id",serviceList.get(position).getMerchantId());
                        startActivity(intent);
                    }

                    @Override
                    public void onItemPhoneClick(View view, int position) {

                        // checkLogin comes from BaseActivity; the dialer opens only when it
                        // returns true.
                        if (checkLogin()) {
                            //跳转到拨号界面，同时传递电话号码
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceList.get(position).getPhone()));
                            startActivity(dialIntent);
                        }
                    }
                });
            }
        });
    }

    private void initView() {
        mRvCategoryList = findViewById(R.id.rv_category_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvCategoryList.setLayoutManager(layoutManager);
    }
}
