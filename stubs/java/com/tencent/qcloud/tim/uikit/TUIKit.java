// 代替腾讯 TUIKit 的 com.tencent.qcloud.tim.uikit.TUIKit：IM 登录。没有 IM 服务器，登录即把该用户记作本机用户，
// 内存消息库 ConversationManagerKit 按本机用户分开各人的会话。
package com.tencent.qcloud.tim.uikit;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

public class TUIKit {

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        ConversationManagerKit.getInstance().setLoginUser(userid);
        callback.onSuccess(null);
    }
}
