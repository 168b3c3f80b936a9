/*
 * Shows a registration agreement page in a WebView. onCreate reads the page address and title from
 * the launching Intent, sets up the WebView and loads that address, then shows the title on a
 * TitleBarNew. The presenter comes from createPresenter. Of the network view callbacks, only
 * getDataFail does anything: it shows a toast. The WebView field is filled by the companion
 * binding class, so it must be bound before getIntentData runs.
 */
package com.norvotia.b.serv.app.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.TitleBarNew;

/**
 * 注册协议展示
 */
public class RegisterProtocolActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {

    /**
     * Both default to empty but are overwritten by getStringExtra, which yields null when the
     * Intent lacks that extra.
     */
    private String htmlUrl="";
    private String title="";
    TitleBarNew titleBarNew;
    @BindView(R.id.web_view)
    WebView contentWebView;
    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_protocol);
        // Must run before setToolbarBaseView, because the title read here is the text the title
        // bar displays.
        getIntentData();
        setToolbarBaseView();
        setOnclickView();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.translucentStatusBar(this);
    }

    /**
     * 接受上一界面传递过来的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if(intent!=null){
            htmlUrl=intent.getStringExtra("htmlUrl");
            title=intent.getStringExtra("title");
        }
        // Called after the extras are read so the WebView loads the passed address; with no Intent
        // it loads the empty default.
        initWebView();
    }

    private void setToolbarBaseView() {
        titleBarNew = new TitleBarNew(mActivity);
        titleBarNew.setRootBarBackGround(getResources().getColor(R.color.color_48588B));
        titleBarNew.setTitleText(title);
    }

    private void setOnclickView() {

    }


    /**
     * 初始化webview，设置webview默认使用js解析
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        contentWebView.setVerticalScrollBarEnabled(false);
        WebSettings settings = contentWebView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(false);
        settings.setDefaultFontSize(16);
        contentWebView.loadUrl(htmlUrl);
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Defers to the default, which returns false, so links tapped inside the page keep
                // loading in this same WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    public void getDataSuccess(String result, String method) {

    }

    @Override
    public void getDataFail(String result, String msg) {
        // The toast shows the result argument, not msg.
        ToastUtil.getInstance().showToast(this, result);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {

    }
}
