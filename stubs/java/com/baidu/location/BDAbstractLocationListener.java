// 代替百度定位 SDK 的 com.baidu.location.BDAbstractLocationListener：LocationClient 的定位回调。
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
