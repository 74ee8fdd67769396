/*
 * Full-screen browser page. initEvents loads the URL from the "EXTRA_WEB_URL" extra with
 * JavaScript on, no cache and zoom off. pageClient shows the progress bar when a page starts and
 * hides it when the page finishes, while chromeClient feeds the bar the loading percentage, logs
 * titles and turns JavaScript alerts into native dialogs. The back key walks the WebView's history
 * before falling back to default handling, and onDestroy releases the WebView.
 */
package com.taltarix.dodo.component.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.taltarix.dodo.R;
import com.taltarix.dodo.component.view.ToastHelper;

import org.apache.commons.lang3.StringUtils;

public class WebActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressbar);
    }

    @Override
    protected void initEvents() {
        String url = getIntent().getStringExtra("EXTRA_WEB_URL");
        // When StringUtils.isEmpty(url) holds, a fixed default address is loaded instead.
        if (StringUtils.isEmpty(url)) {
            url = "home.example";
        }
        webView.loadUrl(url);
        // Both client fields are set by field initializers when the activity is constructed, so
        // they are non-null here.
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(pageClient);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSetting.setSupportZoom(false);//是否可以缩放
        webSetting.setBuiltInZoomControls(false);//是否有缩放按钮
    }

    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("browser", "拦截url:" + url);
            // Only this exact string is blocked. Returning true cancels that load, and every other
            // URL gets the default behaviour.
            if (url.equals("http://www.google.com/")) {
                ToastHelper.show(WebActivity.this, "国内不能访问google,拦截该url");
                return true;//表示我已经处理过了
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and sets the bar directly.
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("browser", "网页标题:" + title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            builder.create().show();

            // Confirming at once lets the page's alert() return without waiting for the dialog to
            // close. Returning true tells the WebView not to show its own alert.
            result.confirm();
            return true;
        }
    };


    @JavascriptInterface
    public void getClient(String str) {
        Log.i("browser", "html调用客户端:" + str);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView can't be used after destroy, and nulling the field drops the activity's
        // reference to it.
        webView.destroy();
        webView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Log.i("browser", "是否有上一个页面:" + webView.canGoBack());
        // The back key is consumed only when there is history. After following one link, the first
        // back returns to the previous page and the second goes to super.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
