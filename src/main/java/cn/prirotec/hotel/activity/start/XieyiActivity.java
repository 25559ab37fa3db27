/*
 * Shows one agreement text, chosen by an int type passed in the launch intent; the title and the
 * body come from two string arrays at the same index.
 */
package cn.prirotec.hotel.activity.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;

/**
 * 协议：type 0 法律声明，1 用户协议，2 隐私政策
 */
public class XieyiActivity extends BaseActivity {

    /**
     * type must be an index valid for both xieyi_title and xieyi_content; otherwise onCreate
     * throws ArrayIndexOutOfBoundsException.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, XieyiActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
        initToolbar();
        // If the extra is absent, type defaults to 1, so an intent built without start shows entry
        // 1 of each array.
        int type = getIntent().getIntExtra("type", 1);
        // The two arrays must stay aligned: type 2, for example, reads element 2 of both.
        setTitle(getResources().getStringArray(R.array.xieyi_title)[type]);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(getResources().getStringArray(R.array.xieyi_content)[type]);
    }
}
