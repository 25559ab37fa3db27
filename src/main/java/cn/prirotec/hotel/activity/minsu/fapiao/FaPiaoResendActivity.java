/*
 * Asks the server to send an existing invoice again to an email address the user enters, using the
 * record passed in the intent under "bean". A toolbar action opens the order list so the user can
 * issue a new invoice instead.
 */
package cn.prirotec.hotel.activity.minsu.fapiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.fapiao.FaPiaoHistoryBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.util.AndroidUtil;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.Map;

public class FaPiaoResendActivity extends BaseActivity {
    @BindView(R.id.et_email)
    EditText etEmail;
    private FaPiaoHistoryBean faPiaoHistoryBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_piao_resend);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("填写发票");
        setRightText("开发票", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaPiaoOrderListActivity.start(FaPiaoResendActivity.this);
            }
        });
        // Read once here; onViewClicked uses its id.
        faPiaoHistoryBean = (FaPiaoHistoryBean) getIntent().getSerializableExtra("bean");
    }

    public static void start(Context context, FaPiaoHistoryBean bean) {
        Intent intent = new Intent(context, FaPiaoResendActivity.class).putExtra("bean", bean);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        String email = etEmail.getText().toString().trim();
        // If the trimmed input is empty, only a prompt is shown and nothing is sent.
        if (TextUtils.isEmpty(email)) {
            AndroidUtil.Toast("请填写接收发票的邮箱地址");
        } else {
            Map<String, Object> map = new ArrayMap<>();
            // The id is sent as a string.
            map.put("id", "" + faPiaoHistoryBean.getId());
            map.put("email", email);
            Http.post(map, "http://www.hotel-api.example:8080/api/invoice/repeat.do", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    AndroidUtil.Toast(msg);
                }

                @Override
                public void onSuccess(String result) {
                    ToastUtil.toastLongMessage("重发发票成功，请到邮箱中查收");
                    // Closes this screen after success, so the user returns to the screen they
                    // came from.
                    finish();
                }
            });
        }
    }
}
