/*
 * Base for request callbacks: subclasses must handle the body, and onError only logs unless it is
 * overridden.
 */
package cn.prirotec.hotel.net.callback;

import cn.prirotec.hotel.Log.L;

/**
 * OkHttpUtils 的回调，在主线程回调
 */
public abstract class MyStringCallback {

    public abstract void onResponse(String response, int id);

    /**
     * 连接失败或 http 状态码不是 2xx
     */
    public void onError(Exception e, int id) {
        L.e("请求失败：" + e);
    }
}
