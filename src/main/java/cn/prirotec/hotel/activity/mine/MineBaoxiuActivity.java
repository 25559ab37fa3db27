/*
 * Shows the user's repair records in a RecyclerView inside a SmartRefreshLayout, where
 * pull-to-refresh reloads page one and load-more requests the next page. Each request remembers
 * its own page number, so a late or failed reply cannot push the shared page counter or list out
 * of step. onResume reloads page one each time the screen comes back. Tapping a row opens its
 * detail by repair id, and onAdd opens the add screen.
 */
package cn.prirotec.hotel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.mine.MineBaoxiuAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.mine.MineBaoxiuListItemBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Map;

public class MineBaoxiuActivity extends BaseActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private ArrayList<MineBaoxiuListItemBean> arrayList;
    private MineBaoxiuAdapter adapter;
    private LinearLayout emptyView;
    /**
     * Last page requested; reset to 1 by refresh and onResume, raised by load-more before its
     * request.
     */
    private int page = 1;
    private int pageSize = 20;
    private Button addBtn;


    public static void start(Context context) {
        Intent starter = new Intent(context, MineBaoxiuActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_baoxiu);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        // Does the first load, since onCreate makes no request, and refreshes the list after
        // returning from the add or detail screens.
        initData();
    }

    private void initView() {
        setTitle("报修记录");
        initToolbar();
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The empty view and the refresh layout swap visibility after every successful load.
        emptyView = (LinearLayout) findViewById(R.id.view_empty);
        arrayList = new ArrayList<>();
        adapter = new MineBaoxiuAdapter(this, arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request; onFailed lowers it again if this request
                // fails.
                page++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        adapter.setOnItemClickListener(new MineBaoxiuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MineBaoxiuDetailActivity.start(MineBaoxiuActivity.this, arrayList.get(position).getRepairId());
            }
        });
    }

    private void initData() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", pageSize);
        // Snapshot of the page this request asks for, compared with the live page in both
        // callbacks.
        final int requestPage = page;
        Http.post(map, "http://hotel.example:8080/api/hotelHouseRepair/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // Example: load-more raises page to 3 and the request fails, so page returns to 2
                // and the next load-more asks for 3 again; page 1 is never lowered.
                if (requestPage == page && page > 1) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // A reply for a later page than the current one is dropped, e.g. a page-3 reply
                // arriving after a refresh reset page to 1.
                if (requestPage > page) {
                    return;
                }
                // The page the request asked for decides whether the list is replaced or appended
                // to.
                if (requestPage == 1) {
                    arrayList.clear();
                }
                arrayList.addAll(JsonUtils.getMineBaoxiuList(JsonUtils.getData(result)));
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Counts rows after the update; zero hides the refresh layout and shows the empty
                // view.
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

    /**
     * Opens the add-repair screen; the list reloads from page one through onResume on return.
     */
    public void onAdd(View view) {
        MineBaoxiuAddActivity.start(this);
    }
}
