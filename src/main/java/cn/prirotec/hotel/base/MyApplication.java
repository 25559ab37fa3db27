/*
 * Stores the application context in a static field and starts xUtils and MySpUtil once per
 * process; getContext returns null until onCreate has run.
 */
package cn.prirotec.hotel.base;

import android.app.Application;
import android.content.Context;

import org.xutils.x;

import cn.prirotec.hotel.sp.MySpUtil;

public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // xUtils 网络请求
        x.Ext.init(this);
        MySpUtil.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
