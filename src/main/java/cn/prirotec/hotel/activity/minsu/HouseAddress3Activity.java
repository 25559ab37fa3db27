/*
 * Lets the host view and edit a listing's location as step 3 of 9. onCreate loads the saved
 * village name, house number, address detail and coordinates into the screen and into fields. The
 * village picker replaces name, address and coordinates together, and either button posts them all
 * back. The posted coordinates come only from those fields, so they change only on load or after a
 * successful pick. Save finishes the screen once the post succeeds; next also opens the facilities
 * step first.
 */
package cn.prirotec.hotel.activity.minsu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.fabu.VillageActivity;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.HostelEditDetailBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;

public class HouseAddress3Activity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.btn_house_introduction2_save)
    Button btnHouseIntroduction2Save;
    @BindView(R.id.btn_house_introduction2_next)
    Button btnHouseIntroduction2Next;

    /**
     * Request code passed to the village picker. onActivityResult only accepts results that carry
     * this same code, so both click paths must use it.
     */
    private int CODE_XIAOQU = 2;
    private String villageName;
    private String address = "";
    /**
     * x and y hold the coordinates to submit. A 0 in either one counts as no location and blocks
     * the post in addTitleAndDesc.
     */
    private double x;
    private double y;
    /**
     * Set by the button just pressed and read only when the post succeeds, so it reflects the
     * latest press at the time the response arrives.
     */
    private boolean goNext;

    /**
     * Opens the screen without extras; everything it shows comes from the request in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HouseAddress3Activity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_address);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("房源地址(3/9)");

        // The fetch starts after the views are bound, because onSuccess writes straight into
        // tvName, tvAddress and etDetail.
        Http.get(null, "http://www.hotel-server.example:8080/api/homestayInfo/getHomeStayInfo.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                HostelEditDetailBean hostelEditDetailBean = gson.fromJson(JsonUtils.getData(result), HostelEditDetailBean.class);
                villageName = hostelEditDetailBean.getVillageName();
                address = hostelEditDetailBean.getHouseNumber();
                // An empty or null value shows a placeholder label instead of a blank one. The
                // field itself keeps the empty value, and that value is what gets posted unless a
                // village is picked.
                if (TextUtils.isEmpty(villageName)) {
                    tvName.setText("未选择");
                } else {
                    tvName.setText(villageName);
                }
                if (TextUtils.isEmpty(address)) {
                    tvAddress.setText("未选择");
                } else {
                    tvAddress.setText(address);
                }
                etDetail.setText(hostelEditDetailBean.getAddressDetail());
                // The stored position stays until another village is picked.
                try {
                    // Both values go through String.valueOf before parsing, so text that does not
                    // parse, such as an empty value, ends up in the catch.
                    x = Double.parseDouble(String.valueOf(hostelEditDetailBean.getX()));
                    y = Double.parseDouble(String.valueOf(hostelEditDetailBean.getY()));
                } catch (NumberFormatException e) {
                    // Both are zeroed together, so a pair where x parsed but y failed never
                    // remains. With zeros, a later submit is refused until a village is picked.
                    x = y = 0;
                }

            }
        });
    }

    @OnClick({R.id.btn_house_introduction2_save, R.id.btn_house_introduction2_next, R.id.tv_name, R.id.tv_address, R.id.et_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_house_introduction2_save:
                goNext = false;
                addTitleAndDesc();
                break;
            case R.id.btn_house_introduction2_next:
                goNext = true;
                addTitleAndDesc();
                break;
            case R.id.tv_name:
                // Both labels open the same picker with the same request code, so either one
                // replaces name, address and coordinates together.
                VillageActivity.start(this, CODE_XIAOQU);
                break;
            case R.id.tv_address:
                VillageActivity.start(this, CODE_XIAOQU);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a different request code leaves the loaded values untouched.
        if (resultCode == RESULT_OK && requestCode == CODE_XIAOQU) {

            villageName = data.getStringExtra("name");
            address = data.getStringExtra("address");
            // Missing coordinate extras default to 0, which addTitleAndDesc rejects, so a pick
            // without coordinates cannot be submitted.
            x = data.getDoubleExtra("x", 0);
            y = data.getDoubleExtra("y", 0);
            tvName.setText(villageName);
            tvAddress.setText(address);

        }
    }

    /**
     * Posts the current address fields only when both coordinates are nonzero; otherwise it only
     * shows a toast. For example, x=0 with y=31.2 is refused. The detail text is trimmed, so
     * spaces typed around it are not sent.
     */
    private void addTitleAndDesc() {
        if (x !=0 &&y!=0){
            HashMap<String, Object> map = new HashMap<>();
            map.put("addressDetail", etDetail.getText().toString().trim());
            map.put("houseNumber", address);
            map.put("villageName", villageName);
            map.put("x", x);
            map.put("y", y);
            Http.post(map, "http://www.hotel-server.example:8080/api/homestayInfo/addHomeStayAddress.do", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    // On failure the screen stays open with the entered values, so the user can
                    // press a button again.
                    L.e(msg);
                    AndroidUtil.Toast(msg);
                }

                @Override
                public void onSuccess(String result) {
                    // finish runs for both buttons; with next, the facilities step is started
                    // first so it opens as this screen closes.
                    if (goNext) {
                        HouseFacilities4Activity.start(HouseAddress3Activity.this);
                    }
                    finish();
                }
            });
        }else {
            ToastUtil.toastLongMessage("地址信息不正确，请重新选择");
        }


    }
}
