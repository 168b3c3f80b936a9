/*
 * Shows the phone payment-password screen. An intent flag decides which of two row groups is
 * visible: the entry for setting a password, or the group for a password already set. Tapping the
 * set, change or forgot rows opens SetPayPasswordActivity, FixPayPasswordActivity or
 * ForgetPayPasswordActivity. The activity registers itself with ActivityCollector for its lifetime
 * and implements the callbacks of its own NetWorkPresenter, though only failures produce visible
 * output.
 */
package com.norvotia.b.serv.app.ui.my.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.uilts.ActivityCollector;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class PayPasswordManagerActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.ll_set_pay_password)
    LinearLayout ll_set_pay_password;
    @BindView(R.id.ll_pay_password_been_set)
    LinearLayout ll_pay_password_been_set;
    @BindView(R.id.ll_fix_pay_password)
    LinearLayout ll_fix_pay_password;
    @BindView(R.id.ll_forget_pay_password)
    LinearLayout ll_forget_pay_password;



    /**
     * Copied from the isPasswordBeenSet extra; it stays false when there is no intent or no extra,
     * and false shows the set-password row.
     */
    private boolean isPasswordBeenSet;


    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the registration lasts as long as this
        // activity.
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_set_pay_password);
        // Runs after setContentView because it changes the visibility of views from that layout.
        getIntentData();
        setDataToMyToolbar();
        setOnclickView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            isPasswordBeenSet = intent.getBooleanExtra("isPasswordBeenSet", false);
        }
        // Exactly one of the two groups is visible: true shows the already-set group and hides the
        // set row, and false does the reverse.
        if (isPasswordBeenSet) {
            ll_pay_password_been_set.setVisibility(View.VISIBLE);
            ll_set_pay_password.setVisibility(View.GONE);
        } else {
            ll_pay_password_been_set.setVisibility(View.GONE);
            ll_set_pay_password.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    /**
     * Only the change, forgot and set rows get this listener; the already-set group itself is not
     * registered here.
     */
    private void setOnclickView() {
        ll_fix_pay_password.setOnClickListener(this);
        ll_forget_pay_password.setOnClickListener(this);
        ll_set_pay_password.setOnClickListener(this);
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("手机支付密码");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getDataSuccess(String data, String url) {

    }

    /**
     * Any failed request shows the error text after a fixed prefix in a long toast.
     */
    @Override
    public void getDataFail(String error, String url) {
        Toast.makeText(this, "eorror : " + error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Dispatches on view id; any id other than the three registered rows falls through and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fix_pay_password:
                startActivity(new Intent(PayPasswordManagerActivity.this, FixPayPasswordActivity.class));
                break;
            case R.id.ll_forget_pay_password:
                startActivity(new Intent(PayPasswordManagerActivity.this, ForgetPayPasswordActivity.class));
                break;
            case R.id.ll_set_pay_password:
                startActivity(new Intent(PayPasswordManagerActivity.this, SetPayPasswordActivity.class));
                break;
        }
    }
}
