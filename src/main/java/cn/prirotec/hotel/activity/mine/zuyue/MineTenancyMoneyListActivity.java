/*
 * Shows a paged list of tenancy money records, fetched twenty at a time from one of two list
 * endpoints chosen by the title passed to start. onResume and pull-to-refresh reset the page to 1,
 * and load-more advances it. All three then call initData, which posts the page number and loads
 * the parsed rows into mList, the list the adapter displays. Page 1 replaces the rows and later
 * pages append them, and a failed later page rolls the counter back. The empty view takes the
 * refresh layout's place whenever the adapter holds no rows.
 */
package cn.prirotec.hotel.activity.mine.zuyue;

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
import cn.prirotec.hotel.adapter.mine.MineTenancyMoneyAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.mine.MineTenancyMoneyBean;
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

public class MineTenancyMoneyListActivity extends BaseActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout emptyView;

    private MineTenancyMoneyAdapter mAdapter;
    private String name;
    /**
     * One-based page number. Load-more raises it before the request, and a failed request lowers
     * it again.
     */
    private int page = 1;
    /**
     * The adapter is given this same list, so it is only changed in place and then announced with
     * notifyDataSetChanged. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<MineTenancyMoneyBean> mList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_tenancy_money_list);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so this is the first load too. Coming back to
        // the screen reloads from page 1 and drops any later pages already shown.
        page = 1;

        initData();
    }

    /**
     * Callers must pass a non-null name, because it becomes the toolbar title and initData calls
     * equals on it to choose the endpoint.
     */
    public static void start(Context context, String name) {
        Intent intent = new Intent(context, MineTenancyMoneyListActivity.class)
                .putExtra("name", name);
        context.startActivity(intent);
    }

    private void initView() {
        name = getIntent().getStringExtra("name");

        initToolbar();
        setTitle(name);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        emptyView = (LinearLayout) findViewById(R.id.view_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MineTenancyMoneyAdapter(this, mList, name);
        recyclerView.setAdapter(mAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so initData asks for the next page; for example, with
                // 40 rows shown page goes from 2 to 3.
                page++;

                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;

                initData();
            }
        });
    }

    private void initData() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", 20);
        // Only an exact match on this title selects the first endpoint; every other name uses the
        // general order list.
        Http.post(map, name.equals("定金记录") ? "http://www.hotel.example:8080/api/order/downOrderList.do"
                : "http://www.hotel.example:8080/api/order/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // If page 3 fails, page drops back to 2, so the next load-more asks for 3 again; a
                // failed page 1 stays at 1.
                if (page > 1) page--;
                // Both finish calls run because the callback does not know whether a refresh or a
                // load-more started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);

                // Clearing only on page 1 makes a refresh replace the rows instead of appending a
                // duplicate first page.
                if (page == 1) mList.clear();
                mList.addAll(JsonUtils.getMineZhongJieFeiList(JsonUtils.getData(result)));
                mAdapter.notifyDataSetChanged();

                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                // Checks the adapter's total rather than this response, so an empty later page
                // keeps the rows already loaded on screen.
                if (mAdapter.getItemCount() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
