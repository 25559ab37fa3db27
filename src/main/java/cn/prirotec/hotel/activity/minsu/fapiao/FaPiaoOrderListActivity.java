/*
 * Shows the orders that can be invoiced, fetched from the server twenty per page, and lets the
 * user pick orders one by one or through a radio group. It keeps a running count and total of the
 * selection, then hands the chosen order numbers to the invoice creation screen. onResume resets
 * paging and calls intiRequest. Its success handler replaces or appends adapter data and mirrors
 * it into faPiaoList, so list positions and adapter positions stay in step. The adapter's
 * load-more callback and the select-all choice both call intiRequest again. While select-all is
 * on, each arriving page re-runs the select-all branch, which asks for the next page until every
 * order is loaded.
 */
package cn.prirotec.hotel.activity.minsu.fapiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.minsu.fapiao.FaPiaoOrderListAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.fapiao.FaPiaoOrderListBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class FaPiaoOrderListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rb_select_page)
    RadioButton rbSelectPage;
    @BindView(R.id.rb_select_all)
    RadioButton rbSelectAll;
    @BindView(R.id.rg_select)
    RadioGroup rgSelect;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Next page to request; reset to 1 on every resume and advanced only after a successful load
     * that leaves more items to fetch.
     */
    private int page = 1;
    private FaPiaoOrderListAdapter mAdapter = new FaPiaoOrderListAdapter(R.layout.item_fapiao_order_list);
    /**
     * Every order loaded so far across pages, in adapter order; the selection flags live on these
     * beans and all counting reads from here.
     */
    private ArrayList<FaPiaoOrderListBean> faPiaoList = new ArrayList<>();
    /**
     * Total reported by the server, compared against the number of loaded items to decide whether
     * more pages remain.
     */
    private int totalPageCount;
    /**
     * Number of selected orders from the last recount; the commit button refuses to proceed while
     * it is zero.
     */
    private int count;
    /**
     * Set by the select-all button and cleared by the other button; while set, later page loads
     * select their new items too.
     */
    private boolean isSelectAll = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_piao_order_list);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("可开票订单");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        setRightText("开票历史", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaPiaoHistoryActivity.start(FaPiaoOrderListActivity.this);
            }
        });
        mAdapter.setOnLoadMoreListener(this, rvList);
        mAdapter.setOnItemClickListener(this);
        rgSelect.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting over at page 1 makes the success handler clear old rows and selections, so
        // returning from another screen shows a fresh list.
        page = 1;
        intiRequest();
    }

    private void intiRequest() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 20);
        // Captured so the callback can tell whether page moved on while this request was in
        // flight.
        final int requestPage = page;
        Http.post(map, "http://www.hotel-api.example:8080/api/invoice/orderList.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
                // Lets the adapter's load-more footer show a failed state.
                mAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(String result) {
                // Drops a stale response, for example a page-2 result arriving after onResume
                // reset page to 1.
                if (requestPage != page) {
                    return;
                }
                totalPageCount = JsonUtils.getCount(result);
                ArrayList<FaPiaoOrderListBean> list = JsonUtils.getFaPiaoList(JsonUtils.getData(result));
                // Page 1 replaces everything and hides the totals bar, since the previous
                // selection no longer applies.
                if (page == 1) {
                    faPiaoList.clear();
                    count = 0;
                    llTotal.setVisibility(View.GONE);
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.addData(list);
                }
                faPiaoList.addAll(list);
                // With a total of 45 and pages of 20, the first two loads give 20 and then 40
                // items and each advances page; the third brings 45, so loadMoreEnd stops further
                // requests.
                if (faPiaoList.size() < totalPageCount) {
                    page++;
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
                // Re-applies select-all so the newly appended orders are selected and counted, and
                // triggers the next page request if any remain.
                if (isSelectAll) {
                    onCheckedChanged(rgSelect, R.id.rb_select_all);
                }
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FaPiaoOrderListActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // Guards the join below, which drops the last character and needs at least one selected
        // order number.
        if(count==0){
            AndroidUtil.Toast("请先选择一个开票订单");
            return;
        }

        StringBuffer stringBuffer = new StringBuffer();
        for (FaPiaoOrderListBean faPiaoOrderListBean : faPiaoList) {
            if (faPiaoOrderListBean.isSelect()) {
                stringBuffer.append(faPiaoOrderListBean.getOrderNo()).append(",");
            }
        }

        // Strips the trailing comma, so selected orders A1 and B2 give "A1,B2".
        String substring = stringBuffer.substring(0, stringBuffer.length() - 1);
        // The displayed total text is passed on as it stands, along with whether select-all was
        // on.
        FaPiaoCreateActivity.start(this,substring,isSelectAll,tvTotalPrice.getText().toString());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Works because faPiaoList holds the same rows in the same order as the adapter.
        FaPiaoOrderListBean faPiaoOrderListBean = faPiaoList.get(position);
        if (faPiaoOrderListBean.isSelect()) {
            faPiaoOrderListBean.setSelect(false);
        } else {
            faPiaoOrderListBean.setSelect(true);
        }

        // Recounts the whole selection instead of adjusting by one, so count and total always
        // match the flags. Selecting amounts 120.5 and 80 gives count 2 and total "200.50", while
        // an empty selection leaves the total text empty and hides the bar.
        count = 0;
        double price = 0.00;
        String format = "";
        for (FaPiaoOrderListBean piaoOrderListBean : faPiaoList) {
            if (piaoOrderListBean.isSelect()) {
                count++;
                double i = Double.parseDouble(piaoOrderListBean.getTotalAmount());
                DecimalFormat df = new DecimalFormat("#.00");
                price += i;
                format = df.format(price);
            }
        }
        if (count > 0)
            llTotal.setVisibility(View.VISIBLE);
        else
            llTotal.setVisibility(View.GONE);
        tvTotalCount.setText("" + count);
        tvTotalPrice.setText(format);
        // Only the tapped row needs redrawing.
        mAdapter.notifyItemChanged(position);
    }


    @Override
    public void onLoadMoreRequested() {
        intiRequest();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // Marks every loaded order as selected and turns select-all off, so orders from later
            // page loads arrive unselected.
            case R.id.rb_select_page:
                isSelectAll = false;
                for (FaPiaoOrderListBean bean : faPiaoList) {
                    bean.setSelect(true);
                }

                count = 0;
                double price = 0.00;
                String format = "";
                for (FaPiaoOrderListBean piaoOrderListBean : faPiaoList) {
                    if (piaoOrderListBean.isSelect()) {
                        count++;
                        double i = Double.parseDouble(piaoOrderListBean.getTotalAmount());
                        DecimalFormat df = new DecimalFormat("#.00");
                        price += i;
                        format = df.format(price);
                    }
                }
                if (count > 0)
                    llTotal.setVisibility(View.VISIBLE);
                else
                    llTotal.setVisibility(View.GONE);
                tvTotalCount.setText("" + count);
                tvTotalPrice.setText(format);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.rb_select_all:
                isSelectAll = true;
                // Requests the next page when not everything is loaded; the success handler then
                // calls back into this branch, repeating until the list is complete.
                if(faPiaoList.size()<totalPageCount){
                    intiRequest();
                }


                // The orders already loaded are selected at once, without waiting for the request
                // to return.
                for (FaPiaoOrderListBean bean : faPiaoList) {
                    bean.setSelect(true);
                }

                count = 0;
                double price1 = 0.00;
                String format1 = "";
                for (FaPiaoOrderListBean piaoOrderListBean : faPiaoList) {
                    if (piaoOrderListBean.isSelect()) {
                        count++;
                        double i = Double.parseDouble(piaoOrderListBean.getTotalAmount());
                        DecimalFormat df = new DecimalFormat("#.00");
                        price1 += i;
                        format1 = df.format(price1);
                    }
                }
                if (count > 0)
                    llTotal.setVisibility(View.VISIBLE);
                else
                    llTotal.setVisibility(View.GONE);
                tvTotalCount.setText("" + count);
                tvTotalPrice.setText(format1);
                // Redraws all rows, since every selection flag may have changed.
                mAdapter.notifyDataSetChanged();
                break;
        }
    }
}
