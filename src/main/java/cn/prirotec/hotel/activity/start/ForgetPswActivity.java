/*
 * Resets a password using an SMS code. The get-code tap checks only the phone and, when no
 * countdown is active, posts it with type 3. A successful request sets time_sec to 60 and, the
 * first time, starts a one-second Timer task that counts it down on the UI thread and relabels the
 * get-code text. Submitting checks the phone, code and password, then posts the phone, the MD5 of
 * the password and the code; success toasts and finishes. Text watchers show the clear and
 * show-password icons only while their fields hold non-blank text.
 */
package cn.prirotec.hotel.activity.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.Encryption;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetPswActivity extends BaseActivity {

    private TextView getCodeTv;//获取验证码按钮
    private EditText phoneEdt;//手机号输入框
    private EditText codeEdt;//验证码输入框
    private EditText pswEdt;//密码输入框
    private ImageView clearPhoneImg;
    private ImageView clearPswImg;
    private ImageView seePswImg;
    private Button submitBtn;//提交按钮
    /**
     * Flipped after each tap of the eye icon; false means the password is masked.
     */
    private boolean seePsw = false;//密码是否可见
    /**
     * Seconds left before another code may be requested; getCode sends only while this is zero or
     * below.
     */
    private int time_sec = 0;
    private boolean timerScheduled = false;//倒计时任务是否已启动
    private String code;//验证码
    private String psw;//密码
    private String phone;//手机号


    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPswActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        initView();
        initListener();
    }

    private void initView() {
        setTitle("找回密码");
        initToolbar();
        getCodeTv = (TextView) findViewById(R.id.tv_get_code);
        phoneEdt = (EditText) findViewById(R.id.edt_phone);
        codeEdt = (EditText) findViewById(R.id.edt_code);
        pswEdt = (EditText) findViewById(R.id.edt_psw);
        submitBtn = (Button) findViewById(R.id.btn_submit);
        clearPhoneImg = (ImageView) findViewById(R.id.img_clear_phone);
        clearPswImg = (ImageView) findViewById(R.id.img_clear_psw);
        seePswImg = (ImageView) findViewById(R.id.img_see_psw);


        // The icons start hidden, and the watchers in initListener reveal them once text is
        // entered.
        clearPhoneImg.setVisibility(View.GONE);
        clearPswImg.setVisibility(View.GONE);
        seePswImg.setVisibility(View.GONE);
    }

    private void initListener() {
        phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed, so spaces alone keep the clear icon hidden.
                String account = phoneEdt.getText().toString().trim();
                if (account.length() <= 0) {
                    clearPhoneImg.setVisibility(View.GONE);
                } else {
                    clearPhoneImg.setVisibility(View.VISIBLE);
                }
            }
        });

        pswEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String psw = pswEdt.getText().toString().trim();
                if (psw.length() <= 0) {
                    clearPswImg.setVisibility(View.GONE);
                    seePswImg.setVisibility(View.GONE);
                } else {
                    clearPswImg.setVisibility(View.VISIBLE);
                    seePswImg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Dispatches taps by view id; the eye icon swaps both its image and the password masking.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clear_phone:
                phoneEdt.setText("");
                break;
            case R.id.img_clear_psw:
                pswEdt.setText("");
                break;
            case R.id.img_see_psw:
                if (!seePsw) {
                    Glide.with(this)
                            .load(R.mipmap.img_see_psw_yes)
                            .into(seePswImg);
                    pswEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                } else {
                    Glide.with(this)
                            .load(R.mipmap.img_see_psw_no)
                            .into(seePswImg);
                    pswEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
                // Puts the cursor back at the end of the text after the toggle.
                pswEdt.setSelection(pswEdt.length());
                seePsw = !seePsw;
                break;
            case R.id.tv_get_code:
                // Mode 1 checks only the phone, so a code can be requested before the code or
                // password is typed.
                if (checkInput(1)) {
                    getCode();
                }
                break;
        }
    }


    public void getCode() {
        // While the countdown is above zero, a tap is ignored without any message.
        if (time_sec <= 0) {

            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("type", 3);
            Http.post(map, "http://www.hotel.example:8080/api/code.do", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    L.e(msg);
                }

                @Override
                public void onSuccess(String result) {
                    L.e(result);
                    // Success starts a 60 second lockout; a failure only logs and leaves time_sec
                    // as it was, so the user can tap again at once.
                    time_sec = 60;
                    // 同一个TimerTask只能调度一次
                    if (!timerScheduled) {
                        timer.schedule(task, 1000, 1000);
                        timerScheduled = true;
                    }
                }
            });

        }
    }

    private Timer timer = new Timer();
    /**
     * Runs on the Timer thread every second from its first scheduling until onDestroy; the work is
     * posted to the UI thread so time_sec and the label change there.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {

            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    // For example, 60 becomes 59 after the first second and reaches 0 on the 60th
                    // tick, when the label resets; later ticks go negative, which still passes the
                    // check in getCode.
                    time_sec--;
                    if (time_sec <= 0) {
                        getCodeTv.setText("重新获取验证码");
                    } else {
                        getCodeTv.setText(time_sec + "s重新获取验证码");
                    }
                }
            });
        }
    };

    /**
     * Mode 2 also requires the code and the password.
     */
    public void onSubmit(View v) {
        if (checkInput(2)) {
            //提交
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            // psw already holds the MD5 of the trimmed password, so the plain text is not sent.
            map.put("password", psw);
            map.put("code", code);
            Http.post(map, "http://www.hotel.example:8080/api/changePwdByCode.do", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    L.e(msg);
                    AndroidUtil.Toast(msg);
                }

                @Override
                public void onSuccess(String result) {
                    L.e(result);
                    AndroidUtil.Toast("修改成功");
                    finish();
                }
            });

        }
    }

    private boolean checkInput(int from) {
        boolean ret = false;
        phone = phoneEdt.getText().toString().trim();
        code = codeEdt.getText().toString().trim();
        // The fields are read fresh on every call, so the values set here are the ones getCode and
        // onSubmit send.
        psw = Encryption.md5(pswEdt.getText().toString().trim());

        if (phone.length() <= 0) {
            AndroidUtil.Toast("请输入手机号");
        } else if (phone.length() != 11) {
            AndroidUtil.Toast("请输入正确的手机号");
        } else if (code.length() <= 0 && from == 2) {
            AndroidUtil.Toast("请输入验证码");
        } else if (psw.length() <= 0 && from == 2) {
            AndroidUtil.Toast("请输入新密码");
        } else {
            ret = true;
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the task so it no longer posts label updates.
        timer.cancel();
    }
}
