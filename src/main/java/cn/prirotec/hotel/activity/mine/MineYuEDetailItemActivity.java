/*
 * Shows one payment-flow record. The bizId from the launching Intent is posted to the paymentFlow
 * detail endpoint, Gson parses the response's data into MineTiXianDetail, and initDetail fills the
 * views. The withdrawal progress block is shown only when the type name is "提现". Its result row
 * appears only once a result date exists, reporting success when the error message is empty and
 * failure with the reason otherwise. If parsing yields no object, the screen shows a toast and
 * closes itself.
 */
package cn.prirotec.hotel.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyActivityManager;
import cn.prirotec.hotel.bean.mine.MineTiXianDetail;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.google.gson.Gson;

import java.util.Map;

public class MineYuEDetailItemActivity extends BaseActivity {
    private TextView tvType, tvMoney, tvCreatTime, tvTotalMoney, tvNumber, tvRequestTime, tvHandleTime, tvSuccessOrFail, tvReason, tvSuccessTime;
    private LinearLayout llSuccess, llReason, llProgress;
    private ImageView ivLine2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_yu_edetail_item);
        initView();
    }

    /**
     * The record id travels as the "bzid" extra, and initData reads it back under the same key.
     */
    public static void start(Context context, String bzid) {
        Intent intent = new Intent(context, MineYuEDetailItemActivity.class).putExtra("bzid", bzid);
        context.startActivity(intent);
    }

    private void initView() {
        initToolbar();
        setTitle("详情");
        llProgress = findViewById(R.id.ll_progress);
        llSuccess = findViewById(R.id.ll_detail_success);
        llReason = findViewById(R.id.ll_fail_reason);
        ivLine2 = findViewById(R.id.iv_line2);
        tvType = findViewById(R.id.tv_detail_item_type);
        tvMoney = findViewById(R.id.tv_detail_item_money);
        tvRequestTime = findViewById(R.id.tv_detail_request_time);
        tvHandleTime = findViewById(R.id.tv_detail_handle_time);
        tvSuccessOrFail = findViewById(R.id.tv_success_fail);
        tvSuccessTime = findViewById(R.id.tv_detail_success_time);
        tvCreatTime = findViewById(R.id.tv_detail_item_time);
        tvTotalMoney = findViewById(R.id.tv_detail_item_total);
        tvNumber = findViewById(R.id.tv_detail_item_number);
        tvReason = findViewById(R.id.tv_detail_item_reason);
        // The request starts only after every view is bound, because the success callback writes
        // into them.
        initData();
    }


    private void initData() {
        String bzid = getIntent().getStringExtra("bzid");
        Map<String, Object> map = new ArrayMap<>();
        map.put("bizId", bzid);
        Http.post(map, "http://www.hotel.example:8080/api/paymentFlow/detail.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                // A failed request is only logged, and the screen stays open with the layout's
                // default texts.
                L.e(msg);
            }

            @Override
            public void onSuccess(String result) {
                // Gson returns null when the data string is null or empty, and that case goes to
                // the else branch.
                MineTiXianDetail mineTiXianDetail = new Gson().fromJson(JsonUtils.getData(result), MineTiXianDetail.class);
                if (mineTiXianDetail != null) {
                    initDetail(mineTiXianDetail);
                } else {
                    AndroidUtil.Toast("获取数据失败，请稍后再试");
                    // Closes this screen through MyActivityManager, which looks it up by class
                    // name.
                    MyActivityManager.finishActivity(MineYuEDetailItemActivity.class.getName());
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initDetail(MineTiXianDetail mineTiXianDetail) {
        // Concatenating with "" lets values that are not strings, such as amounts and ids, be
        // passed to setText.
        tvType.setText("" + mineTiXianDetail.getTypeName());
        // Only the "提现" type shows the progress steps; every other type hides the block.
        if (mineTiXianDetail.getTypeName().equals("提现")){
            llProgress.setVisibility(View.VISIBLE);
        }else
            llProgress.setVisibility(View.GONE);
        tvMoney.setText("" + mineTiXianDetail.getTradeAmount() + "元");
        tvRequestTime.setText("" + mineTiXianDetail.getWithdrawApplyDate());
        tvHandleTime.setText("" + mineTiXianDetail.getWithdrawApplyDate());
        // With no result date yet, the result row is hidden and the connector line is made
        // INVISIBLE, so it keeps its space in the layout.
        if (TextUtils.isEmpty(mineTiXianDetail.getWithdrawResultDate())) {
            llSuccess.setVisibility(View.GONE);
            ivLine2.setVisibility(View.INVISIBLE);
        } else {
            // An empty error message counts as success; any other message is shown below as the
            // failure reason.
            if (mineTiXianDetail.getErrerMsg().equals("")) {
                tvSuccessOrFail.setText("支付宝到账成功");
            } else {
                tvSuccessOrFail.setText("支付宝到账失败");
                llReason.setVisibility(View.VISIBLE);
                tvReason.setText(mineTiXianDetail.getErrerMsg());
            }
            tvSuccessTime.setText("" + mineTiXianDetail.getWithdrawResultDate());
            llSuccess.setVisibility(View.VISIBLE);
            ivLine2.setVisibility(View.VISIBLE);
        }
        tvCreatTime.setText("" + mineTiXianDetail.getGmtCreated());
        tvTotalMoney.setText("" + mineTiXianDetail.getBalanceAmount());
        tvNumber.setText("" + mineTiXianDetail.getBizId());
    }
}
