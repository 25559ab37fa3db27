/*
 * Shows a static explanation page for electronic invoices, with one commit button that leads on to
 * the order list screen.
 */
package cn.prirotec.hotel.activity.minsu.fapiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;

/**
 * 申请开发票的说明界面
 */

public class FaPiaoOneActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_piao_one);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("电子发票说明");
    }

    public static void start(Context activity) {
        Intent intent = new Intent(activity, FaPiaoOneActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // This screen stays on the back stack, so back returns here from the order list.
        FaPiaoOrderListActivity.start(this);
    }
}
