/*
 * Edits step 2 of 9 of a listing: rental form, property type, room layout, area, bed type, toilet
 * type, guest count and count of identical listings. A GET prefills the views and caches the ids
 * and raw values that are later posted. Rental form, property type and bed type are picked in
 * separate activities that report back through onActivityResult, while the layout is picked in a
 * bottom popup with three wheels. Save and Next post every cached value; on success Next opens
 * HouseAddress3Activity and the screen closes. The cached fields, not the visible text, are what
 * the post sends, so every path that changes a choice updates both.
 */
package cn.prirotec.hotel.activity.minsu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import cn.prirotec.hotel.util.NameCodeUtils;
import cn.prirotec.hotel.util.PopupWindowUtils;
import cn.prirotec.hotel.view.WheelView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The popup's OK and Cancel views are wired to this class's onClick, separate from the ButterKnife
 * handler onViewClicked.
 */
public class HouseIntroduction2Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_rent_style)
    TextView mTvRentStyle;
    @BindView(R.id.tv_house_type)
    TextView mTvHouseType;
    @BindView(R.id.tv_house_apartment)
    TextView mTvHouseApartment;
    @BindView(R.id.et_house_area)
    EditText mEtHouseArea;
    @BindView(R.id.tv_house_people_delete)
    TextView mTvHousePeopleDelete;
    @BindView(R.id.tv_house_people_amount)
    TextView mTvHousePeopleAmount;
    @BindView(R.id.tv_house_people_add)
    TextView mTvHousePeopleAdd;
    @BindView(R.id.tv_house_same_house_delete)
    TextView mTvHouseSameHouseDelete;
    @BindView(R.id.tv_house_same_house_amount)
    TextView mTvHouseSameHouseAmount;
    @BindView(R.id.tv_house_same_house_add)
    TextView mTvHouseSameHouseAdd;
    @BindView(R.id.btn_house_introduction2_save)
    Button mBtnHouseIntroduction2Save;
    @BindView(R.id.btn_house_introduction2_next)
    Button mBtnHouseIntroduction2Next;
    @BindView(R.id.ll_rent_style_select)
    LinearLayout mLlRentStyleSelect;
    @BindView(R.id.ll_house_type_select)
    LinearLayout mLlHouseTypeSelect;
    @BindView(R.id.ll_house_apartment_select)
    LinearLayout mLlHouseApartmentSelect;
    @BindView(R.id.tv_house_bed_type)
    TextView mTvHouseBedType;
    @BindView(R.id.ll_bed_type_select)
    LinearLayout mLlBedTypeSelect;
    @BindView(R.id.rb_wc_1)
    RadioButton mRbWc1;
    @BindView(R.id.rb_wc_2)
    RadioButton mRbWc2;
    @BindView(R.id.rg_wc_type)
    RadioGroup mRgWcType;

    /**
     * Becomes "0" when rb_wc_1 is checked and "1" for the other button; stays "" until a button is
     * checked.
     */
    private String wcID = "";
    /**
     * The popup and its wheels are built once in initView and reused each time the layout row is
     * tapped.
     */
    private PopupWindow huxingPopupWindow;
    private View huxingView;
    private WheelView wheelView1;
    private WheelView wheelView2;
    private WheelView wheelView3;
    private TextView huxingOkTv;
    private TextView huxingCancleTv;
    /**
     * Starts at 1 and keeps that value when the stored remainNum is 0.
     */
    private int sameCount = 1;
    /**
     * Request codes passed to the picker activities and matched in onActivityResult; they must
     * differ from each other.
     */
    private final int CHUZUXINGSHI = 100;
    private final int FANGYUANLEIXING = 101;
    private final int CHUANGXING = 102;
    /**
     * Ids posted on save; they start empty and are replaced by the loaded listing or by picker
     * results.
     */
    private String rentID = "";
    private String fangYuanID = "";
    private String chuangXing = "";
    /**
     * These are set from the loaded listing and replaced when OK is pressed in the layout picker.
     */
    private String rootNum;
    private String parlourNum;
    private String toiletNum;
    /**
     * Starts at 0; the load keeps it unchanged when the stored liveNum is 0.
     */
    private int peopleCount;
    /**
     * Set by Save or Next before the post; read in onSuccess to decide whether step 3 opens.
     */
    private boolean goNext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_introduction2);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initToolbar();
        setTitle("房源信息（2/9）");

        // Passing true makes the popup focusable so it takes input while shown.
        huxingView = View.inflate(this, R.layout.view_popupwindow_fabu_huxing, null);
        huxingPopupWindow = new PopupWindow(huxingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        wheelView1 = (WheelView) huxingView.findViewById(R.id.wheel_1);
        wheelView2 = (WheelView) huxingView.findViewById(R.id.wheel_2);
        wheelView3 = (WheelView) huxingView.findViewById(R.id.wheel_3);
        huxingOkTv = (TextView) huxingView.findViewById(R.id.tv_ok_2);
        huxingCancleTv = (TextView) huxingView.findViewById(R.id.tv_cancle_2);
        PopupWindowUtils.setOnDismissListener(this, huxingPopupWindow);
        List<String> data = new ArrayList<>();

        // All three wheels share one list and start at index 0, so the picker opens on the first
        // item rather than on the loaded layout.
        data.addAll(NameCodeUtils.getDate(0,10,false));

        wheelView1.setItems(data);
        wheelView2.setItems(data);
        wheelView3.setItems(data);
        wheelView1.setSeletion(0);
        wheelView2.setSeletion(0);
        wheelView3.setSeletion(0);

        huxingOkTv.setOnClickListener(this);
        huxingCancleTv.setOnClickListener(this);

        // Registered before the load so that the programmatic setChecked in onSuccess also sets
        // wcID.
        mRgWcType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_wc_1){
                    wcID = "0";
                }else {
                    wcID = "1";
                }
            }
        });


        Http.get(null, "http://api.hostel.example:8080/api/homestayInfo/getHomeStayInfo.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                finish();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                String data = JsonUtils.getData(result);
                HostelEditDetailBean hostelEditDetailBean = new Gson().fromJson(data, HostelEditDetailBean.class);
                // An empty or null name shows the placeholder "未选择" instead; the property type
                // below uses the same rule.
                if (TextUtils.isEmpty(hostelEditDetailBean.getRentTypeStr())) {
                    mTvRentStyle.setText("未选择");
                } else {
                    mTvRentStyle.setText(hostelEditDetailBean.getRentTypeStr());
                }

                if (TextUtils.isEmpty(hostelEditDetailBean.getHouseType())) {
                    mTvHouseType.setText("未选择");
                } else {
                    mTvHouseType.setText(hostelEditDetailBean.getHouseType());
                }

                // This displays the stored layout and keeps it in rootNum, parlourNum and toiletNum.
                mTvHouseApartment.setText(hostelEditDetailBean.getRootNum() + "室" + hostelEditDetailBean.getParlourNum() + "厅" + hostelEditDetailBean.getToiletNum() + "卫");
                // The numbers are kept as strings, the same type the wheels return, so the post
                // sends one form whichever source set them.
                rootNum = String.valueOf(hostelEditDetailBean.getRootNum());
                parlourNum = String.valueOf(hostelEditDetailBean.getParlourNum());
                toiletNum = String.valueOf(hostelEditDetailBean.getToiletNum());
                // Concatenating with "" turns the stored area into text for the edit field.
                mEtHouseArea.setText("" + hostelEditDetailBean.getHouseArea());

                // The stored bed type is a JSON-like string shown in a shorter form: the first and
                // last characters are dropped, quotes removed and colons turned into '*', so
                // {"x":2} shows as x*2.
                String bedType = hostelEditDetailBean.getBedType();
                if (!TextUtils.isEmpty(bedType)) {
                    String chuang = bedType.substring(1, bedType.length() - 1);
                    chuang = chuang.replace("\"", "");
                    chuang = chuang.replace(":", "*");

                    mTvHouseBedType.setText(chuang);
                }

                // A stored toiletType of 1 checks the second button and any other value the first;
                // either call fires the listener, which sets wcID.
                if (hostelEditDetailBean.getToiletType() == 1) {
                    mRbWc2.setChecked(true);
                }else {
                    mRbWc1.setChecked(true);
                }

                rentID = hostelEditDetailBean.getRentTypeId();
                fangYuanID = hostelEditDetailBean.getHouseTypeId();
                // Keeps the raw stored string, not the shortened display text, so an unchanged bed
                // type is posted back in its stored form.
                chuangXing = hostelEditDetailBean.getBedType();
                // A liveNum of 0 is treated as unset.
                peopleCount = hostelEditDetailBean.getLiveNum() == 0 ? peopleCount : hostelEditDetailBean.getLiveNum();

                mTvHousePeopleAmount.setText("" + peopleCount);

                sameCount = hostelEditDetailBean.getRemainNum() == 0 ? sameCount : hostelEditDetailBean.getRemainNum();


                mTvHouseSameHouseAmount.setText("" + sameCount);
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, HouseIntroduction2Activity.class);
        context.startActivity(starter);
    }

    /**
     * Some bound ids have no case in the switch, so clicks on them do nothing here.
     */
    @OnClick({R.id.tv_rent_style, R.id.ll_rent_style_select, R.id.tv_house_type, R.id.ll_house_type_select, R.id.tv_house_apartment, R.id.ll_house_apartment_select, R.id.et_house_area, R.id.tv_house_bed_type, R.id.ll_bed_type_select, R.id.rb_wc_1, R.id.rb_wc_2, R.id.rg_wc_type, R.id.tv_house_people_delete, R.id.tv_house_people_add, R.id.tv_house_same_house_delete, R.id.tv_house_same_house_amount, R.id.tv_house_same_house_add, R.id.btn_house_introduction2_save, R.id.btn_house_introduction2_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_house_introduction2_save://保存
                goNext = false;
                addTitleAndDesc();
                break;
            case R.id.btn_house_introduction2_next://下一步
                goNext = true;
                addTitleAndDesc();
                break;
            // No upper bound is applied to the guest count.
            case R.id.tv_house_people_add:
                peopleCount++;
                mTvHousePeopleAmount.setText(""+peopleCount);
                break;
            case R.id.tv_house_people_delete:
                // The count is redrawn in both branches, so after the toast it still shows the
                // unchanged value.
                if (peopleCount <= 1) {
                    AndroidUtil.Toast("可住人数不能少于1");
                } else {
                    peopleCount--;
                }
                mTvHousePeopleAmount.setText(""+peopleCount);
                break;
            case R.id.tv_house_same_house_add:
                sameCount++;
                mTvHouseSameHouseAmount.setText("" + sameCount);
                break;
            case R.id.tv_house_same_house_delete:
                if (sameCount == 1) {
                    AndroidUtil.Toast("同类房源不能少于1");
                } else {
                    sameCount--;
                }
                mTvHouseSameHouseAmount.setText("" + sameCount);
                break;
            case R.id.tv_house_apartment:
                // Dims the window behind the popup before showing it at the bottom of the screen.
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);//设置透明度
                huxingPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_rent_style:
                RentalFormActivity.start(HouseIntroduction2Activity.this, CHUZUXINGSHI);
                break;
            case R.id.tv_house_type:
                FangYuanLeiXingActivity.start(HouseIntroduction2Activity.this, FANGYUANLEIXING);
                break;
            case R.id.tv_house_bed_type:
                ChuangXingActivity.start(HouseIntroduction2Activity.this, CHUANGXING);
                break;
        }
    }

    /**
     * Collects the cached values: the layout counts come from the load or the wheels, the area is
     * read fresh from the edit text and trimmed, and the two counts go as ints. On failure the
     * screen stays open so the user can retry.
     */
    private void addTitleAndDesc() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bedTypeJson", chuangXing);
        params.put("houseArea", mEtHouseArea.getText().toString().trim());//面积
        params.put("houseTypeId", fangYuanID);
        params.put("liveNum", peopleCount);
        params.put("parlourNum", parlourNum);
        params.put("remainNum", sameCount);
        params.put("rentTypeId", rentID);
        params.put("rootNum", rootNum);
        params.put("toiletNum", toiletNum);
        params.put("toiletType", wcID);
        L.e(params.toString());
        Http.post(params, "http://api.hostel.example:8080/api/homestayInfo/addHomeStayInfo.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // Step 3 is started before finish(); both run only after the server accepts the
                // post.
                if (goNext) {
                    HouseAddress3Activity.start(HouseIntroduction2Activity.this);
                }
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok_2:
                // OK overwrites all three cached counts with the wheel selections and updates the
                // label; Cancel leaves the cached values and label as they were.
                rootNum = wheelView1.getSeletedItem();
                parlourNum = wheelView2.getSeletedItem();
                toiletNum = wheelView3.getSeletedItem();
                mTvHouseApartment.setText(wheelView1.getSeletedItem() + "室" + wheelView2.getSeletedItem() + "厅" + wheelView3.getSeletedItem() + "卫");
                huxingPopupWindow.dismiss();
                break;
            case R.id.tv_cancle_2:
                huxingPopupWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a picker closed without a choice leaves the cached id and
        // label unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHUZUXINGSHI://出租形式
                    String rentName = data.getStringExtra("rentName");
                    rentID = data.getStringExtra("rentID");
                    mTvRentStyle.setText(rentName);
                    break;
                case FANGYUANLEIXING://房源类型
                    String fangYuanName = data.getStringExtra("fangyuanName");
                    fangYuanID = data.getStringExtra("fangyuanID");
                    mTvHouseType.setText(fangYuanName);
                    break;
                case CHUANGXING://床型
                    // The picker returns two strings: chuangxing is the value cached for the post,
                    // and chuangxing2 is the text shown.
                    chuangXing = data.getStringExtra("chuangxing");
                    mTvHouseBedType.setText(data.getStringExtra("chuangxing2"));
                    break;
            }
        }
    }

}
