/*
 * Lists homestay browsing records from the server page by page, appending each page to a
 * BaseQuickAdapter and fetching the next when the list scrolls to its end. homeStayList mirrors
 * the adapter rows so the click and long-click handlers can find a record by position. A tap opens
 * the homestay detail screen; a long press asks for confirmation, posts a delete and reloads from
 * page one.
 */
package cn.prirotec.hotel.activity.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.minsu.HostelDetailActivity;
import cn.prirotec.hotel.adapter.minsu.LiuLanRecordAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.LiuLanRecordBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Map;

public class LiuLanRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_liulan_record)
    RecyclerView rvLiulanRecord;
    private View emptyView;
    /**
     * Next page to request; it advances only after a successful load that still leaves records on
     * the server.
     */
    private int page = 1;
    private int pageSize = 20;
    private LiuLanRecordAdapter mAdapter = new LiuLanRecordAdapter(R.layout.item_liulan_record);
    /**
     * Running copy of every loaded record, indexed like the adapter rows.
     */
    ArrayList<LiuLanRecordBean> homeStayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liu_lan_record);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("浏览记录");
        // The first page is requested before the layout manager and adapter are attached; the
        // adapter itself exists from construction.
        initData();
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        rvLiulanRecord.setLayoutManager(new LinearLayoutManager(this));
        rvLiulanRecord.setAdapter(mAdapter);
        // Reaching the end of the list calls onLoadMoreRequested, which re-runs initData with the
        // current page.
        mAdapter.setOnLoadMoreListener(this, rvLiulanRecord);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LiuLanRecordActivity.class);
        context.startActivity(intent);
    }

    private void initData() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", pageSize);
        Http.post(map, "http://hotel.example:8080/api/homestayRecords/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg );
                // page is left unchanged on failure, so the next load-more retries the same page.
                mAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(String result) {
                // A first-page result starts the running list over, both on first load and after a
                // delete.
                if (page == 1) {
                    homeStayList.clear();
                }
                // count is the server's total across all pages, compared below with the number of
                // records held.
                int count = JsonUtils.getCount(result);
                ArrayList<LiuLanRecordBean> data = JsonUtils.getLiuLanRecord(JsonUtils.getData(result));
                homeStayList.addAll(data);
                if (!homeStayList.isEmpty()) {
                    if (page == 1) {
                        // The first page replaces the rows, later pages append to them.
                        mAdapter.setNewData(data);
                    } else {
                        mAdapter.addData(data);
                    }
                    // With count 45 and pageSize 20: page 1 leaves 20 < 45 so page becomes 2; page
                    // 2 gives 40, page 3; page 3 gives 45, not below 45, so loading ends.
                    if (homeStayList.size() < count) {
                        page++;
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    // Nothing loaded at all: rows are cleared and the empty view is shown.
                    mAdapter.setNewData(data);
                    mAdapter.setEmptyView(emptyView);
                }
                // Both listeners are set again on every successful load, each replacing the one
                // before.
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HostelDetailActivity.start(LiuLanRecordActivity.this, homeStayList.get(position).getHomestayId());
                    }
                });
                mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                        // "删除" sits on the negative button and "取消" on the positive one; only the
                        // negative button sends the delete request.
                        new AlertDialog.Builder(LiuLanRecordActivity.this)
                                .setTitle("提示")
                                .setMessage("是否删除该条浏览记录？")
                                .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Map<String, Object> map = new ArrayMap<>();
                                        // Sends the record's own id, not the homestay id used for
                                        // the detail screen.
                                        map.put("id", homeStayList.get(position).getId());
                                        Http.post(map, "http://hotel.example:8080/api/homestayRecords/delete.do", new HttpResult() {
                                            @Override
                                            public void onFailed(String msg) {
                                                AndroidUtil.Toast(msg );
                                            }

                                            @Override
                                            public void onSuccess(String result) {
                                                // Reloads from page one, which clears homeStayList
                                                // and replaces the adapter rows.
                                                page = 1;
                                                initData();
                                            }
                                        });
                                    }
                                })
                                .setPositiveButton("取消", null)
                                .show();
                        return true;
                    }
                });
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        initData();
    }

}
