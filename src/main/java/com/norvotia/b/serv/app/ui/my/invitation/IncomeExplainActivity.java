/*
 * Shows one of three fixed explanation pages, chosen by the int "type" extra. The title and the
 * HTML body come from two string arrays in resources at the same index. The static starter is the
 * usual way in, and ButterKnife's @OnClick wires the back and rules links.
 */
package com.norvotia.b.serv.app.ui.my.invitation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.BaseActivity;
import com.norvotia.b.serv.app.ui.my.guize.MyGuizeCenterActivity;
import com.norvotia.b.serv.view.utils.StatusBarUtil;

/**
 * 收入/活动说明: the explanation page of the invitation activity (type 0, from the invited
 * friends), of cat coins and sign-in rewards (type 1, from missions and income) and of the
 * invitation income (type 2, from the invitation hub and its web page). The bottom link opens
 * the rules centre.
 */
public class IncomeExplainActivity extends BaseActivity {

    private static final String EXTRA_TYPE = "type";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ll_layout_bottom)
    LinearLayout llLayoutBottom;

    /**
     * Callers pass 0, 1 or 2; onCreate maps any other value to 2.
     */
    public static void startIncomeExplainActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, IncomeExplainActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_explain);
        // A missing extra defaults to 2, the invitation income page.
        int type = getIntent().getIntExtra(EXTRA_TYPE, 2);
        String[] titles = getResources().getStringArray(R.array.income_explain_titles);
        String[] pages = getResources().getStringArray(R.array.income_explain_pages);
        // The range is checked against titles only, so pages must have at least as many entries;
        // for example, type 5 with three titles becomes 2.
        if (type < 0 || type >= titles.length) {
            type = 2;
        }
        tvTitle.setText(titles[type]);
        // With a null base URL the HTML is loaded as inline data, so relative links in it have no
        // site to resolve against.
        webview.loadDataWithBaseURL(null, pages[type], "text/html", "utf-8", null);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.translucentStatusBar(this);
    }

    @Override
    protected Unbinder binderView() {
        // This fills the @BindView fields and the @OnClick handler; onCreate uses tvTitle and
        // webview, so they depend on this binding having run by then.
        return ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_guize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_guize:
                startActivity(new Intent(this, MyGuizeCenterActivity.class));
                break;
        }
    }
}
