/*
 * Shows the account balance figures and gates wallet actions on the user's verification status.
 * Each onResume posts to /fa/user/cat/info. getDataSuccess stores the parsed AccountBalanceModel
 * in model, derives isPasswordSet and fills the text views. Each tap reads model and
 * isPasswordSet, re-reads the stored auth status into userAuthModel, and then chooses by
 * authStatus: 1 shows a waiting toast, 2 opens the target screen, and any other value opens the
 * PopIdentification popup leading to AuthOneActivity. Until the first response arrives model is
 * null, so taps that need it show a toast or do nothing.
 */
package com.norvotia.b.serv.app.ui.my.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.AuthOneActivity;
import com.norvotia.b.serv.app.ui.my.bankcard.BankCardListActivity;
import com.norvotia.b.serv.app.ui.my.pay.PayPasswordManagerActivity;
import com.norvotia.b.serv.mvp.bean.AccountBalanceModel;
import com.norvotia.b.serv.mvp.bean.UserAuthModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.AuthHelper;
import com.norvotia.b.serv.uilts.DensityUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.StringUtils;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.dialog.PopIdentification;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

import org.json.JSONException;

public class MyWalletActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View
        .OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;

    @BindView(R.id.ll_recharge)
    LinearLayout ll_recharge;
    @BindView(R.id.tv_account_balance)
    TextView tv_account_balance;
    @BindView(R.id.tv_withdraw_available)
    TextView tv_withdraw_available;
    @BindView(R.id.tv_freeze_money)
    TextView tv_freeze_money;
    @BindView(R.id.tv_expect_income)
    TextView tv_expect_income;
    @BindView(R.id.tv_income_total_money)
    TextView tv_income_total_money;
    @BindView(R.id.ll_my_bank_card)
    LinearLayout ll_my_bank_card;
    @BindView(R.id.ll_my_pay_password)
    LinearLayout ll_my_pay_password;
    @BindView(R.id.tv_bank_card_num)
    TextView tv_bank_card_num;

    /**
     * Null until the first /fa/user/cat/info response, replaced by each later one, and read by the
     * click handlers.
     */
    private AccountBalanceModel model;
    @BindView(R.id.ll_withdraw)
    LinearLayout ll_withdraw;
    /**
     * True when the last parsed response carried a non-empty payPasssalt; passed to
     * PayPasswordManagerActivity as isPasswordBeenSet.
     */
    private boolean isPasswordSet;
    /**
     * Non-null while a popup built by whereToGo exists; Cancle resets it so that a later tap can
     * build a new one.
     */
    PopIdentification builder;

    UserAuthModel userAuthModel = null;

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        getIntentData();

        setDataToMyToolbar();
        setOnclickView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate reloads the balances each time the screen
        // returns to the foreground, so figures changed on another screen show up again.
        requestDetailData();
        // The main screen reloads the stored auth status, which each tap reads again.
        MainFragmentActivity main = MainFragmentActivity.getCurMainActivity();
        // When no main screen is returned, the stored auth status is not reloaded, and taps read
        // the last stored value.
        if (main != null) {
            main.requestIdentification();
        }

    }

    /**
     * 获取认证状态信息
     */
    private void getIntentData() {
        // Fetched in onCreate and again on every tap.
        userAuthModel = AuthHelper.getAuthStatusInfo();
    }

    /**
     * 设置状态栏
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setOnclickView() {
        // All four entries share this activity's onClick, which tells them apart by view id.
        ll_recharge.setOnClickListener(this);
        ll_withdraw.setOnClickListener(this);
        ll_my_bank_card.setOnClickListener(this);
        ll_my_pay_password.setOnClickListener(this);
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("我的钱包");
        myToolbar.showLeftImageButton();
        myToolbar.showRightTextButtonLong();
        myToolbar.hideImageRightButton();
        myToolbar.setRightLongTextColor(Color.parseColor("#FF761A"));
        myToolbar.setRightLongText("收支明细");
        // dip2px already converts 16 dp to pixels, so the size is set with COMPLEX_UNIT_PX to keep
        // it from being scaled twice.
        myToolbar.rightTextButtonLong.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px
                (this, 16));
        myToolbar.setRightLongTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyWalletActivity.this, BalanceRecordActivity.class);
                startActivity(intent);
            }
        });
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void whereToGo(UserAuthModel authStatusInfo) {
        // The null check keeps a second tap from stacking another popup; builder is reset only by
        // Cancle.
        if (builder == null) {
            builder = new PopIdentification().builder(this, "收起", authStatusInfo);
            builder.setMyClickListener(new PopIdentification.OnMyClickListener() {
                @Override
                public void onClickCommit() {
                    startActivity(new Intent(MyWalletActivity.this, AuthOneActivity.class));
                }

                @Override
                public void Cancle() {
                    builder = null;
                }
            });
            builder.show();
        }
    }

    @Override
    public void onClick(View v) {
        getIntentData();
        Intent intent;

        switch (v.getId()) {
            case R.id.ll_recharge:
                intent = new Intent(this, MyWalletBalanceActivity.class);
                // Recharge needs a loaded model but not verification, and costAvail is passed as
                // total_balance_money. For example, before the first response model is null, so
                // the tap shows a toast instead.
                if (model != null && model.code != null) {
                    intent.putExtra("total_balance_money", model.content
                            .costAvail);
                    startActivity(intent);
                }else{
                    ToastUtil.getInstance().showToast(this, "无法获取账户信息");
                }
                break;
            case R.id.ll_withdraw:
                // With no stored auth info the tap is ignored without any message.
                if (userAuthModel == null || userAuthModel.content == null) {
                    return;
                }
                // 1 shows a waiting toast and 2 continues; any other value, such as 0 or 3, opens
                // the verification popup.
                switch (userAuthModel.content.authStatus) {
                    case 1:
                        Toast.makeText(this, "您的认证信息正在审核中，请耐心等待", Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                        // Withdraw opens the same MyWalletBalanceActivity with the same extra as
                        // recharge, but only once authStatus is 2.
                        intent = new Intent(this, MyWalletBalanceActivity.class);
                        if (model != null && model.code != null) {
                            intent.putExtra("total_balance_money", model.content
                                    .costAvail);
                            startActivity(intent);
                        }else{
                            ToastUtil.getInstance().showToast(this, "无法获取账户信息");
                        }
                        break;
                    default:
                        whereToGo(userAuthModel);
                        break;
                }
                break;
            case R.id.ll_my_bank_card:
                if (userAuthModel == null || userAuthModel.content == null) {
                    return;
                }
                switch (userAuthModel.content.authStatus) {
                    case 1:
                        Toast.makeText(this, "您的认证信息正在审核中，请耐心等待", Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                        // The bank card list needs authStatus 2 but not model.
                        startActivity(new Intent(this,BankCardListActivity.class));
                        break;
                    default:
                        whereToGo(userAuthModel);
                        break;
                }
                break;
            case R.id.ll_my_pay_password:
                if (userAuthModel == null || userAuthModel.content == null) {
                    return;
                }
                switch (userAuthModel.content.authStatus) {
                    case 1:
                        Toast.makeText(this, "您的认证信息正在审核中，请耐心等待", Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                        // Even when verified, nothing happens until model has loaded, because
                        // isPasswordSet is only derived from a response.
                        if (model != null && model.code != null) {
                            intent = new Intent(this, PayPasswordManagerActivity.class);
                            intent.putExtra("isPasswordBeenSet", isPasswordSet);
                            startActivity(intent);
                        }
                        break;
                    default:
                        whereToGo(userAuthModel);
                        break;
                }


                break;
        }
    }

    @Override
    public void getDataSuccess(String json, String path) {
        // Only the account info response is handled; any other path is ignored.
        if (path.equals("/fa/user/cat/info")) {
            try {
                model = (AccountBalanceModel) JsonParser
                        .getInstance().parserJson(json, AccountBalanceModel.class);
                // TextUtils.isEmpty covers both null and empty, so either means no pay password
                // and any other value marks one as set.
                isPasswordSet = TextUtils.isEmpty(model.content.payPasssalt) ? false : true;
                // Each amount is formatted by StringUtils.m2 and prefixed with ¥; the card count
                // gets a suffix after the number.
                tv_account_balance.setText("¥" + StringUtils.m2(model.content.costTotal));
                tv_withdraw_available.setText("¥" + StringUtils.m2(model.content.costAvail));
                tv_freeze_money.setText("¥" + StringUtils.m2(model.content.costFreeze));
                tv_expect_income.setText("¥" + StringUtils.m2(model.content.serverTranAllCash));
                tv_income_total_money.setText("¥" + StringUtils.m2(model.content.costIn));
                tv_bank_card_num.setText(model.content.bankCardNum + "张");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void getDataFail(String message, String path) {
        // Failures only show the message; model keeps its last value, so taps act on old or
        // missing data.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


    /**
     * 获取账户详情
     */
    private void requestDetailData() {
        // No parameters are sent; the last argument matches the string getDataSuccess compares
        // path with, which is how the response is recognised.
        mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/fa/user/cat" +
                "/info", null, "/fa/user/cat/info");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
