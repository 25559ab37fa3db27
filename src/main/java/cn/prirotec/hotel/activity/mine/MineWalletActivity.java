/*
 * Shows the user's balance and links to balance details, a help page and withdrawal. The balance
 * is fetched again on every onResume, so it refreshes after returning from the other screens. The
 * withdrawal screen receives whatever text the balance view currently shows.
 */
package cn.prirotec.hotel.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.mine.UserInfoBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;

import com.google.gson.Gson;

public class MineWalletActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTvYuE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_wallet);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MineWalletActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        initToolbar();
        // Empty title; the right-hand "明细" action opens MineYuEDetailActivity.
        setTitle("");
        setRightText("明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineYuEDetailActivity.start(MineWalletActivity.this);
            }
        });
        mTvYuE = (TextView) findViewById(R.id.tv_yu_e);
        TextView tvProblem = (TextView) findViewById(R.id.tv_common_problem);
        // setFlags replaces all of the paint's flags with just the underline flag.
        tvProblem.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        Button btnTiXian = (Button) findViewById(R.id.btn_tixian);

        tvProblem.setOnClickListener(this);
        btnTiXian.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // Posts with no parameters, parses the response data into UserInfoBean and shows its
        // balance. On failure only a log line is written, and the previous text stays.
        Http.post(null, "http://www.service.example:8080/api/getUserInfo", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                UserInfoBean bean = new Gson().fromJson(JsonUtils.getData(result), UserInfoBean.class);
                // Concatenation with "" turns the balance into text whatever its type.
                mTvYuE.setText("" + bean.getBalance());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_common_problem:
                MineCommonProblemActivity.start(this);
                break;
            case R.id.btn_tixian:
                // Before the first response arrives, this is the layout's initial text rather than
                // a fetched balance.
                MineTiXianToAlipayActivity.start(this,mTvYuE.getText().toString());
                break;
        }
    }
}
