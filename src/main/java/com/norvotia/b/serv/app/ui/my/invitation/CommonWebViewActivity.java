/*
 * Shows a web page given by intent extras in a WebView under a custom title bar, with optional
 * sharing and contract-download actions. getIntentData reads the extras and then calls
 * initWebView. initWebView loads the URL with a from=app query parameter and installs the
 * JavaScript bridges and clients. After each page load, injected script passes the page's meta
 * description back through InJavaScriptLocalObj, and onReceivedTitle overwrites title. The share
 * actions later reuse both values. Network results from the presenter come back through
 * getDataSuccess and getDataFail. Only the mail-send result, told apart by its path tag, gets
 * special handling.
 */
package com.norvotia.b.serv.app.ui.my.invitation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.event.OnResponseListener;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ShareUtils;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.uilts.UserHelper;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.TitleBarNew;
import com.evlabex.eu.dialoglibray.quotatation.DownLoadAgreementDialog;

import java.util.HashMap;
import java.util.Map;

public class CommonWebViewActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView, View.OnClickListener {
    /**
     * 头部
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.web_view)
    WebView contentWebView;
    /**
     * 进度条
     */
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    /**
     * 1. 返回键直接返回上一级页面
     */
    private boolean isBack;


    private String htmlUrl = "";
    private String title = "";
    private String description = "";
    private boolean isHaveShare;

    /**
     * Read from the "rightTitle" intent extra, default 0.
     */
    private int rightTitle;//0:什么都不显示 1=显示下载合同


    private DownLoadAgreementDialog agreementDialog;


    /**
     * 下载合同的地址
     */
    public String htmlDownloadUrl;


    /**
     * Read from the "isShareType" intent extra, default 0; any value other than 1 makes the share
     * icon use shareToWeChat.
     */
    private int isShareType;//1. 生成分享的页面

    TitleBarNew titleBarNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_protocol);
        // Reads the extras and starts loading the page before the title bar is built, so the
        // title-bar code below sees the intent values.
        getIntentData();

        titleBarNew = new TitleBarNew(mActivity);
        titleBarNew.setRootBarBackGround(getResources().getColor(R.color.color_48588B));

        // An empty or missing "title" extra falls back to a fixed default caption.
        if (TextUtils.isEmpty(title)) {
            titleBarNew.setTitleText("详情");
        } else {
            titleBarNew.setTitleText(title);
        }

        // The download URL is the page URL itself; sendMail later puts this value into the mail
        // body.
        if (rightTitle == 1) {
            htmlDownloadUrl = htmlUrl;
            titleBarNew.setTitleRight("下载合同")
                    .setRightTexTListening(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDownLoadAgreement();

                        }
                    });
        }
        // The share icon only appears when the "share" extra is true, but the click listener below
        // is set either way.
        if (isHaveShare) {
            titleBarNew.setRightIco(R.drawable.icon_share_white);
        }

        titleBarNew.setRightIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With isShareType 1 the current page URL is shared, using title and description
                // as they stand at tap time. These may already have been replaced by the page
                // title and meta description. An empty URL makes the tap do nothing.
                if (isShareType == 1) {
                    if (TextUtils.isEmpty(htmlUrl)) {
                        return;
                    }
                    String shareUrl;
                    // Adds the from=app marker with the right separator: "/page?id=3" becomes
                    // "/page?id=3&from=app", and "/page" becomes "/page?from=app".
                    if (htmlUrl.contains("?")){
                        shareUrl=htmlUrl+"&from=app";
                    }else {
                        shareUrl=htmlUrl+"?from=app";
                    }
                    ShareUtils.shareBuilder(mActivity, shareUrl, title, description);//打开分享
                } else {
                    shareToWeChat();
                }
            }
        });

        titleBarNew.setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as onKeyDown: step back in web history when possible, otherwise close,
                // unless isBack forces an immediate close.
                if (isBack) {
                    finish();
                } else {
                    if (contentWebView.canGoBack()) {
                        contentWebView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            htmlUrl = intent.getStringExtra("htmlUrl");
            title = intent.getStringExtra("title");
            isHaveShare = intent.getBooleanExtra("share", false);
            rightTitle = intent.getIntExtra("rightTitle", 0);
            isBack = intent.getBooleanExtra("isBack", false);
            isShareType = intent.getIntExtra("isShareType",0);

        }
        // Called here, after the extras are read, so that htmlUrl is set before loadUrl runs.
        initWebView();
    }


    /**
     * 弹出下载合同的Dialog
     */
    private void showDownLoadAgreement() {
        // The dialog is built and shown only when none is held, so repeated taps reuse one
        // instance.
        if (agreementDialog == null) {
            agreementDialog = new DownLoadAgreementDialog().buidler(mActivity);
            agreementDialog.show();
        }
        // The callback is set again on every tap. Entering an address sends the mail. Cancelling
        // drops the reference so the next tap builds a fresh dialog.
        agreementDialog.setAgreementCallback(new DownLoadAgreementDialog.AgreementCallback() {
            @Override
            public void callback(String address) {
                sendMail(address);
            }

            @Override
            public void Cancle() {
                agreementDialog = null;
            }
        });
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.translucentStatusBar(this);
    }



    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        contentWebView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = contentWebView.getSettings();
        //支持中文
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置是否支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置不利用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // DOM storage and the wide viewport with overview mode let pages use localStorage and
        // scale to the screen width.
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //混合加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode only exists from Lollipop on, so older devices keep the WebView
            // default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Adds the same from=app marker as the share handler. A null htmlUrl skips the contains
        // check and goes to the second branch.
        if (htmlUrl!=null&&htmlUrl.contains("?")){
            contentWebView.loadUrl(htmlUrl+"&from=app");
        }else {
            contentWebView.loadUrl(htmlUrl+"?from=app");
        }
        // Exposes this activity to page script as "android", so pages can call the
        // @JavascriptInterface methods share and strategy.
        contentWebView.addJavascriptInterface(this, "android");
        contentWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Collects the content of meta tags named "description", keeping the last one, and
                // passes it to java_obj.getSource. An empty string is sent when no such tag
                // exists.
                view.loadUrl("javascript:(function(){ var paras = document.getElementsByTagName('meta');var resultContent = '';for(var i=0;i<paras.length;i++){var name = paras[i].getAttribute('name');var content = paras[i].getAttribute('content');if(name != null && name=='description'){resultContent = content;}}window.java_obj.getSource(resultContent);})()");
                mProgressBar.setVisibility(View.GONE);
                // Shows the WebView once the first page has finished, with the progress bar
                // hidden.
                contentWebView.setVisibility(View.VISIBLE);

                super.onPageFinished(view, url);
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
                // Cancels the load on any certificate error, so such pages are never shown.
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

            /**
             * 更新进度
             *
             * @param view
             * @param newProgress 新进度
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String titleu) {
                super.onReceivedTitle(view, titleu);
                // Replaces the title taken from the intent, so a later share uses the loaded
                // page's title.
                title = titleu;
            }
        });

    }

    /**
     * WebView内部js调用的接口
     */
    private class InJavaScriptLocalObj {
        @JavascriptInterface
        public void getSource(String html) {
            // Called from page script after each page finishes; the value becomes the share
            // description.
            description = html;
            Log.e("TAG", "html=" + html);
        }
    }

    @JavascriptInterface
    public void share() {

        // Bridge methods are called on a WebView background thread, so the share popup is posted
        // to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareToWeChat();
            }
        });
    }

    @JavascriptInterface
    public void strategy() {
        // Also posted to the UI thread, because starting an activity and touching views must
        // happen there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IncomeExplainActivity.startIncomeExplainActivity(CommonWebViewActivity.this, 2);

            }
        });
    }


    @Override
    protected NetWorkNewPresenter createPresenter() {
        return new NetWorkNewPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(String result, String apiUrl) {
        // Only the mail-send response gets a toast and closes the dialog. Other responses, such as
        // the share-record post, are ignored here.
        if (apiUrl != null && apiUrl.equals("/v1/mail/sendMail")) {
            ToastUtil.getInstance().showToast(mActivity, "邮件发送成功");
            if (agreementDialog != null) {
                agreementDialog.dimiss();
                agreementDialog = null;
            }
        }
    }

    @Override
    public void getDataFail(BaseErrorDataModleBean bean, String apiUrl) {
        // Failure for any request, mail or share record, shows only the server message.
        ToastUtil.getInstance().showToast(CommonWebViewActivity.this, bean.msg);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 分享到微信
     */
    private void shareToWeChat() {
        // Builds the share link from a constant base plus the stored user's phone and id, with
        // bussType=1.
        String id = UserHelper.getUserInfo().content.id;
        String phone = UserHelper.getUserInfo().content.phone;
        // 自建页面的URL
        ShareUtils.sharePoP(this, Constant.ADVERTISE_SHARE_URL + "?phone=" + phone + "&userId=" + id + "&bussType=1",
                "【赋企猫服务者】好友红包奖励分30元！", "江湖人称“朋友多到爆”，立即去领取！", R.mipmap.icon_launcher_share_11);

        // Set after the popup opens; a successful share posts a share record, and a cancel is only
        // logged.
        ShareUtils.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                Log.e("TAG", "分享成功");
                requestUserShareRecord();
            }

            @Override
            public void onCancel() {
                Log.e("TAG", "分享失败");
            }
        });

    }


    /**
     * 把合同下载链接发送到指定邮箱
     */
    private void sendMail(String email) {
        Map<String, String> params = new HashMap<String, String>();
        // The mail body is an HTML link whose address and text are both the download URL;
        // mailPurpose is sent as "2".
        params.put("content", "<a href=" + htmlDownloadUrl + ">" + htmlDownloadUrl + "</a>");
        params.put("title", "【赋企猫】-电子合同下载 ");
        params.put("toAddr", email);
        params.put("mailPurpose", "2");

        mvpPresenter.loadDataPostJson(mActivity,
                BaseServicesAPI.baseUrl + "/v1/mail/sendMail", params, "/v1/mail/sendMail");
    }

    /**
     * 顾问点击分享微信，而去上传日志信息：
     */
    private void requestUserShareRecord() {
        ShareRecord shareRecord = new ShareRecord();
        shareRecord.bussType = "1";
        shareRecord.sysfrom = "android";

        // The record is serialized to JSON and sent as the single "parame_enrty" parameter.
        String json = JsonParser.getInstance().parserObj2Json(shareRecord);
        Map<String, String> params = new HashMap<String, String>();
        params.put("parame_enrty", json);
        mvpPresenter.loadDataPostJson(mActivity,
                BaseServicesAPI.baseUrl + "/promotion/share/record", params, "/promotion/share/record");
    }


    /**
     * 按键事件监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the WebView can go back, the key is consumed by returning true. Otherwise the
            // screen finishes and the event still reaches super.
            if (isBack) {
                finish();
            } else {
                if (contentWebView.canGoBack()) {
                    contentWebView.goBack();
                    return true;
                } else {
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Payload for requestUserShareRecord; its two public fields become the JSON keys.
     */
    class ShareRecord {
        public String bussType;
        public String sysfrom;
    }

}
