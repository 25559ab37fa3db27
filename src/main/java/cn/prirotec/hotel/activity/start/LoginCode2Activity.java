/*
 * Runs the second step of SMS login: it shows where the code was sent, mirrors the typed code into
 * four boxes, and posts the phone and code for login as soon as the fourth character arrives. A
 * Timer ticks once a second to count down the resend label. onGetCode only requests a new code
 * once that count has reached zero, and a successful request restarts the count at 60. A
 * successful login stores the returned token and passes the three login screens' class names to
 * MyActivityManager to close them.
 */
package cn.prirotec.hotel.activity.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import java.util.Timer;
import java.util.TimerTask;

public class LoginCode2Activity extends BaseActivity {

    private EditText codeEdt;
    private TextView[] codeTvs = new TextView[4];
    private String[] codes;

    private TextView tipTv, getCodeTv;

    private String phone, code, token;

    /**
     * Seconds left before a resend is allowed. The tick keeps decrementing past zero, so any value
     * at or below zero means resend is open.
     */
    private int time_sec = 60;

    private Timer timer = new Timer();

    /**
     * Scheduled once in initView and only stopped in onDestroy. Because it keeps running,
     * resetting time_sec to 60 restarts the countdown without rescheduling anything.
     */
    TimerTask task = new TimerTask() {

        public void run() {

            // TimerTask runs on the Timer's own thread, so the counter update and label change are
            // posted to the UI thread before touching getCodeTv.
            runOnUiThread(new Runnable() {       // UI thread
                @Override
                public void run() {
                    time_sec--;
                    if (time_sec <= 0){
                        getCodeTv.setText("重新获取验证码");
                    }else{
                        getCodeTv.setText(time_sec+"s重新获取验证码");
                    }
                }
            });
        }
    };

    /**
     * The phone travels as the "phone" extra, which onCreate reads back before the views use it.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, LoginCode2Activity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_code_2);

        phone = getIntent().getStringExtra("phone");

        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops further ticks from posting label updates once the screen is
        // gone.
        timer.cancel();
    }

    private void initView() {
        initToolbar();

        codeEdt = (EditText) findViewById(R.id.edt_code);

        codeTvs[0] = (TextView) findViewById(R.id.tv_code_1);
        codeTvs[1] = (TextView) findViewById(R.id.tv_code_2);
        codeTvs[2] = (TextView) findViewById(R.id.tv_code_3);
        codeTvs[3] = (TextView) findViewById(R.id.tv_code_4);

        tipTv = (TextView) findViewById(R.id.tv_tip);

        getCodeTv = (TextView) findViewById(R.id.tv_get_code);

        // The first tick comes one second after setup, so the label reads "59s…" then, and shows
        // the plain retry text once the count reaches zero.
        timer.schedule(task, 1000, 1000);

        tipTv.setText("短信已发送至+86"+phone+"输入即表示您已同意《服务条款》");
    }

    private void initListener() {
        codeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Splits the trimmed text into single characters and writes each into its box,
                // blanking every box after the last typed one. For example, "12" gives boxes 1, 2,
                // empty, empty. An empty field still yields one empty piece, so the first box is
                // cleared too.
                code = codeEdt.getText().toString().trim();
                codes = code.split("");
                if (codes.length==1) codeTvs[0].setText("");
                for (int i = 0; i < codes.length; i++) {
                    codeTvs[i].setText(codes[i]);
                    for (int j = 0; j < codeTvs.length; j++) {
                        if (j>i){
                            codeTvs[j].setText("");
                        }
                    }
                }
                // Reaching four characters starts the login straight away; each later edit that
                // leaves four characters posts again.
                if (code.length()==4){
                    submit();
                }
            }
        });
    }

    /**
     * Opens XieyiActivity with 1 for the view tv_xieyi_user and 2 for tv_xieyi_yinsi; any other id
     * does nothing.
     */
    public void onXieyi(View view) {
        switch (view.getId()) {
            case R.id.tv_xieyi_user:
                XieyiActivity.start(LoginCode2Activity.this, 1);
                break;
            case R.id.tv_xieyi_yinsi:
                XieyiActivity.start(LoginCode2Activity.this, 2);
                break;
        }
    }

    /**
     * Does nothing while the countdown is running. Only a successful response resets the counter
     * to 60, so after a failure resend stays open and can be tapped again.
     */
    public void onGetCode(View view) {
        if (time_sec<=0) {
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("type", 1);


            Http.post(map, "http://www.hotel.example:8080/api/code.do", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    L.e(msg);
                }

                @Override
                public void onSuccess(String result) {
                    L.e(result);
                    time_sec = 60;
                }
            });
        }
    }

    //登录
    private void submit() {
        // Sends the phone from the intent and the four-character code held in the code field.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);

        Http.post(map, "http://www.hotel.example:8080/api/smsLogin.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                // On failure the message is logged and shown as a toast, and the screen stays open
                // so the code can be edited.
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // The token is taken from the response's data part and stored under
                // "sp_key_user_token". This screen's own class name is among the three passed to
                // finishActivity.
                token = JsonUtils.getToken(JsonUtils.getData(result));
                MySpUtil.getInstance().set("sp_key_user_token",token);

                MyActivityManager.finishActivity(LoginPswActivity.class.getName());
                MyActivityManager.finishActivity(LoginCode1Activity.class.getName());
                MyActivityManager.finishActivity(LoginCode2Activity.class.getName());
            }
        });
    }

}
