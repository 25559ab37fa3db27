/*
 * Shows the three discount types of a homestay listing as step 7 of 9 and summarizes what is
 * already set for each. onCreate builds three fixed rows; onResume refetches the listing info each
 * time the screen comes to the front, so edits made on the per-type screens show up here. The
 * response's discount entries are grouped by type into three text summaries, and an empty summary
 * marks its row as not set. Tapping a row's child view opens the editor for that type with the
 * listing id and the shared row list.
 */
package cn.prirotec.hotel.activity.minsu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.minsu.YouHuiAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.HostelEditDetailBean;
import cn.prirotec.hotel.bean.minsu.YouHuiBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YouHuiSettingActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Row order is fixed: index 0 long-stay, 1 new-listing, 2 tonight-only; the response grouping
     * and onItemChildClick both rely on these positions.
     */
    private ArrayList<YouHuiBean> mArrayList = new ArrayList<>();
    private YouHuiAdapter mAdapter = new YouHuiAdapter(R.layout.item_youhui_list);
    /**
     * Taken from each successful load; before the first response arrives it is still null.
     */
    private String homestayId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_hui_setting);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("优惠设置(7/9)");
        mArrayList.add(new YouHuiBean("连住优惠", "（69%的房东已设置）", false, "", "为连住房客提供优惠，获得更多省心长单"));
        mArrayList.add(new YouHuiBean("新房特惠", "（46%的房东已设置）", false, "", "为预定房源的前几位房客提供折扣，迅速聚拢人气"));
        mArrayList.add(new YouHuiBean("今夜特价", "（46%的房东已设置）", false, "", "当晚超时未卖出就打折，和空房说再见"));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setNewData(mArrayList);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Runs on every resume rather than once in onCreate so the summaries reflect changes saved
        // on the editor screens; a failed load leaves the rows as they were.
        Http.get(null, "http://api.hotel.example:8080/api/homestayInfo/getHomeStayInfo.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                HostelEditDetailBean hostelEditDetailBean = new Gson().fromJson(JsonUtils.getData(result), HostelEditDetailBean.class);
                List<HostelEditDetailBean.FavourableResultsBean> favourableResults = hostelEditDetailBean.getFavourableResults();
                homestayId = hostelEditDetailBean.getHomestayId();
                StringBuffer sb_liantian = new StringBuffer();
                StringBuffer sb_pinpai = new StringBuffer();
                StringBuffer sb_xinfang = new StringBuffer();
                // Entry type picks the row: 1 goes to row 0, 2 to row 1, and 3 and 4 both go to
                // row 2; other types are ignored. For example a type 1 entry with condition 3 and
                // discount 9 appends "连住3天：9折" plus a newline, one line per entry.
                for (int i = 0; i < favourableResults.size(); i++) {
                    HostelEditDetailBean.FavourableResultsBean favourableResultsBean = favourableResults.get(i);
                    int type = favourableResultsBean.getType();
                    switch (type) {
                        case 1:
                            sb_liantian
                                    .append("连住").append(favourableResultsBean.getCondition()).append("天：")
                                    .append(favourableResultsBean.getDiscount()).append("折").append("\n");
                            break;
                        case 2:
                            sb_pinpai
                                    .append("优惠单数：").append(favourableResultsBean.getCondition()).append("单\n折扣力度：")
                                    .append(favourableResultsBean.getDiscount()).append("折");

                            break;
                        case 3:
                            sb_xinfang
                                    .append("\n起始折扣：").append(favourableResultsBean.getCondition()).append("起售，")
                                    .append(favourableResultsBean.getDiscount()).append("折");
                            break;
                        case 4:
                            // The type 4 tier is shown only when it has a condition and is marked
                            // open; type 3 has no such check.
                            if (!TextUtils.isEmpty(favourableResultsBean.getCondition()) && favourableResultsBean.isOpen()) {
                                sb_xinfang
                                        .append("\n终极折扣：").append(favourableResultsBean.getCondition()).append("起售，")
                                        .append(favourableResultsBean.getDiscount()).append("折");
                            }

                            break;
                    }

                }
                // A non-empty summary marks the row as set and shows it; an empty one resets the
                // row, which clears a setting removed since the last load.
                if (!TextUtils.isEmpty(sb_liantian.toString())) {
                    mArrayList.get(0).setSetting(true);
                    mArrayList.get(0).setDetail(sb_liantian.toString());
                } else {
                    mArrayList.get(0).setSetting(false);
                    mArrayList.get(0).setDetail("");
                }
                if (!TextUtils.isEmpty(sb_pinpai.toString())) {
                    mArrayList.get(1).setSetting(true);
                    mArrayList.get(1).setDetail(sb_pinpai.toString());
                } else {
                    mArrayList.get(1).setSetting(false);
                    mArrayList.get(1).setDetail("");
                }
                if (!TextUtils.isEmpty(sb_xinfang.toString())) {
                    mArrayList.get(2).setSetting(true);
                    mArrayList.get(2).setDetail(sb_xinfang.toString());
                } else {
                    mArrayList.get(2).setSetting(false);
                    mArrayList.get(2).setDetail("");
                }
                // The same list object is handed back to the adapter so it redraws with the
                // updated flags and details.
                mAdapter.setNewData(mArrayList);
            }
        });


    }

    public static void start(Context context) {
        Intent intent = new Intent(context, YouHuiSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Save only closes this screen and sends nothing from here; Next opens step 8 and leaves this
     * screen on the back stack.
     */
    @OnClick({R.id.btn_minsu_discount_save, R.id.btn_minsu_discount_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_minsu_discount_save:
                finish();
                break;
            case R.id.btn_minsu_discount_next:
                TenantRequirement8Activity.start(this);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions follow the fixed row order; each editor gets the current homestayId and the
        // shared row list.
        switch (position) {
            case 0:
                DiscountSetting7Activity.start(this, homestayId, mArrayList);
                break;
            case 1:
                YouHuiSettingSecondActivity.start(this, homestayId, mArrayList);
                break;
            case 2:
                YouHuiSettingThirdActivity.start(this, homestayId, mArrayList);
                break;
        }
    }
}
