/*
 * Second step of the contract wizard: it shows landlord and tenant fields, prefilled and locked
 * from the list bean where those details are already known. It checks that the required fields are
 * filled, sends identity verification for any party not yet verified, then copies the entries into
 * the contract bean and opens step three. A click runs getThisStr, validate, validateUser,
 * zukeAuth and next in that order. Each later step runs only after the previous request succeeds
 * or is skipped, and a failed request shows the server message and stops the chain.
 */
package cn.prirotec.hotel.activity.mine.zuyue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.mine.MineZuYueBean;
import cn.prirotec.hotel.bean.mine.MineZuYueListBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.util.AndroidUtil;

import java.util.Map;

public class MineTenancySetStepTwoActivity extends BaseActivity implements View.OnClickListener {

    private MineZuYueBean bean;
    private EditText etFangDongName;
    private EditText etFangDongPhone;
    private EditText etFangDongID;
    private EditText etFangDongZFBName;
    private EditText etFangDongZFBAccount;
    private EditText etzuKeName;
    private EditText etzuKePhone;
    private EditText etzuKeID;
    private String fangDongName;
    private String fangDongPhone;
    private String fangDongID;
    private String fangDongZFBName;
    private String fangDongZFBAcoount;
    private String zuKeName;
    private String zuKePhone;
    /**
     * Overwritten from the field on every click by getThisStr.
     */
    private String zuKeID = "";
    private MineZuYueListBean mineZuYueListBean;
    /**
     * Set once the landlord check passes or is skipped. next proceeds only when this flag and
     * isZukeAuth are both true.
     */
    private boolean isFangDongAuth;
    private boolean isZukeAuth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_tenancy_set_step_two);
        initView();
    }

    public static void start(Context context, MineZuYueBean mineZuYueBean, MineZuYueListBean aBean) {
        Intent starter = new Intent(context, MineTenancySetStepTwoActivity.class)
                .putExtra("bean", mineZuYueBean)
                .putExtra("MineZuYueListBean", aBean);
        context.startActivity(starter);
    }

    private void initView() {
        initToolbar();
        setTitle("设置合同内容");
        bean = (MineZuYueBean) getIntent().getSerializableExtra("bean");
        mineZuYueListBean = (MineZuYueListBean) getIntent().getSerializableExtra("MineZuYueListBean");
        etFangDongName = (EditText) findViewById(R.id.et_fang_dong_name);
        etFangDongPhone = (EditText) findViewById(R.id.et_fang_dong_phone);
        etFangDongID = (EditText) findViewById(R.id.et_fang_dong_id);
        etFangDongZFBName = (EditText) findViewById(R.id.et_fang_dong_zfb_real_name);
        etFangDongZFBAccount = (EditText) findViewById(R.id.et_fang_dong_zfb);
        etzuKeName = (EditText) findViewById(R.id.et_zu_ke_name);
        etzuKePhone = (EditText) findViewById(R.id.et_zu_ke_phone);
        etzuKeID = (EditText) findViewById(R.id.et_zu_ke_id);
        Button button = (Button) findViewById(R.id.btn_next);
        button.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // For contract type 2, landlord fields are prefilled and locked only when the landlord is
        // already verified (auth 1). For other types they always come from the Zz company fields
        // and are locked.
        if (mineZuYueListBean.getContractType() == 2) {
            if (mineZuYueListBean.getLandlordAuth() == 1) {
                etFangDongName.setText(mineZuYueListBean.getLandlordName());
                etFangDongPhone.setText(mineZuYueListBean.getLandlordPhone());
                etFangDongID.setText(mineZuYueListBean.getLandlordIdcard());
                etFangDongName.setEnabled(false);
                etFangDongPhone.setEnabled(false);
                etFangDongID.setEnabled(false);
            }
            // A verified tenant has name and ID locked, but the phone field stays editable.
            if (mineZuYueListBean.getTenantAuth() == 1) {
                etzuKeName.setText(mineZuYueListBean.getTenantName());
                etzuKePhone.setText(mineZuYueListBean.getTenantPhone());
                etzuKeID.setText(mineZuYueListBean.getTenantIdcard());
                etzuKeName.setEnabled(false);
                etzuKeID.setEnabled(false);
            }
        } else {
            etFangDongName.setText(mineZuYueListBean.getZzCompanyName());
            etFangDongPhone.setText(mineZuYueListBean.getZzMobile());
            etFangDongID.setText(mineZuYueListBean.getZzCertificate());
            etFangDongName.setEnabled(false);
            etFangDongPhone.setEnabled(false);
            etFangDongID.setEnabled(false);
            if (mineZuYueListBean.getTenantAuth() == 1) {
                etzuKeName.setText(mineZuYueListBean.getTenantName());
                etzuKePhone.setText(mineZuYueListBean.getTenantPhone());
                etzuKeID.setText(mineZuYueListBean.getTenantIdcard());
                etzuKeName.setEnabled(false);
                etzuKeID.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                getThisStr();
                if (validate()) {
                    validateUser();
                }
                break;
        }
    }

    /**
     * Trimming makes whitespace-only input count as empty in validate.
     */
    private void getThisStr() {
        fangDongName = etFangDongName.getText().toString().trim();
        fangDongPhone = etFangDongPhone.getText().toString().trim();
        fangDongID = etFangDongID.getText().toString().trim();
        fangDongZFBName = etFangDongZFBName.getText().toString().trim();
        fangDongZFBAcoount = etFangDongZFBAccount.getText().toString().trim();
        zuKeName = etzuKeName.getText().toString().trim();
        zuKePhone = etzuKePhone.getText().toString().trim();
        zuKeID = etzuKeID.getText().toString().trim();
    }

    /**
     * Checks fields in a fixed order and shows a toast only for the first empty one. The ZFB
     * fields are not checked.
     */
    public boolean validate() {
        boolean isVaidate = false;
        if (TextUtils.isEmpty(fangDongName)) {
            AndroidUtil.Toast("请填写房东姓名");
        } else if (TextUtils.isEmpty(fangDongPhone)) {
            AndroidUtil.Toast("请填写房东手机号");
        } else if (TextUtils.isEmpty(fangDongID)) {
            AndroidUtil.Toast("请填写房东身份证号");
        } else if (TextUtils.isEmpty(zuKeName)) {
            AndroidUtil.Toast("请填写租客姓名");
        } else if (TextUtils.isEmpty(zuKePhone)) {
            AndroidUtil.Toast("请填写租客手机号");
        } else if (TextUtils.isEmpty(zuKeID)) {
            AndroidUtil.Toast("请填写租客身份证号");
        } else {
            isVaidate = true;
        }
        return isVaidate;
    }

    /**
     * 认证
     */
    public void validateUser() {
        // Landlord verification is sent only for type 2 with landlord auth 0. Every other case
        // marks the landlord as passed and goes straight to the tenant check.
        if (mineZuYueListBean.getContractType() == 2) {
            if (mineZuYueListBean.getLandlordAuth() == 0) {
                Map<String, Object> landMap = new ArrayMap<>();
                landMap.put("userId", mineZuYueListBean.getLandlordUserId());
                landMap.put("name", fangDongName);
                landMap.put("idCard", fangDongID);
                landMap.put("mobile", fangDongPhone);
                // Sends userId, name, ID number and mobile to the verification endpoint. The
                // tenant check starts only after this call succeeds.
                Http.post(landMap, "http://www.hotel-api.example:8080/api/zhongqian/a2e.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        AndroidUtil.Toast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        isFangDongAuth = true;
                        zukeAuth();
                    }
                });
            } else {
                isFangDongAuth = true;
                zukeAuth();
            }
        } else {
            isFangDongAuth = true;
            zukeAuth();
        }
    }

    private void zukeAuth() {
        // Tenant verification runs only when tenant auth is 0, for every contract type, and uses
        // the same endpoint and parameter names as the landlord check.
        if (mineZuYueListBean.getTenantAuth() == 0) {
            Map<String, Object> tenantMap = new ArrayMap<>();
            tenantMap.put("userId", mineZuYueListBean.getTenantUserId());
            tenantMap.put("name", zuKeName);
            tenantMap.put("idCard", zuKeID);
            tenantMap.put("mobile", zuKePhone);
            Http.post(tenantMap, "http://www.hotel-api.example:8080/api/zhongqian/a2e.do", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    AndroidUtil.Toast(msg);
                }

                @Override
                public void onSuccess(String result) {
                    isZukeAuth = true;
                    next();
                }
            });
        } else {
            isZukeAuth = true;
            next();
        }

    }

    private void next() {
        // Both flags must be true before anything is copied into the bean.
        if (isFangDongAuth && isZukeAuth) {
            if (mineZuYueListBean.getContractType() == 2) {
                bean.setFangDongName(fangDongName);
                bean.setFangDongPhone(fangDongPhone);
                bean.setFangDongIDNo(fangDongID);
            } else {
                // For contract types other than 2, the landlord fields are blanked in the bean
                // even though the screen showed company details. Step three then sends these empty
                // values.
                bean.setFangDongName("");
                bean.setFangDongPhone("");
                bean.setFangDongIDNo("");
            }
            // The ZFB fields and the tenant fields are copied for every contract type.
            bean.setFangDongZFBName(fangDongZFBName);
            bean.setFangDongZFBAccount(fangDongZFBAcoount);
            bean.setZuKeName(zuKeName);
            bean.setZuKePhone(zuKePhone);
            bean.setZuKeID(zuKeID);
            // Passes the updated bean and the unchanged list bean to step three under the extra
            // keys it expects.
            MineTenancySetStepThreeActivity.start(this, bean, mineZuYueListBean);
        }
    }


}
