/*
 * A withdrawal form that posts an account, a real name and an amount to the withdraw-apply
 * endpoint. The balance passed to start is shown in a label and can be copied into the amount
 * field with one tap. Each of the three fields has a clear icon that a text watcher shows only
 * while the trimmed text is non-empty. Clicks on the icons, the commit button and the copy label
 * all land in onClick. After the server answers with code 200, a toast appears and the activity is
 * finished a second later through MyActivityManager.
 */
package cn.prirotec.hotel.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyActivityManager;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import java.util.Map;

public class MineTiXianToAlipayActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtAccount;
    private EditText mEtName;
    private ImageView mIvClearAccount;
    private ImageView mIvClearName;
    private EditText mEtMoney;
    private ImageView mIvClearYuE;
    /**
     * Balance text from the launching intent; shown in the balance label and reused as the amount
     * when the withdraw-all label is tapped.
     */
    private String mIntentString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_ti_xian_to_alipay);
        initView();
    }

    /**
     * The balance stays a string throughout: it is displayed and copied into the amount field but
     * never parsed.
     */
    public static void start(Context context, String yuE) {
        Intent intent = new Intent(context, MineTiXianToAlipayActivity.class).putExtra("yuE", yuE);
        context.startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        initToolbar();
        setTitle("提现到支付宝");

        mEtAccount = (EditText) findViewById(R.id.et_ali);
        mIvClearAccount = (ImageView) findViewById(R.id.img_clear_account);
        mEtName = (EditText) findViewById(R.id.et_name);
        mIvClearName = (ImageView) findViewById(R.id.img_clear_name);
        mEtMoney = (EditText) findViewById(R.id.et_money);
        mIvClearYuE = (ImageView) findViewById(R.id.img_clear_money);
        TextView tvYuE = (TextView) findViewById(R.id.tv_yu_e_all);
        TextView tvTiXianAll = (TextView) findViewById(R.id.tv_tixian_all);
        // Must run after the fields above are assigned, since the watchers read the edit texts and
        // toggle the clear icons.
        initListener();
        Button btnCommit = (Button) findViewById(R.id.btn_commit);
        mIvClearAccount.setOnClickListener(this);
        mIvClearName.setOnClickListener(this);
        mIvClearYuE.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        tvTiXianAll.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            mIntentString = intent.getStringExtra("yuE");
            tvYuE.setText("账户余额 \u00a5 " + mIntentString);
        }
    }

    /**
     * The three watchers follow one rule: the clear icon is GONE when the trimmed text is empty
     * and VISIBLE otherwise, so typing only spaces keeps it hidden. Because setText("") in onClick
     * also fires afterTextChanged, clearing a field hides its icon with no extra code.
     */
    private void initListener() {
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String account = mEtAccount.getText().toString().trim();
                if (account.length() <= 0)
                    mIvClearAccount.setVisibility(View.GONE);
                else mIvClearAccount.setVisibility(View.VISIBLE);
            }
        });
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String account = mEtName.getText().toString().trim();
                if (account.length() <= 0)
                    mIvClearName.setVisibility(View.GONE);
                else mIvClearName.setVisibility(View.VISIBLE);
            }
        });
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String account = mEtMoney.getText().toString().trim();
                if (account.length() <= 0)
                    mIvClearYuE.setVisibility(View.GONE);
                else mIvClearYuE.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                String accountStr = mEtAccount.getText().toString().trim();
                String nameStr = mEtName.getText().toString().trim();
                String moneyStr = mEtMoney.getText().toString().trim();
                Map<String, Object> map = new ArrayMap<>();
                map.put("account", accountStr);
                map.put("realName", nameStr);
                map.put("amount", moneyStr);

                Http.post(map, "http://api.hotel.example:8080/api/withdrawApply/addItem.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        L.e(msg);
                        AndroidUtil.Toast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Only code 200 counts as accepted; any other code shows no message, while
                        // request failures are toasted by onFailed.
                        int code = JsonUtils.getCode(result);
                        if (code == 200) {
                            AndroidUtil.Toast("提现已申请，请耐心等待");

                            // The activity closes one second after the toast, by class name
                            // through MyActivityManager rather than by calling finish() directly.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MyActivityManager.finishActivity(MineTiXianToAlipayActivity.class.getName());
                                }
                            }, 1000);
                        }
                    }
                });
                break;
            case R.id.img_clear_account:
                mEtAccount.setText("");
                break;
            case R.id.img_clear_name:
                mEtName.setText("");
                break;
            case R.id.img_clear_money:
                mEtMoney.setText("");
                break;
            case R.id.tv_tixian_all:
                mEtMoney.setText(mIntentString);

            default:
                break;
        }
    }
}
