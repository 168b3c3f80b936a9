/*
 * Shows a web page whose address arrives in the "htmlUrl" intent extra, under a toolbar whose back
 * button finishes the screen. onCreate reads the extra, sets up the toolbar, then configures the
 * WebView and loads the page only if its scheme is http or https. Links followed inside the page
 * go through the same scheme check and stay in this WebView; any other scheme is dropped. The
 * presenter and click callbacks are empty.
 */
package com.norvotia.b.serv.app.ui.special;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class SpecialWebViewActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;

    @BindView(R.id.web_view)
    WebView contentWebView;


    /**
     * Empty by default; becomes null if the intent lacks the extra, and isWebUrl rejects both.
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_web_view);
        getIntentData();
        setDataToMyToolbar();
        // Must run after getIntentData, which supplies the address.
        setUrlToView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if(null != intent){
           htmlUrl = intent.getStringExtra("htmlUrl");
        }
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("活动专题");
        myToolbar.showLeftImageButton();
        myToolbar.hideRightTextButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setUrlToView() {
        contentWebView.getSettings().setJavaScriptEnabled(true);//可用JS
        contentWebView.getSettings().setSupportZoom(true);//可缩放
        contentWebView.getSettings().setAllowFileAccess(false);
        contentWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        contentWebView.requestFocus();
        // Mixed-content settings exist only from API 21 on, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            contentWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //自适应屏幕
        contentWebView.getSettings().setUseWideViewPort(true);
        contentWebView.getSettings().setLoadWithOverviewMode(true);
        // A null, empty or non-http(s) address, such as a file: or javascript: URI, leaves the
        // view blank.
        if (isWebUrl(htmlUrl)) {
            contentWebView.loadUrl(htmlUrl);
        }
        // Link navigation from the loaded page is routed through MyWebViewClient.
        contentWebView.setWebViewClient(new MyWebViewClient());
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        // Uri.parse does not validate; getScheme returns null for a relative string like
        // "page.html", which then fails both checks.
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(String method, String result) {

    }

    @Override
    public void getDataFail(String method, String result) {

    }

    @Override
    public void onClick(View view) {

    }


    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isWebUrl(url)) {
                view.loadUrl(url);
            }
            // Returning true claims every navigation, so schemes such as tel: or a custom app
            // scheme are ignored here rather than handed to the system.
            return true;
        }
    }
}
