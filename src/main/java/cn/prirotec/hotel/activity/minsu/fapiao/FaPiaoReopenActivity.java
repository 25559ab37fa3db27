/*
 * Lets the user resubmit an invoice request from an earlier record passed in the intent under
 * "bean", choosing between an enterprise title with a tax number and a personal name. initData
 * registers the type listener, checks the button matching the record's title type, and then
 * prefills the fields. When onViewClicked posts the request, the radio choice decides which field
 * supplies invoiceTitle.
 */
package cn.prirotec.hotel.activity.minsu.fapiao;

import android.annotation.SuppressLint;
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
import cn.prirotec.hotel.bean.minsu.fapiao.FaPiaoHistoryBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.util.AndroidUtil;

import java.util.HashMap;

public class FaPiaoReopenActivity extends BaseActivity {

    @BindView(R.id.rb_qiye)
    RadioButton rbQiye;
    @BindView(R.id.rb_geren)
    RadioButton rbGeren;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.ll_taitou)
    LinearLayout llTaitou;
    @BindView(R.id.et_taitou)
    EditText etTaitou;
    @BindView(R.id.ll_shuihao)
    LinearLayout llShuihao;
    @BindView(R.id.et_shuihao)
    EditText etShuihao;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * 1 for enterprise, 2 for personal; it is sent as titleType and picks the title source on
     * submit.
     */
    private int isQiye=1;
    private FaPiaoHistoryBean faPiaoHistoryBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_piao_reopen);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("重开发票");
        // Must be present, because initData reads from it straight away.
        faPiaoHistoryBean = (FaPiaoHistoryBean) getIntent().getSerializableExtra("bean");
        initData();
    }

    public static void start(Context context, FaPiaoHistoryBean bean){
        Intent intent=new Intent(context,FaPiaoReopenActivity.class).putExtra("bean",bean);
        context.startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    private void initData(){
        tvTotalPrice.setText(""+faPiaoHistoryBean.getInvoiceAmount());
        // Registered before the initial check below, so that the check also sets the matching
        // field visibility.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_qiye:
                        isQiye = 1;
                        llTaitou.setVisibility(View.VISIBLE);
                        llShuihao.setVisibility(View.VISIBLE);
                        llName.setVisibility(View.GONE);
                        // Switching type wipes all three fields, so values typed for the other
                        // type are not carried over.
                        etTaitou.setText("");
                        etShuihao.setText("");
                        etName.setText("");
                        break;
                    case R.id.rb_geren:
                        isQiye=2;
                        llTaitou.setVisibility(View.GONE);
                        llShuihao.setVisibility(View.GONE);
                        llName.setVisibility(View.VISIBLE);
                        etTaitou.setText("");
                        etShuihao.setText("");
                        etName.setText("");
                        break;
                }
            }
        });
        // Type 1 selects enterprise; any other value selects personal.
        if(faPiaoHistoryBean.getTitleType()==1){
            rbQiye.setChecked(true);
        }else{
            rbGeren.setChecked(true);
        }
        // Prefilling must come after the check, because the check's listener clears the fields and
        // would erase these values.
        etEmail.setText(textOf(faPiaoHistoryBean.getEmail()));
        etTaitou.setText(textOf(faPiaoHistoryBean.getInvoiceTitle()));
        etShuihao.setText(textOf(faPiaoHistoryBean.getTaxNumbe()));
        // Both title fields get the same stored title, since only the one for the current type is
        // visible and submitted.
        etName.setText(textOf(faPiaoHistoryBean.getInvoiceTitle()));
    }

    /**
     * Turns a missing value into an empty string, so setText does not show the word null that
     * String.valueOf gives for a null object.
     */
    private static String textOf(Object value){
        return value == null ? "" : String.valueOf(value);
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        HashMap<String, Object> map=new HashMap<>();
        map.put("email",etEmail.getText().toString().trim());
        map.put("id",faPiaoHistoryBean.getId());
        // Enterprise takes the title field; personal takes the name field.
        map.put("invoiceTitle",(isQiye==1 ? etTaitou.getText().toString().trim() : etName.getText().toString().trim()));
        // The tax number is sent whatever the type.
        map.put("taxNumbe",etShuihao.getText().toString().trim());
        map.put("titleType",isQiye);
        Http.post(map, "http://www.hotel-api.example:8080/api/invoice/reopen.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                AndroidUtil.Toast("申请重新开票成功，请耐心等待");
                // On success the user is taken to the invoice history screen.
                FaPiaoHistoryActivity.start(FaPiaoReopenActivity.this);
            }
        });
    }
}
