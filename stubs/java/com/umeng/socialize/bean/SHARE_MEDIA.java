// 代替友盟分享 SDK 的 com.umeng.socialize.bean.SHARE_MEDIA：分享/登录平台。
// app 是 stubs/umeng.properties 里管这个平台的键前缀（QQ 空间走 QQ，朋友圈走微信）。
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("qq", "QQ"),
    QZONE("qq", "QQ空间"),
    WEIXIN("weixin", "微信"),
    WEIXIN_CIRCLE("weixin", "微信朋友圈");

    public final String app;
    public final String label;

    SHARE_MEDIA(String app, String label) {
        this.app = app;
        this.label = label;
    }
}
