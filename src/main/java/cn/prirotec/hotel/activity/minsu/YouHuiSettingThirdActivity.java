/*
 * Edits the homestay's two time-based discount rules: a starting rule stored with type 3, and a
 * final rule with type 4 that can be switched off. onCreate loads the homestay info and copies
 * each rule's time, rate and, for type 4, its open flag into the form. The two time labels open an
 * hour-and-minute picker. On save the rates and required fields are checked, and both rules are
 * posted together as a two-item JSON list. The delete action confirms, then posts the homestay id
 * with type 3. isSwitchCheck follows the final-rule switch and drives both the validation and the
 * saved open flag.
 */
package cn.prirotec.hotel.activity.minsu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.DiscountSettingBean;
import cn.prirotec.hotel.bean.minsu.HostelEditDetailBean;
import cn.prirotec.hotel.bean.minsu.YouHuiBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.JsonUtil;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 《今夜特价》
 */

public class YouHuiSettingThirdActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv_qishi_shijian)
    TextView tvQishiShijian;
    @BindView(R.id.et_qishi_zhekou)
    EditText etQishiZhekou;
    @BindView(R.id.switch_zhongji)
    Switch switchZhongji;
    @BindView(R.id.tv_zhongji_shijian)
    TextView tvZhongjiShijian;
    @BindView(R.id.et_zhongji_zhekou)
    EditText etZhongjiZhekou;

    /**
     * Cleared and refilled with exactly the two rules on each save, so the list never grows across
     * taps.
     */
    private List<DiscountSettingBean> data = new ArrayList<>();
    /**
     * Mirrors the final-rule switch through onCheckedChanged. It starts true, so the final rule's
     * time and rate are required until the switch reports that it is off.
     */
    private boolean isSwitchCheck = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_hui_setting_third);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("今夜特价");
        // Fills the form from the saved settings. On failure the message is shown and the screen
        // closes, so a save cannot overwrite them.
        Http.get(null, "http://www.hotel.example:8080/api/homestayInfo/getHomeStayInfo.do", new HttpResult() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                // The data part of the response is parsed into the homestay details; only its list
                // of discount rules is read here.
                HostelEditDetailBean hostelEditDetailBean = new Gson().fromJson(JsonUtils.getData(result), HostelEditDetailBean.class);
                List<HostelEditDetailBean.FavourableResultsBean> favourableResults = hostelEditDetailBean.getFavourableResults();
                // Entries of any other type are skipped. If a type appears more than once, the
                // last matching entry ends up in the form.
                for (int i = 0; i < favourableResults.size(); i++) {
                    //起始折扣
                    if (favourableResults.get(i).getType() == 3) {
                        tvQishiShijian.setText(favourableResults.get(i).getCondition());
                        etQishiZhekou.setText(favourableResults.get(i).getDiscount()+"");
                        //终极折扣
                    } else if (favourableResults.get(i).getType() == 4) {
                        // Sets the switch from the stored open flag. Once the listener registered
                        // at the end of onCreate is in place, a change made here also updates
                        // isSwitchCheck.
                        switchZhongji.setChecked(favourableResults.get(i).isOpen());
                        tvZhongjiShijian.setText(favourableResults.get(i).getCondition());
                        etZhongjiZhekou.setText(favourableResults.get(i).getDiscount()+"");
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                finish();
            }
        });
        setRightText("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(YouHuiSettingThirdActivity.this)
                        .setTitle("提示")
                        .setMessage("是否删除已设置的优惠？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("homestayId", getIntent().getStringExtra("homeID"));
                                map.put("type", 3);
                                Http.post(map, "http://www.hotel.example:8080/api/homestayFavourable/delete.do", new HttpResult() {
                                    @Override
                                    public void onFailed(String msg) {
                                        L.e(msg);
                                        AndroidUtil.Toast(msg);
                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        AndroidUtil.Toast("优惠删除成功");
                                        finish();
                                    }
                                });
                            }

                        })
                        .setPositiveButton("取消", null)
                        .show();
            }
        });
        // From here on every toggle of the switch updates isSwitchCheck through onCheckedChanged.
        switchZhongji.setOnCheckedChangeListener(this);
    }

    /**
     * Stores the homestay id under "homeID", which the delete action reads back, along with the
     * list under "list".
     */
    public static void start(Context context, String homestayId, ArrayList<YouHuiBean> list) {
        Intent intent = new Intent(context, YouHuiSettingThirdActivity.class)
                .putExtra("homeID", homestayId).putExtra("list", list);
        context.startActivity(intent);
    }

    /**
     * One handler serves three views, told apart by id: the two time labels open pickers and the
     * button saves.
     */
    @OnClick({R.id.tv_qishi_shijian, R.id.tv_zhongji_shijian, R.id.btn_minsu_discount_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qishi_shijian://起始特价发布时间
                new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                Date d = new Date(millseconds);
                                // Only hours and minutes are kept, formatted in the device's
                                // default time zone, so picking 8:05 in the evening shows "20:05".
                                SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
                                tvQishiShijian.setText(sf.format(d));
                            }
                        })
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("选择时间")
                        .setHourText("时")
                        .setMinuteText("分")
                        .setCyclic(false)
                        .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                        .setType(Type.HOURS_MINS)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                        .setWheelItemTextSize(12)
                        .build().show(getSupportFragmentManager(), "all");
                break;
            case R.id.tv_zhongji_shijian://终极特价发布时间
                // The same picker as for the starting time, but it writes into the final-rule time
                // label.
                new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                Date d = new Date(millseconds);
                                SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
                                tvZhongjiShijian.setText(sf.format(d));
                            }
                        })
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("选择时间")
                        .setHourText("时")
                        .setMinuteText("分")
                        .setCyclic(false)
                        .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                        .setType(Type.HOURS_MINS)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                        .setWheelItemTextSize(12)
                        .build().show(getSupportFragmentManager(), "all");
                break;
            case R.id.btn_minsu_discount_save://提交
                // An empty starting rate skips this check; a filled one above 9.5 stops the save
                // with a toast.
                if (!TextUtils.isEmpty(etQishiZhekou.getText().toString().trim()) && Double.parseDouble(etQishiZhekou.getText().toString().trim()) > 9.5) {
                    AndroidUtil.Toast("起始折扣最多为9.5折，请重新填写");
                    return;
                }
                // The same limit applies to the final rate, and it is checked even while the
                // switch is off.
                if (!TextUtils.isEmpty(etZhongjiZhekou.getText().toString().trim()) && Double.parseDouble(etZhongjiZhekou.getText().toString().trim()) > 9.5) {
                    AndroidUtil.Toast("终极折扣最多为9.5折，请重新填写");
                    return;
                }
                // The final rule's time and rate are required only while the switch is on; with it
                // off, both may stay empty.
                if (TextUtils.isEmpty(tvZhongjiShijian.getText().toString().trim()) && isSwitchCheck == true) {
                    AndroidUtil.Toast("请先选择终极特价起售时间");
                    return;
                }
                if (TextUtils.isEmpty(etZhongjiZhekou.getText().toString().trim()) && isSwitchCheck == true) {
                    AndroidUtil.Toast("请先填写终极特价折扣");
                    return;
                }
                // Rates are compared only when both are filled. A starting rate of 8 with a final
                // rate of 9 is rejected, while a final rate of 7.5 or an equal 8 passes.
                if (!TextUtils.isEmpty(etQishiZhekou.getText().toString().trim()) && !TextUtils.isEmpty(etZhongjiZhekou.getText().toString().trim())) {
                    if ((Double.parseDouble(etQishiZhekou.getText().toString().trim())) < (Double.parseDouble(etZhongjiZhekou.getText().toString().trim()))) {
                        AndroidUtil.Toast("终极特价不可大于起始特价");
                        return;
                    }
                }
                // The starting rule carries no open flag, and any empty field is sent as an empty
                // string.
                DiscountSettingBean discountSettingBean = new DiscountSettingBean();
                discountSettingBean.setCondition(tvQishiShijian.getText().toString().trim());
                discountSettingBean.setDiscount(etQishiZhekou.getText().toString().trim());
                discountSettingBean.setType("3");
                DiscountSettingBean discountSettingBean1 = new DiscountSettingBean();
                discountSettingBean1.setCondition(tvZhongjiShijian.getText().toString().trim());
                discountSettingBean1.setDiscount(etZhongjiZhekou.getText().toString().trim());
                // The final rule is always sent, with the switch state as its open flag, so
                // turning the switch off still sends its time and rate.
                discountSettingBean1.setOpen(isSwitchCheck);
                discountSettingBean1.setType("4");

                // Both rules go out in one request, type 3 first and then type 4; on success the
                // screen closes.
                data.clear();
                data.add(discountSettingBean);
                data.add(discountSettingBean1);
                Http.sendRequestForPostString("http://www.hotel.example:8080/api/homestayFavourable/addItem.do",
                        JsonUtil.objectToJson(data), new Http.onRequestResult() {
                            @Override
                            public void success(String response) {
                                AndroidUtil.Toast("优惠设置成功");
                                finish();
                            }
                        });
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // After creation, this is the only place isSwitchCheck changes.
        isSwitchCheck = isChecked;
    }
}
