/*
 * Lists the user's past invoices and opens the detail screen for a tapped row. onCreate sets up
 * the RecyclerView and adapter, then posts to the invoice list endpoint with no parameters. On
 * success the parsed list is both kept in faPiaoHistory and appended to the adapter. Item clicks
 * index into that kept list, so positions match the adapter only while the two hold the same
 * items.
 */
package cn.prirotec.hotel.activity.minsu.fapiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.minsu.fapiao.FaPiaoHistoryAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.fapiao.FaPiaoHistoryBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class FaPiaoHistoryActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private FaPiaoHistoryAdapter mAdapter;
    /**
     * This is set only when the list request succeeds, and item clicks read it by position.
     */
    private ArrayList<FaPiaoHistoryBean> faPiaoHistory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_piao_history);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("开票历史");
        mAdapter = new FaPiaoHistoryAdapter(R.layout.item_fapiao_history);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        // The listener is registered before any data arrives; while the adapter is empty there are
        // no rows to tap, so the list field is not read early.
        mAdapter.setOnItemClickListener(this);

        Http.post(null,"http://api.hotel.example:8080/api/invoice/list.do",new HttpResult(){

            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                faPiaoHistory = JsonUtils.getFaPiaoHistory(JsonUtils.getData(result));
                // addData appends to what the adapter already holds; right after creation that is
                // nothing.
                mAdapter.addData(faPiaoHistory);
            }
        });
    }

    public static void start(Context activity) {
        Intent intent = new Intent(activity, FaPiaoHistoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is handed over whole and reaches the detail screen as its serializable "bean"
        // extra.
        FaPiaoDetailActivity.start(this,faPiaoHistory.get(position));
    }
}
