/*
 * Shows a paged list of listing items fetched from the server, with pull-to-refresh and load-more.
 * The items go into one list shared with the adapter. The current page number is the only paging
 * state. onResume and refresh reset it to 1, load-more increments it, and initData sends its
 * current value with pageSize as the limit. Each response is checked against the page it was
 * requested for, so a late answer cannot corrupt the list. Tapping a row opens the detail screen,
 * and its edit control opens the edit screen for that item.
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
import android.widget.LinearLayout;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.fabu.HouseEditActivity;
import cn.prirotec.hotel.activity.main.HouseDetailActivity;
import cn.prirotec.hotel.adapter.mine.MineFabuAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.mine.MineFabuListItemBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Map;

public class MineFabuActivity extends BaseActivity{

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private MineFabuAdapter adapter;
    private LinearLayout emptyView;

    /**
     * Handed to the adapter in initView and only ever cleared or appended to in place, so the
     * adapter keeps seeing the same instance after notifyDataSetChanged.
     */
    private ArrayList<MineFabuListItemBean> arrayList = new ArrayList<>();
    /**
     * One-based page number of the most recent request.
     */
    private int page = 1;
    /**
     * Sent to the server as "limit" on every request.
     */
    private int pageSize = 20;

    public static void start(Context context) {
        Intent starter = new Intent(context, MineFabuActivity.class);
        context.startActivity(starter);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_collection);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from the first page, so edits made on screens opened
        // from here show up without a manual refresh.
        page = 1;
        initData();
    }

    private void initView() {
        setTitle("我的发布");
        initToolbar();

        emptyView = (LinearLayout) findViewById(R.id.view_empty);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        adapter = new MineFabuAdapter(this, arrayList);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFailed steps it back if the request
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

        adapter.setOnItemClickListener(new MineFabuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes arrayList directly, which works because the adapter was built
                // on this same list.
                HouseDetailActivity.start(MineFabuActivity.this, arrayList.get(position).getListingId());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onEditClick(View view, int position) {
                // Editing passes the item's id and rent type, while opening details passes its
                // listing id.
                HouseEditActivity.start(MineFabuActivity.this, arrayList.get(position).getId(), arrayList.get(position).getRentType());
            }
        });
    }

    private void initData() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", pageSize);

        // Remembers which page this request was for. For example, load-more sends page 3, then the
        // user refreshes and page becomes 1. When the page-3 answer arrives, requestPage 3 > page
        // 1, so onSuccess drops it.
        final int requestPage = page;
        Http.post(map, "http://www.backend.example:8080/api/listingInfo/listingInfoList.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // Rolls back only if no newer request has changed the page and the page is above
                // 1. For example, load-more moved 2 to 3 and failed, so page returns to 2 and the
                // next load-more asks for 3 again.
                if (requestPage == page && page > 1) {
                    page--;
                }
                // One callback serves both refresh and load-more, and the code does not track
                // which one triggered it, so both are finished as failed.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);

                if (requestPage > page) {
                    return;
                }
                // A page-1 answer replaces the whole list, and any later page is appended.
                if (requestPage == 1) {
                    arrayList.clear();
                }

                arrayList.addAll(JsonUtils.getMineFabuList(JsonUtils.getData(result)));
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                // When nothing is left to show, the refresh layout and list are hidden in favour
                // of the empty view.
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




}
