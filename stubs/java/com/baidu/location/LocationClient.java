// 代替百度定位 SDK 的 com.baidu.location.LocationClient（这里没有定位设备）：
// 位置取自设置文件 stubs/location.properties（目录由系统属性 stubs.dir 指定，默认 stubs），在主线程回调。
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * 每次定位读一次设置文件；读不到位置时不回调，scanSpan >= 1000 时按间隔继续定位，否则只定位一次。
     */
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            BDLocation location = readLocation();
            if (location != null) {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    if (!started) {
                        return;
                    }
                    listener.onReceiveLocation(location);
                }
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is neither kept nor used here; the SDK client needs it to reach the device's
     * location sources.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(locate);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    private static BDLocation readLocation() {
        File file = new File(System.getProperty("stubs.dir", "stubs"), "location.properties");
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
            return new BDLocation(Double.parseDouble(p.getProperty("lat").trim()),
                    Double.parseDouble(p.getProperty("lng").trim()));
        } catch (IOException | RuntimeException e) {
            // A missing or unreadable file, or a missing or malformed lat or lng, gives null, so
            // no listener hears of the failure; the SDK instead still calls onReceiveLocation,
            // with a location type that reports the error.
            return null;
        }
    }
}
