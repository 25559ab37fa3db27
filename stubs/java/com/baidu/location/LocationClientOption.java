// 代替百度定位 SDK 的 com.baidu.location.LocationClientOption：只有 scanSpan 影响这里的定位，
// 其余是设备端开关（定位方式、坐标系、GPS、缓存），对设置文件给出的固定位置不起作用。
package com.baidu.location;

public class LocationClientOption {

    /**
     * Only Hight_Accuracy here; the SDK's enum also has Battery_Saving and Device_Sensors.
     */
    public enum LocationMode {
        Hight_Accuracy
    }

    int scanSpan;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setWifiCacheTimeOut(int timeOut) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
