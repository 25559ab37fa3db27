// 代替腾讯 TUIKit 的 com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup：
// 自定义消息的内容容器（消息气泡）。
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {

    void addMessageContentView(View view);
}
