/*
 * Wraps one SharedPreferences file behind a static instance. init must create it first, since
 * getInstance returns null and clearAll fails until then. Objects are stored as Gson JSON under
 * the key, with their class name beside it under key plus CLASS_SUFFIX, and getBean needs both to
 * rebuild the object. The string setter and remove clear that side key, so getBean never pairs new
 * text with an old class.
 */
package cn.prirotec.hotel.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences 单例，MyApplication 启动时 init
 */
public class MySpUtil {

    private static final String SP_NAME = "hotel_sp";
    /** 保存对象时，类名存在 key + 此后缀下，取出时按类名还原 */
    private static final String CLASS_SUFFIX = "_bean_class";

    private static MySpUtil instance;
    private SharedPreferences sp;

    private MySpUtil(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context keeps the instance from holding an Activity. Calling init again
        // replaces the instance.
        instance = new MySpUtil(context.getApplicationContext());
    }

    public static MySpUtil getInstance() {
        return instance;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    /** value 为 null 时删除该 key */
    public void set(String key, String value) {
        // Once the class key is dropped, a plain string written over an object is no longer
        // decoded as that object, and getBean returns null.
        sp.edit().putString(key, value).remove(key + CLASS_SUFFIX).apply();
    }

    public void set(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** 对象转成 json 保存，用 getBean 取回 */
    public void set(String key, Object bean) {
        if (bean == null) {
            remove(key);
            return;
        }
        sp.edit().putString(key, new Gson().toJson(bean))
                .putString(key + CLASS_SUFFIX, bean.getClass().getName()).apply();
    }

    public Object getBean(String key) {
        String json = sp.getString(key, null);
        String className = sp.getString(key + CLASS_SUFFIX, null);
        if (json == null || className == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, Class.forName(className));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void remove(String key) {
        sp.edit().remove(key).remove(key + CLASS_SUFFIX).apply();
    }

    public static void clearAll() {
        // Clears every key in the file, class keys included.
        instance.sp.edit().clear().apply();
    }
}
