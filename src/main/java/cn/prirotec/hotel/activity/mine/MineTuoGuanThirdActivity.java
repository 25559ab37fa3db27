/*
 * Collects the item lists for a commission contract, merges them into the shared request map
 * passed from the previous screen, then posts two requests in sequence. The first request adds the
 * contract items and returns data used as a contract id. The second sends that id with a JSON
 * contract template built from the same map. Both grid lists are filled from results of
 * MineJiaJuSettingActivity, with request code 100 for the top list and 101 for the bottom list.
 * onClick builds sbTop and sbDown before chuangJianHeTongMuBan reads them. On the final success
 * this screen and the two earlier steps are closed.
 */
package cn.prirotec.hotel.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.mine.zuyue.MineJiaJuSettingActivity;
import cn.prirotec.hotel.activity.mine.zuyue.MineTenancySetStepThreeActivity;
import cn.prirotec.hotel.adapter.mine.HeTongSettingAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyActivityManager;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineTuoGuanThirdActivity extends BaseActivity implements View.OnClickListener {

    private HeTongSettingAdapter mJiaJuAdapter;
    private HeTongSettingAdapter mQiTaAdapter;
    private EditText etRule;
    /**
     * These are the lists the adapters display. They are cleared and refilled in place on each
     * result, so each adapter keeps the same list reference.
     */
    private List<String> mJiaJuList = new ArrayList<>();
    private List<String> mQiTaList = new ArrayList<>();
    /**
     * Request map received under the "hashMap" extra. This screen adds furniture and remark to it
     * and reads landlord, address and rent keys from it for the template.
     */
    private HashMap<String, Object> hashMap;
    /**
     * Comma-joined copies of the two lists. They are built in onClick and must exist before
     * chuangJianHeTongMuBan reads them.
     */
    private StringBuffer sbTop;
    private StringBuffer sbDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_tuo_guan_third);
        initView();
    }

    /**
     * Passes the map as a Serializable extra under the key "hashMap", which initView reads back.
     */
    public static void start(Context context, HashMap<String, Object> hashMap) {
        Intent intent = new Intent(context, MineTuoGuanThirdActivity.class).putExtra("hashMap", hashMap);
        context.startActivity(intent);
    }

    private void initView() {
        initToolbar();
        setTitle("设置合同内容");

        // Unchecked cast: the extra must be the HashMap put by a start method under the same key.
        hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("hashMap");
        etRule = (EditText) findViewById(R.id.et_other_rule);
        RecyclerView rvJiaJu = (RecyclerView) findViewById(R.id.rv_jiaju);
        mJiaJuAdapter = new HeTongSettingAdapter(this, mJiaJuList);
        // Both lists are shown as three-column grids.
        rvJiaJu.setLayoutManager(new GridLayoutManager(this, 3));
        rvJiaJu.setAdapter(mJiaJuAdapter);
        // Tapping any furniture item opens MineJiaJuSettingActivity with type "top" and request
        // code 100, and the result replaces mJiaJuList.
        mJiaJuAdapter.setOnItemClickListener(new HeTongSettingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                startActivityForResult(new Intent(MineTuoGuanThirdActivity.this, MineJiaJuSettingActivity.class).putExtra("type", "top"), 100);
            }
        });
        RecyclerView rvQiTa = (RecyclerView) findViewById(R.id.rv_qita);
        mQiTaAdapter = new HeTongSettingAdapter(this, mQiTaList);
        rvQiTa.setLayoutManager(new GridLayoutManager(this, 3));
        rvQiTa.setAdapter(mQiTaAdapter);
        // The other list opens the same screen with type "bottom" and request code 101.
        mQiTaAdapter.setOnItemClickListener(new HeTongSettingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                startActivityForResult(new Intent(MineTuoGuanThirdActivity.this, MineJiaJuSettingActivity.class).putExtra("type", "bottom"), 101);
            }
        });
        findViewById(R.id.btn_commit).setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves both lists as they were. Both
        // request codes read the extra named "topList", whichever list they fill.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                ArrayList<String> topList = data.getStringArrayListExtra("topList");

                // Clearing and adding to the same list object keeps the adapter's reference valid,
                // so notifyDataSetChanged shows the new items.
                mJiaJuList.clear();
                mJiaJuList.addAll(topList);
                mJiaJuAdapter.notifyDataSetChanged();
            } else if (requestCode == 101) {
                ArrayList<String> topList = data.getStringArrayListExtra("topList");
                mQiTaList.clear();
                mQiTaList.addAll(topList);
                mQiTaAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The furniture list is required; the other list may be empty.
        if (mJiaJuList.size() == 0) {
            AndroidUtil.Toast("请先设置家具");
            return;
        }
        // Joins with commas and no trailing comma: [bed, sofa] gives "bed,sofa".
        sbTop = new StringBuffer();
        for (int i = 0; i < mJiaJuList.size(); i++) {
            sbTop.append(mJiaJuList.get(i));
            if (i < mJiaJuList.size() - 1) {
                sbTop.append(",");
            }
        }
        sbDown = new StringBuffer();
        for (int i = 0; i < mQiTaList.size(); i++) {
            sbDown.append(mQiTaList.get(i));
            if (i < mQiTaList.size() - 1) {
                sbDown.append(",");
            }
        }

        // The bottom text is appended after a comma only when it is non-empty. For example,
        // "bed,sofa" and "tv" give "bed,sofa,tv", while an empty bottom list gives just
        // "bed,sofa".
        hashMap.put("furniture", sbTop.toString() + (sbDown.length() > 0 ? "," + sbDown.toString() : ""));
        hashMap.put("remark", etRule.getText().toString().trim());

        // The dialog stays up across both requests. It is dismissed on either failure or on the
        // final success.
        showProgressDialog2();
        Http.post(hashMap, "http://www.service.example:8080/api/hotelCommissionContract/addItem.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                cancleProgressDialog2();
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {

                // The data of the first response becomes contractId in the second request.
                final String data = JsonUtils.getData(result);

                final Map<String, Object> chuangJianMap = new ArrayMap<>();
                chuangJianMap.put("contractId", data);
                // Built here, after sbTop and sbDown were filled above, so itemList matches the
                // furniture value just sent.
                chuangJianMap.put("contract_val", chuangJianHeTongMuBan());
                chuangJianMap.put("type", "3");
                HttpResult r = new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        cancleProgressDialog2();
                        AndroidUtil.Toast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        cancleProgressDialog2();
                        AndroidUtil.Toast("合同创建成功");
                        L.e("request", "RequestUrl:http://www.service.example:8080/api/zhongqian/pdfTemplate.do\n" + "params:" + chuangJianMap.toString());
                        // Closes this screen and the two earlier steps by class name through
                        // MyActivityManager.
                        MyActivityManager.finishActivity(MineTuoGuanThirdActivity.class.getName());
                        MyActivityManager.finishActivity(MineTuoGuanTwoActivity.class.getName());
                        MyActivityManager.finishActivity(MineTuoGuanStepOneActivity.class.getName());
                    }
                };
                Http.post(chuangJianMap, "http://www.service.example:8080/api/zhongqian/pdfTemplate.do", r);
            }
        });
    }

    /**
     * Builds the template JSON by string concatenation as a single object inside a jsonVal array.
     * Names, address, bank fields and the remark go through
     * MineTenancySetStepThreeActivity.jsonText, while area, dates, amounts, ID card and phone are
     * inserted raw. A missing key inserted raw becomes the text "null". Each amount is paired with
     * AndroidUtil.digitUppercase of the same entry cast to String, so rentMoney, deposit, falsify
     * and furnitureMoney must be Strings or absent. All sign dates are today's date in yyyy-MM-dd
     * format. responsiblePerson1, responsiblePerson2 and Signer1 are sent empty.
     */
    @SuppressLint("SimpleDateFormat")
    public String chuangJianHeTongMuBan() {
        String params = "{\"jsonVal\":[{" +
                "\"consignor\":\"" + MineTenancySetStepThreeActivity.jsonText(hashMap.get("landlordNickName")) + "\"," +
                "\"addressDetail\":\"" + MineTenancySetStepThreeActivity.jsonText(hashMap.get("villageName") + "" + hashMap.get("addressDetail") + hashMap.get("houseNumber")) + "\"," +
                "\"area\":\"" + hashMap.get("houseArea") + "\"," +
                "\"startRentTime\":\"" + hashMap.get("startRentTime") + "\"," +
                "\"endRentTime\":\"" + hashMap.get("endRentTime") + "\"," +
                "\"startRentFreeTime\":\"" + hashMap.get("rentFreeStartTime") + "\"," +
                "\"endRentFreeTime\":\"" + hashMap.get("rentFreeEndTime") + "\"," +
                "\"freeMonth\":\"" + hashMap.get("rentFreePeriod") + "\"," +
                "\"rentMoney\":\"" + hashMap.get("rentMoney") + "\"," +
                "\"rentMoneyCapital\":\"" + AndroidUtil.digitUppercase((String) hashMap.get("rentMoney")) + "\"," +
                "\"rentPayType\":\"" + hashMap.get("rentPayType") + "\"," +
                "\"realUserName\":\"" + MineTenancySetStepThreeActivity.jsonText(hashMap.get("landlordRealName")) + "\"," +
                "\"bankOfDeposit\":\"" + MineTenancySetStepThreeActivity.jsonText(hashMap.get("landlordBankName")) + "\"," +
                "\"bankAccount\":\"" + MineTenancySetStepThreeActivity.jsonText(hashMap.get("landlordAccount")) + "\"," +
                "\"payDay\":\"" + "七" + "\"," +
                "\"cashPledge\":\"" + hashMap.get("deposit") + "\"," +
                "\"cashPledgeCapital\":\"" + AndroidUtil.digitUppercase((String) hashMap.get("deposit")) + "\"," +
                "\"liquidatedDamages\":\"" + hashMap.get("falsify") + "\"," +
                "\"liquidatedDamagesCapital\":\"" + AndroidUtil.digitUppercase((String) hashMap.get("falsify")) + "\"," +
                "\"AppliancesFee\":\"" + hashMap.get("furnitureMoney") + "\"," +
                "\"AppliancesFeeCapital\":\"" + AndroidUtil.digitUppercase((String) hashMap.get("furnitureMoney")) + "\"," +
                "\"otherRule\":\"" + MineTenancySetStepThreeActivity.jsonText(etRule.getText().toString().trim()) + "\"," +
                "\"consignor1\":\"" + MineTenancySetStepThreeActivity.jsonText(hashMap.get("landlordNickName")) + "\"," +
                "\"responsiblePerson1\":\"" + "" + "\"," +
                "\"landlordIdcard\":\"" + hashMap.get("landlordIdCard") + "\"," +
                "\"landlordPhone\":\"" + hashMap.get("landlordMobile") + "\"," +
                "\"signDate1\":\"" + new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()) + "\"," +
                "\"responsiblePerson2\":\"" + "" + "\"," +
                "\"signDate2\":\"" + new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()) + "\"," +
                "\"signDate3\":\"" + new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()) + "\"," +
                "\"itemList\":\"" + sbTop.toString() + (sbDown.length() > 0 ? "," + sbDown.toString() : "") + "\"," +
                "\"myName\":\"" + MineTenancySetStepThreeActivity.jsonText(hashMap.get("landlordNickName")) + "\"," +
                "\"myIdCard\":\"" + hashMap.get("landlordIdCard") + "\"," +
                "\"houseAddress\":\"" + MineTenancySetStepThreeActivity.jsonText(hashMap.get("villageName") + "" + hashMap.get("addressDetail") + hashMap.get("houseNumber")) + "\"," +
                "\"Signer1\":\"" + "" + "\"," +
                "\"signDate4\":\"" + new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()) + "\"" + "}]}";
        return params;
    }
}
