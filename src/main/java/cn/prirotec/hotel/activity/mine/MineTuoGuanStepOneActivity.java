/*
 * Gathers rental contract terms on one screen and passes them to MineTuoGuanTwoActivity as a
 * HashMap. initView, run once from onCreate, builds four bottom popups: three date pickers that
 * share one layout (start date, end date, and one for both rent-free bounds) and one wheel of
 * payment types. The activity's own onClick opens every popup and handles the start-date and
 * payment-type buttons, while the end-date and rent-free popups carry their own listeners. Village
 * name, address and coordinates come back from VillageActivity through onActivityResult. The Next
 * button snapshots the form with getThisStr, checks six required values with validate, and only
 * then builds the map.
 */
package cn.prirotec.hotel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.fabu.VillageActivity;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyAppConfig;
import cn.prirotec.hotel.bean.NameCodeBean;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.NameCodeUtils;
import cn.prirotec.hotel.util.PopupWindowUtils;
import cn.prirotec.hotel.util.TimeUtil;
import cn.prirotec.hotel.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
    设置托管合同内容
 */
public class MineTuoGuanStepOneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Village name, address and the x/y coordinates are written only in onActivityResult; until a
     * village is picked they stay null and 0.0 and go into the map that way.
     */
    private String villageName;
    private String address;
    private double x;
    private double y;
    /**
     * Request code used by both village text views and matched again in onActivityResult; changing
     * it on one side only would stop the result from being applied.
     */
    private int CODE_XIAOQU = 2;

    private TextView tvXiaoQuWeiZhi;
    private TextView tvXiaoQuMingCheng;
    private EditText etMenPai;
    private TextView etFangWuMianJi;
    private TextView tvQiZuRiQi;
    private TextView tvDaoQiRiQi;
    private TextView tvFuKuanFangShi;
    private EditText etYueZuJin;
    private EditText etYaJin;
    private EditText etWeiYue;
    private EditText etJiajuZhiGouFei;
    private EditText etMianZuQi;
    private TextView tvMianzuqiStart;
    private TextView tvMianzuQiEnd;

    /**
     * Snapshot strings that getThisStr fills on each Next click; validate reads them, so
     * getThisStr has to run first or validate sees stale or null values.
     */
    private String weizhiStr;
    private String mingchengStr;
    private String menpaiStr;
    private String qizushijianStr;
    private String daoqishijianStr;
    private String fukuanfangshiStr;
    private String yuezujinStr;
    private String yajinStr;
    private String weiyuStr;

    /**
     * The payment-type wheel lists the getTypeName of each yajinTypeList entry in the same order,
     * so a wheel index is also an index into yajinTypeList.
     */
    private PopupWindow yajinPopupWindow;

    private WheelView yajinWheelView;
    private List<NameCodeBean> yajinTypeList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, since every findViewById in initView looks up
        // views in this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_tuo_guan_step_one);
        initView();
    }

    /**
     * Passes no extras; every value is entered on this screen or returned by VillageActivity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineTuoGuanStepOneActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each popup is inflated once here and reused on every opening, so a wheel keeps its last
     * selection when it is reopened.
     */
    private void initView(){
        initToolbar();
        setTitle("设置托管合同内容");

        tvXiaoQuWeiZhi = findViewById(R.id.tv_xiao_qu_wei_zhi);
        tvXiaoQuWeiZhi.setOnClickListener(this);
        tvXiaoQuMingCheng = findViewById(R.id.tv_xiao_qu_ming_cheng);
        tvXiaoQuMingCheng.setOnClickListener(this);
        etMenPai = findViewById(R.id.et_menpaihao);
        etFangWuMianJi = findViewById(R.id.et_fangwumianji);
        tvQiZuRiQi = findViewById(R.id.tv_qi_zu_shi_jian);
        tvDaoQiRiQi = findViewById(R.id.tv_dao_qi_shi_jian);
        tvFuKuanFangShi = findViewById(R.id.tv_fu_kuan_fang_shi);
        etYueZuJin = findViewById(R.id.et_yue_zu_jin);
        etYaJin = findViewById(R.id.et_ya_jin);
        etWeiYue = findViewById(R.id.et_weiyue_jin);
        etJiajuZhiGouFei = findViewById(R.id.et_jiaju_zhigou);
        etMianZuQi = findViewById(R.id.et_mianzuqi);
        tvMianzuqiStart = findViewById(R.id.tv_mianzuqiqishishijian);
        tvMianzuQiEnd = findViewById(R.id.tv_minazuqijieshushijian);
        Button btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);

        // All five picker views route to this activity's onClick, which hides the keyboard, dims
        // the window and shows the matching popup.
        tvQiZuRiQi.setOnClickListener(this);
        tvDaoQiRiQi.setOnClickListener(this);
        tvFuKuanFangShi.setOnClickListener(this);
        tvMianzuqiStart.setOnClickListener(this);
        tvMianzuQiEnd.setOnClickListener(this);

        initQiZuShiJian();
        initDaoQiShiJian();
        initFuKuanFangShi();
        initMianZuDate();

    }


    /****************************************************************
     ************************ 租住期设置 **************************
     ****************************************************************/
    private PopupWindow qizuPopupWindow;
    /**
     * Wheels of the start-date popup; its OK and cancel buttons are the only tv_ok_3 and
     * tv_cancle_3 views that reach the onClick switch.
     */
    private WheelView wheelQiZuYear ;
    private WheelView wheelQiZuMonth ;
    private WheelView wheelQiZuDay ;
    // 初始化起租时间
    private void initQiZuShiJian() {
        View qizuView = View.inflate(this, R.layout.view_popupwindow_fabu_date, null);
        // The last argument makes the popup focusable, so it takes focus from the form while it is
        // shown.
        qizuPopupWindow = new PopupWindow(qizuView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        wheelQiZuYear = qizuView.findViewById(R.id.wheel_year);
        wheelQiZuMonth = qizuView.findViewById(R.id.wheel_month);
        wheelQiZuDay = qizuView.findViewById(R.id.wheel_day);
        TextView qizuOkTv = qizuView.findViewById(R.id.tv_ok_3);
        TextView qizuCancleTv = qizuView.findViewById(R.id.tv_cancle_3);

        // Hands the popup to PopupWindowUtils together with this activity, the same helper whose
        // setBackgroundAlpha dims the window whenever a popup is shown.
        PopupWindowUtils.setOnDismissListener(this , qizuPopupWindow);

        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();
        List<String> dayList = new ArrayList<>();
        // Years run from 2019 to 2030, months from 1 to 12 and days from 1 to 31. The day list
        // does not depend on the chosen month; OK refuses a day past the month's end.
        yearList.addAll(NameCodeUtils.getDate(2019 , 2030));
        monthList.addAll(NameCodeUtils.getDate(1 , 12));
        dayList.addAll(NameCodeUtils.getDate(1 , 31));

        wheelQiZuYear.setItems(yearList);
        wheelQiZuMonth.setItems(monthList);
        wheelQiZuDay.setItems(dayList);

        // Each wheel starts on its first item, the earliest year, month and day of the lists
        // above.
        wheelQiZuYear.setSeletion(0);
        wheelQiZuMonth.setSeletion(0);
        wheelQiZuDay.setSeletion(0);

        // Sending these buttons to the activity means their clicks are handled by the tv_ok_3 and
        // tv_cancle_3 cases in onClick.
        qizuOkTv.setOnClickListener(this);
        qizuCancleTv.setOnClickListener(this);
    }

    /**
     * End-date popup; it reuses the date layout, so its buttons carry the same ids as the
     * start-date ones.
     */
    private PopupWindow daoQiPopupWindow;
    private WheelView wheelDaoQiYear ;
    private WheelView wheelDaoQiMonth ;
    private WheelView wheelDaoQiDay ;
    // 初始化到期时间
    private void initDaoQiShiJian() {
        View daoQiView = View.inflate(this, R.layout.view_popupwindow_fabu_date, null);
        daoQiPopupWindow = new PopupWindow(daoQiView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        wheelDaoQiYear = daoQiView.findViewById(R.id.wheel_year);
        wheelDaoQiMonth = daoQiView.findViewById(R.id.wheel_month);
        wheelDaoQiDay = daoQiView.findViewById(R.id.wheel_day);
        TextView qizuOkTv = daoQiView.findViewById(R.id.tv_ok_3);
        TextView qizuCancleTv = daoQiView.findViewById(R.id.tv_cancle_3);

        PopupWindowUtils.setOnDismissListener(this , daoQiPopupWindow);

        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();
        List<String> dayList = new ArrayList<>();
        yearList.addAll(NameCodeUtils.getDate(2019 , 2030));
        monthList.addAll(NameCodeUtils.getDate(1 , 12));
        dayList.addAll(NameCodeUtils.getDate(1 , 31));

        wheelDaoQiYear.setItems(yearList);
        wheelDaoQiMonth.setItems(monthList);
        wheelDaoQiDay.setItems(dayList);
        wheelDaoQiYear.setSeletion(0);
        wheelDaoQiMonth.setSeletion(0);
        wheelDaoQiDay.setSeletion(0);
        // A private listener is required here: the activity's tv_ok_3 case writes into the
        // start-date view, so routing this button to the activity would set the wrong date.
        qizuOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected year, month and day items joined with hyphens, year first.
                String rentTime = wheelDaoQiYear.getSeletedItem() + "-" +
                        wheelDaoQiMonth.getSeletedItem() + "-" +
                        wheelDaoQiDay.getSeletedItem() ;
                // On a rejected date a toast is shown and the method returns, leaving the popup
                // open and the end-date text unchanged.
                if (!TimeUtil.isValidDate(rentTime)) {
                    AndroidUtil.Toast("请选择正确的日期");
                    return;
                }
                tvDaoQiRiQi.setText(rentTime);
                daoQiPopupWindow.dismiss();
            }
        });
        qizuCancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daoQiPopupWindow.dismiss();
            }
        });
    }

    private PopupWindow mianZuPopWindow;
    private WheelView wheelMianZuYear ;
    private WheelView wheelMianZuMonth ;
    private WheelView wheelMianZuDay ;
    /**
     * Tells the shared rent-free popup which bound it is editing: onClick sets it to true before
     * opening for the start and to false for the end, and the OK listener reads it.
     */
    private boolean isMianZu = false;
    // 免租期起止时间
    private void initMianZuDate() {
        View daoQiView = View.inflate(this, R.layout.view_popupwindow_fabu_date, null);
        mianZuPopWindow = new PopupWindow(daoQiView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        wheelMianZuYear = daoQiView.findViewById(R.id.wheel_year);
        wheelMianZuMonth = daoQiView.findViewById(R.id.wheel_month);
        wheelMianZuDay = daoQiView.findViewById(R.id.wheel_day);
        TextView qizuOkTv = daoQiView.findViewById(R.id.tv_ok_3);
        TextView qizuCancleTv = daoQiView.findViewById(R.id.tv_cancle_3);

        PopupWindowUtils.setOnDismissListener(this , mianZuPopWindow);

        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();
        List<String> dayList = new ArrayList<>();
        yearList.addAll(NameCodeUtils.getDate(2019 , 2030));
        monthList.addAll(NameCodeUtils.getDate(1 , 12));
        dayList.addAll(NameCodeUtils.getDate(1 , 31));

        wheelMianZuYear.setItems(yearList);
        wheelMianZuMonth.setItems(monthList);
        wheelMianZuDay.setItems(dayList);
        wheelMianZuYear.setSeletion(0);
        wheelMianZuMonth.setSeletion(0);
        wheelMianZuDay.setSeletion(0);
        qizuOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rentTime = wheelMianZuYear.getSeletedItem() + "-" +
                        wheelMianZuMonth.getSeletedItem() + "-" +
                        wheelMianZuDay.getSeletedItem() ;
                if (!TimeUtil.isValidDate(rentTime)) {
                    AndroidUtil.Toast("请选择正确的日期");
                    return;
                }
                // The same picker serves both bounds, so the flag set when the popup was opened
                // decides which text view gets the date.
                if (isMianZu) {
                    tvMianzuqiStart.setText(rentTime);
                } else {
                    tvMianzuQiEnd.setText(rentTime);
                }
                mianZuPopWindow.dismiss();
            }
        });
        qizuCancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mianZuPopWindow.dismiss();
            }
        });
    }

    /**
     * Builds the payment-type popup; its wheel holds only the type names, and the chosen one is
     * written to tvFuKuanFangShi by the tv_ok_1 case.
     */
    private void initFuKuanFangShi() {
        View yajinView = View.inflate(this, R.layout.view_popupwindow_mine_info, null);
        yajinPopupWindow = new PopupWindow(yajinView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView yajinOkTv = yajinView.findViewById(R.id.tv_ok_1);
        TextView yajinCancleTv = yajinView.findViewById(R.id.tv_cancle_1);
        yajinWheelView = yajinView.findViewById(R.id.wheel_view);

        yajinOkTv.setOnClickListener(this);
        yajinCancleTv.setOnClickListener(this);

        PopupWindowUtils.setOnDismissListener(this, yajinPopupWindow);

        // The list is kept in a field because tv_ok_1 maps the wheel index back to an entry.
        yajinTypeList = NameCodeUtils.getTuoGuanYajinType();
        List<String> yajinTypes = new ArrayList<>();
        for (int i = 0 ; i < yajinTypeList.size() ; i++) {
            yajinTypes.add(yajinTypeList.get(i).getTypeName());
        }
        yajinWheelView.setItems(yajinTypes);
        yajinWheelView.setSeletion(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The location and name views both open VillageActivity with the same request code, so
            // either one fills both fields.
            case R.id.tv_xiao_qu_wei_zhi: // 小区位置
                VillageActivity.start(this, CODE_XIAOQU);
                break;

            case R.id.tv_xiao_qu_ming_cheng: // 小区名称
                VillageActivity.start(this, CODE_XIAOQU);
                break;
            case R.id.tv_qi_zu_shi_jian:
                // Hides the soft input for v, dims the window to half opacity, then shows the
                // popup at the bottom; v is only used to reach the window.
                AndroidUtil.hideSoftInputWindow(this, v);
                PopupWindowUtils.setBackgroundAlpha(this,0.5f);
                qizuPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            // OK of the start-date popup; only that popup's button is routed here.
            case R.id.tv_ok_3:
                String rentTime = wheelQiZuYear.getSeletedItem() + "-" +
                        wheelQiZuMonth.getSeletedItem() + "-" +
                        wheelQiZuDay.getSeletedItem() ;
                if (!TimeUtil.isValidDate(rentTime)) {
                    AndroidUtil.Toast("请选择正确的日期");
                    // A rejected date ends the case after the toast, so the popup stays open for
                    // another choice.
                    break;
                }
                tvQiZuRiQi.setText(rentTime);
                qizuPopupWindow.dismiss();
                break;
            case R.id.tv_cancle_3:
                qizuPopupWindow.dismiss();
                break;
            case R.id.tv_dao_qi_shi_jian:
                AndroidUtil.hideSoftInputWindow(this, v);
                PopupWindowUtils.setBackgroundAlpha(this,0.5f);
                daoQiPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.tv_fu_kuan_fang_shi:
                AndroidUtil.hideSoftInputWindow(this, v);
                PopupWindowUtils.setBackgroundAlpha(this,0.5f);
                yajinPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.tv_mianzuqiqishishijian:
                // Marks the shared rent-free popup as editing the start bound before it is shown.
                isMianZu = true;
                AndroidUtil.hideSoftInputWindow(this, v);
                PopupWindowUtils.setBackgroundAlpha(this,0.5f);
                mianZuPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_minazuqijieshushijian:
                isMianZu = false;
                AndroidUtil.hideSoftInputWindow(this, v);
                PopupWindowUtils.setBackgroundAlpha(this,0.5f);
                mianZuPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;


            // getThisStr must run before validate, because validate checks the fields that
            // getThisStr fills.
            case R.id.btn_next: // 下一步
                getThisStr();
                if (validate()) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("villageName", villageName);
                    hashMap.put("addressDetail", address);
                    // House number and area are read straight from their views and are not checked
                    // by validate, so they may be empty strings.
                    hashMap.put("houseNumber", etMenPai.getText().toString().trim());
                    hashMap.put("houseArea", etFangWuMianJi.getText().toString().trim());
                    hashMap.put("startRentTime", qizushijianStr);
                    hashMap.put("endRentTime", daoqishijianStr);
                    hashMap.put("rentPayType", fukuanfangshiStr);
                    hashMap.put("rentMoney", yuezujinStr);
                    hashMap.put("deposit", yajinStr);
                    hashMap.put("falsify", weiyuStr);
                    hashMap.put("furnitureMoney", etJiajuZhiGouFei.getText().toString().trim());
                    hashMap.put("rentFreePeriod", etMianZuQi.getText().toString().trim());
                    // The rent-free dates are not trimmed and not checked; whatever those text
                    // views hold is sent.
                    hashMap.put("rentFreeStartTime", tvMianzuqiStart.getText().toString());
                    hashMap.put("rentFreeEndTime", tvMianzuQiEnd.getText().toString());
                    // The coordinates are boxed as Double, and are 0.0 when no village was picked.
                    hashMap.put("x", x);
                    hashMap.put("y", y);
                    MineTuoGuanTwoActivity.start(this, hashMap);
                }
                break;

            case R.id.tv_ok_1:
                // Writes only the type name of the selected entry, found through the wheel index,
                // into the payment-type view; that name is later sent as rentPayType.
                tvFuKuanFangShi.setText(yajinTypeList.get(yajinWheelView.getSeletedIndex()).getTypeName());
                yajinPopupWindow.dismiss();
                break;

            case R.id.tv_cancle_1:
                yajinPopupWindow.dismiss();
                break;
            default:
                break;

        }
    }

    /**
     * Copies the current text of the form views into the snapshot fields, trimmed, so validate and
     * the Next handler work on one consistent reading.
     */
    private void getThisStr() {
        weizhiStr = tvXiaoQuWeiZhi.getText().toString().trim();
        mingchengStr = tvXiaoQuMingCheng.getText().toString().trim();
        menpaiStr = etMenPai.getText().toString().trim();
        qizushijianStr = tvQiZuRiQi.getText().toString().trim();
        daoqishijianStr = tvDaoQiRiQi.getText().toString().trim();
        fukuanfangshiStr = tvFuKuanFangShi.getText().toString().trim();
        yuezujinStr = etYueZuJin.getText().toString().trim();
        yajinStr = etYaJin.getText().toString().trim();
        weiyuStr = etWeiYue.getText().toString().trim();
    }

    /**
     * Checks start date, end date, payment type, monthly rent, deposit and penalty in that order
     * and stops at the first empty one, so only one toast appears. For example, if the start date
     * and the monthly rent are both empty, only the start-date prompt is shown and false is
     * returned.
     */
    public boolean validate() {
        boolean valid = true;
        if (TextUtils.isEmpty(qizushijianStr)) {
            AndroidUtil.Toast("请选择起租时间");
            valid = false;
        } else if (TextUtils.isEmpty(daoqishijianStr)) {
            AndroidUtil.Toast("请选择到期时间");
            valid = false;
        } else if (TextUtils.isEmpty(fukuanfangshiStr)) {
            AndroidUtil.Toast("请选择付款方式");
            valid = false;
        } else if (TextUtils.isEmpty(yuezujinStr)) {
            AndroidUtil.Toast("请填写月租金");
            valid = false;
        } else if (TextUtils.isEmpty(yajinStr)) {
            AndroidUtil.Toast("请填写押金");
            valid = false;
        } else if (TextUtils.isEmpty(weiyuStr)) {
            AndroidUtil.Toast("请填写违约金");
            valid = false;
        }
        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Runs for every successful result, before the request code is checked.
            MyAppConfig.buildPath("cache");
            if (requestCode == CODE_XIAOQU) { // 小区
                villageName = data.getStringExtra("name");
                address = data.getStringExtra("address");
                // A missing coordinate extra gives the default 0.
                x = data.getDoubleExtra("x", 0);
                y = data.getDoubleExtra("y", 0);
                tvXiaoQuWeiZhi.setText(address);
                tvXiaoQuMingCheng.setText(villageName);
            }
        }
    }
}
