/*
 * Second step of the commission-contract flow. It collects landlord identity and payout details
 * and stores them in the request map from the first step. It then posts name, ID card and mobile
 * in a separate request, and on success opens MineTuoGuanThirdActivity with the updated map. The
 * attachment screen, opened with request code 100, returns images that onActivityResult adds to
 * the same map. Attachments therefore reach the next step only if they are chosen before next
 * succeeds.
 */
package cn.prirotec.hotel.activity.mine;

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

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.util.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class MineTuoGuanTwoActivity extends BaseActivity {
    /**
     * Assigned by ButterKnife.bind in onCreate through MineTuoGuanTwoActivity_ViewBinding, which
     * is why these fields are not private.
     */
    @BindView(R.id.et_fang_dong_name)
    EditText etFangDongName;
    @BindView(R.id.et_fang_dong_phone)
    EditText etFangDongPhone;
    @BindView(R.id.et_fang_dong_id)
    EditText etFangDongId;
    @BindView(R.id.et_fang_dong_real_name)
    EditText etFangDongRealName;
    @BindView(R.id.et_fang_dong_zfb_real_name)
    EditText etFangDongZfbRealName;
    @BindView(R.id.et_fang_dong_zfb)
    EditText etFangDongZfb;
    /**
     * Trimmed snapshots of the inputs, taken on each next tap and checked by invalidate.
     */
    private String fangDongNameStr;
    private String fangdongPhoneStr;
    private String fangdongIDStr;
    private String fangDongRealNameStr;
    /**
     * Read from etFangDongZfbRealName and etFangDongZfb, and stored as landlordBankName and
     * landlordAccount respectively.
     */
    private String fangDongYinHangKaHao;
    private String fangDongYinHangKaID;
    /**
     * The map carried through the flow; it is handed on unchanged apart from the keys added here.
     */
    private HashMap<String, Object> params;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_tuo_guan_two);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("设置托管合同内容");
        params = (HashMap<String, Object>) getIntent().getSerializableExtra("hashMap");
    }

    public static void start(Context context, HashMap<String, Object> hashMap) {
        Intent intent = new Intent(context, MineTuoGuanTwoActivity.class).putExtra("hashMap", hashMap);
        context.startActivity(intent);
    }


    @OnClick({R.id.btn_setting, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_setting:
                // Opens the attachment screen with request code 100, which onActivityResult
                // handles.
                HeTongFuJianActivity.start(this, 100, 1);
                break;
            case R.id.btn_next:
                fangDongNameStr = etFangDongName.getText().toString().trim();
                fangdongPhoneStr = etFangDongPhone.getText().toString().trim();
                fangdongIDStr = etFangDongId.getText().toString().trim();
                fangDongRealNameStr = etFangDongRealName.getText().toString().trim();
                fangDongYinHangKaHao = etFangDongZfbRealName.getText().toString().trim();
                fangDongYinHangKaID = etFangDongZfb.getText().toString().trim();
                // Nothing is stored or sent unless all six fields are non-empty.
                if (invalidate()) {
                    try {
                        params.put("landlordNickName", fangDongNameStr);
                        params.put("landlordRealName", fangDongRealNameStr);
                        params.put("landlordMobile", fangdongPhoneStr);
                        params.put("landlordIdCard", fangdongIDStr);
                        params.put("landlordBankName", fangDongYinHangKaHao);
                        params.put("landlordAccount", fangDongYinHangKaID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only name, ID card and mobile go in this request; the full map waits for the
                    // next screen.
                    Map<String, Object> landMap = new ArrayMap<>();
                    landMap.put("name", fangDongNameStr);
                    landMap.put("idCard", fangdongIDStr);
                    landMap.put("mobile", fangdongPhoneStr);
                    HttpResult r = new HttpResult() {
                        @Override
                        public void onFailed(String msg) {
                            AndroidUtil.Toast(msg);
                        }

                        @Override
                        public void onSuccess(String result) {
                            L.e(params.toString() + "=====================");
                            // The flow moves forward only on success. On failure the message is
                            // toasted and the user stays on this screen.
                            MineTuoGuanThirdActivity.start(MineTuoGuanTwoActivity.this, params);
                        }
                    };
                    Http.post(landMap, "http://www.service.example:8080/api/zhongqian/a2e.do", r);
                }
                break;
        }
    }

    /**
     * Checks fields in screen order and toasts only the first empty one. Returns true only when
     * all six are non-empty; since values are trimmed first, whitespace-only input counts as
     * empty.
     */
    private boolean invalidate() {
        boolean isVaild = false;
        if (TextUtils.isEmpty(fangDongNameStr)) {
            AndroidUtil.Toast("请输入姓名");
        } else if (TextUtils.isEmpty(fangdongPhoneStr)) {
            AndroidUtil.Toast("请输入手机号");
        } else if (TextUtils.isEmpty(fangdongIDStr)) {
            AndroidUtil.Toast("请输入身份证号");
        } else if (TextUtils.isEmpty(fangDongRealNameStr)) {
            AndroidUtil.Toast("请输入真实姓名");
        } else if (TextUtils.isEmpty(fangDongYinHangKaHao)) {
            AndroidUtil.Toast("请输入支付宝/银行卡号");
        } else if (TextUtils.isEmpty(fangDongYinHangKaID)) {
            AndroidUtil.Toast("请输入支付宝/银行卡绑定身份证号");
        } else {
            isVaild = true;
        }
        return isVaild;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result map is keyed by position: 0 and 1 become idCardImgBefore and idCardImgAfter,
        // and 2 and 3 together become landlordPics.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                HashMap<Integer, String> map = (HashMap<Integer, String>) data.getSerializableExtra("map");
                params.put("idCardImgBefore", map.get(0));
                params.put("idCardImgAfter", map.get(1));
                // A trailing comma is trimmed when the second picture is an empty string: "p1" and
                // "" give "p1," and then "p1".
                String pics = map.get(2) + "," + map.get(3);
                if (pics.endsWith(",")) {
                    pics = pics.substring(0, pics.length() - 1);
                }
                params.put("landlordPics", pics);
            }
        }
    }
}
