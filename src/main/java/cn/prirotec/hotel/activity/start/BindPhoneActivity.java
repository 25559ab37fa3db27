/*
 * Links a third-party account id, passed in as the "uid" extra, to a phone number verified by an
 * SMS code. The send-code button checks the phone, starts a 60 second countdown on itself and
 * posts the phone to the code endpoint. The commit button reads the code, checks both values with
 * validate, and posts the id, phone and code to the bind endpoint. A successful bind stores the
 * returned token under the user token preference key and finishes both this screen and
 * LoginCode1Activity through MyActivityManager.
 */
package cn.prirotec.hotel.activity.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyActivityManager;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {


    private EditText etPhone;
    private EditText etCode;
    private Button btnSend;
    private Button btnCommit;

    /**
     * Set only in the send-code branch of onClick, and commit reuses it, so it stays null until a
     * code has been requested and may differ from what the field now shows.
     */
    private String phoneStr;
    private String codeStr;
    private String uid;
    /**
     * Kept so onDestroy can stop the countdown; otherwise its callbacks would keep touching
     * btnSend after the screen is gone.
     */
    private CountDownTimer mCountDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        initView();

    }

    @Override
    protected void onDestroy() {
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        super.onDestroy();
    }

    private void initView() {
        initToolbar();
        setTitle("绑定手机");
        etPhone = (EditText) findViewById(R.id.et_phone_num);
        etCode = (EditText) findViewById(R.id.et_code);
        btnSend = (Button) findViewById(R.id.btn_send_code);
        btnCommit = (Button) findViewById(R.id.btn_commit);
        btnSend.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        // Read once here; null if the activity was started without the extra, and that null is
        // what goes into openId at commit.
        uid = getIntent().getStringExtra("uid");
    }

    /**
     * Opening the screen through this helper ensures the uid extra is set under the key initView
     * reads.
     */
    public static void start(Context context, String uid) {
        Intent starter = new Intent(context, BindPhoneActivity.class);
        starter.putExtra("uid", uid);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Only the code is read on commit; the phone comes from the last send-code tap.
                codeStr = etCode.getText().toString().trim();
                if (validate()) {

                    Map<String, Object> map = new HashMap<>();
                    map.put("openId", uid);
                    map.put("phone", phoneStr);
                    map.put("code", codeStr);
                    Http.post(map, "http://www.hotel.example:8080/api/wxCodeBind.do", new HttpResult() {
                        @Override
                        public void onFailed(String msg) {
                            L.e(msg);
                            AndroidUtil.Toast(msg);
                        }

                        @Override
                        public void onSuccess(String result) {
                            //登录成功
                            String token = JsonUtils.getToken(JsonUtils.getData(result));
                            // The token is taken from the data part of the response and saved
                            // before the screens close.
                            MySpUtil.getInstance().set("sp_key_user_token", token);
                            // Both screens are closed by class name, which ends the phone-binding
                            // login flow.
                            MyActivityManager.finishActivity(BindPhoneActivity.class.getName());
                            MyActivityManager.finishActivity(LoginCode1Activity.class.getName());
                        }
                    });
                }

                break;
            case R.id.btn_send_code:
                phoneStr = etPhone.getText().toString().trim();
                // An empty phone is rejected before any timer or request starts; unlike the login
                // screens, no length check is made here.
                if (TextUtils.isEmpty(phoneStr)) {
                    AndroidUtil.Toast("请输入手机号");
                } else {
                    //发送验证码,开始倒计时
                    mCountDown = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long l) {
                            // The button is disabled and restyled on every tick, not once; the
                            // first tick arrives right after start with about 60000 ms left, so
                            // the label reads about "60s后可重发", then counts down by one each
                            // second.
                            btnSend.setEnabled(false);
                            btnSend.setBackground(getResources().getDrawable(R.drawable.shape_label_gray));
                            btnSend.setText(l / 1000 + "s后可重发");
                        }

                        @Override
                        public void onFinish() {
                            btnSend.setEnabled(true);
                            btnSend.setBackground(getResources().getDrawable(R.drawable.shape_btn_yellow));
                            btnSend.setText("重新发送");
                        }
                    }.start();
                    //发送验证码,调用接口
                    AndroidUtil.Toast("短信已发送至+86" + phoneStr);
                    // The sent toast and the countdown both start before this request is made and
                    // run whatever the server replies; type 1 is the same value LoginCode1Activity
                    // sends.
                    Map<String, Object> map = new HashMap<>();
                    map.put("phone", phoneStr);
                    map.put("type", 1);
                    Http.post(map, "http://www.hotel.example:8080/api/code.do", new HttpResult() {
                        @Override
                        public void onFailed(String msg) {
                            L.e(msg);
                            AndroidUtil.Toast(msg);
                        }

                        @Override
                        public void onSuccess(String result) {
                            L.e(result);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns true only when both phoneStr and codeStr are non-empty; otherwise it toasts for the
     * first missing value, checking the phone first.
     */
    private boolean validate() {
        boolean ret = false;
        if (TextUtils.isEmpty(phoneStr)) {
            AndroidUtil.Toast("请输入手机号");
        } else if (TextUtils.isEmpty(codeStr)) {
            AndroidUtil.Toast("请输入验证码");
        } else {
            ret = true;
        }
        return ret;

    }
}
