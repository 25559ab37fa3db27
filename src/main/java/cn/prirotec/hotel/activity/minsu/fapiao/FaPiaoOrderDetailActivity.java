/*
 * Lists the orders covered by one invoice. The invoice id arrives as the "id" string extra written
 * by start and is sent as invoiceId to the detail endpoint. The parsed list from the response data
 * is appended to the adapter, and a failure shows the server message as a toast.
 */
package cn.prirotec.hotel.activity.minsu.fapiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.minsu.fapiao.FaPiaoOrderDetailListAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import java.util.Map;

/**
 * 单个历史发票详情界面  含多少个订单
 */

public class FaPiaoOrderDetailActivity extends BaseActivity {

    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    private FaPiaoOrderDetailListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_piao_order_detail);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("订单详情");

        mAdapter = new FaPiaoOrderDetailListAdapter(R.layout.item_fapiao_order_detail_list);
        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        rvDetail.setAdapter(mAdapter);

        // The body holds only the invoiceId key, taken straight from the intent without checking.
        Map<String,Object> map=new ArrayMap<>();
        map.put("invoiceId",getIntent().getStringExtra("id"));
        Http.post(map,"http://api.hotel.example:8080/api/invoice/detail.do",new HttpResult(){

            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // JsonUtils.getData extracts the data part of the response before getFaPiaoList
                // parses it into the list rows.
                mAdapter.addData(JsonUtils.getFaPiaoList(JsonUtils.getData(result)));
            }
        });
    }

    /**
     * The id is a String; FaPiaoDetailActivity converts its numeric invoice id before calling
     * this.
     */
    public static void start(Context activity, String id) {
        Intent intent = new Intent(activity, FaPiaoOrderDetailActivity.class)
                .putExtra("id", id);
        activity.startActivity(intent);
    }
}
