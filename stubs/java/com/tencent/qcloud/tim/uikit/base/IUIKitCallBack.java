// 代替腾讯 TUIKit 的 com.tencent.qcloud.tim.uikit.base.IUIKitCallBack：登录等调用的结果回调。
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
