/*
 * Collects the furniture lists for a rental contract and submits the contract in two chained POST
 * requests: one edits the contract record, and one sends a hand-built JSON string for the contract
 * template. initView reads the contract bean and wires two grids whose item clicks open
 * MineJiaJuSettingActivity for a result. onActivityResult replaces the matching list with what
 * that screen returns. The commit click joins both lists into sbTop and sbDown, loads
 * mineZuYueListBean and sends the first request. Only when that succeeds does it build the
 * template through chuangJianHeTongMuBan and send the second, then it closes the three wizard
 * steps.
 */
package cn.prirotec.hotel.activity.mine.zuyue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.mine.HeTongSettingAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyActivityManager;
import cn.prirotec.hotel.bean.mine.MineZuYueBean;
import cn.prirotec.hotel.bean.mine.MineZuYueListBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.util.AndroidUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineTenancySetStepThreeActivity extends BaseActivity implements View.OnClickListener {

    private MineZuYueBean bean;
    /**
     * Read from the intent in onClick, not in initView, so it is null until the commit button is
     * first pressed.
     */
    private MineZuYueListBean mineZuYueListBean;
    private HeTongSettingAdapter mJiaJuAdapter;
    private HeTongSettingAdapter mQiTaAdapter;
    private List<String> mJiaJuList = new ArrayList<>();
    private List<String> mQiTaList = new ArrayList<>();
    /**
     * Comma-joined lists rebuilt on every commit click and read again by chuangJianHeTongMuBan, so
     * that method depends on onClick having run first.
     */
    private StringBuffer sbTop;
    private StringBuffer sbDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_tenancy_set_step_three);
        initView();
    }

    /**
     * The two extra keys must match the ones read back in initView and onClick, and both beans
     * travel as Serializable extras.
     */
    public static void start(Context context, MineZuYueBean mineZuYueBean, MineZuYueListBean aBean) {
        Intent starter = new Intent(context, MineTenancySetStepThreeActivity.class)
                .putExtra("bean", mineZuYueBean)
                .putExtra("MineZuYueListBean", aBean);
        context.startActivity(starter);
    }

    private void initView() {
        initToolbar();
        setTitle("设置合同内容");
        bean = (MineZuYueBean) getIntent().getSerializableExtra("bean");
        RecyclerView rvJiaJu = (RecyclerView) findViewById(R.id.rv_jiaju);
        mJiaJuAdapter = new HeTongSettingAdapter(this, mJiaJuList);
        rvJiaJu.setLayoutManager(new GridLayoutManager(this, 3));
        rvJiaJu.setAdapter(mJiaJuAdapter);
        mJiaJuAdapter.setOnItemClickListener(new HeTongSettingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                // Request code 100 pairs with the first branch of onActivityResult, and the "type"
                // extra tells the settings screen which list it is editing.
                startActivityForResult(new Intent(MineTenancySetStepThreeActivity.this, MineJiaJuSettingActivity.class)
                        .putExtra("type", "top"), 100);
            }
        });
        RecyclerView rvQiTa = (RecyclerView) findViewById(R.id.rv_qita);
        mQiTaAdapter = new HeTongSettingAdapter(this, mQiTaList);
        rvQiTa.setLayoutManager(new GridLayoutManager(this, 3));
        rvQiTa.setAdapter(mQiTaAdapter);
        mQiTaAdapter.setOnItemClickListener(new HeTongSettingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                startActivityForResult(new Intent(MineTenancySetStepThreeActivity.this, MineJiaJuSettingActivity.class)
                        .putExtra("type", "bottom"), 101);
            }
        });
        findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves both lists as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // Both branches read the same "topList" key and differ only in which list and
                // adapter they refresh.
                ArrayList<String> topList = data.getStringArrayListExtra("topList");
                // Clearing before addAll replaces the list instead of appending to it, and the
                // adapter keeps the same list instance it was built with.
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
        // Only the room list is required; the other facilities list may be empty, which leaves
        // sbDown empty.
        if (mJiaJuList.size() == 0) {
            AndroidUtil.Toast("请先设置家具");
            return;
        }
        mineZuYueListBean = (MineZuYueListBean) getIntent().getSerializableExtra("MineZuYueListBean");
        sbTop = new StringBuffer();
        // Joins with commas and no trailing comma, so ["sofa", "bed"] becomes "sofa,bed".
        for (int i = 0; i < mJiaJuList.size(); i++) {
            sbTop.append(mJiaJuList.get(i));
            if (i < mJiaJuList.size() - 1) sbTop.append(",");
        }
        sbDown = new StringBuffer();
        for (int i = 0; i < mQiTaList.size(); i++) {
            sbDown.append(mQiTaList.get(i));
            if (i < mQiTaList.size() - 1) sbDown.append(",");
        }
        // Contract and party fields come from the bean filled by the earlier steps.
        final Map<String, Object> map = new ArrayMap<>();
        map.put("contractId", bean.getContractID());
        map.put("startRentTime", bean.getQiZuShiJian());
        map.put("endRentTime", bean.getDaoQiShiJian());
        map.put("rentPayType", bean.getFuKuanFangShi());
        map.put("rentMoney", bean.getYueZuJin());
        map.put("deposit", bean.getYaJin());
        map.put("landlordName", bean.getFangDongName());
        map.put("landlordPhone", bean.getFangDongPhone());
        map.put("landlordIdcard", bean.getFangDongIDNo());
        map.put("landlordRealName", bean.getFangDongZFBName());
        map.put("landlordZfbAccount", bean.getFangDongZFBAccount());
        map.put("tenantName", bean.getZuKeName());
        map.put("tenantPhone", bean.getZuKePhone());
        map.put("tenantIdcard", bean.getZuKeID());
        map.put("furniture", "房间设施：" + sbTop.toString());
        // An empty other-facilities list sends "" rather than a bare label with nothing after it.
        map.put("publicFurniture", TextUtils.isEmpty(sbDown.toString()) ? "" : "公共设施：" + sbDown.toString());
        Http.post(map, "http://www.hotel-api.example:8080/api/hotelRentContract/editItem.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // Runs only after the edit request succeeds. The contract id here comes from
                // mineZuYueListBean, while the first request used bean.getContractID().
                final Map<String, Object> chuangJianMap = new ArrayMap<>();
                chuangJianMap.put("contractId", mineZuYueListBean.getContractId());
                chuangJianMap.put("contract_val", chuangJianHeTongMuBan());
                // Appending "" sends the numeric contract type as a string.
                chuangJianMap.put("type", mineZuYueListBean.getContractType() + "");
                Http.post(chuangJianMap, "http://www.hotel-api.example:8080/api/zhongqian/pdfTemplate.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        AndroidUtil.Toast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        AndroidUtil.Toast("合同创建成功");
                        // Both requests are logged only after both have succeeded; a failure shows
                        // the server message and logs nothing.
                        L.e("request", "RequestUrl:http://www.hotel-api.example:8080/api/hotelRentContract/editItem.do" + "\n" + "params:" + map.toString());
                        L.e("request", "RequestUrl:http://www.hotel-api.example:8080/api/zhongqian/pdfTemplate.do" + "\n" + "params:" + chuangJianMap.toString());
                        // Closes this screen and the two earlier wizard steps, so the user returns
                        // to whatever screen preceded step one.
                        MyActivityManager.finishActivity(MineTenancySetStepThreeActivity.class.getName());
                        MyActivityManager.finishActivity(MineTenancySetStepTwoActivity.class.getName());
                        MyActivityManager.finishActivity(MineTenancySetStepOneActivity.class.getName());
                    }
                });
            }
        });
    }


    public static String jsonText(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Builds the template body as a JSON object whose "jsonVal" array holds one object, escaping
     * each variable field through jsonText. It reads sbTop, sbDown and mineZuYueListBean, so it
     * must run after onClick. The furniture value appends sbDown only when it is non-empty:
     * "sofa,bed" plus "desk" gives "sofa,bed,desk". signDate uses the device clock formatted as
     * yyyy-MM-dd.
     */
    @SuppressLint("SimpleDateFormat")
    public String chuangJianHeTongMuBan() {
        String params;
        // Contract type 1 sends deposit fields and three signer slots; any other type sends
        // contract id, salesman phone, landlord details and four signer slots.
        if (mineZuYueListBean.getContractType() == 1) {
            params = "{" +
                    "\"jsonVal\":[" +
                    "{" +
                    "\"tenantName\":" + "\"" + jsonText(bean.getZuKeName()) + "\"" + "," +
                    "\"addressDetail\":" + "\"" + jsonText(bean.getXiaoQuWeiZhi() + bean.getXiaoQuName() + bean.getXiaoQuMenPai()) + "\"" + "," +
                    "\"area\":" + "\"" + jsonText(mineZuYueListBean.getArea()) + "\"" + "," +
                    "\"usage\":" + "\"//\"" + "," +
                    "\"startRentTime\":" + "\"" + jsonText(bean.getQiZuShiJian()) + "\"" + "," +
                    "\"endRentTime\":" + "\"" + jsonText(bean.getDaoQiShiJian()) + "\"" + "," +
                    "\"rentMoney\":" + "\"" + jsonText(bean.getYueZuJin()) + "\"" + "," +
                    "\"rentMoneyCapital\":" + "\"" + jsonText(AndroidUtil.digitUppercase(bean.getYueZuJin())) + "\"" + "," +//数字大写
                    "\"rentPayType\":" + "\"" + jsonText(bean.getFuKuanFangShi()) + "\"" + "," +
                    "\"fristRemainTime\":" + "\"" + "七" + "\"" + "," +
                    "\"laterRemainTime\":" + "\"" + "七" + "\"" + "," +
                    "\"firstPayTime\":" + "\"" + "/" + "\"" + "," +
                    "\"secondPayTime\":" + "\"" + "/" + "\"" + "," +
                    "\"thirdPayTime\":" + "\"" + "/" + "\"" + "," +
                    "\"depositTime\":" + "\"" + "七" + "\"" + "," +
                    "\"deposit\":" + "\"" + jsonText(bean.getYaJin()) + "\"" + "," +
                    "\"depositCapital\":" + "\"" + jsonText(AndroidUtil.digitUppercase(bean.getYaJin())) + "\"" + "," +//数字大写
                    "\"lateFee\":" + "\"" + jsonText(bean.getYueZuJin()) + "\"" + "," +
                    "\"lateFeeCapital\":" + "\"" + jsonText(AndroidUtil.digitUppercase(bean.getYueZuJin())) + "\"" + "," +//数字大写
                    "\"furniture\":" + "\"" + jsonText(sbTop.toString() + (sbDown.length() > 0 ? "," + sbDown.toString() : "")) + "\"" + "," +
                    "\"Signer1\":" + "\"" + "\"" + "," +
                    "\"Signer2\":" + "\"" + "\"" + "," +
                    "\"Signer3\":" + "\"" + "\"" + "," +
                    "\"tenantIdcard\":" + "\"" + jsonText(bean.getZuKeID()) + "\"" + "," +
                    "\"tenantPhone\":" + "\"" + jsonText(bean.getZuKePhone()) + "\"" + "," +
                    "\"signDate\":" + "\"" + new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()) + "\"" +
                    "}" +
                    "]" +
                    "}";
        } else {
            params = "{" +
                    "\"jsonVal\":[" +
                    "{" +
                    "\"contractId\":" + "\"" + jsonText(bean.getContractID()) + "\"" + "," +
                    "\"salesmanPhone\":" + "\"" + jsonText(getAllUserInfo().getPhone()) + "\"" + "," +
                    "\"landlordName\":" + "\"" + jsonText(bean.getFangDongName()) + "\"" + "," +
                    "\"tenantName\":" + "\"" + jsonText(bean.getZuKeName()) + "\"" + "," +
                    "\"addressDetail\":" + "\"" + jsonText(bean.getXiaoQuWeiZhi() + bean.getXiaoQuName() + bean.getXiaoQuMenPai()) + "\"" + "," +
                    "\"area\":" + "\"" + jsonText(mineZuYueListBean.getArea()) + "\"" + "," +
                    "\"houseCertificate\":" + "\"" + "/" + "\"" + "," +
                    "\"usage\":" + "\"//\"" + "," +
                    "\"startRentTime\":" + "\"" + jsonText(bean.getQiZuShiJian()) + "\"" + "," +
                    "\"endRentTime\":" + "\"" + jsonText(bean.getDaoQiShiJian()) + "\"" + "," +
                    "\"rentMoney\":" + "\"" + jsonText(bean.getYueZuJin()) + "\"" + "," +
                    "\"rentMoneyCapital\":" + "\"" + jsonText(AndroidUtil.digitUppercase(bean.getYueZuJin())) + "\"" + "," +//数字大写
                    "\"rentPayType\":" + "\"" + jsonText(bean.getFuKuanFangShi()) + "\"" + "," +
                    "\"fristRemainTime\":" + "\"" + "七" + "\"" + "," +
                    "\"laterRemainTime\":" + "\"" + "七" + "\"" + "," +
                    "\"lateFee\":" + "\"" + jsonText(bean.getYueZuJin()) + "\"" + "," +
                    "\"lateFeeCapital\":" + "\"" + jsonText(AndroidUtil.digitUppercase(bean.getYueZuJin())) + "\"" + "," +//数字大写
                    "\"furniture\":" + "\"" + jsonText(sbTop.toString() + (sbDown.length() > 0 ? "," + sbDown.toString() : "")) + "\"" + "," +

                    "\"landlordIdcard\":" + "\"" + jsonText(bean.getFangDongIDNo()) + "\"" + "," +
                    "\"tenantIdcard\":" + "\"" + jsonText(bean.getZuKeID()) + "\"" + "," +
                    "\"landlordPhone\":" + "\"" + jsonText(bean.getFangDongPhone()) + "\"" + "," +
                    "\"tenantPhone\":" + "\"" + jsonText(bean.getZuKePhone()) + "\"" + "," +
                    "\"signDate\":" + "\"" + new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()) + "\"" + "," +

                    "\"Signer1\":" + "\"" + "\"" + "," +
                    "\"Signer2\":" + "\"" + "\"" + "," +
                    "\"Signer3\":" + "\"" + "\"" + "," +
                    "\"Signer4\":" + "\"" + "\"" +
                    "}" +
                    "]" +
                    "}";


        }
        // Returned as a raw string and posted as the "contract_val" parameter.
        return params;
    }

}
