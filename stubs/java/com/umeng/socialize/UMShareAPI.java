// 代替友盟分享 SDK 的 com.umeng.socialize.UMShareAPI（这里没有微信/QQ 客户端）：
// 平台只有在 stubs/umeng.properties（目录由系统属性 stubs.dir 指定，默认 stubs）写了账号 uid 时才算已安装；
// 已安装时 getPlatformInfo 以该账号的资料（文件里该平台前缀下的全部键）完成，否则以“没有安装应用”出错。
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class UMShareAPI {

    static final String NOT_INSTALLED = "没有安装应用";
    /** UMAuthListener 的 action：取用户资料 */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * The activity is ignored here, and the answer comes from the properties file instead of from
     * checking the device for the platform's client app, as the real SDK does.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return !account(platform).isEmpty();
    }

    /**
     * No client app or authorization screen is opened in this stub, and onCancel is never called;
     * the real SDK goes through the platform's client to get the profile.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> data = account(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (data.isEmpty()) {
                    listener.onError(platform, ACTION_GET_PROFILE, new Throwable(NOT_INSTALLED));
                } else {
                    listener.onComplete(platform, ACTION_GET_PROFILE, data);
                }
            }
        });
    }

    /** 平台的账号资料（uid、openid、name、iconurl…）；uid 为空即未安装，返回空表 */
    static Map<String, String> account(SHARE_MEDIA platform) {
        Map<String, String> data = new HashMap<>();
        Properties p = new Properties();
        File file = new File(System.getProperty("stubs.dir", "stubs"), "umeng.properties");
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            p.load(in);
        } catch (IOException e) {
            return data;
        }
        String prefix = platform.app + ".";
        for (String key : p.stringPropertyNames()) {
            String value = p.getProperty(key).trim();
            if (key.startsWith(prefix) && !value.isEmpty()) {
                data.put(key.substring(prefix.length()), value);
            }
        }
        if (!data.containsKey("uid")) {
            data.clear();
        }
        return data;
    }
}
