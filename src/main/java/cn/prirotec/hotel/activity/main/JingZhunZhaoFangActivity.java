/*
 * Collects a precise house-finding request and posts it to the rental API. initView binds the type
 * buttons, the rent-budget field, the village picker and the submit button. initData then masks
 * the stored phone and builds the budget popup, or, when no user info is stored, closes this
 * screen and opens LoginCode1Activity. Location fields arrive through onActivityResult from
 * VillageActivity, while onClick keeps the rent type and budget tier in fields. The submit case
 * turns all of these into one parameter map for Http.post, and on success a dialog closes this
 * screen and JingZhunListActivity through MyActivityManager.
 */
package cn.prirotec.hotel.activity.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.fabu.VillageActivity;
import cn.prirotec.hotel.activity.start.LoginCode1Activity;
import cn.prirotec.hotel.adapter.main.JingZhunZuJinAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyActivityManager;
import cn.prirotec.hotel.bean.mine.UserInfoBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.PopupWindowUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @describe 精准找房页面
 */
public class JingZhunZhaoFangActivity extends BaseActivity implements View.OnClickListener {
    // 类型
    private String type = "1";
    // 金额 和  小区code
    private String countryCode;
    /**
     * townCode and countryCode are set only from VillageActivity's result, so until a village is
     * picked they go into the request map as null.
     */
    private String townCode;
    /**
     * Coordinates read from the village result, defaulting to 0 when the extras are missing.
     */
    private double x, y;
    private String address;
    private String villageName;
    /**
     * Only amountDown has an initial value here; the submit case overwrites both bounds from
     * position before they are read.
     */
    private String amountUp, amountDown = "";
    // 手机
    private String phone;
    // 租金预算
    private String price;

    /**
     * The five type selectors, tvZhengZu through tvBuXian, behave in onClick as a single-choice
     * group.
     */
    private TextView tvZhengZu, tvHeZu, tvGongYu, tvXieZiLou, tvBuXian, tvSuoZaiXiaoQu, tvZuJinYuSuan, tvPhone, tvJuTiDiZhi;
    // 租金预算的  popupwindow
    private PopupWindow zuJinYuSuanPop;
    // 个人偏好
    private EditText etGeRenPianHao;
    /**
     * Request code passed to VillageActivity.start and checked in onActivityResult, so only that
     * screen's result is accepted.
     */
    private final int XIAO_CODE = 1;
    // 租金的数据
    private List<String> mArrayList = new ArrayList<>();
    /**
     * Holds one flag per budget label in mArrayList; initView fills it to the same size, and it is
     * handed to JingZhunZuJinAdapter together with the labels.
     */
    private List<Boolean> mBoolean = new ArrayList<>();
    // 选中的是第几个
    private int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jing_zhun_zhao_fang);
        initView();
    }

    private void initView() {
        initToolbar();
        setTitle("精准找房");
        setRightText("提交记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提交记录按钮
                JingZhunCommitListActivity.start(JingZhunZhaoFangActivity.this);
            }
        });

        // The label order defines the tier index: positions 0 through 5 in the submit switch match
        // these six entries in order, so adding or reordering labels needs the same change there.
        mArrayList.add("不限");
        mArrayList.add("￥0~1500");
        mArrayList.add("￥1500~2000");
        mArrayList.add("￥2000~2500");
        mArrayList.add("￥2500~3000");
        mArrayList.add("￥3000以上");
        for (int i = 0; i < mArrayList.size(); i++) {
            mBoolean.add(false);
        }


        tvSuoZaiXiaoQu = (TextView) findViewById(R.id.tv_suozaixiaoqu);
        tvZhengZu = (TextView) findViewById(R.id.tv_zhengzu);
        tvHeZu = (TextView) findViewById(R.id.tv_hezu);
        tvGongYu = (TextView) findViewById(R.id.tv_gongyu);
        tvBuXian = (TextView) findViewById(R.id.tv_buxian);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvXieZiLou = (TextView) findViewById(R.id.tv_xiezilou);
        tvJuTiDiZhi = (TextView) findViewById(R.id.tv_ju_ti_di_zhi);
        etGeRenPianHao = (EditText) findViewById(R.id.et_gerenpianhao);

        tvSuoZaiXiaoQu.setOnClickListener(this);
        tvZhengZu.setOnClickListener(this);
        tvZuJinYuSuan = (TextView) findViewById(R.id.tv_zujinyusuan);
        tvZuJinYuSuan.setOnClickListener(this);
        tvHeZu.setOnClickListener(this);
        tvGongYu.setOnClickListener(this);
        tvBuXian.setOnClickListener(this);
        tvXieZiLou.setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);

        // initData runs last because it writes to tvPhone, which must already be bound.
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // With no stored user info, the else branch finishes this screen and opens the login
        // screen, and the budget popup is never built.
        UserInfoBean allUserInfo = getAllUserInfo();
        if (allUserInfo != null) {
            phone = allUserInfo.getPhone();
            if (phone != null) {
                // Keeps the first three characters and characters 8 to 11 and replaces the middle
                // four with asterisks; for an 11-character value "abcdefghijk" the text becomes
                // "abc****hijk".
                String prefix = phone.substring(0, 3);
                String storageName = phone.substring(7, 11);
                tvPhone.setText(prefix + "****" + storageName);
            }

            View zuJinYuSuan = View.inflate(this, R.layout.view_popupwindow_zujinyusuan, null);
            // The last argument makes the popup focusable, and it spans the full screen width.
            zuJinYuSuanPop = new PopupWindow(zuJinYuSuan, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            // 租金预算的弹窗
            zuJinYuSuan.findViewById(R.id.btn_sure).setOnClickListener(this);
            RecyclerView recyclerView = (RecyclerView) zuJinYuSuan.findViewById(R.id.rv_zujinyusuan);
            // Three columns, so the six labels fill two rows.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            JingZhunZuJinAdapter adapter = new JingZhunZuJinAdapter(this, mArrayList, mBoolean);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new JingZhunZuJinAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // A tap only records the label and its index. The label is shown in
                    // tvZuJinYuSuan only when btn_sure is pressed, but the submit case reads
                    // position, so the last tapped tier is sent even if the popup was closed
                    // without confirming.
                    price = mArrayList.get(pos);
                    position = pos;
                }
            });
            PopupWindowUtils.setOnDismissListener(this, zuJinYuSuanPop);
        } else {
            finish();
            LoginCode1Activity.start(this);
        }

    }


    public static void start(Context context) {
        Intent starter = new Intent(context, JingZhunZhaoFangActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 租金预算弹窗的提交
            case R.id.btn_sure:
                tvZuJinYuSuan.setText(price);
                zuJinYuSuanPop.dismiss();
                break;
            case R.id.tv_zhengzu:
                // Each type case stores its code and gives the select background only to the
                // tapped view. The codes are "1" for tv_zhengzu, "2" for tv_hezu, "3" for
                // tv_gongyu, "4" for tv_xiezilou and "0" for tv_buxian; the field default "1"
                // matches tv_zhengzu.
                type = "1";
                tvZhengZu.setBackgroundResource(R.drawable.shape_bg_leixing_select);
                tvHeZu.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                tvGongYu.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                tvXieZiLou.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                tvBuXian.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                break;
            case R.id.tv_hezu:
                type = "2";
                tvZhengZu.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                tvHeZu.setBackgroundResource(R.drawable.shape_bg_leixing_select);
                tvGongYu.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                tvXieZiLou.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                tvBuXian.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                break;
            case R.id.tv_gongyu:
                type = "3";
                tvZhengZu.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                tvHeZu.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                tvXieZiLou.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                tvGongYu.setBackgroundResource(R.drawable.shape_bg_leixing_select);
                tvBuXian.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                break;
            case R.id.tv_xiezilou:
                type = "4";
                tvXieZiLou.setBackgroundResource(R.drawable.shape_bg_leixing_select);
                tvZhengZu.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                tvHeZu.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                tvGongYu.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                tvBuXian.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                break;
            case R.id.tv_buxian:
                type = "0";
                tvZhengZu.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                tvHeZu.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                tvGongYu.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                tvXieZiLou.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                tvBuXian.setBackgroundResource(R.drawable.shape_bg_leixing_select);
                break;
            case R.id.tv_zujinyusuan:
                // 租金预算
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                zuJinYuSuanPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            // 所在小区
            case R.id.tv_suozaixiaoqu:
                // The picked village comes back through onActivityResult under XIAO_CODE.
                VillageActivity.start(this, XIAO_CODE);
                break;
            // 提交按钮
            case R.id.btn_commit:
                // Converts the tier index into the bounds sent as amountUp and amountDown. For
                // example, position 2 gives "2000" and "1500", position 0 sends both as empty
                // strings, and position 5 sends amountUp "0" with amountDown "3000".
                switch (position) {
                    case 0:
                        amountUp = "";
                        amountDown = "";
                        break;
                    case 1:
                        amountUp = "1500";
                        amountDown = "0";
                        break;
                    case 2:
                        amountUp = "2000";
                        amountDown = "1500";
                        break;
                    case 3:
                        amountUp = "2500";
                        amountDown = "2000";
                        break;
                    case 4:
                        amountUp = "3000";
                        amountDown = "2500";
                        break;
                    case 5:
                        amountUp = "0";
                        amountDown = "3000";
                        break;
                    default:
                        break;
                }
                // countryCode is sent under the key "countyCode", x and y are boxed as Double, and
                // the preference text is trimmed before sending.
                Map<String, Object> stringObjectArrayMap = new ArrayMap<>();
                stringObjectArrayMap.put("countyCode", countryCode);
                stringObjectArrayMap.put("townCode", townCode);
                stringObjectArrayMap.put("x", x);
                stringObjectArrayMap.put("y", y);
                stringObjectArrayMap.put("villageName", villageName);
                stringObjectArrayMap.put("addressDetail", address);
                stringObjectArrayMap.put("rentType", type);
                stringObjectArrayMap.put("amountUp", amountUp);
                stringObjectArrayMap.put("amountDown", amountDown);
                stringObjectArrayMap.put("hobby", etGeRenPianHao.getText().toString().trim());
                stringObjectArrayMap.put("phone", phone);
                Http.post(stringObjectArrayMap, "http://www.rental-api.example:8080/api/findHouse/addItem.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        // The failure message is logged and shown as a toast; nothing closes, so
                        // the form stays filled for another submit.
                        L.e(msg);
                        AndroidUtil.Toast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Confirming the dialog closes this screen and the list screen by class
                        // name through MyActivityManager.
                        AlertDialog.Builder builder = new AlertDialog.Builder(JingZhunZhaoFangActivity.this);
                        builder.setTitle("提交成功").setMessage("平台已经安排专人为您找房，请保持通话畅通").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 精准找房
                                MyActivityManager.finishActivity(JingZhunZhaoFangActivity.class.getName());
                                // 精准找房填写列表
                                MyActivityManager.finishActivity(JingZhunListActivity.class.getName());
                            }
                        }).show();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 如果不是我们需要的页面回调过来，直接return
        if (requestCode != XIAO_CODE || resultCode != RESULT_OK) {
            return;
        }
        // Missing extras leave the strings null and the coordinates 0; the village name and
        // address are also copied into their text views.
        townCode = data.getStringExtra("townCode");
        countryCode = data.getStringExtra("countryCode");
        x = data.getDoubleExtra("x", 0);
        y = data.getDoubleExtra("y", 0);
        villageName = data.getStringExtra("name");
        address = data.getStringExtra("address");
        tvSuoZaiXiaoQu.setText(villageName);
        tvJuTiDiZhi.setText(address);
    }

}
