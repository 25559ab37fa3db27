/*
 * Shows one contract, a lease when type is 1 and a trusteeship contract when type is 2, and
 * decides which action buttons the signed-in user may see. Each onResume posts the contract id to
 * the detail endpoint chosen by type. The success callback parses the same JSON into SignInfo and
 * into either the trusteeship bean or the two lease beans. setLease or setTrusteeship then fills
 * the shared house rows through setHouse and records role-dependent state in shenFenType, signType
 * and the fuJian fields. onClick reads that state to open the next screen; the signing result only
 * produces a toast, because the following onResume reloads the contract.
 */
package cn.prirotec.hotel.activity.mine.zuyue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.mine.HeTongFuJianActivity;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.mine.MineTrusteeshipContractBean;
import cn.prirotec.hotel.bean.mine.MineZuYueDetailBean;
import cn.prirotec.hotel.bean.mine.MineZuYueListBean;
import cn.prirotec.hotel.bean.mine.UserInfoBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sysaza.zqsignlibrary.ui.SignLibraryActivity;

import java.util.Map;

/**
 * 合同详情：type 1 租约，2 托管合同。
 * 按当前用户在合同中的身份（租客/房东/业务员）和合同状态给出：设置合同内容、身份信息、电子签约、合同附件、缴费记录
 */
public class MineLeaseDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the signing screen; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_SIGN_LIBRARY = 101;

    private String contractId;
    private int type;
    private ImageView picImg;
    private TextView nameTv, locationTv, statusTv, priceTv, depositTv, payTypeTv, rentTimeTv, landlordTv, tenantTv, signStatusTv;
    private LinearLayout tenantView;
    private Button setBtn, shenFenBtn, signBtn, fuJianBtn, moneyBtn;

    /**
     * Set only for leases: onClick hands detailBean to the identity screen and listBean to the
     * content setup screen, so both stay null for a trusteeship contract.
     */
    private MineZuYueDetailBean detailBean;
    private MineZuYueListBean listBean;
    private SignInfo signInfo;
    private String userId;
    /**
     * 0 hides the identity button; otherwise it holds the 1, 2 or 3 picked in setLease and is
     * passed unchanged to the identity screen.
     */
    private int shenFenType;
    /**
     * 0 hides the sign button; otherwise it is sent as the signType extra: 1 for a handwritten
     * signature, and 3 for the salesman on a trusteeship contract.
     */
    private int signType;
    /**
     * Image strings for the attachment screen, overwritten by whichever setter ran last; they are
     * empty strings rather than null when absent.
     */
    private String fuJianFront, fuJianBack, fuJianHouse;

    /**
     * 详情里当前签署人的电子签约参数
     */
    private static class SignInfo {
        /**
         * Gson fills these by matching JSON keys of the same names and ignores the rest of the
         * response; a missing key leaves its field null.
         */
        String zqid;
        String privatekey;
        String no;
        String user_code;
    }

    public static void start(Context context, String contractId, int type) {
        Intent intent = new Intent(context, MineLeaseDetailActivity.class)
                .putExtra("contractId", contractId)
                .putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_lease_detail);
        contractId = getIntent().getStringExtra("contractId");
        // A missing extra falls back to 1, so the screen is treated as a lease.
        type = getIntent().getIntExtra("type", 1);
        initView();
    }

    /**
     * 从身份设置、合同设置、签约页返回后刷新
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initView() {
        initToolbar();
        setTitle(type == 2 ? "托管合同详情" : "租约详情");
        picImg = (ImageView) findViewById(R.id.iv_pic);
        nameTv = (TextView) findViewById(R.id.tv_house_name);
        locationTv = (TextView) findViewById(R.id.tv_house_location);
        statusTv = (TextView) findViewById(R.id.tv_status);
        priceTv = (TextView) findViewById(R.id.tv_house_price);
        depositTv = (TextView) findViewById(R.id.tv_deposit);
        payTypeTv = (TextView) findViewById(R.id.tv_pay_type);
        rentTimeTv = (TextView) findViewById(R.id.tv_rent_time);
        landlordTv = (TextView) findViewById(R.id.tv_landlord);
        tenantView = (LinearLayout) findViewById(R.id.ll_tenant);
        tenantTv = (TextView) findViewById(R.id.tv_tenant);
        signStatusTv = (TextView) findViewById(R.id.tv_sign_status);
        setBtn = (Button) findViewById(R.id.btn_set_content);
        shenFenBtn = (Button) findViewById(R.id.btn_shen_fen);
        signBtn = (Button) findViewById(R.id.btn_sign);
        fuJianBtn = (Button) findViewById(R.id.btn_fu_jian);
        moneyBtn = (Button) findViewById(R.id.btn_money);
        setBtn.setOnClickListener(this);
        shenFenBtn.setOnClickListener(this);
        signBtn.setOnClickListener(this);
        fuJianBtn.setOnClickListener(this);
        moneyBtn.setOnClickListener(this);
    }

    private void initData() {
        UserInfoBean user = getAllUserInfo();
        // With no user, userId becomes "" and isMe matches nobody, so every role-gated button
        // stays hidden.
        userId = user == null ? "" : user.getUserId();
        Map<String, Object> map = new ArrayMap<>();
        map.put("contractId", contractId);
        // Both endpoints take only the contract id; type decides which one is called and how the
        // response is parsed.
        Http.post(map, type == 2 ? "http://www.hotel-api.example:8080/api/hotelCommissionContract/detail.do"
                : "http://www.hotel-api.example:8080/api/hotelRentContract/detail.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                String data = JsonUtils.getData(result);
                Gson gson = new Gson();
                signInfo = gson.fromJson(data, SignInfo.class);
                if (type == 2) {
                    setTrusteeship(gson.fromJson(data, MineTrusteeshipContractBean.class));
                } else {
                    detailBean = gson.fromJson(data, MineZuYueDetailBean.class);
                    listBean = gson.fromJson(data, MineZuYueListBean.class);
                    setLease();
                }
            }
        });
    }

    private void setLease() {
        MineZuYueDetailBean d = detailBean;
        // Roles are checked independently, so one user may hold several at once.
        boolean tenant = isMe(d.getTenantUserId());
        boolean landlord = isMe(d.getLandlordUserId());
        boolean salesman = isMe(d.getOpretorUserId());
        Glide.with(this).load(d.getHouseExteriorPic()).into(picImg);
        setHouse(d.getVillageName(), d.getAddressDetail(), d.getHouseNumber(), d.getRentMoney(), d.getDeposit(),
                d.getRentPayType(), d.getStartRentTime(), d.getEndRentTime(), d.getLandlordName(), d.getLandlordPhone());
        tenantTv.setText(text(d.getTenantName()) + " " + text(d.getTenantPhone()));
        int status = d.getStatus();
        // Status 1 is pending signature, 2 signed and 3 expired; any other value leaves the label
        // blank.
        statusTv.setText(status == 1 ? "待签约" : status == 2 ? "已签约" : status == 3 ? "已失效" : "");
        String sign = "租客" + (d.isTenantSiging() ? "已签约" : "未签约") + "，房东" + (d.isLandlordSiging() ? "已签约" : "未签约");
        // Only one hint line is added, and unset content is reported first: settingStatus 0 with
        // operatorSure 0 shows only the content hint.
        if (status == 1 && d.getSettingStatus() == 0) {
            sign += "\n待业务员设置合同内容";
        } else if (status == 1 && d.getOperatorSure() == 0) {
            sign += "\n待业务员审核身份信息";
        }
        signStatusTv.setText(sign);

        // 双方都未签署前可修改
        boolean editable = status == 1 && !d.isTenantSiging() && !d.isLandlordSiging();
        setBtn.setVisibility(salesman && editable ? View.VISIBLE : View.GONE);
        setBtn.setText(d.getSettingStatus() == 0 ? "设置合同内容" : "修改合同内容");

        // 1 租客上传身份证，2 房东上传身份证和房产证，3 业务员审核
        shenFenType = 0;
        // The first match wins. A user who is both tenant and landlord and lacks the tenant ID
        // front gets 1, even if landlord images are missing too.
        if (editable && tenant && JsonUtils.isEmpty(d.getTenantIdcardImgBefore())) {
            shenFenType = 1;
        } else if (editable && landlord && JsonUtils.isEmpty(d.getLandlordIdcardImgAfter())) {
            shenFenType = 2;
        } else if (editable && salesman && d.getOperatorSure() == 0) {
            shenFenType = 3;
        }
        shenFenBtn.setVisibility(shenFenType > 0 ? View.VISIBLE : View.GONE);
        shenFenBtn.setText(shenFenType == 3 ? "审核身份信息" : "上传身份信息");

        // 合同内容已设置、身份已审核后，租客和房东手写签署
        boolean ready = status == 1 && d.getSettingStatus() == 1 && d.getOperatorSure() == 1;
        // && binds tighter than ||, so this reads ready && (tenant unsigned || landlord unsigned).
        // Example: the tenant has signed and the landlord has not; if the current user is the
        // landlord, the result is 1.
        signType = ready && (tenant && !d.isTenantSiging() || landlord && !d.isLandlordSiging()) ? 1 : 0;
        signBtn.setVisibility(signType > 0 ? View.VISIBLE : View.GONE);

        fuJianFront = text(d.getLandlordIdcardImgBefore());
        fuJianBack = text(d.getLandlordIdcardImgAfter());
        // Landlord picture entries are joined with commas into one string; null gives "".
        fuJianHouse = d.getLandlordPic() == null ? "" : TextUtils.join(",", d.getLandlordPic());
        // Visibility depends only on the back of the landlord's ID card.
        fuJianBtn.setVisibility(JsonUtils.isEmpty(fuJianBack) ? View.GONE : View.VISIBLE);

        // Payment records appear only on a signed contract (status 2), and only for a party to it.
        moneyBtn.setVisibility(status == 2 && (tenant || landlord || salesman) ? View.VISIBLE : View.GONE);
        moneyBtn.setText(tenant ? "定金记录" : "中介费记录");
    }

    private void setTrusteeship(MineTrusteeshipContractBean t) {
        boolean landlord = isMe(t.getLandlordUserId());
        boolean salesman = isMe(t.getSalesmanUserId());
        // A trusteeship contract has no exterior picture or tenant, so those rows are hidden.
        picImg.setVisibility(View.GONE);
        tenantView.setVisibility(View.GONE);
        setHouse(t.getVillageName(), t.getAddressDetail(), t.getHouseNumber(), t.getRentMoney(), t.getDeposit(),
                t.getRentPayType(), t.getStartRentTime(), t.getEndRentTime(), t.getLandlordRealName(), t.getLandlordMobile());
        // Index 0 is blank so that the status code can be used directly as the index.
        String[] statusNames = {"", "待签约", "已签约", "已失效", "房东解约中", "已解约"};
        int status = t.getSigingStatus();
        // The bounds check keeps unknown codes such as 0 or 6 from throwing; they show an empty
        // label.
        statusTv.setText(status > 0 && status < statusNames.length ? statusNames[status] : "");
        signStatusTv.setText("房东" + (t.isLandlordSiging() ? "已签约" : "未签约") + "，业务员" + (t.isAgentSiging() ? "已签约" : "未签约"));

        setBtn.setVisibility(View.GONE);
        shenFenBtn.setVisibility(View.GONE);
        moneyBtn.setVisibility(View.GONE);

        // 房东手写签署，业务员加盖公司签章
        signType = 0;
        // The landlord is checked first, so a user who is both landlord and salesman gets 1 until
        // the landlord has signed.
        if (status == 1 && landlord && !t.isLandlordSiging()) {
            signType = 1;
        } else if (status == 1 && salesman && !t.isAgentSiging()) {
            signType = 3;
        }
        signBtn.setVisibility(signType > 0 ? View.VISIBLE : View.GONE);

        fuJianFront = text(t.getIdCardImgBefore());
        fuJianBack = text(t.getIdCardImgAfter());
        fuJianHouse = text(t.getLandlordPics());
        // Shown when either the ID front or the house pictures exist; the back side alone does not
        // show it.
        fuJianBtn.setVisibility(JsonUtils.isEmpty(fuJianFront) && JsonUtils.isEmpty(fuJianHouse) ? View.GONE : View.VISIBLE);
    }

    private void setHouse(String name, String address, String houseNumber, String rent, String deposit, String payType,
                          String start, String end, String landlordName, String landlordPhone) {
        nameTv.setText(text(name));
        locationTv.setText(text(address) + text(houseNumber));
        priceTv.setText("¥ " + text(rent) + "/月");
        depositTv.setText(text(deposit));
        payTypeTv.setText(text(payType));
        // Without a start time the period reads as not set; with one it shows start to end, with
        // end blank if null.
        rentTimeTv.setText(JsonUtils.isEmpty(start) ? "未设置" : start + " 至 " + text(end));
        landlordTv.setText(text(landlordName) + " " + text(landlordPhone));
    }

    private boolean isMe(String id) {
        // Empty ids never match, so a blank userId is never treated as a party to the contract.
        return !JsonUtils.isEmpty(id) && id.equals(userId);
    }

    private static String text(Object o) {
        // Any object goes through String.valueOf, so Integer 1500 becomes "1500" and null becomes
        // "".
        return o == null ? "" : String.valueOf(o);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set_content:
                MineTenancySetStepOneActivity.start(this, contractId, listBean);
                break;
            case R.id.btn_shen_fen:
                // The identity screen receives the step chosen in setLease along with the lease
                // bean.
                MineShenFenSheZhiActivity.start(this, shenFenType, detailBean);
                break;
            case R.id.btn_sign:
                // Forwards signType and the four SignInfo values from the latest detail response;
                // the outcome returns under REQUEST_SIGN_LIBRARY.
                Intent intent = new Intent(this, SignLibraryActivity.class)
                        .putExtra("signType", signType)
                        .putExtra("privatekey", signInfo.privatekey)
                        .putExtra("zqid", signInfo.zqid)
                        .putExtra("no", signInfo.no)
                        .putExtra("user_code", signInfo.user_code);
                startActivityForResult(intent, REQUEST_SIGN_LIBRARY);
                break;
            case R.id.btn_fu_jian:
                HeTongFuJianActivity.start(this, 2, fuJianFront, fuJianBack, fuJianHouse);
                break;
            case R.id.btn_money:
                // The button's own label is the only argument, so changing the text in setLease
                // changes what the record screen receives.
                MineTenancyMoneyListActivity.start(this, moneyBtn.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SIGN_LIBRARY) {
            return;
        }
        // Only a toast is shown here; the contract is reloaded by the onResume that follows.
        switch (resultCode) {
            case SignLibraryActivity.RESULT_SIGN_SUCCESS:
                AndroidUtil.Toast("合同签署成功");
                break;
            case SignLibraryActivity.RESULT_SIGN_FAIL:
                AndroidUtil.Toast("合同签署失败");
                break;
            // Wrong-type and missing-parameter results share one message; any other result code
            // shows nothing.
            case SignLibraryActivity.RESULT_SIGN_TYPE_ERROR:
            case SignLibraryActivity.RESULT_PRIVATE_KEY_NULL:
            case SignLibraryActivity.RESULT_SIGN_ZQID_NULL:
            case SignLibraryActivity.RESULT_SIGN_NO_NULL:
            case SignLibraryActivity.RESULT_SIGN_USER_CODE_NULL:
                AndroidUtil.Toast("签署参数有误");
                break;
            default:
                break;
        }
    }
}
