// 代替腾讯 TUIKit 的 com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo：一个会话（类型、对方 id、名称），可放进 Intent。
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

/**
 * Lacks TUIKit's top-chat flag and holds only type, id and name.
 */
public class ChatInfo implements Serializable {

    private TIMConversationType type = TIMConversationType.C2C;
    private String id;
    private String chatName;

    public TIMConversationType getType() {
        return type;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
