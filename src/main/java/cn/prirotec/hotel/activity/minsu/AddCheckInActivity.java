/*
 * Collects a guest's name, ID-card number and phone, then posts them either as a new entry or as
 * an edit of an existing one. A caller opens the screen through one of the two start methods. The
 * int extra "type" chosen there decides two things: in onCreate, whether the form is prefilled
 * from a passed DataBean, and on save, which endpoint the click posts to. The screen closes itself
 * once the server reports success.
 */
package cn.prirotec.hotel.activity.minsu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.CheckInListBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.util.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class AddCheckInActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_check_in_name)
    EditText mEtCheckInName;
    @BindView(R.id.tv_add_check_card_type)
    TextView mTvAddCheckCardType;
    @BindView(R.id.et_add_check_in_card)
    EditText mEtAddCheckInCard;
    @BindView(R.id.et_add_check_in_phone)
    EditText mEtAddCheckInPhone;
    @BindView(R.id.btn_add_check_in_save)
    Button mBtnAddCheckInSave;
    /**
     * Mode read from the "type" extra, defaulting to 0: 0 means add and 1 loads the bean for
     * editing. On save, any value other than 0 takes the edit branch, which relies on dataBean.
     */
    private int type;
    /**
     * Entry being edited. It is set only when type is 1, and its id is what the edit request sends
     * back.
     */
    private CheckInListBean.DataBean dataBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_check_in);
        ButterKnife.bind(this);
        initToolbar();
        type = getIntent().getIntExtra("type", 0);

        if (type == 1) {
            // Edit mode expects the DataBean extra, and the fields are filled from it so the user
            // changes existing values instead of retyping them.
            dataBean = (CheckInListBean.DataBean) getIntent().getSerializableExtra("dataBean");
            mEtCheckInName.setText(dataBean.getName());
            mEtAddCheckInCard.setText(dataBean.getIdCard());
            mEtAddCheckInPhone.setText(dataBean.getPhone());
            setTitle("编辑入住人");
        } else {
            setTitle("添加入住人");
        }
    }


    /**
     * Opens the screen without a bean, so it suits only add mode (type 0).
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AddCheckInActivity.class)
                .putExtra("type", type);
        context.startActivity(intent);

    }

    /**
     * Opens the screen with an entry to edit; pass type 1 so that onCreate reads the bean.
     */
    public static void start(Context context, int type, CheckInListBean.DataBean dataBean) {
        Intent intent = new Intent(context, AddCheckInActivity.class)
                .putExtra("type", type)
                .putExtra("dataBean", dataBean);
        context.startActivity(intent);

    }

    @OnClick(R.id.btn_add_check_in_save)
    public void onViewClicked() {
        String name = mEtCheckInName.getText().toString().trim();
        String card = mEtAddCheckInCard.getText().toString().trim();
        String phone = mEtAddCheckInPhone.getText().toString().trim();
        // Name and ID number are required, checked in that order, so only the first missing one is
        // reported. The phone may be left empty and is then sent as an empty string.
        if (TextUtils.isEmpty(name)) {
            AndroidUtil.Toast("请填写入住人姓名");
        } else if (TextUtils.isEmpty(card)) {
            AndroidUtil.Toast("请填写证件号码");
        } else {
            if (type == 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("name", name);
                map.put("idCard", card);
                map.put("phone", phone);
                Http.post(map, "http://api.hotel.example:8080/api/homestayOrderPeople/addItem.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        AndroidUtil.Toast(msg);

                    }

                    @Override
                    public void onSuccess(String result) {
                        // The screen closes only on success. On failure it stays open with the
                        // entered values so the user can retry.
                        finish();
                        AndroidUtil.Toast("添加成功");
                    }
                });
            } else {
                Map<String, Object> map = new HashMap<>();
                // The id tells the edit endpoint which stored entry to overwrite.
                map.put("id", dataBean.getId());
                map.put("name", name);
                map.put("idCard", card);
                map.put("phone", phone);
                Http.post(map, "http://api.hotel.example:8080/api/homestayOrderPeople/editItem.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        AndroidUtil.Toast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        finish();
                        AndroidUtil.Toast("修改成功");
                    }
                });
            }
        }

    }
}
