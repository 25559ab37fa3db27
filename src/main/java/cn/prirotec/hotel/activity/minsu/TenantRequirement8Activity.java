/*
 * Loads and edits a homestay's guest requirements as step 8 of 9 of a listing wizard: allowed
 * activities, earliest and latest check-in times, latest check-out time and a free-text remark.
 * onCreate binds views, builds the adapter in initView, fills the seven fixed requirement rows,
 * then fetches the saved listing info and uses it to tick the rows and fill the fields. The time
 * rows open hour-and-minute pickers that write "HH:mm" text into their labels. Save and Next both
 * post the form through addDes, and the shared goNext flag tells its callback whether to open step
 * 9 before closing this screen.
 */
package cn.prirotec.hotel.activity.minsu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.minsu.SelectRequireAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.HostelEditDetailBean;
import cn.prirotec.hotel.bean.minsu.SelectRequireBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TenantRequirement8Activity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_require)
    RecyclerView mRvRequire;
    @BindView(R.id.tv_require_early_time)
    TextView mTvRequireEarlyTime;
    @BindView(R.id.rl_require_early_time)
    RelativeLayout mRlRequireEarlyTime;
    @BindView(R.id.tv_require_last_time)
    TextView mTvRequireLastTime;
    @BindView(R.id.rl_require_last_time)
    RelativeLayout mRlRequireLastTime;
    @BindView(R.id.tv_require_back_time)
    TextView mTvRequireBackTime;
    @BindView(R.id.rl_require_back_time)
    RelativeLayout mRlRequireBackTime;
    @BindView(R.id.et_require_extra_info)
    EditText mEtRequireExtraInfo;
    @BindView(R.id.tv_require_extra_info_count)
    TextView mTvRequireExtraInfoCount;
    @BindView(R.id.btn_house_introduction2_save)
    Button mBtnHouseIntroduction2Save;
    @BindView(R.id.btn_house_introduction2_next)
    Button mBtnHouseIntroduction2Next;
    /**
     * Created in initView and filled by initRequireData; its rows' checked flags are what the
     * loaded claim is written into and what addDes reads back when posting.
     */
    private SelectRequireAdapter mSelectRequireAdapter;
    private long tenYears = 10 * 365 * 86400000L;
    /**
     * Set by the button handler just before addDes and read only in the post callback, so it
     * records which button started the request.
     */
    private boolean goNext;


    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant_requirement8);
        ButterKnife.bind(this);

        // Order matters: initView must create the adapter before initData fills it and before the
        // network callback walks its rows.
        initView();
        initToolbar();
        setTitle("对房客要求(8/9)");
        initData();
    }

    private void initData() {
        initRequireData();
        // Requirement rows are filled first so that, when the response arrives, the callback has
        // labels to compare against the saved claim.
        Http.get(null, "http://api.hotel.example:8080/api/homestayInfo/getHomeStayInfo.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
                // Both submit buttons are disabled on a failed load so the blank form cannot be
                // posted over the stored values.
                mBtnHouseIntroduction2Save.setEnabled(false);
                mBtnHouseIntroduction2Next.setEnabled(false);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                HostelEditDetailBean hostelEditDetailBean = new Gson().fromJson(JsonUtils.getData(result), HostelEditDetailBean.class);
                mTvRequireEarlyTime.setText(hostelEditDetailBean.getEarliestTime() + "");
                mTvRequireLastTime.setText(hostelEditDetailBean.getLatestTime());
                mTvRequireBackTime.setText(hostelEditDetailBean.getLatestOutTime());
                mEtRequireExtraInfo.setText(hostelEditDetailBean.getRemark());
                // The saved claim is a comma-separated list of labels, the same shape addDes
                // posts; wrapping it in commas lets each label match only as a whole entry. For
                // example "允许抽烟,允许做饭" becomes ",允许抽烟,允许做饭," so ",允许做饭," matches, while a label
                // that is only part of another entry does not. A null claim becomes ",null," and
                // leaves every row unchecked.
                String claim = "," + hostelEditDetailBean.getClaim() + ",";
                for (SelectRequireBean bean : mSelectRequireAdapter.getData()) {
                    bean.setChecked(claim.contains("," + bean.getRequire() + ","));
                }
                // Checked flags were changed in place on the adapter's own rows, so the adapter
                // must be told to redraw.
                mSelectRequireAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the seven fixed requirement rows, all unchecked; their label text is what gets
     * matched against the saved claim and posted back, so changing a label breaks matching with
     * values saved under the old text.
     */
    private void initRequireData() {
        ArrayList<SelectRequireBean> requireList = new ArrayList<>();
        SelectRequireBean selectRequireBean1 = new SelectRequireBean();
        SelectRequireBean selectRequireBean2 = new SelectRequireBean();
        SelectRequireBean selectRequireBean3 = new SelectRequireBean();
        SelectRequireBean selectRequireBean4 = new SelectRequireBean();
        SelectRequireBean selectRequireBean5 = new SelectRequireBean();
        SelectRequireBean selectRequireBean6 = new SelectRequireBean();
        SelectRequireBean selectRequireBean7 = new SelectRequireBean();
        selectRequireBean1.setRequire("允许抽烟");
        selectRequireBean1.setChecked(false);
        selectRequireBean2.setRequire("允许聚会");
        selectRequireBean2.setChecked(false);
        selectRequireBean3.setRequire("允许做饭");
        selectRequireBean3.setChecked(false);
        selectRequireBean4.setRequire("允许携带宠物");
        selectRequireBean4.setChecked(false);
        selectRequireBean5.setRequire("适合儿童（2-12）岁");
        selectRequireBean5.setChecked(false);
        selectRequireBean6.setRequire("适合婴幼儿（2岁以下）");
        selectRequireBean6.setChecked(false);
        selectRequireBean7.setRequire("适合老人（60岁以上）");
        selectRequireBean7.setChecked(false);
        requireList.add(selectRequireBean1);
        requireList.add(selectRequireBean2);
        requireList.add(selectRequireBean3);
        requireList.add(selectRequireBean4);
        requireList.add(selectRequireBean5);
        requireList.add(selectRequireBean6);
        requireList.add(selectRequireBean7);
        mSelectRequireAdapter.setNewData(requireList);
    }

    /**
     * Sets up the requirement list as a vertical list with dividers and hooks a character counter
     * onto the remark field.
     */
    private void initView() {
        mRvRequire.setLayoutManager(new LinearLayoutManager(this));
        mRvRequire.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mSelectRequireAdapter = new SelectRequireAdapter(R.layout.item_minsu_require);
        mRvRequire.setAdapter(mSelectRequireAdapter);

        mEtRequireExtraInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 200, e.g. "37/200"; this only displays the
                // count and does not itself cap the input.
                mTvRequireExtraInfoCount.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Launches this screen from any context with no extras; it fetches all its data from the
     * server itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TenantRequirement8Activity.class);
        context.startActivity(intent);
    }


    /**
     * Save and Next share one submit path and differ only in goNext; each of the three time rows
     * opens a picker bound to its own label.
     */
    @OnClick({R.id.rl_require_last_time, R.id.rl_require_early_time, R.id.rl_require_back_time, R.id.btn_house_introduction2_save, R.id.btn_house_introduction2_next})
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
            case R.id.rl_require_back_time:
                // Builds an hour-and-minute picker whose result replaces the latest check-out
                // label.
                TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                Date d = new Date(millseconds);
                                // The picker returns epoch milliseconds; only hour and minute are
                                // kept, formatted in the device's default time zone, so a value
                                // for 14:05 local time yields "14:05".
                                SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
                                mTvRequireBackTime.setText(sf.format(d));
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
                        .build();
                // Each of the three pickers is shown under the same fragment tag.
                mDialogAll.show(getSupportFragmentManager(), "all");
                break;
            case R.id.rl_require_early_time:
                // Same picker settings, writing into the earliest check-in label.
                TimePickerDialog mDialogAll1 = new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                Date d = new Date(millseconds);
                                SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
                                mTvRequireEarlyTime.setText(sf.format(d));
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
                        .build();
                mDialogAll1.show(getSupportFragmentManager(), "all");
                break;
            case R.id.rl_require_last_time:
                // Same picker settings, writing into the latest check-in label.
                TimePickerDialog mDialogAll2 = new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                Date d = new Date(millseconds);
                                SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
                                mTvRequireLastTime.setText(sf.format(d));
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
                        .build();
                mDialogAll2.show(getSupportFragmentManager(), "all");
                break;
        }
    }

    /**
     * Posts the whole form; the requirement checks are joined in adapter order with commas, so
     * rows 1 and 3 checked give "允许抽烟,允许做饭" and none checked gives an empty claim.
     */
    private void addDes() {
        String extraInfo = mEtRequireExtraInfo.getText().toString().trim();
        List<SelectRequireBean> data = mSelectRequireAdapter.getData();
        StringBuilder requireString = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                requireString.append(data.get(i).getRequire()).append(",");
            }
        }
        // drop the trailing comma, if any requirement was checked
        String substring = requireString.length() > 0 ? requireString.substring(0, requireString.length() - 1) : "";

        HashMap<String, Object> map = new HashMap<>();
        map.put("claim", substring);
        // Times are sent exactly as the labels show them, so an untouched field resends whatever
        // the load filled in, or its current text if nothing was loaded.
        map.put("earliestTime", mTvRequireEarlyTime.getText().toString().trim());
        map.put("latestTime", mTvRequireLastTime.getText().toString().trim());
        map.put("latestOutTime", mTvRequireBackTime.getText().toString().trim());
        map.put("remark", extraInfo);

        Http.post(map, "http://api.hotel.example:8080/api/homestayInfo/addBaseRequire.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // Only the Next path opens step 9; both paths close this screen after a successful
                // save, while a failure only shows the message and keeps the form open.
                if (goNext) {
                    HouseQualifications9Activity.start(TenantRequirement8Activity.this);
                }
                finish();
            }
        });
    }
}
