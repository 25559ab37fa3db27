/*
 * Lists the account's payment-flow records 20 at a time from the paymentFlow list endpoint, with
 * pull-to-refresh and load-more. mList is shared with the adapter. Reloads clear it and reset page
 * to 1, each successful response appends to it, and load-more stops once its size equals the total
 * count the server reports. onResume starts the first load, so returning to the screen always
 * begins again from page 1. Tapping a row opens MineYuEDetailItemActivity for that row's bizId.
 */
package cn.prirotec.hotel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.mine.MineWalletDetailAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.mine.MineWalletDetailBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineYuEDetailActivity extends BaseActivity implements MineWalletDetailAdapter.OnItemClickListener {

    private SmartRefreshLayout smartRefreshLayout; //刷新
    /**
     * Backing list handed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<MineWalletDetailBean> mList = new ArrayList<>();
    private MineWalletDetailAdapter adapter;
    private LinearLayout emptyView;
    /**
     * Total record count from the last successful response, compared with mList.size() to decide
     * whether more pages exist.
     */
    private int totalCount;
    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_yu_e_detail);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the request keeps a reload from appending page 1 onto rows that are
        // already shown.
        mList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initData();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MineYuEDetailActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        initToolbar();
        setTitle("明细");
        RecyclerView recyclerView = findViewById(R.id.rv_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = findViewById(R.id.view_empty);
        smartRefreshLayout = findViewById(R.id.srl_detail);
        adapter = new MineWalletDetailAdapter(this, mList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalCount 45, pages 1 and 2 give 40 rows, so page 3 is requested
                // and adds 5. The next pull finds 45 == 45 and only shows the toast.
                if (totalCount == mList.size()) {
                    AndroidUtil.Toast("没有更多数据了");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    page++;
                    initData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData();
            }
        });
    }

    private void initData() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", 20);
        Http.post(map, "http://www.hotel.example:8080/api/paymentFlow/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                // Undoes the increment from onLoadMore so the next attempt asks for the same page
                // again; page 1 is left as it is.
                if (page > 1) {
                    page--;
                }
                // Both finish calls run whichever gesture started the request, so the header or
                // footer spinner always stops.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                totalCount = JsonUtils.getCount(result);
                mList.addAll(JsonUtils.getMineTiXianDetail(JsonUtils.getData(result)));
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // When nothing comes back, the whole refresh layout is hidden behind the empty
                // view, so only onResume can load again.
                if (adapter.getItemCount() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position comes from the adapter built over mList, so it indexes the same list.
        MineYuEDetailItemActivity.start(this, mList.get(position).getBizId());
    }
}
