/*
 * Shows a screen titled for card verification whose only button shows a "coming soon" toast about
 * adding a bank card. createPresenter returns null and every NetWorkView callback is empty, so
 * nothing here sends or handles a request. The toolbar's back button finishes the activity.
 */
package com.norvotia.b.serv.app.ui.my.bankcard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

/**
 * The two view fields are assigned by AddBankCardSecondActivity_ViewBinding.
 */
public class AddBankCardSecondActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView {
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.add_bank_sencod_btn)
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card_second);
        setDataToMyToolbar();
        initView();
    }

    private void initView() {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's only action is this toast; nothing is submitted.
                ToastUtil.getInstance().showToast(AddBankCardSecondActivity.this, "添加银行卡 敬请期待...");
            }
        });
    }

    @Override
    protected void setStatusBar() {
        // Same status-bar setup as the first add-card screen.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("验证卡号");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * No presenter is supplied, so this class never issues a request.
     */
    @Override
    protected NetWorkPresenter createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getDataSuccess(String response, String msg) {

    }

    @Override
    public void getDataFail(String error, String msg) {

    }

    @Override
    public void hideLoading() {

    }
}
