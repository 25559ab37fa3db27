// 代替腾讯 TUIKit 的 com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit 与 IM 服务器：
// 每个进程一份的内存消息库（会话与其消息），按 TUIKit.login 登录的用户分开；单聊消息同时记进对方的会话（对方收到）。
// 变化时通知 ChatLayout 与会话列表。
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationManagerKit {

    public interface OnChangedListener {
        void onChanged();
    }

    private static final ConversationManagerKit instance = new ConversationManagerKit();
    private final Map<String, ConversationInfo> conversations = new HashMap<>();
    private final Map<String, List<MessageInfo>> messages = new HashMap<>();
    private final List<OnChangedListener> listeners = new ArrayList<>();
    private String loginUser = "";

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    public void setLoginUser(String userId) {
        loginUser = userId == null ? "" : userId;
    }

    /** 本机用户的会话，按最后一条消息的时间，新的在前 */
    public List<ConversationInfo> getConversations() {
        List<ConversationInfo> list = new ArrayList<>();
        for (Map.Entry<String, ConversationInfo> e : conversations.entrySet()) {
            if (e.getKey().startsWith(loginUser + "|")) {
                list.add(e.getValue());
            }
        }
        Collections.sort(list, new Comparator<ConversationInfo>() {
            @Override
            public int compare(ConversationInfo a, ConversationInfo b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        return list;
    }

    public List<MessageInfo> getMessages(ChatInfo chat) {
        List<MessageInfo> list = messages.get(key(loginUser, chat.getType(), chat.getId()));
        return list == null ? new ArrayList<MessageInfo>() : new ArrayList<>(list);
    }

    /** 同一条消息（重发）不重复加入 */
    public void addMessage(ChatInfo chat, MessageInfo message) {
        if (!file(loginUser, chat.getType(), chat.getId(), chat.getChatName() == null ? chat.getId() : chat.getChatName(), message)) {
            return;
        }
        if (chat.getType() == TIMConversationType.C2C && !loginUser.equals(chat.getId())) {
            MessageInfo received = new MessageInfo();
            received.setElement(message.getElement());
            received.setMsgTime(message.getMsgTime());
            file(chat.getId(), TIMConversationType.C2C, loginUser, loginUser, received);
        }
        for (OnChangedListener listener : new ArrayList<>(listeners)) {
            listener.onChanged();
        }
    }

    private boolean file(String owner, TIMConversationType type, String peer, String title, MessageInfo message) {
        String key = key(owner, type, peer);
        List<MessageInfo> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        if (list.contains(message)) {
            return false;
        }
        list.add(message);
        ConversationInfo conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new ConversationInfo();
            conversation.setId(peer);
            conversation.setGroup(type == TIMConversationType.Group);
            conversations.put(key, conversation);
        }
        conversation.setTitle(title);
        conversation.setLastMessage(message);
        return true;
    }

    public void addListener(OnChangedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnChangedListener listener) {
        listeners.remove(listener);
    }

    private static String key(String owner, TIMConversationType type, String peer) {
        return owner + "|" + type + "/" + peer;
    }
}
