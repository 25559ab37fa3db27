/*
 * Keeps a static list of live activities, filled and emptied by BaseActivity's lifecycle. It can
 * finish the activities of one exact class or all of them.
 */
package cn.prirotec.hotel.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开页面的栈，BaseActivity 创建时加入、销毁时移除
 */
public class MyActivityManager {

    /**
     * References are dropped only through removeActivity.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭指定类名的页面
     */
    public static void finishActivity(String className) {
        // Loops over a copy so the list can change during the loop. className must be the full
        // getName() form, and subclasses do not match.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有页面
     */
    public static void clearActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
