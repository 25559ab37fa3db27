/*
 * Loads the listing's current pricing from the server, fills the base price, holiday price and
 * sanitation fee fields, and marks one of three cancellation rows, which the user may then change.
 * Tapping a row swaps the selected and unselected images and records that row's code 0, 1 or 2 in
 * count. addDes posts count with the trimmed text of the three fields. Save and next post the same
 * data; goNext, set by the button just before the post, decides whether the success callback opens
 * the discount settings screen before this one closes.
 */
package cn.prirotec.hotel.activity.minsu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.HostelEditDetailBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.HashMap;

public class HousePrice6Activity extends BaseActivity {
    @BindView(R.id.iv_shizhong)
    ImageView ivShizhong;
    @BindView(R.id.iv_kuansong)
    ImageView ivKuansong;
    @BindView(R.id.iv_yange)
    ImageView ivYange;
    /**
     * Code of the chosen cancellation row: 0 for ll_kuansong, 1 for ll_shizhong, 2 for ll_yange.
     * It starts at 10, which no row sets, so a save made before the server reply or a row tap has
     * set it posts unsubscribe as 10.
     */
    private int count = 10;
    /**
     * Read by the post callback when the reply arrives, not when the request is sent, so the
     * button tapped most recently by then decides whether the next screen opens.
     */
    private boolean goNext;
    @BindView(R.id.et_chuzhuprice)
    EditText etChuzhuprice;
    @BindView(R.id.et_jiejiariprice)
    EditText etJiejiariprice;
    @BindView(R.id.et_weishengfei)
    EditText etWeishengfei;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hourse_price6);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("定价(6/9)");

        Http.get(null, "http://www.backend.example:8080/api/homestayInfo/getHomeStayInfo.do", new HttpResult() {

            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                finish();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                // The reply can arrive after the user has left; without this check the views below
                // would be written on a destroyed activity, and Glide.with rejects a destroyed
                // activity.
                if (isDestroyed()) return;
                // JsonUtils.getData picks the payload out of the reply before Gson maps it onto
                // the bean; the two prices become text by appending an empty string, while the fee
                // is set as it comes.
                HostelEditDetailBean hostelEditDetailBean = new Gson().fromJson(JsonUtils.getData(result), HostelEditDetailBean.class);
                etChuzhuprice.setText(hostelEditDetailBean.getBasePrice() + "");
                etJiejiariprice.setText(hostelEditDetailBean.getHolidayPrice() + "");
                etWeishengfei.setText(hostelEditDetailBean.getSanitationFee());

                // Mirrors the row taps in onViewClicked so count always matches the marked row;
                // any other value leaves the three images and count as they were.
                switch (hostelEditDetailBean.getUnsubscribe()) {
                    case 0:
                        Glide.with(HousePrice6Activity.this).load(R.mipmap.img_select_yes).into(ivKuansong);
                        Glide.with(HousePrice6Activity.this).load(R.mipmap.img_select_no).into(ivShizhong);
                        Glide.with(HousePrice6Activity.this).load(R.mipmap.img_select_no).into(ivYange);
                        count = 0;
                        break;
                    case 1:
                        Glide.with(HousePrice6Activity.this).load(R.mipmap.img_select_no).into(ivKuansong);
                        Glide.with(HousePrice6Activity.this).load(R.mipmap.img_select_yes).into(ivShizhong);
                        Glide.with(HousePrice6Activity.this).load(R.mipmap.img_select_no).into(ivYange);
                        count = 1;
                        break;
                    case 2:
                        Glide.with(HousePrice6Activity.this).load(R.mipmap.img_select_no).into(ivKuansong);
                        Glide.with(HousePrice6Activity.this).load(R.mipmap.img_select_no).into(ivShizhong);
                        Glide.with(HousePrice6Activity.this).load(R.mipmap.img_select_yes).into(ivYange);
                        count = 2;
                        break;
                }
            }
        });
    }


    /**
     * Opens the screen with no extras; everything shown is read from the server in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HousePrice6Activity.class);
        context.startActivity(intent);
    }

    /**
     * Save and next share addDes and differ only in goNext, which is set first so the callback
     * sees it. Row taps change only the images and count; nothing is sent until a button is
     * pressed.
     */
    @OnClick({R.id.btn_house_introduction2_next, R.id.btn_house_introduction2_save,
            R.id.ll_kuansong, R.id.ll_shizhong, R.id.ll_yange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_house_introduction2_save:
                goNext = false;
                addDes();
                break;
            case R.id.btn_house_introduction2_next:
                goNext = true;
                addDes();
                break;
            case R.id.ll_kuansong:
                Glide.with(this).load(R.mipmap.img_select_yes).into(ivKuansong);
                Glide.with(this).load(R.mipmap.img_select_no).into(ivShizhong);
                Glide.with(this).load(R.mipmap.img_select_no).into(ivYange);
                count = 0;
                break;

            case R.id.ll_shizhong:
                Glide.with(this).load(R.mipmap.img_select_no).into(ivKuansong);
                Glide.with(this).load(R.mipmap.img_select_yes).into(ivShizhong);
                Glide.with(this).load(R.mipmap.img_select_no).into(ivYange);
                count = 1;
                break;

            case R.id.ll_yange:
                Glide.with(this).load(R.mipmap.img_select_no).into(ivKuansong);
                Glide.with(this).load(R.mipmap.img_select_no).into(ivShizhong);
                Glide.with(this).load(R.mipmap.img_select_yes).into(ivYange);
                count = 2;
                break;
        }
    }

    /**
     * The field text is trimmed but not checked, so an empty field posts an empty string. On
     * failure the message is shown and the screen stays open for another try; on success it
     * closes, after starting YouHuiSettingActivity when goNext is true.
     */
    private void addDes() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("basePrice", etChuzhuprice.getText().toString().trim());
        map.put("holidayPrice", etJiejiariprice.getText().toString().trim());
        map.put("unsubscribe", count);
        map.put("sanitationFee", etWeishengfei.getText().toString().trim());
        Http.post(map, "http://www.backend.example:8080/api/homestayInfo/addHomeStayPrice.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                if (goNext) {
                    YouHuiSettingActivity.start(HousePrice6Activity.this);
                }
                HousePrice6Activity.this.finish();
            }
        });
    }
}
