/*
 * Collects invoice details for orders and submits them to the invoice add endpoint. The start
 * method packs an order id, a select-all flag and a price into the intent, and onCreate reads them
 * back into fields and shows the price. The radio group listener switches between the rb_qiye
 * layout (title and tax number rows) and the rb_geren layout (name row), and records the choice in
 * isQiye. The commit handler uses isQiye to pick where the title comes from and sends it as
 * titleType. On success it opens the history screen.
 */
package cn.prirotec.hotel.activity.minsu.fapiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.util.AndroidUtil;

import java.util.HashMap;

/**
 * 开发票
 */

public class FaPiaoCreateActivity extends BaseActivity {

    @BindView(R.id.rb_geren)
    RadioButton rbGeren;
    @BindView(R.id.rb_qiye)
    RadioButton rbQiye;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.et_taitou)
    EditText etTaitou;
    @BindView(R.id.et_shuihao)
    EditText etShuihao;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.ll_taitou)
    LinearLayout llTaitou;
    @BindView(R.id.ll_shuihao)
    LinearLayout llShuihao;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_name)
    LinearLayout llName;

    /**
     * Title type sent to the server: 1 while rb_qiye is checked and 2 while rb_geren is checked.
     * It starts at 1, so a submit made before any radio change reads the title from etTaitou.
     */
    private int isQiye = 1;
    private String intentID;
    private boolean intentAll;
    private String totalPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_piao_create);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("填写发票");
        setRightText("开票历史",new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FaPiaoHistoryActivity.start(FaPiaoCreateActivity.this);
            }
        });

        // These keys must match the ones written by start ("id", "all" and "price"); a missing
        // "all" extra reads as false.
        Intent intent=getIntent();
        intentID = intent.getStringExtra("id");
        intentAll = intent.getBooleanExtra("all", false);
        totalPrice = intent.getStringExtra("price");

        // The price text is shown exactly as the caller passed it, with no formatting.
        tvTotalPrice.setText(totalPrice);

        initData();
    }

    private void initData() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both branches clear all three text fields, so text typed under one title type is
                // never submitted under the other. The rows are only hidden, not removed from the
                // layout.
                switch (checkedId){
                    case R.id.rb_geren:
                        isQiye=2;
                        llTaitou.setVisibility(View.GONE);
                        llShuihao.setVisibility(View.GONE);
                        llName.setVisibility(View.VISIBLE);
                        etTaitou.setText("");
                        etShuihao.setText("");
                        etName.setText("");

                        break;
                    case R.id.rb_qiye:
                        isQiye=1;
                        llTaitou.setVisibility(View.VISIBLE);
                        llShuihao.setVisibility(View.VISIBLE);
                        llName.setVisibility(View.GONE);
                        etTaitou.setText("");
                        etShuihao.setText("");
                        etName.setText("");
                        break;
                }
            }
        });

    }


    /**
     * Callers pass the order id string, whether all orders are selected, and the price text to
     * display on the form.
     */
    public static void start(Context activity,String id,boolean isSelectAll,String price) {
        Intent intent = new Intent(activity, FaPiaoCreateActivity.class)
                .putExtra("id", id)
                .putExtra("all",isSelectAll)
                .putExtra("price",price);
        activity.startActivity(intent);
    }


    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // Every text value is trimmed, and invoiceContent is always sent empty. For example,
        // choosing rb_geren and typing a name sends that name as invoiceTitle with titleType 2.
        HashMap<String,Object> map=new HashMap<>();
        map.put("all",intentAll);
        map.put("email",etEmail.getText().toString().trim());
        map.put("invoiceContent","");
        map.put("invoiceTitle",isQiye==1?etTaitou.getText().toString().trim():etName.getText().toString().trim());
        map.put("orderNos",intentID);
        // The tax number is sent for both title types. After switching to rb_geren the field has
        // been cleared, so it goes as an empty string.
        map.put("taxNumbe",etShuihao.getText().toString().trim());
        map.put("titleType",isQiye);

        // On failure the server message is shown as a toast. On success a confirmation toast
        // appears and history opens without finishing this screen, so pressing back returns to the
        // filled form.
        Http.post(map,"http://api.hotel.example:8080/api/invoice/addItem.do",new HttpResult(){

            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                AndroidUtil.Toast("申请开票成功，请耐心等待");
                FaPiaoHistoryActivity.start(FaPiaoCreateActivity.this);
            }
        });
    }
}
