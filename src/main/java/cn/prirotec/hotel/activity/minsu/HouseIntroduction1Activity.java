/*
 * Edits a listing's title and description, with the toolbar title marking step 1 of 9. On opening
 * it loads the stored listing and fills both fields, while text watchers show a live character
 * count under each field. Save and Next both post the trimmed texts; on success the screen closes,
 * and Next also opens HouseIntroduction2Activity. Which button was pressed is held in isClick,
 * which must be set before the post because the async callback reads it.
 */
package cn.prirotec.hotel.activity.minsu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 房源介绍
 */
public class HouseIntroduction1Activity extends BaseActivity {
    /**
     * Null until ButterKnife.bind runs in onCreate, which is why binding comes before initView.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_house_introduction_title)
    EditText mEtHouseIntroductionTitle;
    @BindView(R.id.et_house_introduction)
    EditText mEtHouseIntroduction;
    @BindView(R.id.btn_house_introduction_save)
    Button mBtnHouseIntroductionSave;
    @BindView(R.id.btn_house_introduction_next)
    Button mBtnHouseIntroductionNext;
    @BindView(R.id.tv_house_introduction_count)
    TextView mTvHouseIntroductionCount;
    @BindView(R.id.tv_house_title_count)
    TextView mTvHouseTitleCount;

    /**
     * The next button sets this and the save button clears it. The save callback reads it to decide whether step 2 opens
     * after this screen closes.
     */
    private boolean isClick = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_introduction);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initToolbar();
        setTitle("房源介绍（1/9）");

        // The watcher also fires on the programmatic setText in the load callback, so prefilled
        // text is counted too; typing "abc" shows "3/ 30".
        mEtHouseIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvHouseIntroductionCount.setText(s.length() + "/ 30");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same counter for the title field, shown against "/ 200".
        mEtHouseIntroductionTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvHouseTitleCount.setText(s.length()+"/ 200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Prefills both fields from the stored listing. On failure the message is shown and the
        // screen closes, so a save cannot overwrite the stored listing.
        Http.get(null, "http://api.hostel.example:8080/api/homestayInfo/getHomeStayInfo.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                finish();
            }

            @Override
            public void onSuccess(String result) {
                // Gson fills the bean from the extracted payload, and each getter result is passed
                // straight to setText; a null text shows as an empty field.
                String data = JsonUtils.getData(result);
                HostelEditDetailBean hostelEditDetailBean = new Gson().fromJson(data, HostelEditDetailBean.class);

                mEtHouseIntroductionTitle.setText(hostelEditDetailBean.getHomeTitle());
                mEtHouseIntroduction.setText(hostelEditDetailBean.getHomeDesc());
            }
        });
    }

    /**
     * Builds a plain intent with no extras, so the screen loads all its data itself.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HouseIntroduction1Activity.class);
        context.startActivity(starter);
    }

    @OnClick({R.id.btn_house_introduction_next, R.id.btn_house_introduction_save})
    public void onViewClicked(View view) {
        // Both texts are trimmed, so whitespace-only input is posted as an empty string; there is
        // no local check before the request.
        String title = mEtHouseIntroductionTitle.getText().toString().trim();
        String desc = mEtHouseIntroduction.getText().toString().trim();

        switch (view.getId()) {
            case R.id.btn_house_introduction_save:
                // The flag must be set before the post starts, since onSuccess reads it only when
                // the response arrives.
                isClick = false;
                addTitleAndDesc(title, desc);
                break;
            case R.id.btn_house_introduction_next:
                isClick = true;
                addTitleAndDesc(title, desc);
                break;
        }
    }

    /**
     * Sends the two texts under the keys homeTitle and homeDesc. On failure the message is logged
     * and shown, and the screen stays open with the typed text so the user can retry.
     */
    private void addTitleAndDesc(String title, String desc) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("homeTitle", title);
        params.put("homeDesc", desc);
        Http.post(params, "http://api.hostel.example:8080/api/homestayInfo/addTitleAndDesc.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // finish() only schedules the close, so starting step 2 right after it from this
                // activity still works.
                finish();
                if (isClick) {
                    HouseIntroduction2Activity.start(HouseIntroduction1Activity.this);
                }
            }
        });
    }
}
