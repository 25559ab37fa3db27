/*
 * Shows hotel news as a paged list with pull-to-refresh and load-more. The page field is shared
 * state between the refresh listener, the load-more listener and the request callback. A refresh
 * clears the list and restarts from page 1, a load-more advances the page first, and a failed
 * request moves it back. Results are appended to mArrayList, which the adapter displays, and the
 * screen switches between the list and an empty view. Tapping an item opens BaseWebViewActivity
 * with that item's banner content.
 */
package cn.prirotec.hotel.activity.fuwu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.main.BaseWebViewActivity;
import cn.prirotec.hotel.adapter.fuwu.ServiceNewsListAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.fuwu.ServerMiddleListBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：服务中心-资讯列表页
 */
public class ServiceNewsListActivity extends BaseActivity implements ServiceNewsListAdapter.OnItemClickListener {

    private LinearLayout emptyView;
    private SmartRefreshLayout smartRefreshLayout;
    private List<ServerMiddleListBean> mArrayList;
    private ServiceNewsListAdapter adapter;
    /**
     * 1-based number of the next page to request; each page holds up to 10 items, as set by
     * "limit" in initData.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_news_list);
        initView();
        initData();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ServiceNewsListActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        initToolbar();
        setTitle("酒店资讯");
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        mArrayList = new ArrayList<>();
        // The adapter is built over mArrayList itself, so the list must be changed in place with
        // clear and addAll rather than replaced, or the adapter stops seeing updates.
        adapter = new ServiceNewsListAdapter(this, mArrayList);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFailed rolls it back. For example, if
                // loading page 3 fails, page returns to 2 and the next load-more asks for 3 again.
                page++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Old items are cleared and the adapter notified before the request, so stale rows
                // vanish at once and page 1 is appended onto an empty list.
                mArrayList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData();
            }
        });
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only resets the counter when nothing has loaded; no request is sent from here.
        if (mArrayList.isEmpty()) {
            page = 1;
        }
    }

    private void initData() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("limit", 10);
        paramsMap.put("page", page);
        Http.post(paramsMap, "http://www.hotel-app.example:8080/api/hotelBanner/hotnews.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // The guard keeps page at 1 or more when the first page or a refresh fails.
                if (page > 1) {
                    page--;
                }
                // Both finish calls run because the callback cannot tell whether a refresh or a
                // load-more started the request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(String data) {
                mArrayList.addAll(JsonUtils.getServiceMiddleList(JsonUtils.getData(data)));
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // The count covers every page loaded so far, so the empty view appears only when
                // the accumulated list is empty.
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

    @Override
    public void onItemClick(View view, int position) {
        // position indexes mArrayList, the same list the adapter renders.
        BaseWebViewActivity.start(this, mArrayList.get(position).getBannerContent());
    }
}
