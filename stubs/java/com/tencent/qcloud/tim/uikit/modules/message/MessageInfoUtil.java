// 代替腾讯 TUIKit 的 com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil：构造本机要发出的消息。
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {

    /** 自定义消息：data 放进 TIMCustomElem（UTF-8） */
    public static MessageInfo buildCustomMessage(String data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes(StandardCharsets.UTF_8));
        return build(elem);
    }

    public static MessageInfo buildTextMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return build(elem);
    }

    private static MessageInfo build(TIMElem elem) {
        MessageInfo info = new MessageInfo();
        info.setElement(elem);
        info.setSelf(true);
        info.setMsgTime(System.currentTimeMillis());
        return info;
    }
}
