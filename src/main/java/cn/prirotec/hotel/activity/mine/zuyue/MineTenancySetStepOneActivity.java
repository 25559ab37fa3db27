/*
 * First step of setting a rental contract. It shows the community location, name and door number
 * of the listing passed in, lets the user pick a start date, an end date and a payment method from
 * bottom pop-up wheels, and reads the typed monthly rent. The three pop-ups are built once in
 * initView and afterwards only shown or dismissed, each dimming the window to half alpha when it
 * opens. Their OK buttons write the choice into a TextView. On Next, getThisStr copies every field
 * into the string fields and validate checks them; only a passing check builds a MineZuYueBean and
 * starts step two with it and the listing.
 */
package cn.prirotec.hotel.activity.mine.zuyue;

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
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.NameCodeBean;
import cn.prirotec.hotel.bean.mine.MineZuYueBean;
import cn.prirotec.hotel.bean.mine.MineZuYueListBean;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.NameCodeUtils;
import cn.prirotec.hotel.util.PopupWindowUtils;
import cn.prirotec.hotel.util.TimeUtil;
import cn.prirotec.hotel.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置合同内容 - 第一步
 */
public class MineTenancySetStepOneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These TextViews hold the current choices. The pickers write into them and getThisStr reads
     * them back, so no other copy of a selected date or payment method is kept.
     */
    private TextView tvXiaoQuWeiZhi, tvXiaoQuMingCheng, tvXiaoQuMenPai, tvQiZuRiQi, tvDaoQiRiQi,
            tvFuKuanFangShi, etYaJin;
    private EditText etYueZuJin;
    /**
     * Each pop-up is created once and reused on every open, so its wheels keep the last position
     * the user left them at.
     */
    private PopupWindow qizuPopupWindow, daoQiPopupWindow, yajinPopupWindow;
    private WheelView wheelQiZuYear, wheelQiZuMonth, wheelQiZuDay,
            wheelDaoQiYear, wheelDaoQiMonth, wheelDaoQiDay;
    /**
     * Listing read from the start intent. initData dereferences it, so the screen must be opened
     * through start with a non-null listing.
     */
    private MineZuYueListBean mineZuYueListBean;

    /**
     * Snapshots filled by getThisStr just before validation; they stay stale between presses of
     * Next.
     */
    private String
            weizhiStr, mingchengStr, menpaiStr,
            qizushijianStr, daoqishijianStr, fukuanfangshiStr,
            yuezujinStr, yajinStr;

    // 付款方式
    private WheelView yajinWheelView;
    /**
     * Parallel to the payment wheel's items: wheel index i shows element i's type name, and the OK
     * handler maps the selected index straight back into this list.
     */
    private List<NameCodeBean> yajinTypeList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_tenancy_set_step_one);
        initView();
    }

    /**
     * ID travels as the "id" extra and ends up as the bean's contract ID on Next; the listing goes
     * through getSerializableExtra, so it is passed as a Serializable.
     */
    public static void start(Context context, String ID, MineZuYueListBean mineZuYueBean) {
        Intent intent = new Intent(context, MineTenancySetStepOneActivity.class)
                .putExtra("id", ID)
                .putExtra("MineZuYueListBean", mineZuYueBean);
        context.startActivity(intent);
    }

    private void initView() {
        initToolbar();
        setTitle("设置合同内容");

        mineZuYueListBean = (MineZuYueListBean) getIntent().getSerializableExtra("MineZuYueListBean");

        tvXiaoQuWeiZhi = (TextView) findViewById(R.id.tv_xiao_qu_wei_zhi);
        tvXiaoQuMingCheng = (TextView) findViewById(R.id.tv_xiao_qu_ming_cheng);
        tvXiaoQuMenPai = (TextView) findViewById(R.id.tv_xiao_qu_men_pai);
        tvQiZuRiQi = (TextView) findViewById(R.id.tv_qi_zu_shi_jian);
        tvDaoQiRiQi = (TextView) findViewById(R.id.tv_dao_qi_shi_jian);
        tvFuKuanFangShi = (TextView) findViewById(R.id.tv_fu_kuan_fang_shi);
        etYueZuJin = (EditText) findViewById(R.id.et_yue_zu_jin);
        etYaJin = (TextView) findViewById(R.id.et_ya_jin);

        Button btnNext = (Button) findViewById(R.id.btn_next);

        // A single onClick switch handles Next, the three picker fields, and the OK and Cancel
        // buttons of the start-date and payment pop-ups.
        btnNext.setOnClickListener(this);
        tvQiZuRiQi.setOnClickListener(this);
        tvDaoQiRiQi.setOnClickListener(this);
        tvFuKuanFangShi.setOnClickListener(this);

        initQiZuShiJian();
        initDaoQiShiJian();
        initFuKuanFangShi();

        // Fills the three read-only listing fields; the pop-ups are already built, so the screen
        // is fully wired before any tap.
        initData();
    }

    private void initQiZuShiJian() {
        View qizuView = View.inflate(this, R.layout.view_popupwindow_fabu_date, null);
        qizuPopupWindow = new PopupWindow(qizuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        wheelQiZuYear = (WheelView) qizuView.findViewById(R.id.wheel_year);
        wheelQiZuMonth = (WheelView) qizuView.findViewById(R.id.wheel_month);
        wheelQiZuDay = (WheelView) qizuView.findViewById(R.id.wheel_day);

        TextView qizuOkTv = (TextView) qizuView.findViewById(R.id.tv_ok_3);
        TextView qizuCancleTv = (TextView) qizuView.findViewById(R.id.tv_cancle_3);

        PopupWindowUtils.setOnDismissListener(this, qizuPopupWindow);

        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();
        List<String> dayList = new ArrayList<>();
        // The year wheel offers 2019 to 2030 and the month wheel 1 to 12. The day wheel always
        // offers 1 to 31, whatever month is chosen; OK refuses a day past the month's end.
        yearList.addAll(NameCodeUtils.getDate(2019, 2030));
        monthList.addAll(NameCodeUtils.getDate(1, 12));
        dayList.addAll(NameCodeUtils.getDate(1, 31));
        wheelQiZuYear.setItems(yearList);
        wheelQiZuMonth.setItems(monthList);
        wheelQiZuDay.setItems(dayList);
        // Index 0 preselects the first entry of each wheel, so tapping OK without scrolling gives
        // the earliest date the wheels offer.
        wheelQiZuYear.setSeletion(0);
        wheelQiZuMonth.setSeletion(0);
        wheelQiZuDay.setSeletion(0);

        // These buttons reach the activity's switch through the ids tv_ok_3 and tv_cancle_3. The
        // end-date pop-up inflates the same layout with the same ids, so it needs its own
        // listeners, or its taps would run the start-date case.
        qizuOkTv.setOnClickListener(this);
        qizuCancleTv.setOnClickListener(this);
    }

    private void initDaoQiShiJian() {
        View daoQiView = View.inflate(this, R.layout.view_popupwindow_fabu_date, null);
        daoQiPopupWindow = new PopupWindow(daoQiView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        wheelDaoQiYear = (WheelView) daoQiView.findViewById(R.id.wheel_year);
        wheelDaoQiMonth = (WheelView) daoQiView.findViewById(R.id.wheel_month);
        wheelDaoQiDay = (WheelView) daoQiView.findViewById(R.id.wheel_day);

        TextView qizuOkTv = (TextView) daoQiView.findViewById(R.id.tv_ok_3);
        TextView qizuCancleTv = (TextView) daoQiView.findViewById(R.id.tv_cancle_3);

        PopupWindowUtils.setOnDismissListener(this, daoQiPopupWindow);

        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();
        List<String> dayList = new ArrayList<>();
        yearList.addAll(NameCodeUtils.getDate(2019, 2030));
        monthList.addAll(NameCodeUtils.getDate(1, 12));
        dayList.addAll(NameCodeUtils.getDate(1, 31));
        wheelDaoQiYear.setItems(yearList);
        wheelDaoQiMonth.setItems(monthList);
        wheelDaoQiDay.setItems(dayList);
        wheelDaoQiYear.setSeletion(0);
        wheelDaoQiMonth.setSeletion(0);
        wheelDaoQiDay.setSeletion(0);

        qizuOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the selected year, month and day items with dashes in that order, so the
                // text shown is exactly what the wheels hold.
                String rentTime = wheelDaoQiYear.getSeletedItem() + "-" + wheelDaoQiMonth.getSeletedItem() + "-" + wheelDaoQiDay.getSeletedItem();
                // On a rejected date the method returns before dismissing, so the pop-up stays
                // open for correction and the field keeps its previous value.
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

    // 设置付款方式
    private void initFuKuanFangShi() {
        View yajinView = View.inflate(this, R.layout.view_popupwindow_mine_info, null);
        yajinPopupWindow = new PopupWindow(yajinView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView yajinOkTv = (TextView) yajinView.findViewById(R.id.tv_ok_1);
        TextView yajinCancleTv = (TextView) yajinView.findViewById(R.id.tv_cancle_1);
        yajinWheelView = (WheelView) yajinView.findViewById(R.id.wheel_view);
        yajinOkTv.setOnClickListener(this);
        yajinCancleTv.setOnClickListener(this);

        PopupWindowUtils.setOnDismissListener(this, yajinPopupWindow);

        // Builds the display names in list order, keeping wheel positions aligned with
        // yajinTypeList.
        yajinTypeList = NameCodeUtils.getYajinType();
        List<String> yajinTypes = new ArrayList<>();
        for (int i = 0; i < yajinTypeList.size(); i++) {
            yajinTypes.add(yajinTypeList.get(i).getTypeName());
        }
        yajinWheelView.setItems(yajinTypes);
        // Preselecting the first type does not fill the field; it stays empty and fails validation
        // until OK is tapped.
        yajinWheelView.setSeletion(0);
    }

    private void initData() {
        tvXiaoQuMingCheng.setText(mineZuYueListBean.getVillageName());
        tvXiaoQuWeiZhi.setText(mineZuYueListBean.getAddressDetail());
        tvXiaoQuMenPai.setText(mineZuYueListBean.getHouseNumber());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Must run before validate, which reads the snapshot strings rather than the
                // views.
                getThisStr();

                if (validate()) {
                    MineZuYueBean bean = new MineZuYueBean();
                    MineZuYueListBean mineZuYueListBean = (MineZuYueListBean) getIntent().getSerializableExtra("MineZuYueListBean");
                    bean.setContractID(getIntent().getStringExtra("id"));
                    bean.setXiaoQuWeiZhi(weizhiStr);
                    bean.setXiaoQuName(mingchengStr);
                    bean.setXiaoQuMenPai(menpaiStr);
                    bean.setQiZuShiJian(qizushijianStr);
                    bean.setDaoQiShiJian(daoqishijianStr);
                    bean.setFuKuanFangShi(fukuanfangshiStr);
                    bean.setYueZuJin(yuezujinStr);
                    bean.setYaJin(yuezujinStr);

                    MineTenancySetStepTwoActivity.start(this, bean, mineZuYueListBean);
                }
                break;
            case R.id.tv_cancle_3:
                qizuPopupWindow.dismiss();
                break;
            case R.id.tv_ok_3:
                // Same date assembly as the end-date picker. Breaking out on an invalid date skips
                // the dismiss, so the pop-up stays open.
                String rentTime = wheelQiZuYear.getSeletedItem() + "-" + wheelQiZuMonth.getSeletedItem() + "-" + wheelQiZuDay.getSeletedItem();
                if (!TimeUtil.isValidDate(rentTime)) {
                    AndroidUtil.Toast("请选择正确的日期");
                    break;
                }
                tvQiZuRiQi.setText(rentTime);

                qizuPopupWindow.dismiss();
                break;
            case R.id.tv_qi_zu_shi_jian:
                // Each picker field closes the soft keyboard the rent EditText may have opened,
                // halves the background alpha, and shows its pop-up at the bottom of the window.
                AndroidUtil.hideSoftInputWindow(this, v);
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                qizuPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_dao_qi_shi_jian:
                AndroidUtil.hideSoftInputWindow(this, v);
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                daoQiPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_fu_kuan_fang_shi:
                AndroidUtil.hideSoftInputWindow(this, v);
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                yajinPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_ok_1:
                // The wheel's selected index looks up the type name in yajinTypeList.
                tvFuKuanFangShi.setText(yajinTypeList.get(yajinWheelView.getSeletedIndex()).getTypeName());

                yajinPopupWindow.dismiss();
                break;
            case R.id.tv_cancle_1:
                yajinPopupWindow.dismiss();
                break;
        }
    }

    /**
     * Trimming makes a whitespace-only entry count as empty in validate.
     */
    private void getThisStr() {
        weizhiStr = tvXiaoQuWeiZhi.getText().toString().trim();
        mingchengStr = tvXiaoQuMingCheng.getText().toString().trim();
        menpaiStr = tvXiaoQuMenPai.getText().toString().trim();
        qizushijianStr = tvQiZuRiQi.getText().toString().trim();
        daoqishijianStr = tvDaoQiRiQi.getText().toString().trim();
        fukuanfangshiStr = tvFuKuanFangShi.getText().toString().trim();
        yuezujinStr = etYueZuJin.getText().toString().trim();
        yajinStr = etYueZuJin.getText().toString().trim();
    }

    /**
     * Checks the fields in order and shows a toast only for the first empty one. For example, with
     * a start date set and no end date, only the end-date toast appears and the method returns
     * false.
     */
    public boolean validate() {
        boolean isSuccess = false;

        if (TextUtils.isEmpty(qizushijianStr)) AndroidUtil.Toast("请选择起租时间");
        else if (TextUtils.isEmpty(daoqishijianStr)) AndroidUtil.Toast("请选择到期时间");
        else if (TextUtils.isEmpty(fukuanfangshiStr)) AndroidUtil.Toast("请选择付款方式");
        else if (TextUtils.isEmpty(yuezujinStr)) AndroidUtil.Toast("请填写月租金");
        else if (TextUtils.isEmpty(yajinStr)) AndroidUtil.Toast("请填写押金");
        else isSuccess = true;

        return isSuccess;
    }
}
