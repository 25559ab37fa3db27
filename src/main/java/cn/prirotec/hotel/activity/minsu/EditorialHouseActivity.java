/*
 * Shows a checklist of nine homestay setup steps with each step's completion state. The states are
 * fetched in onResume, so the list refreshes whenever the user returns from a step. changeTvStatus
 * writes either a done label or a pending label into each row. onViewClicked uses the introduction
 * row's label as the gate: the other steps and publishing open only when that row is not showing
 * the pending text. A successful publish closes the screen and removes the "youhuisetting" entry
 * from MySpUtil.
 */
package cn.prirotec.hotel.activity.minsu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.EditorialHouseBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.AndroidUtil;

import com.google.gson.Gson;

public class EditorialHouseActivity extends BaseActivity {

    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    @BindView(R.id.tv_fangyuanxinxi)
    TextView tvFangyuanxinxi;

    @BindView(R.id.tv_fangyuandizhi)
    TextView tvFangyuandizhi;

    @BindView(R.id.tv_bianlisheshi)
    TextView tvBianlisheshi;

    @BindView(R.id.tv_fangyuanzhaopian)
    TextView tvFangyuanzhaopian;

    @BindView(R.id.tv_dingjia)
    TextView tvDingjia;

    @BindView(R.id.tv_youhui)
    TextView tvYouhui;

    @BindView(R.id.tv_yaoqiu)
    TextView tvYaoqiu;

    @BindView(R.id.tv_zizhi)
    TextView tvZizhi;
    /**
     * No data is loaded here. onResume runs after onCreate and does the first fetch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editorial_house);
        ButterKnife.bind(this);


        initView();

    }

    private void initView() {
        initToolbar();
        setTitle("编辑房屋");
    }

    /**
     * Fetches the completion flags. The parsed data holds one boolean per step, and each is mapped
     * to one of the nine rows.
     */
    private void getEditorHouseData() {

        Http.get(null, "http://www.minsu-api.example:8080/api/homestayInfo/fillInCondition.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);

            }

            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                // The whole response string is parsed and then its data part is read, so the flags
                // are expected under data.
                EditorialHouseBean editorialHouseBean = gson.fromJson(result, EditorialHouseBean.class);
                EditorialHouseBean.DataBean data = editorialHouseBean.getData();
                changeTvStatus(data.isHouseDesc(), tvIntroduce);
                changeTvStatus(data.isHouseInfo(), tvFangyuanxinxi);
                changeTvStatus(data.isHouseAdress(), tvFangyuandizhi);
                changeTvStatus(data.isFacility(), tvBianlisheshi);
                // isVido drives the photos row.
                changeTvStatus(data.isVido(), tvFangyuanzhaopian);
                changeTvStatus(data.isPrice(), tvDingjia);
                changeTvStatus(data.isDiscount(), tvYouhui);
                changeTvStatus(data.isRequire(), tvYaoqiu);
                changeTvStatus(data.isQualification(), tvZizhi);

            }
        });
    }

    /**
     * Sets both the text and the color. The text is also the state that onViewClicked compares
     * against "待完善", so the two strings here must stay in line with those checks.
     */
    private void changeTvStatus(boolean isTrue, TextView textView) {

        if (isTrue) {
            textView.setTextColor(Color.parseColor("#ff333333"));
            textView.setText("已完成");
        } else {
            textView.setTextColor(Color.parseColor("#ff0179ff"));
            textView.setText("待完善");
        }
    }


    public static void start(Context context) {

        Intent intent = new Intent(context, EditorialHouseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getEditorHouseData();

    }

    /**
     * Each step except the introduction first checks the introduction row. If it still reads
     * "待完善", a toast asks for it to be completed and nothing opens.
     */
    @OnClick({R.id.tv_zizhi, R.id.tv_yaoqiu, R.id.tv_youhui, R.id.tv_dingjia, R.id.tv_fangyuanzhaopian, R.id.tv_bianlisheshi, R.id.tv_fangyuandizhi, R.id.tv_fangyuanxinxi, R.id.tv_introduce, R.id.btn_lijifabu})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_introduce:
                // The introduction is the only step opened without the check, since it is the one
                // the others wait on.
                HouseIntroduction1Activity.start(this);
                break;
            case R.id.tv_fangyuanxinxi:
                if (tvIntroduce.getText().toString().equals("待完善")) {
                    AndroidUtil.Toast("请先完善房源信息");
                    return;
                }
                HouseIntroduction2Activity.start(this);
                break;
            case R.id.tv_fangyuandizhi:
                if (tvIntroduce.getText().toString().equals("待完善")) {
                    AndroidUtil.Toast("请先完善房源信息");
                    return;
                }
                HouseAddress3Activity.start(this);
                break;
            case R.id.tv_bianlisheshi:
                if (tvIntroduce.getText().toString().equals("待完善")) {
                    AndroidUtil.Toast("请先完善房源信息");
                    return;
                }
                HouseFacilities4Activity.start(this);
                break;
            case R.id.tv_fangyuanzhaopian:
                if (tvIntroduce.getText().toString().equals("待完善")) {
                    AndroidUtil.Toast("请先完善房源信息");
                    return;
                }
                HousePhoto5Activity.start(this);
                break;
            case R.id.tv_dingjia:
                if (tvIntroduce.getText().toString().equals("待完善")) {
                    AndroidUtil.Toast("请先完善房源信息");
                    return;
                }
                HousePrice6Activity.start(this);
                break;
            case R.id.tv_youhui:
                if (tvIntroduce.getText().toString().equals("待完善")) {
                    AndroidUtil.Toast("请先完善房源信息");
                    return;
                }
                YouHuiSettingActivity.start(this);
                break;
            case R.id.tv_yaoqiu:
                if (tvIntroduce.getText().toString().equals("待完善")) {
                    AndroidUtil.Toast("请先完善房源信息");
                    return;
                }
                TenantRequirement8Activity.start(this);
                break;
            case R.id.tv_zizhi:
                if (tvIntroduce.getText().toString().equals("待完善")) {
                    AndroidUtil.Toast("请先完善房源信息");
                    return;
                }
                HouseQualifications9Activity.start(this);
                break;
            case R.id.btn_lijifabu:

                // Publishing uses the same gate, and only the introduction row is checked, not the
                // other eight.
                if (tvIntroduce.getText().toString().equals("待完善")) {
                    AndroidUtil.Toast("请先完善房源信息");
                }else {
                    // Only a successful response closes the screen. A failure shows the message
                    // and leaves the checklist open.
                    Http.get(null, "http://www.minsu-api.example:8080/api/homestayInfo/publish.do", new HttpResult() {
                        @Override
                        public void onFailed(String msg) {
                            AndroidUtil.Toast(msg);

                        }

                        @Override
                        public void onSuccess(String result) {
                            AndroidUtil.Toast("发布成功，请耐心等待审核");
                            EditorialHouseActivity.this.finish();
                            // Runs after finish() has been requested but still in this callback,
                            // so the stored "youhuisetting" entry is removed on every successful
                            // publish.
                            MySpUtil.getInstance().remove("youhuisetting");

                        }
                    });
                }

                break;
        }
    }
}
