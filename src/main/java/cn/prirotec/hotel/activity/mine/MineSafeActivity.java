/*
 * Shows the account security screen with a titled toolbar and routes taps on its two entries to
 * the change-password or forgot-password screen.
 */
package cn.prirotec.hotel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.start.ForgetPswActivity;
import cn.prirotec.hotel.base.BaseActivity;

public class MineSafeActivity extends BaseActivity {

    public static void start(Context context){
        Intent intent = new Intent(context,MineSafeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_safe);
        initView();
    }

    private void initView(){
        setTitle("账号安全管理");
        initToolbar();
    }

    /**
     * Dispatches by view id; any other view routed here does nothing.
     */
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.view_change_psw:
                MineChangePswActivity.start(this);
                break;
            case R.id.view_forget_psw:
                ForgetPswActivity.start(MineSafeActivity.this);
                break;
            default:
                break;
        }
    }
}
