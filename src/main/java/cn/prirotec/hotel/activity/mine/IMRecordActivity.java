/*
 * Shows the IM kit's conversation list under a centered title with a back button, and hides the
 * right group of the title bar. customizeConversation sets item text sizes, round icons and unread
 * dots, and turns a tapped conversation into a ChatInfo that opens IMChatActivity with no order
 * bean, so that chat offers no send-homestay action.
 */
package cn.prirotec.hotel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class IMRecordActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imrecord);

        // 会话列表面板
        ConversationLayout conversationLayout = (ConversationLayout) findViewById(R.id.conversation_layout);
        // 初始化聊天会话列表面板
        conversationLayout.initDefault();
        customizeConversation(conversationLayout);
        // The title bar is looked up inside the conversation layout rather than the activity's own
        // layout.
        TitleBarLayout titleBarLayout = (TitleBarLayout) conversationLayout.findViewById(R.id.conversation_title);
        titleBarLayout.setTitle(getResources().getString(R.string.liaotianjilu), ITitleBarLayout.POSITION.MIDDLE);
        titleBarLayout.getLeftGroup().setVisibility(View.VISIBLE);
        titleBarLayout.setLeftIcon(R.mipmap.img_back);
        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarLayout.getRightGroup().setVisibility(View.GONE);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, IMRecordActivity.class);
        context.startActivity(intent);
    }

    public void customizeConversation(ConversationLayout layout) {
        ConversationListLayout listLayout = layout.getConversationList();

        listLayout.setItemTopTextSize(16);
        listLayout.setItemBottomTextSize(12);
        listLayout.setItemDateTextSize(10);
        listLayout.enableItemRoundIcon(true);
        // Passing false keeps the unread dot shown.
        listLayout.disableItemUnreadDot(false);
        //设置点击事件
        listLayout.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                ChatInfo chatInfo = new ChatInfo();
                // Group conversations map to the Group type and all others to C2C, so the chat
                // screen opens the matching kind of conversation.
                chatInfo.setType(messageInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
                chatInfo.setId(messageInfo.getId());
                chatInfo.setChatName(messageInfo.getTitle());
                // A null order bean means the opened chat has no send-homestay action.
                IMChatActivity.start(IMRecordActivity.this, chatInfo, null);
            }
        });
    }
}
