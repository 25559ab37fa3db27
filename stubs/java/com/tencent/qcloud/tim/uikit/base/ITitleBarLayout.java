// 代替腾讯 TUIKit 的 com.tencent.qcloud.tim.uikit.base.ITitleBarLayout：标题栏的接口与标题位置。
package com.tencent.qcloud.tim.uikit.base;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Unlike TUIKit's, has no right-side setters.
 */
public interface ITitleBarLayout {

    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }

    void setTitle(String title, POSITION position);

    LinearLayout getLeftGroup();

    LinearLayout getRightGroup();

    void setLeftIcon(int resId);

    void setOnLeftClickListener(View.OnClickListener listener);
}
