// 代替腾讯 TUIKit 的 com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout：代码搭出的会话面板，
// 上面一条 TitleBarLayout、下面 ConversationListLayout。标题栏的 id 取 app 资源里名为 conversation_title 的 id
// （按名称查找，与原库把自己的布局 id 并入 app 的 R 一致），app 因而能用 R.id.conversation_title 找到它。
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

public class ConversationLayout extends LinearLayout {

    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TitleBarLayout titleBar = new TitleBarLayout(context);
        int titleId = getResources().getIdentifier("conversation_title", "id", context.getPackageName());
        if (titleId != 0) {
            titleBar.setId(titleId);
        }
        titleBar.setTitle("会话", ITitleBarLayout.POSITION.MIDDLE);
        conversationList = new ConversationListLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** 载入内存消息库里的会话 */
    public void initDefault() {
        conversationList.refresh();
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }
}
