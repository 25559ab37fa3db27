/*
 * Shows the user's submitted precise house-finding records as a paged list that is pulled down to
 * refresh and pulled up to load more. initView wires the RecyclerView, adapter and refresh layout,
 * then initData posts a page request and appends the parsed records to mArrayList, the list the
 * adapter was built with. The page field is shared by load-more, refresh and the request
 * callbacks, so refreshData resets it and clears the list before asking again. Tapping a row asks
 * for confirmation, then opens the record in an external map app, by coordinates when both are
 * present and otherwise by address.
 */
package cn.prirotec.hotel.activity.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.main.JingZhunListAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.main.JingZhunListBean;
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

//精准找房记录页面
public class JingZhunCommitListActivity extends BaseActivity implements JingZhunListAdapter.OnItemClickListener {

    private SmartRefreshLayout smartRefreshLayout;

    private LinearLayout emptyView;

    /**
     * 1-based page number sent with each request; load-more raises it before requesting and a
     * failed request lowers it again, never below 1.
     */
    private int page = 1;

    /**
     * List handed to the adapter; rows are only appended on a successful response and only emptied
     * by refreshData, each change followed by notifyDataSetChanged.
     */
    private List<JingZhunListBean> mArrayList = new ArrayList<>();

    private JingZhunListAdapter adapter;

    /**
     * 页面入口
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, JingZhunCommitListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jing_zhun_commit_list);

        // initView must run first because initData's callbacks use smartRefreshLayout, emptyView
        // and adapter, which it assigns.
        initView();
        initData();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        initToolbar();
        setTitle("精准找房记录");

        emptyView = (LinearLayout) findViewById(R.id.view_empty);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);

        adapter = new JingZhunListAdapter(this, mArrayList);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the request fails, onFailed rolls it
                // back so the next pull asks for the same page again.
                page++;

                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        adapter.setOnItemClickListener(this);
    }

    /**
     * 请求精准找房记录列表
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();

        // Fixed page size of 20; on the third load-more after a first load the body carries limit
        // 20 and page 4.
        map.put("limit", 20);
        map.put("page", page);

        Http.post(map, "http://www.hotel.example:8080/api/findHouse/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
                // Undo the load-more increment so the failed page is retried next time; page 1 is
                // left alone because refresh already set it there.
                if (page > 1) {
                    page--;
                }
                // The same callback serves refresh and load-more, so both indicators are finished
                // whichever one is spinning.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(String result) {
                // Appends rather than replaces, so pages accumulate; refreshData is what empties
                // the list first.
                mArrayList.addAll(JsonUtils.getJingZhunList(JsonUtils.getData(result)));
                adapter.notifyDataSetChanged();

                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();

                // Checks the whole adapter, not just this page, so an empty later page keeps the
                // list visible; the empty view appears only when nothing at all is loaded.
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

    /**
     * 刷新精准找房记录列表
     */
    private void refreshData() {
        // Clearing and notifying before the request removes stale rows at once, so the fresh page
        // 1 is not appended after old rows.
        mArrayList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initData();
    }

    @Override
    public void onItemClick(final int position) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("打开百度地图？").setNegativeButton("取消", null)
                .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Coordinates take priority: both X and Y must be non-empty to build a
                            // marker URI titled with the village name and carrying the address,
                            // each URI-encoded.
                            if (mArrayList.get(position).getX().length() > 0 && mArrayList.get(position).getY().length() > 0) {
                                Intent intent = new Intent();
                                String uri = "baidumap://map/marker?location=" + mArrayList.get(position).getX() + "," + mArrayList.get(position).getY() + "&title=" + Uri.encode(mArrayList.get(position).getVillageName()) + "&content=" + Uri.encode(mArrayList.get(position).getAddressDetail()) + "&traffic=on&src=andr.baidu.openAPIdemo";
                                intent.setData(Uri.parse(uri));
                                startActivity(intent);
                            } else if (mArrayList.get(position).getAddressDetail() != null && mArrayList.get(position).getAddressDetail().length() > 0) {
                                Intent intent = new Intent();
                                String uri = "baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address=" + Uri.encode(mArrayList.get(position).getAddressDetail());
                                intent.setData(Uri.parse(uri));
                                startActivity(intent);
                            }
                        } catch (ActivityNotFoundException ignored) {
                            AndroidUtil.Toast("请安装百度地图");
                        }
                    }
                }).show();
    }
}
