/*
 * Entry login screen offering phone-code login and WeChat login. A code request checks that the
 * phone has 11 characters, posts it with type 1 and, on success, opens LoginCode2Activity with the
 * phone. The WeChat icon asks UMShareAPI for the WeChat profile if the app is installed, and
 * authListener then posts the returned uid as openId to the WeChat login endpoint. A bound account
 * saves its token and closes this screen; an unbound one goes to BindPhoneActivity with the uid,
 * which closes this screen itself after binding. Other taps open password login and the two
 * agreement pages.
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
import android.widget.ImageView;
import android.widget.Toast;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyActivityManager;
import cn.prirotec.hotel.bean.start.WeChatBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.AndroidUtil;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：验证码登录
 */
public class LoginCode1Activity extends BaseActivity {

    private EditText phoneEdt;
    private ImageView clearPhoneImg;
    private String phone;

    /**
     * Obtained in onCreate and used for the install check and the profile request.
     */
    private UMShareAPI umShareAPI;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginCode1Activity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_code_1);
        initView();
        initListener();
        // Set after initView and initListener, which do not use it; onClick depends on it.
        umShareAPI = UMShareAPI.get(LoginCode1Activity.this);
    }

    private void initView() {
        initToolbar();
        phoneEdt = (EditText) findViewById(R.id.edt_phone);
        clearPhoneImg = (ImageView) findViewById(R.id.img_clear_phone);
        clearPhoneImg.setVisibility(View.GONE);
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
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clear_phone:
                phoneEdt.setText("");
                break;
            case R.id.iv_wechat:
                // When WeChat is not installed, the user only sees a toast and no authorization
                // starts.
                if (umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    umShareAPI.getPlatformInfo(LoginCode1Activity.this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    AndroidUtil.Toast("请先安装微信");
                }
                break;
        }
    }

    /**
     * 账号密码登录
     */
    public void onPswLogin(View view) {
        LoginPswActivity.start(this);
    }

    public void onXieyi(View v) {
        switch (v.getId()) {
            case R.id.tv_xieyi_user:
                //用户协议
                XieyiActivity.start(this, 1);
                break;
            case R.id.tv_xieyi_yinsi:
                //隐私制度
                XieyiActivity.start(this,2);
                break;
        }
    }


    /**
     * Reads the phone into the field that onGetCode sends; only emptiness and an exact length of
     * 11 are checked.
     */
    private boolean checkInput() {
        boolean ret = false;
        phone = phoneEdt.getText().toString().trim();

        if (phone.length() <= 0) {
            AndroidUtil.Toast("请输入手机号");
        } else if (phone.length() != 11) {
            AndroidUtil.Toast("请输入正确的手机号");
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * 获取验证码
     */
    public void onGetCode(View view) {
        if (checkInput()) {
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            // This is the same type value BindPhoneActivity sends, while ForgetPswActivity sends
            // 3.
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
                    // The next screen opens only after the server accepts the request, and the
                    // phone is passed along to it.
                    LoginCode2Activity.start(LoginCode1Activity.this, phone);
                }
            });
        }
    }


    /**
     * Initialised as a field, so it exists before onCreate and onClick can pass it straight to
     * getPlatformInfo.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The uid entry of the profile map is sent as openId and later handed to
            // BindPhoneActivity.
            String uid = data.get("uid");
            L.e("uid" + uid);
            Map<String, Object> map = new HashMap<>();
            map.put("openId", uid);
            Http.post(map, "http://www.hotel.example:8080/api/wxCodeLogin.do", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    // A failure is only logged; no toast is shown here.
                    L.e(msg);
                }

                @Override
                public void onSuccess(String result) {
                    // The whole response is parsed into WeChatBean only to read the bind flag; the
                    // token is read separately through JsonUtils.
                    WeChatBean weChatBean = new Gson().fromJson(result, WeChatBean.class);
                    if (weChatBean.isIsBindPhone()) {
                        //已绑定，保存token并关闭登录页
                        String token = JsonUtils.getToken(JsonUtils.getData(result));
                        MySpUtil.getInstance().set("sp_key_user_token", token);
                        // Only this screen is closed here; when binding is needed,
                        // BindPhoneActivity closes this screen after its own success.
                        MyActivityManager.finishActivity(LoginCode1Activity.class.getName());
                    } else {
                        //未绑定，跳转绑定页面
                        BindPhoneActivity.start(LoginCode1Activity.this, uid);
                    }
                }
            });
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Error and cancel only show a long toast and start no request.
            Toast.makeText(LoginCode1Activity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(LoginCode1Activity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };
}
