/*
 * Shows a web page in a WebView, taking its address from the "url" extra that start puts into the
 * launching intent. onCreate inflates the layout and then calls initView, which sets up the
 * toolbar and title, configures the WebView and loads the address. A chrome client mirrors load
 * progress into a percentage label and blocks network images until loading reaches 100. A view
 * client reloads each followed link inside the same WebView.
 */
package cn.prirotec.hotel.activity.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;

public class BaseWebViewActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold the views with ids webview_url and progress_text, because initView
        // looks both up right after this call.
        setContentView(R.layout.activity_base_web_view);
        initView();
    }

    /**
     * The address travels under the "url" key, which initView reads back with getStringExtra, so
     * both sides must use the same key string.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BaseWebViewActivity.class).putExtra("url", url);
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    private void initView() {
        initToolbar();
        // The title is the same fixed text whatever page is loaded.
        setTitle("资讯详情");
        // Both views are final because the anonymous chrome client below captures them together
        // with the settings object.
        final WebView mWebView = (WebView) findViewById(R.id.webview_url);
        final TextView progressText = (TextView) findViewById(R.id.progress_text);
        String url = getIntent().getStringExtra("url");
        final WebSettings settings = mWebView.getSettings();
        // setWebContentsDebuggingEnabled exists only from API 19, so older devices skip the call;
        // it is turned on only in debuggable builds.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // 设置可以支持缩放
        settings.setBuiltInZoomControls(true);
        // 设置自适应屏幕，两者合用
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置自适应屏幕
        settings.setUseWideViewPort(true);
        // 不保存密码和表单数据
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        // 是否支持缩放
        settings.setSupportZoom(false);
        // 启动JS
        settings.setJavaScriptEnabled(true);
        // 设置文本默认编码
        settings.setDefaultTextEncodingName("utf-8");
        // 以概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        // 支持 DOM 存储
        settings.setDomStorageEnabled(true);
        // 支持地理位置
        settings.setGeolocationEnabled(true);
        // 允许访问文件
        settings.setAllowFileAccess(true);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 支持 DB
        settings.setDatabaseEnabled(true);
        // 设置webView加载进度
        mWebView.setWebChromeClient(new WebChromeClient() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // At 100 images are unblocked and the label is hidden. Any lower value, for
                // example 42, blocks network images, shows the label again if it was hidden and
                // sets its text to "42%".
                if (progress == 100) {
                    settings.setBlockNetworkImage(false);
                    progressText.setVisibility(View.GONE);
                } else {
                    settings.setBlockNetworkImage(true);
                    if (progressText.getVisibility() == View.GONE)
                        progressText.setVisibility(View.VISIBLE);
                    progressText.setText(progress + "%");
                }
                super.onProgressChanged(view, progress);
            }
        });
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl(url);
                // 相应完成返回true
                return true;
            }
        });
    }
}
