/*
 * Shows the withdrawable balance passed in by the caller and offers two buttons. Recharge always
 * opens the recharge-type screen. Withdraw depends on the identity-check status stored by
 * AuthHelper: on each resume the screen asks the main screen, if one exists, to refresh that
 * status, and every tap reads it again. Status 2 opens the withdraw screen, 1 shows an
 * under-review toast, and any other value opens one identification popup that can lead to the
 * first auth step. Opening the withdraw or recharge screen also finishes this one.
 */
package com.norvotia.b.serv.app.ui.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.AuthOneActivity;
import com.norvotia.b.serv.app.ui.my.pay.SelectRechargeTypeActivity;
import com.norvotia.b.serv.mvp.bean.UserAuthModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.uilts.AuthHelper;
import com.norvotia.b.serv.uilts.StringUtils;
import com.norvotia.b.serv.view.dialog.PopIdentification;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class MyWalletBalanceActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;                                                  //动态栏
    @BindView(R.id.tv_withdraw_available)
    TextView tv_withdraw_available;                                      //可提现余额
    @BindView(R.id.bt_recharge)
    Button bt_recharge;                                                   //充值用钱
    @BindView(R.id.bt_withdraw)
    Button bt_withdraw;                                                   //提现

    /**
     * Raw string from the "total_balance_money" extra; stays null if the extra is absent and is
     * used only for display.
     */
    private String total_balance_money;

    /**
     * Snapshot of the auth status; onClick replaces it before each decision, so the copy read in
     * onCreate does not decide anything.
     */
    UserAuthModel userAuthModel = null;


    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before getIntentData, which writes into tv_withdraw_available.
        setContentView(R.layout.activity_my_wallet_balance);
        getIntentData();
        setDataToMyToolbar();
        setOnclickView();
    }

    /**
     * StringUtils.m2 receives null when no extra was passed. The auth model is read here and again
     * on every tap, after the main screen has reloaded it on resume.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if(null != intent){
            total_balance_money = intent.getStringExtra("total_balance_money");
        }

        //设置可提现余额数据
        tv_withdraw_available.setText("¥"+ StringUtils.m2(total_balance_money));

        //获取认证实体类数据
        userAuthModel = AuthHelper.getAuthStatusInfo();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setOnclickView() {
        bt_withdraw.setOnClickListener(this);
        bt_recharge.setOnClickListener(this);
    }

    private void setDataToMyToolbar() {

        myToolbar.setTitle("钱包余额");
        myToolbar.showLeftImageButton();
        myToolbar.showRightTextButtonLong();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

    }




    /**
     * These presenter callbacks have no effect on this screen; only a failure gives the user
     * feedback.
     */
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
        // The toast shows only the failing method name, not the result text.
        Toast.makeText(this,"eorror : "+method,Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The main screen reloads the stored auth status, which each tap reads again.
        MainFragmentActivity main = MainFragmentActivity.getCurMainActivity();
        // With no live main screen nothing is refreshed, and taps use whatever status AuthHelper
        // already holds.
        if (main != null) {
            main.requestIdentification();
        }
    }

    @Override
    public void onClick(View view) {
        // Read again on every tap so a status refreshed by onResume takes effect without reopening
        // the screen.
        userAuthModel = AuthHelper.getAuthStatusInfo();
        switch (view.getId()){
            case R.id.bt_withdraw: //提现按钮
                // With no stored status or no content, a withdraw tap does nothing at all.
                if( userAuthModel != null && userAuthModel.content != null){
                    int identity = userAuthModel.content.authStatus;
                     // Example: authStatus 2 goes to the withdraw screen, 1 shows the review
                     // toast, and 0 or 3 fall to the default branch and open the popup.
                     if(identity != 2){
                         switch (identity){
                             case 1:
                                 Toast.makeText(this,"您的认证信息正在审核中，请耐心等待",Toast.LENGTH_LONG).show();
                                 break;
                                 default:
                                    whereToGo(userAuthModel);
                                    break;
                         }
                    }else{
                          //认证成功，然后去提现页面
                         Intent mIntent1 = new Intent(MyWalletBalanceActivity.this,BalanceGetActivity.class);
                         startActivity(mIntent1);
                         // Finishing means Back from the withdraw screen skips this screen.
                         finish();
                     }
                }
                break;
            case R.id.bt_recharge:  //充值按钮

                //拉起充值页面
                Intent mIntent2 = new Intent(MyWalletBalanceActivity.this,SelectRechargeTypeActivity.class);
                startActivity(mIntent2);
                // Same as withdraw: this screen is closed once the recharge-type screen starts.
                finish();
                break;
        }
    }

    /**
     * Non-null while the popup from whereToGo counts as open; it stops repeated taps from stacking
     * a second popup.
     */
    PopIdentification builder;
    //认证页面
    private void whereToGo(final UserAuthModel model) {
        // Only the Cancle callback resets builder, so after onClickCommit the field stays set and
        // later taps show no popup until Cancle runs.
        if(builder == null){
            builder = new PopIdentification().builder(this, "收起", model);
            builder.setMyClickListener(new PopIdentification.OnMyClickListener() {
                @Override
                public void onClickCommit() {
                    // Starts the first auth step without finishing, so returning lands back here
                    // and onResume asks for a fresh status.
                    Intent intent = new Intent(MyWalletBalanceActivity.this,AuthOneActivity.class);
                    startActivity(intent);
                }

                @Override
                public void Cancle() {
                    builder = null;
                }
            });
            builder.show();
        }
    }


}
