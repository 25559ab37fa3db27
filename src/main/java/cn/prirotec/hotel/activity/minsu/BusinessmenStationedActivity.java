/*
 * Presents the terms for a host joining the platform, with a call-to-action that opens the house
 * editor. onCreate colours the tail of two string resources blue: the phone line and the agreement
 * line. Tapping the agreement line opens the agreement screen. The button moves on to the editor
 * and closes this screen, and the phone line opens the dialer.
 */
package cn.prirotec.hotel.activity.minsu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;

public class BusinessmenStationedActivity extends BaseActivity {
    @BindView(R.id.tv_ruzhu_tiaokuan)
    TextView tvRuzhuTiaokuan;
    @BindView(R.id.btn_lijiruzhu)
    Button btnLijiruzhu;
    @BindView(R.id.tv_ruzhu_phone)
    TextView tvRuzhuPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businessmen_stationed);
        ButterKnife.bind(this);
        initView();
        //1.先获取到需要加工的字符串
        String s = getResources().getString(R.string.app_phone);

        SpannableString spannableString = new SpannableString(s);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue_bg_color));
        // Colours the final 12 characters of the phone string. The resource must be at least 12
        // characters long, or setSpan throws IndexOutOfBoundsException. For example, with a
        // 20-character string the span covers indexes 8 up to 20.
        spannableString.setSpan(foregroundColorSpan, spannableString.length() - 12, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvRuzhuPhone.setText(spannableString);


        //1.先获取到需要加工的字符串
        String s1 = getResources().getString(R.string.ruzhuxieyi);

        SpannableString spannableString1 = new SpannableString(s1);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.blue_bg_color));
        // Same pattern over the last 14 characters of the agreement text, which must be at least
        // that long.
        spannableString1.setSpan(foregroundColorSpan1, spannableString1.length() - 14, spannableString1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvRuzhuTiaokuan.setText(spannableString1);

    }

    private void initView() {
        initToolbar();
        setTitle("服务详情");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BusinessmenStationedActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_ruzhu_tiaokuan, R.id.btn_lijiruzhu, R.id.tv_ruzhu_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ruzhu_tiaokuan:
                MinSuAgreementActivity.start(this, 2);
                break;
            case R.id.btn_lijiruzhu:
                EditorialHouseActivity.start(this);
                // Finishing here means pressing back from the editor skips past this screen.
                finish();
                break;
            case R.id.tv_ruzhu_phone:
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills in the number; the user still has to start the call.
                Uri data = Uri.parse("tel:400-000-0000");
                intent1.setData(data);
                startActivity(intent1);
                break;

        }
    }
}
