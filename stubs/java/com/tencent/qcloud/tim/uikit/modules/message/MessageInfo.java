// 代替腾讯 TUIKit 的 com.tencent.qcloud.tim.uikit.modules.message.MessageInfo：一条消息（IM SDK 的消息元素、是否本机发出、时间）。
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;

public class MessageInfo {

    private TIMElem element;
    private boolean self;
    private long msgTime;

    public TIMElem getElement() {
        return element;
    }

    public void setElement(TIMElem element) {
        this.element = element;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }
}
