/*
 * A settings screen that shows the masked account phone, app version and cache size, and sends
 * each row tap to a sub-screen, cache clearing, a version check or logout. Logout runs as a
 * confirm dialog, then requestLogout posts to /v1/logout through the presenter, which answers in
 * getDataSuccess or getDataFail. A success with code "0" or any failure runs exitSuccess, which
 * wipes the local session and opens the login screen. The clear-cache row is clickable only while
 * initView finds a non-zero size, and a clear turns it off again.
 */
package com.norvotia.b.serv.app.ui.my.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.ntalker.api.Ntalker;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.push.MyJPushInterface;
import com.norvotia.b.serv.app.ui.login.RegisterProtocolActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.LoginActivityNew;
import com.norvotia.b.serv.app.ui.my.msgcerten.MsgCertenSettingActivity;
import com.norvotia.b.serv.app.ui.my.setting.account.ConfirmationAccountActivity;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.bean.LogoutModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.APPUtil;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;
import com.norvotia.b.serv.uilts.AuthHelper;
import com.norvotia.b.serv.uilts.CleanMessageUtil;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.uilts.UserHelper;
import com.norvotia.b.serv.update.UpdateUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

/**
 * Implements NetWorkNewView so the presenter can report request results and loading state back to
 * this activity.
 */
public class SettingActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView, View.OnClickListener {


    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.ll_fix_phone)
    LinearLayout ll_fix_phone;
    @BindView(R.id.ll_fix_password)
    LinearLayout ll_fix_password;
    @BindView(R.id.ll_clear_cache)
    LinearLayout ll_clear_cache;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_clear_cache)
    TextView tv_clear_cache;
    @BindView(R.id.tv_login_out)
    TextView tv_login_out;
    @BindView(R.id.ll_current_version)
    LinearLayout ll_current_version;
    @BindView(R.id.tv_current_version)
    TextView tv_current_version;
    @BindView(R.id.ll_bind)
    LinearLayout ll_bind;
    @BindView(R.id.ll_current_yinsi)
    LinearLayout ll_current_yinsi;

    @Override
    protected NetWorkNewPresenter createPresenter() {
        // The presenter gets this activity as its view, so logout responses arrive in
        // getDataSuccess or getDataFail.
        return new NetWorkNewPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the other steps because they work on views from this layout.
        setContentView(R.layout.my_setting_activity);
        setToolbarBaseView();
        initView();
        setOnclickView();
    }


    private void initView() {
        // The phone is read from shared preferences under the user-phone key, with null as the
        // default.
        String userPhonenum = SharedPreferencesTool.getInstance(this).getString(GloableConstans.GLOABLE_USER_PHONE,null);
        // Masking runs only for an exact 11-character value; for example 13812345678 shows as
        // 138*****678. Any other length leaves tv_phone with its layout text.
        if(userPhonenum.length() == 11){
            tv_phone.setText(userPhonenum.substring(0,3)+"*****"+userPhonenum.substring(8));
        }
        // The version is prefixed with "V", so 2.3.1 shows as V2.3.1.
        tv_current_version.setText(String.format("V%s", APPUtil.getAppVersion(this)));
        try {
            // If computing the size throws, the trace is printed and the clear-cache row gets no
            // listener.
            String totalCacheSize = CleanMessageUtil.getTotalCacheSize(this);
            if (!TextUtils.isEmpty(totalCacheSize)){
                tv_clear_cache.setText(totalCacheSize);
                // A size of exactly "0.0KB" leaves nothing to clear, so the row's listener is
                // removed; any other size makes it tappable.
                if("0.0KB".equals(totalCacheSize)){
                    ll_clear_cache.setOnClickListener(null);
                }else {
                    ll_clear_cache.setOnClickListener(this);
                }
            }else {
                // An empty size string is shown as "0.0KB" and treated like an empty cache.
                tv_clear_cache.setText("0.0KB");
                ll_clear_cache.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * ll_clear_cache is left out here because initView sets or removes its listener based on the
     * cache size.
     */
    private void setOnclickView() {
        ll_fix_phone.setOnClickListener(this);
        ll_message.setOnClickListener(this);
        ll_fix_password.setOnClickListener(this);
        ll_current_version.setOnClickListener(this);
        ll_current_yinsi.setOnClickListener(this);
        tv_login_out.setOnClickListener(this);
        ll_bind.setOnClickListener(this);
    }

    private void setToolbarBaseView() {
        myToolbar.setTitle("设置");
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
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    /**
     * 修改手机确认弹框
     */
    private void updatePhoneConfirmDialog(String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The phone shown here arrives already masked by the caller.
        builder.setMessage("更换已经绑定的手机？" + " \n" + phone);
        //设置确定按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(SettingActivity.this, ConfirmationAccountActivity.class);
                // Passes is_original_page=true to the account confirmation screen; the dialog is
                // dismissed after the screen is started.
                intent.putExtra("is_original_page", true);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        //设置取消按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //使返回键不起作用
        builder.setCancelable(false);
        // Returning true for BACK consumes the key, so only the two buttons can close the dialog.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        //弹框展示
        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fix_phone://修改手机
                // Uses the same masking as initView: the first three characters, then five
                // asterisks, then everything from index 8.
                String userPhonenum = SharedPreferencesTool.getInstance(this).getString(GloableConstans.GLOABLE_USER_PHONE,null);
                //进入原手机号确认页面
                updatePhoneConfirmDialog(userPhonenum.substring(0,3)+"*****"+userPhonenum.substring(8));
                break;

            case R.id.ll_bind://账户绑定
                Intent intent = new Intent(this, AccountBindActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_current_yinsi://隐私协议
                Intent intent_yinsi = new Intent(SettingActivity.this, RegisterProtocolActivity.class);
                // Opens the protocol screen with the privacy URL and the title it should show.
                intent_yinsi.putExtra("htmlUrl", Constant.PROTOCOL_PRIVACY);
                intent_yinsi.putExtra("title","隐私协议");
                startActivity(intent_yinsi);
                break;
            case R.id.ll_fix_password://密码管理
                Intent intent_pwd = new Intent(this, ModifyLoginPwdActivity.class);
                startActivity(intent_pwd);
                break;
            case R.id.ll_clear_cache://清理缓存
                // After clearing, the label resets to "0.0KB" and the listener is removed, so
                // later taps do nothing until initView runs again.
                CleanMessageUtil.clearAllCache(this);
                tv_clear_cache.setText("0.0KB");
                ll_clear_cache.setOnClickListener(null);
                ToastUtil.getInstance().showToast(this, "清理缓存成功");
                break;
            case R.id.ll_message://消息认证提醒
                Intent intent_msg_certen_setting = new Intent(this, MsgCertenSettingActivity.class);
                startActivity(intent_msg_certen_setting);
                break;


            case R.id.ll_current_version://当前版本号
                UpdateUtil updateUtil = new UpdateUtil();
                // A new UpdateUtil queries the server version on each tap, with this activity as
                // its context.
                updateUtil.getServerVersion(this);
                break;


            case R.id.tv_login_out://退出登录
                showExitConfirmDialog();
                break;


        }


    }



    @Override
    public void getDataSuccess(String data, String url) {
        // The url matches the tag that requestLogout passes as its last argument, so only logout
        // responses are handled here.
        if (url.equals("/v1/logout")) {
            try {
                LogoutModel logoutModle = (LogoutModel) JsonParser.getInstance().parserJson(data, LogoutModel.class);
                // Only code "0" logs the user out. Any other code does nothing, and a
                // JSONException is only printed.
                if ("0".equals(logoutModle.code)) {
                    // The local session is cleared first, then Umeng analytics and the Ntalker
                    // chat SDK are signed off. The Ntalker result is only logged.
                    exitSuccess();
                    MobclickAgent.onProfileSignOff();
                    boolean isSuccess = Ntalker.getInstance().logout();
                    Log.e("TAG","小能登出成功"+isSuccess);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Clears user and auth state, blanks four stored credential keys, and removes the push alias
     * and tags. It then calls appExitLogin and starts the login screen.
     */
    private void exitSuccess() {
        ToastUtil.getInstance().showToast(this,"退出登录成功");
        UserHelper.clearUserInfo();
        AuthHelper.clearAuthStatusInfo();
        // The token and salt keys are overwritten with empty strings rather than removed.
        SharedPreferencesTool.getInstance(this).putString(GloableConstans.GLOABLE_USER_TOKEN, "");
        SharedPreferencesTool.getInstance(this).putString(GloableConstans.GLOABLE_USER_JM_PWD_SALT, "");
        SharedPreferencesTool.getInstance(this).putString(GloableConstans.GLOABLE_PAY_JM_PWD_SALT, "");
        SharedPreferencesTool.getInstance(this).putString(GloableConstans.TOKEN_APP, "");
        MyJPushInterface.clearAliasAndTags(this);
        ActivityManagerUtil.getInstance().appExitLogin(this);
        startActivity(new Intent(this, LoginActivityNew.class));
    }

    @Override
    public void getDataFail(BaseErrorDataModleBean baseErrorUserBean, String url) {
        // Every failed request, whatever its url, hides the loading view and logs the user out
        // locally, even though the server logout did not succeed.
        hideParentLoading();
        exitSuccess();
    }

    @Override
    public void showLoading() {
        showParentLoading();
    }

    @Override
    public void hideLoading() {
        hideParentLoading();
    }

    private void requestLogout() {
        // Sends no parameters. The same path is used twice: joined to the base URL as the target,
        // and alone as the tag that getDataSuccess checks.
        mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/v1/logout", null, "/v1/logout");

    }

    /**
     * 退出登录二次确认弹框
     */
    private void showExitConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要退出登录吗?");
        //设置确定按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request is sent before the dialog is dismissed; its result comes back later
                // through the presenter callbacks.
                requestLogout();
                dialog.dismiss();
            }
        });

        //设置取消按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //使返回键不起作用
        builder.setCancelable(false);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        //弹框展示
        builder.show();
    }


    /**
     * Asks JPush to clear this device's tags, passing 1 as the sequence number that identifies the
     * request in the JPush callback.
     */
    private void deleteTags() {
        JPushInterface.cleanTags(getApplicationContext(), 1);
    }

}
