/*
 * Sends string POST requests through one shared OkHttpClient and delivers results on the main
 * thread. postString starts a PostStringBuilder whose chained setters fill in the url, media type,
 * headers and body. build turns these into a RequestCall, and execute queues the call and passes
 * the body to MyStringCallback.onResponse, or the error to onError, both with id 0.
 */
package cn.prirotec.hotel.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import cn.prirotec.hotel.net.callback.MyStringCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 基于 OkHttp 的请求封装，目前只有 post 字符串（json）一种
 */
public class OkHttpUtils {

    /**
     * A single client serves every request, so connections and threads are shared. Connecting
     * times out after 15 s and reading after 30 s.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static class PostStringBuilder {
        private String url;
        private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");
        private String content = "";
        private Request.Builder builder = new Request.Builder();

        public PostStringBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostStringBuilder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public PostStringBuilder addHeader(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public PostStringBuilder content(String content) {
            this.content = content;
            return this;
        }

        public RequestCall build() {
            // url must be set before build. The body is fixed here, so later setter calls on the
            // builder do not change this RequestCall.
            return new RequestCall(builder.url(url).post(RequestBody.create(mediaType, content)).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public void execute(final MyStringCallback callback) {
            // Posting through a main-looper Handler lets execute be called from any thread while
            // the callbacks still run on the UI thread.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e, 0);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            // A non-2xx status is turned into an IOException so that it follows
                            // the same onError path as a network failure; for example, a 404
                            // arrives as "http 404".
                            throw new IOException("http " + response.code());
                        }
                        // The body is read here on OkHttp's thread, before close in finally,
                        // because it cannot be read once the response is closed.
                        final String body = response.body().string();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(body, 0);
                            }
                        });
                    } catch (IOException e) {
                        onFailure(call, e);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
