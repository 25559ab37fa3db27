/*
 * Password login screen. Text watchers on the two fields show or hide the clear and show-password
 * icons. checkInput validates the fields and MD5-hashes the password, then onLogin posts the phone
 * and hash. On success it stores the returned token and passes the login screens' class names to
 * MyActivityManager. Click handlers clear fields, toggle plain-text display, open the
 * forgot-password or agreement screens, or close this screen.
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
import android.widget.EditText;
import android.widget.ImageView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyActivityManager;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.Encryption;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

public class LoginPswActivity extends BaseActivity {

    private EditText phoneEdt, pswEdt;
    private ImageView clearPhoneImg, clearPswImg, seePswImg;
    /**
     * Whether the password is currently shown as plain text; it starts false to match the masked
     * field and flips on every tap of the eye icon.
     */
    private boolean seePsw = false;
    /**
     * phone and psw are filled by checkInput just before a login post; psw holds the MD5 hash,
     * never the raw text.
     */
    private String phone, psw, token;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginPswActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_psw);

        initView();
        initListener();
    }


    private void initView() {
        initToolbar();

        phoneEdt = (EditText) findViewById(R.id.edt_phone);
        pswEdt = (EditText) findViewById(R.id.edt_psw);

        clearPhoneImg = (ImageView) findViewById(R.id.img_clear_phone);
        clearPswImg = (ImageView) findViewById(R.id.img_clear_psw);
        seePswImg = (ImageView) findViewById(R.id.img_see_psw);

        // All three icons start hidden, and the text watchers show them once their field holds
        // non-blank text.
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
                // The text is trimmed, so a field holding only spaces counts as empty and keeps
                // the clear icon hidden.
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
                // The clear and show icons for the password appear and disappear together, based
                // on the same trimmed length.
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
     * Dispatches taps on the three icons by view id; other ids fall through with no effect.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_clear_phone:
                phoneEdt.setText("");
                break;
            case R.id.img_clear_psw:
                pswEdt.setText("");
                break;
            case R.id.img_see_psw:
                // While the text is hidden, switch to plain text with the "yes" image; otherwise
                // return to masked dots with the "no" image.
                if (!seePsw) {
                    Glide.with(this).load(R.mipmap.img_see_psw_yes).into(seePswImg);
                    pswEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    Glide.with(this).load(R.mipmap.img_see_psw_no).into(seePswImg);
                    pswEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor after the last character once the transformation has changed, so
                // typing continues at the end.
                pswEdt.setSelection(pswEdt.length());
                seePsw = !seePsw;
                break;
        }
    }

    //短信登录
    public void onCodeLogin(View view) {
        // Only closes this screen; whichever screen opened it comes back into view.
        finish();
    }

    public void onForgetPsw(View view) {
        ForgetPswActivity.start(this);
    }


    public void onXieyi(View view) {
        switch (view.getId()) {
            case R.id.tv_xieyi_user:
                XieyiActivity.start(LoginPswActivity.this, 1);
                break;
            case R.id.tv_xieyi_yinsi:
                XieyiActivity.start(LoginPswActivity.this, 2);
                break;
        }
    }


    /**
     * Reads both fields on every call, and the hash is computed before any check, even when the
     * input is then rejected. The phone is checked first, then the password, and a toast names the
     * first missing one. It returns true only when both are non-blank; the phone's format is not
     * checked.
     */
    private boolean checkInput() {
        phone = phoneEdt.getText().toString().trim();
        String rawPsw = pswEdt.getText().toString().trim();
        // The emptiness check below uses rawPsw, not the hash.
        psw = Encryption.md5(rawPsw);
        if (phone.length() <= 0) {
            AndroidUtil.Toast("请输入手机号");
        } else if (rawPsw.length() <= 0) {
            AndroidUtil.Toast("请输入密码");
        } else {
            return true;
        }
        return false;
    }

    //登录
    public void onLogin(View view) {
        // Nothing is posted unless checkInput passes, which also sets the phone and psw fields
        // sent here.
        if (checkInput()) {
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("password", psw);

            Http.post(map, "http://www.hotel.example:8080/api/login", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    // A failed login logs the message and toasts it, leaving both fields as typed.
                    L.e(msg);
                    AndroidUtil.Toast(msg);
                }

                @Override
                public void onSuccess(String result) {
                    L.e(result);
                    // Same success path as the SMS screen: the token from the response's data part
                    // is stored under "sp_key_user_token". The password screen and both SMS-code
                    // screens are then passed to finishActivity by class name.
                    token = JsonUtils.getToken(JsonUtils.getData(result));
                    MySpUtil.getInstance().set("sp_key_user_token",token);

                    MyActivityManager.finishActivity(LoginPswActivity.class.getName());
                    MyActivityManager.finishActivity(LoginCode1Activity.class.getName());
                    MyActivityManager.finishActivity(LoginCode2Activity.class.getName());

                }
            });
        }
    }
}
