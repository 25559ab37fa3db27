/*
 * Lets a host edit long-stay discounts for one homestay. onCreate builds the adapter in initView.
 * initData then fixes four stay-length templates (3, 7, 15 and 30 days) and loads the type-1
 * discounts already stored on the server into rvListData, which feeds the list. The add-rule
 * button opens a bottom sheet offering the four templates, and picking one appends it unless a row
 * with the same condition is already shown. Save and next both post the adapter's current rows as
 * JSON, and next then opens the tenant requirement step. The toolbar's right action deletes every
 * type-1 discount for the homestay id passed in by start.
 */
package cn.prirotec.hotel.activity.minsu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.minsu.DiscountSettingAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.DiscountSettingBean;
import cn.prirotec.hotel.bean.minsu.HostelEditDetailBean;
import cn.prirotec.hotel.bean.minsu.YouHuiBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.JsonUtil;
import cn.prirotec.hotel.view.BottomSheetDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 连住优惠设置
 */
public class DiscountSetting7Activity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rv_discount)
    RecyclerView mRvDiscount;
    @BindView(R.id.btn_minsu_discount_save)
    Button mBtnMinsuDiscountSave;
    @BindView(R.id.btn_minsu_discount_next)
    Button mBtnMinsuDiscountNext;
    @BindView(R.id.ll_add_discount_rules)
    LinearLayout mLlAddDiscountRules;


    /**
     * Created in initView before initData runs, so both the load callback and the bottom sheet
     * handlers can call setNewData on it.
     */
    private DiscountSettingAdapter mDiscountSettingAdapter;
    /**
     * Fixed menu of four templates filled by initData in the order 3, 7, 15, 30 days. The bottom
     * sheet reads them by index 0 to 3, so this order must match the day counts in its toasts.
     */
    private List<DiscountSettingBean> bottomDataList = new ArrayList<>();
    /**
     * Rows fed to the list: stored discounts from the initData response plus templates picked from
     * the bottom sheet. Each pick appends here and passes the whole list to setNewData again.
     */
    private List<DiscountSettingBean> rvListData = new ArrayList<>();
    /**
     * Set by the button handler just before sendRequest and read in its success callback to choose
     * between only closing and also opening the next step.
     */
    private boolean goNext;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_setting7);
        ButterKnife.bind(this);
        // initView must come first so mDiscountSettingAdapter exists when the response requested
        // in initData arrives.
        initView();
        initData();
    }




    private void initData() {

        // Each template has an empty discount and type "1", the same type kept when loading stored
        // rows and sent in the delete request.
        DiscountSettingBean discountSettingBean3 = new DiscountSettingBean();
        discountSettingBean3.setCondition("3");
        discountSettingBean3.setDiscount("");
        discountSettingBean3.setType("1");

        DiscountSettingBean discountSettingBean1 = new DiscountSettingBean();
        discountSettingBean1.setDiscount("");
        discountSettingBean1.setCondition("7");
        discountSettingBean1.setType("1");

        DiscountSettingBean discountSettingBean6 = new DiscountSettingBean();
        discountSettingBean6.setDiscount("");
        discountSettingBean6.setCondition("15");
        discountSettingBean6.setType("1");
        DiscountSettingBean discountSettingBean2 = new DiscountSettingBean();
        discountSettingBean2.setDiscount("");
        discountSettingBean2.setCondition("30");
        discountSettingBean2.setType("1");


        bottomDataList.add(discountSettingBean3);
        bottomDataList.add(discountSettingBean1);
        bottomDataList.add(discountSettingBean6);
        bottomDataList.add(discountSettingBean2);

        // Loads the homestay details. On failure the error is logged and shown and the screen
        // closes, so no edit starts without the stored discounts.
        Http.get(null, "http://www.minsu-api.example:8080/api/homestayInfo/getHomeStayInfo.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                finish();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                HostelEditDetailBean hostelEditDetailBean =
                        gson.fromJson(JsonUtils.getData(result), HostelEditDetailBean.class);

                // Only entries whose type is 1 are copied, so other kinds of discount never appear
                // here.
                List<HostelEditDetailBean.FavourableResultsBean> favourableResults =
                        hostelEditDetailBean.getFavourableResults();

                for (int i = 0; i < favourableResults.size(); i++) {
                    if (favourableResults.get(i).getType() == 1) {

                        DiscountSettingBean discountSettingBean = new DiscountSettingBean();
                        // Condition and discount become strings by appending "", so a condition of
                        // 7 is stored as "7". That matches the template format used by the
                        // duplicate check in the bottom sheet.
                        discountSettingBean.setCondition(favourableResults.get(i).getCondition()+"");
                        discountSettingBean.setDiscount(favourableResults.get(i).getDiscount() + "");
                        discountSettingBean.setType("1");
                        rvListData.add(discountSettingBean);
                    }
                }

                // Shows the stored type-1 discounts. Templates picked later are appended to this
                // same rvListData.
                mDiscountSettingAdapter.setNewData(rvListData);

            }
        });
    }

    private void initView() {
        initToolbar();
        setTitle("连住优惠");
        // Right toolbar action. A dialog asks for confirmation; the negative button carries the
        // delete request and the positive one only dismisses.
        setRightText("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(DiscountSetting7Activity.this).setTitle("提示").setMessage("是否删除已设置的优惠？").setNegativeButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        HashMap<String, Object> map = new HashMap<>();
                        // homeID is the extra written by start. The type 1 selects the same kind
                        // of discount that this screen loads and edits.
                        map.put("homestayId", getIntent().getStringExtra("homeID"));
                        map.put("type", 1);
                        Http.post(map, "http://www.minsu-api.example:8080/api/homestayFavourable/delete.do", new HttpResult() {
                            @Override
                            public void onFailed(String msg) {
                                L.e(msg);
                                AndroidUtil.Toast(msg);

                            }

                            @Override
                            public void onSuccess(String result) {
                                AndroidUtil.Toast("优惠删除成功");
                                // The screen closes only after a successful delete. On failure it
                                // stays open with the error shown as a toast.
                                finish();
                            }
                        });
                    }
                }).setPositiveButton("取消", null).show();
            }
        });
        mRvDiscount.setLayoutManager(new LinearLayoutManager(this));
        mDiscountSettingAdapter = new DiscountSettingAdapter(R.layout.item_youhui);
        mRvDiscount.setAdapter(mDiscountSettingAdapter);
        // A child click in any row removes that row from the adapter's data. sendRequest posts
        // that same data, so removed rows are left out of the next save.
        mDiscountSettingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);

                // A full refresh follows the item-removed notice, so every remaining row is
                // rebound after the list shrinks.
                adapter.notifyDataSetChanged();
            }


        });

    }


    @OnClick(R.id.ll_add_discount_rules)
    public void onViewClicked() {

        // Each of the four sheet items handles one template, at index 0 to 3 of bottomDataList,
        // and all four follow the same steps.
        new BottomSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(this.bottomDataList.get(0).getCondition() + "天", null, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Compares the rows currently in the adapter by condition string. For
                        // example, with a stored "3" row shown, picking 3 days shows the toast and
                        // adds nothing.
                        List<DiscountSettingBean> data = mDiscountSettingAdapter.getData();

                        if (data .size() != 0){
                            for (int i = 0; i < data.size(); i++) {
                                if (Objects.equals(data.get(i).getCondition(), bottomDataList.get(0).getCondition())) {
                                    AndroidUtil.Toast("已有连住3天的优惠！");
                                    return;
                                }
                            }

                            // The non-empty and empty branches append in the same way; the loop
                            // above only decides whether to stop early.
                            rvListData.add(bottomDataList.get(0));
                            mDiscountSettingAdapter.setNewData(rvListData);
                        }else {
                            // With no rows shown there is nothing to clash with, so the 3-day
                            // template is added directly.
                            rvListData.add(bottomDataList.get(0));
                            mDiscountSettingAdapter.setNewData(rvListData);
                        }

                    }
                })
                .addSheetItem(this.bottomDataList.get(1).getCondition() + "天", null, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Same steps as the 3-day item, using template index 1 (7 days).
                        List<DiscountSettingBean> data = mDiscountSettingAdapter.getData();

                        if (data .size() != 0){
                            for (int i = 0; i < data.size(); i++) {
                                if (Objects.equals(data.get(i).getCondition(), bottomDataList.get(1).getCondition())) {
                                    AndroidUtil.Toast("已有连住7天的优惠！");
                                    return;
                                }
                            }

                            rvListData.add(bottomDataList.get(1));
                            mDiscountSettingAdapter.setNewData(rvListData);
                        }else {
                            rvListData.add(bottomDataList.get(1));
                            mDiscountSettingAdapter.setNewData(rvListData);
                        }

                    }
                })
                .addSheetItem(bottomDataList.get(2).getCondition() + "天", null, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Same steps again, using template index 2 (15 days).
                        List<DiscountSettingBean> data = mDiscountSettingAdapter.getData();

                        if (data .size() != 0){
                            for (int i = 0; i < data.size(); i++) {
                                if (Objects.equals(data.get(i).getCondition(), bottomDataList.get(2).getCondition())) {
                                    AndroidUtil.Toast("已有连住15天的优惠！");
                                    return;
                                }
                            }

                            rvListData.add(bottomDataList.get(2));
                            mDiscountSettingAdapter.setNewData(rvListData);
                        }else {
                            rvListData.add(bottomDataList.get(2));
                            mDiscountSettingAdapter.setNewData(rvListData);
                        }

                    }
                })
                .addSheetItem(bottomDataList.get(3).getCondition() + "天", null, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Same steps again, using template index 3 (30 days), the last item in the
                        // sheet.
                        List<DiscountSettingBean> data = mDiscountSettingAdapter.getData();

                        if (data .size() != 0){
                            for (int i = 0; i < data.size(); i++) {
                                if (Objects.equals(data.get(i).getCondition(), bottomDataList.get(3).getCondition())) {
                                    AndroidUtil.Toast("已有连住30天的优惠！");
                                    return;
                                }
                            }

                            rvListData.add(bottomDataList.get(3));
                            mDiscountSettingAdapter.setNewData(rvListData);
                        }else {
                            rvListData.add(bottomDataList.get(3));
                            mDiscountSettingAdapter.setNewData(rvListData);
                        }

                    }
                })
                .show();
    }

    /**
     * Entry point for this step. It stores the homestay id as "homeID", which the delete action
     * reads, and the list under "list".
     */
    public static void start(Context context,String homestayId,ArrayList<YouHuiBean> mArrayList) {

        Intent intent = new Intent(context, DiscountSetting7Activity.class).putExtra("homeID", homestayId).putExtra("list",mArrayList);
        context.startActivity(intent);
    }

    /**
     * Both buttons first become focusable and take focus, then set goNext and call sendRequest.
     * They differ only in the goNext value.
     */
    @OnClick({R.id.btn_minsu_discount_save, R.id.btn_minsu_discount_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_minsu_discount_save:
                mBtnMinsuDiscountSave.setFocusable(true);
                mBtnMinsuDiscountSave.setFocusableInTouchMode(true);
                mBtnMinsuDiscountSave.requestFocus();
                goNext = false;
                sendRequest();
                break;
            case R.id.btn_minsu_discount_next:
                mBtnMinsuDiscountNext.setFocusable(true);
                mBtnMinsuDiscountNext.setFocusableInTouchMode(true);
                mBtnMinsuDiscountNext.requestFocus();
                goNext = true;
                sendRequest();
                break;
        }
    }

    private void sendRequest() {
        // The request body is the adapter's current rows serialized by JsonUtil. The same string
        // is logged first.
        List<DiscountSettingBean> data = mDiscountSettingAdapter.getData();
        L.e(JsonUtil.objectToJson(data) + "====================");

        Http.sendRequestForPostString("http://www.minsu-api.example:8080/api/homestayFavourable/addItem.do", JsonUtil.objectToJson(data), new Http.onRequestResult() {
            @Override
            public void success(String response) {
                // On success goNext decides whether the tenant requirement step is opened, and the
                // screen closes in both cases.
                AndroidUtil.Toast("优惠设置成功");
                if (goNext) {
                    TenantRequirement8Activity.start(DiscountSetting7Activity.this);
                }
                finish();
            }
        });
    }

}
