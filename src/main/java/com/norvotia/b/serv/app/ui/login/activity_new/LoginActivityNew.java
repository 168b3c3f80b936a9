/*
 * Runs a login screen where the user signs in with a phone number and an SMS code, or through
 * WeChat or QQ. A third-party login can require binding a phone. Typing an 11-character phone
 * number enables the code button and checks the account. A sent code starts a 60-second countdown
 * driven by handler1 and time. The next button calls fastLogin once the code has 6 characters.
 * Every server reply returns through getDataSuccess, keyed by a type tag. A WeChat result is read
 * in onResume and a QQ result in onActivityResult; both reach platformUnionGet, which logs in or
 * switches to phone binding. In binding mode, platform_login_type and unionId stay set and are
 * sent with the later SMS login.
 */
package com.norvotia.b.serv.app.ui.login.activity_new;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.ntalker.api.Ntalker;
import cn.ntalker.manager.inf.outer.NtalkerCoreCallback;

import com.baidu.location.BDLocation;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.base.POSApplication;
import com.norvotia.b.serv.app.push.MyJPushInterface;
import com.norvotia.b.serv.app.ui.login.RegisterProtocolActivity;
import com.norvotia.b.serv.app.ui.login.utils.Util;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.baidulocal.BaiduLocalUtil;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.bean.CheckIsExistModel;
import com.norvotia.b.serv.mvp.bean.CheckThirdPlatformLoginBindBean;
import com.norvotia.b.serv.mvp.bean.LoginModelBean;
import com.norvotia.b.serv.mvp.bean.SendValidateCodeModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.ActivityCollector;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.RexUtils;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录主界面
 */
public class LoginActivityNew extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView, BaiduLocalUtil.BDLocationCallback, View.OnClickListener {
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.img_delete)
    ImageView img_delete;
    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    @BindView(R.id.img_wechat_login)
    ImageView img_wechat_login;
    /**
     * Its click listener is attached only by updateBtnUI(true), so taps do nothing until the phone
     * and code fields both pass the length checks.
     */
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_protocol_new)
    TextView tv_protocol_new;
    @BindView(R.id.ll_third_login)
    LinearLayout ll_third_login;
    @BindView(R.id.tv_top_show)
    TextView tv_top_show;
    @BindView(R.id.et_validate_code)
    EditText etValidateCode;
    @BindView(R.id.img_delete_validate_code)
    ImageView imgDeleteValidateCode;
    /**
     * Its click listener is attached when the phone reaches 11 characters while no countdown runs.
     * It is removed once a code is sent and attached again when the countdown ends.
     */
    @BindView(R.id.tv_get_validate_code)
    TextView tvGetValidateCode;

    /**
     * Holds "" for a plain phone login, "0" after WeChat auth (set in onResume) and "1" after QQ
     * auth (set in initOpenidAndToken). It is reset to "" by the toolbar back button.
     */
    public String platform_login_type = "";//平台登录类型
    /**
     * Holds the id returned by WeChat or QQ. It is sent both to the binding lookup and with the
     * SMS login, so it must be cleared when leaving binding mode.
     */
    public String unionId = "";//各平台唯一ID
    /**
     * Created by backTimer when the first code is sent; stays null until then, which is why
     * onDestroy checks it.
     */
    private Handler handler1;
    /**
     * Seconds left in the resend countdown. The value 60 doubles as the marker that no countdown
     * is running, which the phone watcher checks before enabling the code button.
     */
    private int time = 60;
    private static final int TIME_DOWN = 1;
    private Tencent mTencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so this screen is in ActivityCollector's list
        // while it lives and is included when finishAll runs after a login.
        ActivityCollector.addActivity(this);
        setContentView(R.layout.login_main_layout_new);
        initTitle();
        initListener();
        protocl();
    }

    private void initListener() {
        tv_password_login.setOnClickListener(this);
        img_wechat_login.setOnClickListener(this);
        img_delete.setOnClickListener(this);
        imgDeleteValidateCode.setOnClickListener(this);
        // The next button starts disabled and has no listener until both text watchers see valid
        // lengths.
        updateBtnUI(false);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here (for example "1380000" has 7 characters and
                // falls to the last branch). The format check is RexUtils.isPhone in
                // verifyTelephone, run on tap.
                String phone = s.toString();
                if (TextUtils.isEmpty(phone)) {//当手机号为空时
                    tvGetValidateCode.setEnabled(false);
                    tvGetValidateCode.setTextColor(ContextCompat.getColor(LoginActivityNew.this, R.color.color_999999));
                    img_delete.setVisibility(View.GONE);
                    updateBtnUI(false);
                } else if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    // Skipped during a countdown (time below 60), so reaching 11 characters
                    // mid-countdown does not let the user request another code early.
                    if (time == 60) {
                        tvGetValidateCode.setEnabled(true);
                        tvGetValidateCode.setOnClickListener(LoginActivityNew.this);
                        tvGetValidateCode.setTextColor(ContextCompat.getColor(LoginActivityNew.this, R.color.color_ff761a));
                    }
                    img_delete.setVisibility(View.VISIBLE);
                    // Fires an account check request each time the text becomes exactly 11
                    // characters. Deleting and retyping a digit sends it again.
                    validateAccount(phone);
                    String validateCode = etValidateCode.getText().toString();
                    // The next button is re-evaluated here too, so a code typed before the phone
                    // was completed still enables it.
                    if (!TextUtils.isEmpty(validateCode) && validateCode.length() == 6) {
                        updateBtnUI(true);
                    } else {
                        updateBtnUI(false);
                    }
                } else {
                    tvGetValidateCode.setEnabled(false);
                    tvGetValidateCode.setTextColor(ContextCompat.getColor(LoginActivityNew.this, R.color.color_999999));
                    img_delete.setVisibility(View.VISIBLE);
                    updateBtnUI(false);
                }
            }
        });
        etValidateCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String validateCode = s.toString();
                String phone = et_phone.getText().toString();
                // Repeats the phone check from the other watcher, so whichever field is edited
                // last decides the button state. Example: phone of 11 characters plus code "12345"
                // keeps it disabled; typing a sixth digit enables it.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11 && !TextUtils.isEmpty(validateCode) && validateCode.length() == 6) {
                    updateBtnUI(true);
                } else {
                    updateBtnUI(false);
                }
                if (!TextUtils.isEmpty(validateCode) && validateCode.length() > 0) {
                    imgDeleteValidateCode.setVisibility(View.VISIBLE);
                } else {
                    imgDeleteValidateCode.setVisibility(View.GONE);
                }
            }
        });
        // Shows the clear icon only while this field is focused and non-empty after trimming, so a
        // code of spaces alone hides it.
        etValidateCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (etValidateCode.getText().toString().trim().length() > 0) {
                        imgDeleteValidateCode.setVisibility(View.VISIBLE);
                    } else {
                        imgDeleteValidateCode.setVisibility(View.GONE);
                    }
                } else {
                    imgDeleteValidateCode.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initTitle() {
        myToolbar.leftButton.setBackgroundResource(R.drawable.login_box_icon_black_callback_btn_normal);
        myToolbar.hideLeftImageButton();
        // Returns from binding mode to the welcome layout. Clearing the type and unionId makes a
        // following SMS login a plain phone login.
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_top_show.setText("欢迎使用星桥云服务者");
                myToolbar.hideLeftImageButton();
                ll_third_login.setVisibility(View.VISIBLE);
                platform_login_type = "";
                unionId = "";
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A WeChat auth result is picked up here because the auth reply does not come back into
        // this activity. The flag and the stored unionId are reset before use, so a later resume
        // does not repeat the lookup.
        if (Constant.isWXAuthSuccess) {
            Constant.isWXAuthSuccess = false;
            unionId = Constant.unionId;
            Constant.unionId = "";
            platform_login_type = "0";
            platformUnionGet(unionId, platform_login_type);
        } else {
            // Restores the header text and toolbar buttons for the mode shown by ll_third_login.
            // Coming back from another screen keeps binding mode if the third-party row was
            // hidden.
            if (ll_third_login.getVisibility() == View.VISIBLE) {
                ll_third_login.setVisibility(View.VISIBLE);
                tv_top_show.setText("欢迎使用星桥云服务者");
                myToolbar.hideImageRightButton();
            } else {
                ll_third_login.setVisibility(View.GONE);
                tv_top_show.setText("绑定关联手机号");
                myToolbar.showLeftImageButton();
                myToolbar.hideImageRightButton();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_delete:
                // Setting empty text fires the phone watcher's empty branch, which also hides this
                // icon and disables the next button.
                et_phone.setText("");
                tvGetValidateCode.setEnabled(false);
                tvGetValidateCode.setTextColor(ContextCompat.getColor(LoginActivityNew.this, R.color.color_999999));
                break;
            case R.id.img_wechat_login:
                et_phone.setText("");
                // Stops before sending a request when the WeChat app is missing, showing a long
                // toast instead.
                if (!POSApplication.mWxApi.isWXAppInstalled()) {
                    Toast.makeText(getApplicationContext(), "您还未安装微信客户端", Toast.LENGTH_LONG).show();
                    return;
                }
                // Asks WeChat for user-info scope. The reply is handled outside this activity and
                // reaches this screen through the Constant fields read in onResume.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_login";
                POSApplication.mWxApi.sendReq(req);
                break;
            case R.id.tv_password_login:
                startActivity(new Intent(LoginActivityNew.this, LoginPasswordActivity.class));
                break;
            case R.id.tv_get_validate_code:
                // Sends the trimmed phone text. The button is only clickable after the watcher saw
                // 11 characters.
                requestValidateCode(et_phone.getText().toString().trim());
                break;
            case R.id.img_delete_validate_code:
                etValidateCode.setText("");
                updateBtnUI(false);
                break;
            case R.id.tv_next:
                // verifyTelephone returns true when the number is invalid. Here that means stop,
                // after it has already shown a toast.
                if (verifyTelephone()) {
                    return;
                }
                fastLogin(etValidateCode.getText().toString(), et_phone.getText().toString());
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent(LoginActivityNew.this, RegisterProtocolActivity.class);
                intent.putExtra("htmlUrl", Constant.REGISTER_PROTOCOL);
                intent.putExtra("title", "注册协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * 快捷登录
     */
    private void fastLogin(String smsCode, String account) {
        // The request carries platform_login_type and unionId, which are both "" for a plain login
        // and set after a third-party lookup found no bound phone.
        LoginBean loginBean = new LoginBean();
        loginBean.account = account;
        loginBean.smsCode = smsCode;
        loginBean.sysfrom = "android";
        loginBean.userType = "2";
        // Reads the stored "imei" value, defaulting to "-1" when the key is missing. An empty
        // stored value is sent as "" instead.
        String tokenApp = SharedPreferencesTool.getInstance(LoginActivityNew.this).getString("imei", "-1");
        loginBean.tokenApp = TextUtils.isEmpty(tokenApp) ? "" : tokenApp;
        loginBean.platformType = platform_login_type;
        loginBean.unionId = unionId;
        Map<String, String> params = new HashMap<>();
        // The whole bean is serialized into one form value under the key "parame_enrty", which the
        // request is posted as JSON with.
        params.put("parame_enrty", JsonParser.getInstance().parserObj2Json(loginBean));
        // The tag passed last is the path itself, matched by the "/v1/user/login/sms" branch of
        // getDataSuccess.
        mvpPresenter.loadDataPostJson(LoginActivityNew.this, BaseServicesAPI.baseUrl + "/v1/user/login/sms", params, "/v1/user/login/sms");
    }

    /**
     * 请求验证码
     */
    private void requestValidateCode(String account) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        // The code is requested before login, so a fixed userId of "0" is sent.
        params.put("userId", "0");
        params.put("sysfrom", "android");
        mvpPresenter.loadDataPost(LoginActivityNew.this, BaseServicesAPI.baseUrl + "/v1/sendValidateCode", params, "/v1/sendValidateCode");
    }

    /**
     * 判断账户是否存在
     */
    private void validateAccount(String account) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("userType", GloableConstans.USER_TYPE);
        mvpPresenter.loadDataPost(LoginActivityNew.this, BaseServicesAPI.baseUrl + "/v1/validateAccount", params, "/v1/validateAccount");
    }

    /**
     * 判断在各平台是否绑定手机号
     */
    private void platformUnionGet(String unoinid, String platformType) {
        PlatformUnionGetBean platformUnionGetBean = new PlatformUnionGetBean();
        platformUnionGetBean.unionId = unoinid;
        platformUnionGetBean.platformType = platformType;
        platformUnionGetBean.sysfrom = "android";
        String tokenApp = SharedPreferencesTool.getInstance(LoginActivityNew.this).getString("imei", "-1");
        platformUnionGetBean.tokenApp = TextUtils.isEmpty(tokenApp) ? "" : tokenApp;
        Map<String, String> params = new HashMap<>();
        params.put("parame_enrty", JsonParser.getInstance().parserObj2Json(platformUnionGetBean));
        // Unlike the other requests, the tag is the platform type ("0" or "1"), which
        // getDataSuccess matches first to recognize binding lookups.
        mvpPresenter.loadDataPostJson(LoginActivityNew.this, BaseServicesAPI.baseUrl + "/user/v2/platform/union/get", params, platformType);
    }


    @Override
    protected NetWorkNewPresenter createPresenter() {
        return new NetWorkNewPresenter(this);
    }

    /**
     * Dispatches on the tag each request passed to the presenter. The order matters because the
     * "0"/"1" platform tags are checked before the path tags.
     */
    @Override
    public void getDataSuccess(String data, String type) {
        if (type.equals("1") || type.equals("0")) {//各平台绑定状态
            try {
                CheckThirdPlatformLoginBindBean platformUnionGetModel = (CheckThirdPlatformLoginBindBean) JsonParser.getInstance().parserJson(data, CheckThirdPlatformLoginBindBean.class);
                // Code "0" means the request succeeded. A non-null content means the platform id
                // already has a bound account and logs in directly; a null content means no bound
                // phone exists yet.
                if ("0".equals(platformUnionGetModel.code)) {
                    if (platformUnionGetModel.content != null) {
                        // Stores token, phone, app token and user id in the same keys as the SMS
                        // login branch, so later screens read one account either way.
                        SharedPreferencesTool.getInstance(LoginActivityNew.this).putString(GloableConstans.GLOABLE_USER_TOKEN, platformUnionGetModel.content.token);
                        // This stores the phone number returned for the bound account.
                        SharedPreferencesTool.getInstance(LoginActivityNew.this).putString(GloableConstans.GLOABLE_USER_PHONE, platformUnionGetModel.content.phone);
                        SharedPreferencesTool.getInstance(LoginActivityNew.this).putString(GloableConstans.TOKEN_APP, platformUnionGetModel.content.tokenApp);
                        SharedPreferencesTool.getInstance(LoginActivityNew.this).putInt(GloableConstans.GLOABLE_USER_ID_SERV, platformUnionGetModel.content.userId);
                        // Old push alias and tags are cleared before new ones from this account
                        // are set, so a previous account's tags are not kept.
                        MyJPushInterface.clearAliasAndTags(LoginActivityNew.this);
                        MyJPushInterface.addAliasAndTags(LoginActivityNew.this, platformUnionGetModel.content.tokenApp, platformUnionGetModel.content.levelTag, platformUnionGetModel.content.areaTag);
                        // The chat service login result is only logged; navigation to the main
                        // screen goes ahead regardless.
                        Ntalker.getInstance().login(platformUnionGetModel.content.userCode, platformUnionGetModel.content.phone, new NtalkerCoreCallback() {

                            @Override
                            public void successed() {
                                Log.e("online_service", "success");
                            }

                            @Override
                            public void failed(int errorCode) {
                                Log.e("online_service", "fail:errorCode:" + errorCode);
                            }
                        });
                        // Starts the main screen and then calls finishAll, which includes this
                        // activity because it registered in onCreate.
                        startActivity(new Intent(LoginActivityNew.this, MainFragmentActivity.class));
                        ActivityCollector.finishAll();
                    } else {
                        // Switches to binding mode. The kept platform_login_type and unionId ride
                        // along with the next SMS login.
                        ll_third_login.setVisibility(View.GONE);
                        tv_top_show.setText("绑定关联手机号");
                        myToolbar.showLeftImageButton();
                        myToolbar.hideImageRightButton();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type.equals("/v1/validateAccount")) {//判断账号是否存在
            try {
                CheckIsExistModel checkAccountModel = (CheckIsExistModel) JsonParser.getInstance().parserJson(data, CheckIsExistModel.class);
                if (checkAccountModel != null && checkAccountModel.content != null && checkAccountModel.content.exist != null) {
                    if ("0".equals(checkAccountModel.content.exist)) {// 账号不存在
                    } else if ("1".equals(checkAccountModel.content.exist)) {// 账号已注册

                    }
                }
            } catch (JSONException je) {
                je.printStackTrace();
            }
        } else if (type.equals("/v1/user/login/sms")) {
            try {
                LoginModelBean loginModel = (LoginModelBean) JsonParser.getInstance().parserJson(data, LoginModelBean.class);
                // Only code "0" is acted on here; other codes produce no message from this branch.
                if ("0".equals(loginModel.code)) {
                    ToastUtil.getInstance().showToast(LoginActivityNew.this, "登录成功");
                    // The keyboard is hidden before leaving the screen, using the decor view's
                    // window token since no single field is targeted.
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    // These writes happen before startActivity, so the main screen can read the
                    // new token and user id from preferences.
                    SharedPreferencesTool.getInstance(LoginActivityNew.this).putString(GloableConstans.GLOABLE_USER_TOKEN, loginModel.content.token);
                    SharedPreferencesTool.getInstance(LoginActivityNew.this).putString(GloableConstans.GLOABLE_USER_PHONE, loginModel.content.phone);
                    SharedPreferencesTool.getInstance(LoginActivityNew.this).putString(GloableConstans.TOKEN_APP, loginModel.content.tokenApp);
                    SharedPreferencesTool.getInstance(LoginActivityNew.this).putInt(GloableConstans.GLOABLE_USER_ID_SERV, loginModel.content.userId);
                    MyJPushInterface.clearAliasAndTags(LoginActivityNew.this);
                    MyJPushInterface.addAliasAndTags(LoginActivityNew.this, loginModel.content.tokenApp, loginModel.content.levelTag, loginModel.content.areaTag);
                    Ntalker.getInstance().login(loginModel.content.userCode, loginModel.content.phone, new NtalkerCoreCallback() {
                        @Override
                        public void successed() {
                            Log.e("online_service", "success");
                        }

                        @Override
                        public void failed(int errorCode) {
                            Log.e("online_service", "fail:errorCode:" + errorCode);
                        }
                    });
                    // Reports the sign-in to analytics with the phone as the account id, after the
                    // chat login call has been started.
                    MobclickAgent.onProfileSignIn("" + loginModel.content.phone);
                    startActivity(new Intent(LoginActivityNew.this, MainFragmentActivity.class));
                    ActivityCollector.finishAll();
                }
            } catch (JSONException je) {
                je.printStackTrace();
            }
        } else if (type.equals("/v1/sendValidateCode")) {//请求验证码
            try {
                SendValidateCodeModel validateCodeModel = (SendValidateCodeModel) JsonParser.getInstance().parserJson(data, SendValidateCodeModel.class);
                // Starts the countdown in order: drop the listener so repeated taps send nothing,
                // gray the text, build the handler, then send the first tick at once.
                if ("0".equals(validateCodeModel.code)) {
                    ToastUtil.getInstance().showToast(LoginActivityNew.this, "获取验证码成功");
                    //倒计时
                    tvGetValidateCode.setOnClickListener(null);
                    tvGetValidateCode.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_gray));
                    // backTimer must run before the next line, because on the first code request
                    // handler1 is still null.
                    backTimer();
                    handler1.sendEmptyMessage(TIME_DOWN);
                }
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
    }

    @Override
    public void getDataFail(BaseErrorDataModleBean errorModel, String name) {
        // Every failed request, whatever its tag, ends in a toast of the server message.
        ToastUtil.getInstance().showToast(LoginActivityNew.this, errorModel.msg);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * 更新按钮UI
     */
    private void updateBtnUI(boolean type) {
        // True gives a white-on-red button with this activity as listener. False gives gray
        // styling and a null listener, so the button cannot trigger fastLogin.
        if (type) {//可点击
            tv_next.setTextColor(ContextCompat.getColor(LoginActivityNew.this, R.color.white));
            tv_next.setBackgroundResource(R.drawable.shape_bt_circle_red);
            tv_next.setOnClickListener(this);
        } else {
            tv_next.setTextColor(ContextCompat.getColor(LoginActivityNew.this, R.color.color_999999));
            tv_next.setBackgroundResource(R.drawable.shape_bt_circle_gray);
            tv_next.setOnClickListener(null);
        }
    }

    /**
     * 定义点击的协议
     */
    private void protocl() {
        // Offsets count characters of this exact text: 5 to 13 covers the first bracketed title
        // and 14 to 23 the second, ending at the text's length of 23. Changing the wording means
        // recomputing these indices.
        SpannableString spannableString = new SpannableString("注册即同意《用户注册协议》和《星桥云隐私政策》");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3D7EFF"));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#3D7EFF"));
        spannableString.setSpan(foregroundColorSpan, 5, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(foregroundColorSpan1, 14, 23, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Both clickable spans draw the same blue with no underline or shadow. They differ only in
        // the page and title passed to the protocol screen.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivityNew.this, RegisterProtocolActivity.class);
                intent.putExtra("htmlUrl", Constant.REGISTER_PROTOCOL);
                intent.putExtra("title", "用户注册协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3D7EFF"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivityNew.this, RegisterProtocolActivity.class);
                intent.putExtra("htmlUrl", Constant.PROTOCOL_PRIVACY);
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3D7EFF"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // The clickable spans use the same ranges as the color spans, so tapping anywhere on a
        // colored title opens its page.
        spannableString.setSpan(clickableSpan, 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan1, 14, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_protocol_new.setText(spannableString);
        // A transparent highlight stops the TextView painting a colored block over a title after
        // it is tapped.
        tv_protocol_new.setHighlightColor(getResources().getColor(android.R.color.transparent)); //設置點擊後的顏色為透明
        // Without LinkMovementMethod the TextView would not send touches to the ClickableSpans.
        tv_protocol_new.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @SuppressLint("HandlerLeak")
    private void backTimer() {
        // The handler it replaces drops its pending tick, so only one countdown runs.
        if (handler1 != null) {
            handler1.removeMessages(TIME_DOWN);
        }
        // Each tick reschedules itself one second later. Trace from 60: first tick shows 59, ...
        // the tick showing 1 is at second 58, and the next tick finds time equal to 1 and ends.
        // That gives about 59 visible seconds.
        handler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (time > 1) {
                    // Decrement comes before display, so the label never shows 60.
                    time--;
                    tvGetValidateCode.setEnabled(false);
                    tvGetValidateCode.setText("重新发送验证码 " + time + "s");
                    tvGetValidateCode.setTextColor(ContextCompat.getColor(LoginActivityNew.this, R.color.color_999999));
                    // The next tick is queued only while counting, so the chain stops by itself in
                    // the else branch.
                    handler1.sendEmptyMessageDelayed(TIME_DOWN, 1000);
                    tvGetValidateCode.setTextSize(12);
                } else {
                    tvGetValidateCode.setEnabled(true);
                    // Restores the listener removed when the code was sent and sets the label to
                    // the resend text.
                    tvGetValidateCode.setOnClickListener(LoginActivityNew.this);
                    tvGetValidateCode.setTextColor(ContextCompat.getColor(LoginActivityNew.this.getApplicationContext(), R.color.app_theme_color_text_orange));
                    tvGetValidateCode.setText("重新发送验证码");
                    handler1.removeMessages(TIME_DOWN);
                    // Resetting to 60 marks the countdown idle, letting the phone watcher enable
                    // the button again on later edits.
                    time = 60;
                    tvGetValidateCode.setTextSize(12);
                }
            }
        };
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(LoginActivityNew.this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录与 QQ 应用栏的回调请求码
        if (requestCode == 11101 ||
                requestCode == 10102) {
            // Hands the QQ result to the SDK together with loginListener, whose doComplete
            // continues in initOpenidAndToken.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }

        // The super call runs for every request code, including QQ ones, so other result handling
        // in the parent still happens.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only doComplete is overridden. Empty or null responses are caught in
     * BaseUiListener.onComplete before reaching it.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            initOpenidAndToken(values);
        }
    };

    @Override
    public void callback(BDLocation location) {
        // Unregisters and stops location first, so one fix produces one save. The city name and
        // city code are stored under "areaName" and "areaID".
        BaiduLocalUtil.getInsatnce().removeBDLocationCall(this);
        BaiduLocalUtil.getInsatnce().stopLocal();
        SharedPreferencesTool.getInstance(LoginActivityNew.this).putString("areaName", location.getCity());
        SharedPreferencesTool.getInstance(LoginActivityNew.this).putString("areaID", location.getCityCode());
    }

    /**
     * 验证手机号
     */
    private boolean verifyTelephone() {
        // Returns true for an invalid number, after showing why: empty text after trimming, or
        // text failing RexUtils.isPhone.
        String telephone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(telephone)) {
            ToastUtil.getInstance().showToast(LoginActivityNew.this, "手机号不能为空");
            return true;
        }
        if (!RexUtils.isPhone(telephone)) {
            ToastUtil.getInstance().showToast(LoginActivityNew.this, "手机号格式不正确");
            return true;
        }
        return false;
    }

    /**
     * 取得access_token, 取得openId
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        // All three fields are required. A missing key makes getString throw, and the exception is
        // logged and a login failure message is shown.
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            // All three values must be non-empty before the session is set. Example: an empty
            // openid skips the lookup with no message.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
                // The QQ openid becomes unionId with type "1", and the same binding lookup as
                // WeChat follows.
                unionId = openId;
                platform_login_type = "1";
                platformUnionGet(unionId, platform_login_type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.getInstance().showToast(LoginActivityNew.this, "登录失败");
        }
    }

    /**
     * 自定义监听器实现IUiListener接口后，需要实现的3个方法：
     * onComplete完成 onError错误 onCancel取消
     */
    private class BaseUiListener implements IUiListener {

        /**
         * Runs two checks before doComplete: a null response and an empty JSON object both end in
         * a failure dialog.
         */
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                Util.showResultDialog(LoginActivityNew.this, "返回为空", "登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            // length() counts keys, so {} is rejected while any object with at least one key is
            // passed on.
            if (null != jsonResponse && jsonResponse.length() == 0) {
                Util.showResultDialog(LoginActivityNew.this, "返回为空", "登录失败");
                return;
            }
            doComplete((JSONObject) response);
        }

        /**
         * Does nothing by default; loginListener overrides it to start the openid handling.
         */
        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            Util.toastMessage(LoginActivityNew.this, "onError: " + e.errorDetail);
            Util.dismissDialog();
        }

        @Override
        public void onCancel() {
            Util.dismissDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the countdown handler does not run and touch views after
        // this activity is gone.
        if (null != handler1) {
            handler1.removeMessages(TIME_DOWN);
        }
        ActivityCollector.removeActivity(LoginActivityNew.this);
    }

    /**
     * Filled in platformUnionGet and serialized into parame_enrty for the binding lookup.
     */
    class PlatformUnionGetBean {
        public String unionId;//各个平台标志的唯一id
        public String platformType;//登录平台类型（0-微信1-qq）
        public String sysfrom;
        public String tokenApp;
    }

    /**
     * Filled in fastLogin and serialized into parame_enrty. userType is fixed there to "2" and
     * sysfrom to "android".
     */
    class LoginBean {
        public String account;
        public String smsCode;
        public String sysfrom;
        public String userType;
        public String tokenApp;
        public String platformType;
        public String unionId;
    }
}
