// 代替腾讯 TUIKit 的 com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout（聊天界面，IM 服务器在这里不可用）：
// 代码搭出的标题栏、MessageLayout 与 InputLayout，消息存取走进程内的内存消息库 ConversationManagerKit，
// 发出的消息因而出现在本界面和会话列表里。
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatLayout extends LinearLayout {

    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;

    private final ConversationManagerKit.OnChangedListener changedListener = new ConversationManagerKit.OnChangedListener() {
        @Override
        public void onChanged() {
            messageLayout.setMessages(ConversationManagerKit.getInstance().getMessages(chatInfo));
        }
    };

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        messageLayout = new MessageLayout(context);
        inputLayout = new InputLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 默认设置：标题栏左边“返回”（关闭界面），输入栏发出的消息经 sendMessage 发送 */
    public void initDefault() {
        titleBar.setTitle("返回", ITitleBarLayout.POSITION.LEFT);
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                ChatLayout.this.sendMessage(msg, false);
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        if (chatInfo == null) {
            return;
        }
        titleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        ConversationManagerKit.getInstance().addListener(changedListener);
        changedListener.onChanged();
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    /** 把消息存进当前会话；retry 为重发，已在会话里的消息不会重复 */
    public void sendMessage(MessageInfo msg, boolean retry) {
        // The retry flag is not read, and the message is only stored, with no sending status or
        // failure callback, whereas the library sends it through the IM SDK and updates its
        // status.
        if (chatInfo != null) {
            ConversationManagerKit.getInstance().addMessage(chatInfo, msg);
        }
    }

    public void exitChat() {
        ConversationManagerKit.getInstance().removeListener(changedListener);
    }
}
