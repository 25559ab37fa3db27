// 代替腾讯 TUIKit 的 com.tencent.qcloud.tim.uikit.component.TitleBarLayout：代码搭出的标题栏
// （左组：图标+文字，中间标题，右组：文字），左组默认关闭所在的 Activity。
package com.tencent.qcloud.tim.uikit.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {

    private final LinearLayout leftGroup;
    private final LinearLayout rightGroup;
    private final ImageView leftIcon;
    private final TextView leftTitle;
    private final TextView middleTitle;
    private final TextView rightTitle;

    /**
     * This stub has only this Context constructor, so it cannot be declared in an XML layout,
     * unlike the library class; ChatLayout builds it in code instead.
     */
    public TitleBarLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        setPadding(dp(8), 0, dp(8), 0);
        setBackgroundColor(Color.WHITE);

        leftGroup = group();
        leftIcon = new ImageView(context);
        leftTitle = text(16);
        leftGroup.addView(leftIcon, new LayoutParams(dp(24), dp(24)));
        leftGroup.addView(leftTitle);
        leftGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        middleTitle = text(18);
        middleTitle.setGravity(Gravity.CENTER);

        rightGroup = group();
        rightTitle = text(16);
        rightGroup.addView(rightTitle);

        addView(leftGroup, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(middleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        addView(rightGroup, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightGroup.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private LinearLayout group() {
        LinearLayout group = new LinearLayout(getContext());
        group.setOrientation(HORIZONTAL);
        group.setGravity(Gravity.CENTER_VERTICAL);
        return group;
    }

    private TextView text(int sp) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        view.setTextColor(Color.BLACK);
        view.setSingleLine(true);
        return view;
    }

    @Override
    public void setTitle(String title, POSITION position) {
        switch (position) {
            case LEFT:
                leftTitle.setText(title);
                break;
            case MIDDLE:
                middleTitle.setText(title);
                break;
            default:
                rightTitle.setText(title);
                break;
        }
    }

    @Override
    public LinearLayout getLeftGroup() {
        return leftGroup;
    }

    @Override
    public LinearLayout getRightGroup() {
        return rightGroup;
    }

    @Override
    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    @Override
    public void setOnLeftClickListener(OnClickListener listener) {
        leftGroup.setOnClickListener(listener);
    }
}
