/*
 * Shows an HTML string passed in the intent extra "htmlUrl" in a WebView, and closes itself once
 * the page reports a payment outcome. onCreate reads the extra first. initWebView then sets up the
 * WebView, loads the string as HTML data and registers a scriptInterface object for page script.
 * The outcome can arrive in two ways: a navigation whose URL contains "?payCallbackResult=",
 * handled in shouldOverrideUrlLoading, or a click on any anchor, which injected script turns into
 * a call to openImage. Each outcome shows a toast and finishes this activity, and in most cases
 * also finishes the recharge-type activity held by ActivityManagerUtil.
 */
package com.norvotia.b.serv.app.ui.my.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class WebViewActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;

    @BindView(R.id.web_view)
    WebView contentWebView;

    /**
     * Holds page markup, not an address, because initWebView passes it to loadData. It keeps the
     * empty default only when there is no intent; a missing extra makes getStringExtra return
     * null.
     */
    private String htmlUrl = "";

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Must run before initView, because initWebView loads htmlUrl at once.
        getIntentData();
        initView();
        initListener();
        setDataToMyToolbar();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if(intent != null){
            htmlUrl = intent.getStringExtra("htmlUrl");
        }
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("快钱支付");
        myToolbar.showLeftImageButton();
        myToolbar.hideRightTextButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow steps back through the WebView history first and closes the
                // screen only when there is no earlier page, the same as the hardware back key in
                // onKeyDown.
                if(contentWebView.canGoBack()){
                    contentWebView.goBack();
                }else {
                    finish();
                }
            }
        });
    }

    private void initListener() {
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        contentWebView.setVerticalScrollBarEnabled(false);
        WebSettings mWebSettings = contentWebView.getSettings();
        //可以正常加载中文
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        //支持js
        mWebSettings.setJavaScriptEnabled(true);
        //支持本地文件
        mWebSettings.setAllowFileAccess(true);
        //支持缩放
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setDefaultFontSize(16);

        // The extra is rendered as inline UTF-8 HTML rather than fetched as a URL.
        contentWebView.loadData(htmlUrl, "text/html; charset=UTF-8", null);
        // Makes the bridge reachable from page script as window.imagelistner. The script injected
        // in addImageClickListnerToo1 calls its openImage method.
        contentWebView.addJavascriptInterface(new scriptInterface(this), "imagelistner");

        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView and true is returned, so no
                // outside browser opens. The URL is then checked for the callback marker. For
                // example, "...?payCallbackResult=SUCCESS" shows the success toast and closes both
                // the recharge-type screen and this one. A URL containing "FAIL" shows the failure
                // toast and closes only this screen. A callback URL with neither word still closes
                // this screen, without a toast.
                view.loadUrl(url);
                if (url.contains("?payCallbackResult=")) {
                    if (url.contains("FAIL")) {
                        ToastUtil.getInstance().showToast(WebViewActivity.this, "操作失败");
                    } else if (url.contains("SUCCESS")) {
                        ToastUtil.getInstance().showToast(WebViewActivity.this, "操作成功");
                        Activity activity = ActivityManagerUtil.getInstance().getSelectRechargeTypeActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    // 回调之后，关闭当前HTML界面。
                    finish();
                }
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Injection repeats after every finished page, because each new document brings
                // fresh anchors that have no handlers yet.
                addImageClickListnerToo1();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any SSL certificate error the load is cancelled instead of proceeding.
                handler.cancel();
            }
        });

        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

    }


    //注入js函数监听
    @JavascriptInterface
    private void addImageClickListnerToo1() {
        //给所有a节点添加onclick函数，点击时查找包含“支付成功”的div文本并传给本地java接口
        contentWebView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"a\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {  var objstr = '';var objs = document.getElementsByTagName(\"div\"); for(var j=0;j<objs.length;j++)  {        var str = objs[j].innerText;          var reg = RegExp('支付成功');          if(str.match(reg)){          objstr =  str;         }  }window.imagelistner.openImage(objstr);     }  }})()");
    }

    /**
     * Bridge object called from page script. It stores the context it was given, but shows toasts
     * and finishes through the enclosing activity.
     */
    class scriptInterface {
        private Context context;

        public scriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String str) {
            // str is the text the injected script collected: the last div whose text mentions
            // payment success, or an empty string if none does. Success text and text containing
            // the failure word both close the recharge-type screen and this one, and differ only
            // in the toast. Any other text, including the empty string, leaves the screen open.
            if (str.contains("支付成功")) {
                ToastUtil.getInstance().showToast(WebViewActivity.this, "操作成功");
                Activity activity = ActivityManagerUtil.getInstance().getSelectRechargeTypeActivity();
                if (activity != null) {
                    activity.finish();
                }
                finish();
            } else if (str.contains("失败")) {
                ToastUtil.getInstance().showToast(WebViewActivity.this, "操作失败");
                Activity activity = ActivityManagerUtil.getInstance().getSelectRechargeTypeActivity();
                if (activity != null) {
                    activity.finish();
                }
                finish();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(String data, String url) {

    }

    @Override
    public void getDataFail(String message, String url) {

    }

    private void initView() {
        initWebView();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //改写物理按键——返回的逻辑
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Hardware back moves back in the page history when it can and consumes the event;
            // otherwise the default handling closes the activity.
            if (contentWebView.canGoBack()) {
                contentWebView.goBack();//返回上一页面
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
