/*
 * Static helpers that send HTTP requests through the xUtils and OkHttp clients, log the URL and
 * the reply, and pass the result to a callback. The map-based get, post and postZQ build
 * RequestParams from the map and sort the reply by the code that JsonUtils reads. Success codes go
 * to HttpResult.onSuccess, while 302 and other codes go to onFailed with a message. Every xUtils
 * call closes the shared progress dialog in onFinished, so a caller can show the dialog before
 * making the call. sendRequestForPostString posts a raw JSON string and only reports success.
 */
package cn.prirotec.hotel.http;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.net.OkHttpUtils;
import cn.prirotec.hotel.net.callback.MyStringCallback;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.DialogUtil;

import java.util.Map;

import okhttp3.MediaType;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Http {

    /**
     * 没有返回值，需要自己处理解析
     */
    public static void get(RequestParams requestParams, final HttpResult hr) {
        // Logs the full request URI before sending; unlike the map-based get, the reply goes to
        // the caller without any code check.
        L.e(requestParams.getUri());
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    L.e(s);
                    // If the caller's onSuccess throws, for example while parsing, the exception
                    // is caught below and reported as a server-error onFailed on the same
                    // callback.
                    hr.onSuccess(s);
                } catch (Exception e) {
                    e.printStackTrace();
                    hr.onFailed("服务器返回错误！");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Any network or HTTP error gives a fixed connection-failed message, and the
                // throwable is not passed on.
                hr.onFailed("连接失败！");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, and closes the progress dialog only if one
                // is showing.
                if (DialogUtil.isShowing()) {
                    DialogUtil.cancelProgressDialog();
                }
            }
        });
    }


    /**
     * A null map sends the URL with no parameters. Null values are added as they are, whereas post
     * turns them into empty strings.
     */
    public static void get(Map<String, Object> map, String url, final HttpResult hr) {
        L.e("接口：" + url);
        RequestParams requestParams = new RequestParams(url);
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                requestParams.addParameter(entry.getKey(), entry.getValue());
            }
        }
        requestParams.setAsJsonContent(true);
        // The token is read from shared preferences on every call, so a token saved after login is
        // used by the next request.
        requestParams.addHeader("Authorization", MySpUtil.getInstance().getString("sp_key_user_token"));
        requestParams.setMultipart(true);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    L.e("返回值：" + s);
                    // An empty body skips code parsing and is reported as a success with an empty
                    // string, so callers must accept an empty result.
                    if (s.length() > 0) {
                        // Codes 200 and 0 both count as success. A reply whose code is 302 goes to
                        // onFailed with the token-expired text, and any other code passes on the
                        // message that JsonUtils.getMsg reads.
                        if (JsonUtils.getCode(s) == 200 || JsonUtils.getCode(s) == 0) {
                            L.e("success", "true");
                            hr.onSuccess(s);
                        } else if (JsonUtils.getCode(s) == 302) {
                            L.e("success", "false");
                            hr.onFailed("token过期");
                        } else {
                            L.e("success", "false");
                            hr.onFailed(JsonUtils.getMsg(s));
                        }
                    } else {
                        hr.onSuccess("");
                    }
                } catch (Exception e) {
                    // Catches parse errors from JsonUtils and exceptions thrown by the callback,
                    // and turns both into a server-error failure.
                    e.printStackTrace();
                    hr.onFailed("服务器错误！");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                hr.onFailed("连接失败！");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                if (DialogUtil.isShowing()) {
                    DialogUtil.cancelProgressDialog();
                }
            }
        });
    }

    /**
     * Follows the same flow as the map-based get but sends a POST; null map values become empty
     * strings so that every key is still sent.
     */
    public static void post(Map<String, Object> map, String url, final HttpResult hr) {
        L.e("接口：" + url);
        RequestParams requestParams = new RequestParams(url);
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                requestParams.addParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        requestParams.setAsJsonContent(true);
        requestParams.addHeader("Content_Type", "application/json");
        // The stored token is sent as the Authorization header on each post.
        requestParams.addHeader("Authorization", MySpUtil.getInstance().getString("sp_key_user_token"));
        requestParams.setMultipart(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    L.e("返回值：" + s);
                    if (s.length() > 0) {
                        if (JsonUtils.getCode(s) == 200 || JsonUtils.getCode(s) == 0) {
                            L.e("success", "true");
                            hr.onSuccess(s);
                        } else if (JsonUtils.getCode(s) == 302) {
                            L.e("success", "false");
                            hr.onFailed("token过期");
                        } else {
                            L.e("success", "false");
                            hr.onFailed(JsonUtils.getMsg(s));
                        }
                    } else {
                        hr.onSuccess("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hr.onFailed("服务器错误！");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                hr.onFailed("连接失败！");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                if (DialogUtil.isShowing()) {
                    DialogUtil.cancelProgressDialog();
                }
            }
        });
    }

    /**
     * Sends no Authorization header and accepts only String values.
     */
    public static void postZQ(Map<String, String> map, String url, final HttpResult hr) {
        L.e("接口：" + url);
        RequestParams requestParams = new RequestParams(url);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                requestParams.addParameter(entry.getKey(), entry.getValue());
            }
        }
        // Uses the same JSON and multipart settings as post, but without the extra headers.
        requestParams.setAsJsonContent(true);
        requestParams.setMultipart(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // The reply is not logged here.
                    if (s.length() > 0) {
                        // Only code 0 counts as success, so a reply with code 200 goes to onFailed
                        // with its message.
                        if (JsonUtils.getCode(s) == 0) {
                            hr.onSuccess(s);
                        } else if (JsonUtils.getCode(s) == 302) {
                            L.e("success", "false");
                            hr.onFailed("token过期");
                        } else {
                            L.e("success", "false");
                            hr.onFailed(JsonUtils.getMsg(s));
                        }
                    } else {
                        hr.onSuccess("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hr.onFailed("服务器错误！");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                hr.onFailed("连接失败！");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                if (DialogUtil.isShowing()) {
                    DialogUtil.cancelProgressDialog();
                }
            }
        });
    }

    /**
     * Posts the given JSON string through OkHttp with the stored token. onRequestResult may be
     * null.
     */
    public static void sendRequestForPostString(String url, String json, final onRequestResult onRequestResult) {
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type", "application/json")   //头部设置
                .addHeader("Authorization", MySpUtil.getInstance().getString("sp_key_user_token"))   //头部设置
                .content(json)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            L.e("返回值：" + response);
                            // Inside onResponse, only a non-empty reply with code 200 or 0 reaches
                            // success. Other codes, empty replies and exceptions are only logged,
                            // and the caller gets no callback for them.
                            if (response.length() > 0) {
                                if (JsonUtils.getCode(response) == 200 || JsonUtils.getCode(response) == 0) {
                                    L.e("success", "true");
                                    if (onRequestResult != null) {
                                        onRequestResult.success(response);
                                    }
                                } else if (JsonUtils.getCode(response) == 302) {
                                    L.e("success", "false");
                                } else {
                                    L.e("success", "false");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Single-method callback for sendRequestForPostString, called only with a successful reply.
     */
    public interface onRequestResult {
        void success(String result);
    }
}
