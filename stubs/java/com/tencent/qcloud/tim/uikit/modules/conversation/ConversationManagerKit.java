// 代替腾讯 TUIKit 的 com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit 与 IM 服务器：
// 每个进程一份的内存消息库（会话与其消息），变化时在主线程通知 ChatLayout 与会话列表。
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

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    /** 按最后一条消息的时间，新的在前 */
    public List<ConversationInfo> getConversations() {
        List<ConversationInfo> list = new ArrayList<>(conversations.values());
        Collections.sort(list, new Comparator<ConversationInfo>() {
            @Override
            public int compare(ConversationInfo a, ConversationInfo b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        return list;
    }

    public List<MessageInfo> getMessages(ChatInfo chat) {
        List<MessageInfo> list = messages.get(key(chat));
        return list == null ? new ArrayList<MessageInfo>() : new ArrayList<>(list);
    }

    /** 同一条消息（重发）不重复加入 */
    public void addMessage(ChatInfo chat, MessageInfo message) {
        String key = key(chat);
        List<MessageInfo> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        if (list.contains(message)) {
            return;
        }
        list.add(message);
        ConversationInfo conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new ConversationInfo();
            conversation.setId(chat.getId());
            conversation.setGroup(chat.getType() == TIMConversationType.Group);
            conversations.put(key, conversation);
        }
        conversation.setTitle(chat.getChatName() == null ? chat.getId() : chat.getChatName());
        conversation.setLastMessage(message);
        for (OnChangedListener listener : new ArrayList<>(listeners)) {
            listener.onChanged();
        }
    }

    public void addListener(OnChangedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnChangedListener listener) {
        listeners.remove(listener);
    }

    private static String key(ChatInfo chat) {
        return chat.getType() + "/" + chat.getId();
    }
}
