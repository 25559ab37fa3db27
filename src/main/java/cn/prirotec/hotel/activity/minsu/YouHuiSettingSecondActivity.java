/*
 * Edits one homestay discount rule, stored with type 2, which holds an order count and a discount
 * rate. start passes the homestay id and a list of YouHuiBean entries. onCreate fills the two
 * fields by parsing the detail text of the second entry. The save button validates both fields and
 * posts the rule as a one-item JSON list. The toolbar's delete action asks for confirmation, then
 * posts the homestay id with type 2, and either request closes the screen when it succeeds.
 */
package cn.prirotec.hotel.activity.minsu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.DiscountSettingBean;
import cn.prirotec.hotel.bean.minsu.YouHuiBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 《新房优惠》
 */

public class YouHuiSettingSecondActivity extends BaseActivity {
    @BindView(R.id.et_danshu)
    EditText etDanshu;
    @BindView(R.id.et_zhekou)
    EditText etZhekou;

    /**
     * Reused for every save: it is cleared and refilled with exactly one rule before each post, so
     * repeated taps never send earlier entries.
     */
    private List<DiscountSettingBean> data = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_hui_setting_second);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("新房优惠");
        // Read from the extra that start writes under "list"; only the entry at index 1 is used,
        // and only for its detail text.
        ArrayList<YouHuiBean> mArrayList = (ArrayList<YouHuiBean>) getIntent().getSerializableExtra("list");
        setRightText("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(YouHuiSettingSecondActivity.this)
                        .setTitle("提示")
                        .setMessage("是否删除已设置的优惠？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                // The same id that start stored under "homeID"; type 2 matches the
                                // type this screen saves, so the delete removes this rule.
                                map.put("homestayId", getIntent().getStringExtra("homeID"));
                                map.put("type", 2);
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
        String detail = mArrayList.get(1).getDetail();
        if (!TextUtils.isEmpty(detail)) {
            // Turns the stored text into "count#rate@". For "优惠单数：5单\n折扣力度：8.5折" the prefix is
            // removed, the middle label becomes "#" and the trailing unit becomes "@", giving
            // "5#8.5@". The next two lines take "5" before the '#' and "8.5" between the '#' and
            // the last character.
            detail = detail.replace("优惠单数：", "").replace("单\n折扣力度：", "#").replace("折", "@");
            etDanshu.setText(detail.substring(0, detail.indexOf("#")));
            etZhekou.setText(detail.substring(detail.indexOf("#") + 1, detail.length() - 1));
        }
    }

    public static void start(Context context, String homestayId, ArrayList<YouHuiBean> list) {
        Intent intent = new Intent(context, YouHuiSettingSecondActivity.class)
                .putExtra("homeID", homestayId).putExtra("list", list);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_minsu_discount_save)
    public void onViewClicked() {
        // Both fields are trimmed before checking, so input made only of spaces counts as empty
        // and stops the save.
        String danshuStr = etDanshu.getText().toString().trim();
        if (TextUtils.isEmpty(danshuStr) || TextUtils.isEmpty(etZhekou.getText().toString().trim())) {
            AndroidUtil.Toast("请填写优惠单数和折扣");
            return;
        }
        // The limits are inclusive: 20 orders and a rate of 9.5 pass, while 21 or 9.6 are rejected
        // with a toast and nothing is sent.
        if (Double.parseDouble(danshuStr) > 20.0) {
            AndroidUtil.Toast("优惠单数最多20单，请重新填写");
            return;
        }
        if (Double.parseDouble(etZhekou.getText().toString().trim()) > 9.5) {
            AndroidUtil.Toast("折扣最多为9.5折，请重新填写");
            return;
        }
        DiscountSettingBean discountSettingBean = new DiscountSettingBean();
        discountSettingBean.setCondition(danshuStr);
        discountSettingBean.setDiscount(etZhekou.getText().toString().trim());
        // The type is sent as the string "2", the same category the delete action removes.
        discountSettingBean.setType("2");
        data.clear();
        data.add(discountSettingBean);
        // The body is the JSON form of the list, which always holds one rule here; on success the
        // screen closes.
        Http.sendRequestForPostString("http://www.hotel.example:8080/api/homestayFavourable/addItem.do",
                JsonUtil.objectToJson(data), new Http.onRequestResult() {
                    @Override
                    public void success(String response) {
                        AndroidUtil.Toast("优惠设置成功");
                        finish();
                    }
                });
    }
}
