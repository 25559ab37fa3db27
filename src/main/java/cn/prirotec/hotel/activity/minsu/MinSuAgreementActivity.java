/*
 * Shows one agreement text chosen by an integer type. start() puts the type in the intent, and
 * onCreate uses it as an index into two parallel string arrays, one holding titles and one holding
 * bodies.
 */
package cn.prirotec.hotel.activity.minsu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;

/**
 * 民宿协议：type 0 房客规则，1 民宿预订服务协议，2 商家入驻服务协议
 */
public class MinSuAgreementActivity extends BaseActivity {
    @BindView(R.id.ctl_content)
    ConstraintLayout mCtlContent;

    /**
     * Callers must pass a type within the arrays' bounds; nothing checks it here.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MinSuAgreementActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_min_su_agreement);
        ButterKnife.bind(this);
        initToolbar();
        // A missing extra gives 0, which selects the first entry.
        int type = getIntent().getIntExtra("type", 0);
        // An index past either array's length throws ArrayIndexOutOfBoundsException, so both
        // arrays need an entry for every type used.
        setTitle(getResources().getStringArray(R.array.minsu_agreement_title)[type]);
        // The text view is looked up inside the bound container, which is set only once
        // ButterKnife.bind above has run.
        TextView tvContent = mCtlContent.findViewById(R.id.tv_content);
        tvContent.setText(getResources().getStringArray(R.array.minsu_agreement_content)[type]);
    }
}
