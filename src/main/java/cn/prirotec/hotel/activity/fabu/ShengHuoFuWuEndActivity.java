/*
 * Confirms that the service was added. The screen sets up the toolbar and a fixed title, and its
 * only button closes the activity, returning to whatever screen lies beneath it.
 */
package cn.prirotec.hotel.activity.fabu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;

public class ShengHuoFuWuEndActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheng_huo_fu_wu_end);
        initView();
    }

    /**
     * No extras are attached; the screen needs no input to display.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShengHuoFuWuEndActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        initToolbar();
        setTitle("添加成功");
        findViewById(R.id.btn_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
