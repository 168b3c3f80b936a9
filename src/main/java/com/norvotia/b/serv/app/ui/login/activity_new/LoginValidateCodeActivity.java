/*
 * Second step of phone login: it shows the number, asks the server to text a code, and logs the
 * user in once the code boxes are filled by typing or by pasting. Both requests go through the
 * presenter tagged with their API path, and getDataSuccess branches on that tag. A sent code
 * starts a resend countdown; a successful login saves the session and opens the main screen. A
 * clipboard listener keeps the latest copied text so a paste into the first box can fill every
 * box. The countdown handler, clipboard listener and activity registry are set up while the screen
 * is created and released in onDestroy.
 */
package com.norvotia.b.serv.app.ui.login.activity_new;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.ntalker.api.Ntalker;
import cn.ntalker.manager.inf.outer.NtalkerCoreCallback;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.push.MyJPushInterface;
import com.norvotia.b.serv.app.push.TagAliasBean;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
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
import com.norvotia.b.serv.view.widget.verifyeditview.HelperEditText;
import com.norvotia.b.serv.view.widget.verifyeditview.VerifyEditText2;
import com.evlabex.eu.dialoglibray.serviceguarantee.TipsDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * Views are assigned by the matching _ViewBinding class; the presenter comes from createPresenter
 * and answers through the NetWorkNewView callbacks.
 */
public class LoginValidateCodeActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView, View.OnClickListener {
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;
    @BindView(R.id.vet_validate_code)
    VerifyEditText2 vet_validate_code;
    public String phone ;
    /**
     * getStringExtra returns null for a missing extra, so these "" defaults become null in
     * initView and are then sent that way in the login body.
     */
    public String platform_login_type = "";
    public String unionId = "";
    private Handler handler1;
    /**
     * The what-code of every countdown message; removeMessages uses it to cancel a pending tick.
     */
    private static final int TIME_DOWN = 1;
    /**
     * Each tick decrements before display, so the first run shows 59s down to 1s; the last tick
     * sets 61, so a later run starts at 60s.
     */
    private int time = 60; //重新发送验证码的倒计时秒数
    private TipsDialog tipsDialog;
    //剪切板服务
    private ClipboardManager mClipboardManager;
    //剪切板获取到的消息
    private String pasteStr = "";
    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets ActivityCollector.finishAll close this screen after login.
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_validate_code);
        // Toolbar and view setup run after setContentView because they touch the layout's views.
        setToolbarBaseView();
        initView();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void initView() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        platform_login_type = getIntent().getStringExtra("platform_login_type");
        unionId = getIntent().getStringExtra("unionId");
        tv_phone.setText("验证码已经发送到您的手机 +86 " + phone);
        // The code is requested as soon as the screen opens; the resend click set next stays
        // active until a send succeeds and removes it.
        requestValidateCode(phone);
        tv_count_down.setOnClickListener(this);
        // Filling the last box submits the code straight to login, with no button.
        vet_validate_code.setInputCompleteListener(new VerifyEditText2.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText2 verifyCodeEditText, String code) {
                fastLogin(code);
            }
        });
        vet_validate_code.getFirstHelperEditText().setOnPasteCallback(new HelperEditText.OnPasteCallback() {
            @Override
            public void onPaste() {
                // Only clipboard text of exactly six characters that RexUtils.isNumeric accepts is
                // spread into the boxes: "123456" fills them, while "12345" or "12a456" is ignored
                // here.
                if (!TextUtils.isEmpty(pasteStr) && pasteStr.length() == 6 && RexUtils.isNumeric(pasteStr)) {
                    vet_validate_code.setPasteStr(pasteStr);
                }
            }
        });
        registerClipEvents();
        showKeyboard(vet_validate_code.getFirstHelperEditText());
    }

    private void setToolbarBaseView() {
        myToolbar.leftButton.setBackgroundResource(R.drawable.login_box_icon_black_callback_btn_normal);
        myToolbar.setTitle("");
        myToolbar.titleTextView.setTextColor(Color.BLACK);
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The dialog is built once here, so showTipsDialog can rely on tipsDialog being set.
        initTipsDialog();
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
    public void getDataSuccess(String params, String apiName) {
        // The tag is the last argument given to the presenter; a response whose code is not "0"
        // changes nothing, and a parse error is only printed.
        if (apiName.equals("/v1/sendValidateCode")) {
            try {
                SendValidateCodeModel model = (SendValidateCodeModel) JsonParser.getInstance().parserJson(params, SendValidateCodeModel.class);
                if ("0".equals(model.code)) {
                    ToastUtil.getInstance().showToast(LoginValidateCodeActivity.this, "获取验证码成功");
                    // The click listener is removed so no new code can be requested while counting
                    // down.
                    tv_count_down.setOnClickListener(null);
                    tv_count_down.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_gray));
                    // backTimer must run first because it creates handler1; the immediate message
                    // shows the first tick.
                    backTimer();
                    handler1.sendEmptyMessage(TIME_DOWN);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (apiName.equals("/v1/user/login/sms")) {
            try {
                LoginModelBean user = (LoginModelBean) JsonParser.getInstance().parserJson(params, LoginModelBean.class);
                if ("0".equals(user.code)) {
                    ToastUtil.getInstance().showToast(LoginValidateCodeActivity.this, "登录成功");
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    // The saved phone is the one from the intent, not from the response.
                    SharedPreferencesTool.getInstance(this).putString(GloableConstans.GLOABLE_USER_TOKEN, user.content.token);
                    SharedPreferencesTool.getInstance(this).putString(GloableConstans.GLOABLE_USER_PHONE, phone);
                    SharedPreferencesTool.getInstance(this).putString(GloableConstans.TOKEN_APP, user.content.tokenApp);
                    SharedPreferencesTool.getInstance(this).putInt(GloableConstans.GLOABLE_USER_ID_SERV, user.content.userId);
                    // The previous alias and tags are cleared before the new account's tokenApp,
                    // level tag and area tag are added.
                    MyJPushInterface.clearAliasAndTags(this);
                    MyJPushInterface.addAliasAndTags(this, user.content.tokenApp, user.content.levelTag, user.content.areaTag);
                    //登录在线客服
                    Ntalker.getInstance().login(user.content.userCode, user.content.phone, new NtalkerCoreCallback() {
                        @Override
                        public void successed() {
                            Log.e("online_service", "success");
                        }

                        @Override
                        public void failed(int errorCode) {
                            Log.e("online_service", "fail:errorCode:" + errorCode);
                        }
                    });
                    requestUrl_toutiao_track_activate();
                    startActivity(new Intent(this, MainFragmentActivity.class));
                    // This closes every activity registered with ActivityCollector, including this
                    // one, after MainFragmentActivity has been started.
                    ActivityCollector.finishAll();//销毁当前应用所有的Activity
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private void backTimer() {
        // The handler it replaces drops its pending tick, so only one countdown runs.
        if (handler1 != null) {
            handler1.removeMessages(TIME_DOWN);
        }
        handler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if ((time > 1)) {
                    time--;
                    tv_count_down.setText("重新发送验证码 " + time + "s");
                    tv_count_down.setTextColor(ContextCompat.getColor(LoginValidateCodeActivity.this, R.color.color_999999));
                    tv_count_down.setBackgroundResource(R.drawable.shape_bt_circle_gray);
                    handler1.sendEmptyMessageDelayed(TIME_DOWN, 1000);
                } else {
                    // With the listener back, a click calls requestValidateCode again.
                    tv_count_down.setOnClickListener(LoginValidateCodeActivity.this);
                    // The white color set a few lines below replaces this orange.
                    tv_count_down.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.app_theme_color_text_orange));
                    tv_count_down.setText("重新发送验证码");
                    tv_count_down.setTextColor(ContextCompat.getColor(LoginValidateCodeActivity.this, R.color.white));
                    tv_count_down.setBackgroundResource(R.drawable.shape_bt_circle_red);
                    handler1.removeMessages(TIME_DOWN);
                    time = 61;
                }
            }
        };
    }

    private void setTags(String user_id, String area_id) {
        // The insertion-ordered set skips empty ids and keeps one copy if both ids are equal; it
        // is handed to JPushInterface.setTags with sequence 1.
        Set<String> tags = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(user_id)) {
            tags.add(user_id);
        }
        if (!TextUtils.isEmpty(area_id)) {
            tags.add(area_id);
        }
        TagAliasBean tagAliasBean = new TagAliasBean();
        tagAliasBean.action = 2;
        tagAliasBean.tags = tags;
        tagAliasBean.isAliasAction = false;
        JPushInterface.setTags(getApplicationContext(), 1, tagAliasBean.tags);
    }

    @Override
    public void getDataFail(BaseErrorDataModleBean baseErrorModleBean, String apiName) {
        // A failed request only shows the server message; countdown state is untouched, so after a
        // failed send the resend button stays clickable.
        ToastUtil.getInstance().showToast(LoginValidateCodeActivity.this, baseErrorModleBean.msg);

    }

    /**
     * Builds the SMS login body, serializes it to JSON under the key "parame_enrty", and the reply
     * returns to getDataSuccess tagged with the login path.
     */
    private void fastLogin(String code) {
        LoginBean loginBean = new LoginBean();
        loginBean.account = phone;
        loginBean.smsCode = code;
        loginBean.sysfrom = "android";
        loginBean.userType = "2";
        // A missing "imei" preference yields "-1"; a stored empty string is sent as "".
        String imei = SharedPreferencesTool.getInstance(this).getString("imei", "-1");
        loginBean.tokenApp = TextUtils.isEmpty(imei) ? "" : imei;
        loginBean.platformType = platform_login_type;
        loginBean.unionId = unionId;
        Map map = new HashMap();
        String json = JsonParser.getInstance().parserObj2Json(loginBean);
        map.put("parame_enrty", json);
        //进行登录
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/v1/user/login/sms", map, "/v1/user/login/sms");
    }

    /**
     * Request body for SMS login, turned into JSON by JsonParser.parserObj2Json in fastLogin.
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

    /**
     * 请求发送短信验证码
     */
    private void requestValidateCode(String phone) {
        // Sent as plain form fields with userId fixed at "0"; the reply comes back tagged with the
        // send-code path.
        Map map = new HashMap();
        map.put("account", phone);
        map.put("userId", "0");
        map.put("sysfrom", "android");
        mvpPresenter.loadDataPost(this, BaseServicesAPI.baseUrl + "/v1/sendValidateCode", map, "/v1/sendValidateCode");
    }

    private void requestUrl_toutiao_track_activate() {
        // The "" + phone concatenation sends the text "null" when no phone extra was given.
        MobclickAgent.onProfileSignIn("" + phone);
    }

    //点击重新发送验证码
    @Override
    public void onClick(View v) {
        // Only tv_count_down is handled, and it carries this listener only while no countdown
        // runs.
        switch (v.getId()) {
            case R.id.tv_count_down:
                requestValidateCode(phone);
                break;
        }
    }

    private void registerClipEvents() {
        mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        mOnPrimaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                // Only the first clip item is read; a clip without text leaves the previous
                // pasteStr in place.
                if (mClipboardManager.hasPrimaryClip() && mClipboardManager.getPrimaryClip().getItemCount() > 0) {
                    CharSequence text = mClipboardManager.getPrimaryClip().getItemAt(0).getText();
                    // 剪切板内容可能不是文本
                    if (text != null) {
                        pasteStr = text.toString();
                    }
                }
            }
        };
        mClipboardManager.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the clipboard listener stops the system calling into this finished screen, and
        // dropping pending ticks stops the handler updating destroyed views.
        if (mClipboardManager != null && mOnPrimaryClipChangedListener != null) {
            mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
        }
        if (handler1 != null) {
            handler1.removeMessages(TIME_DOWN);
        }
        ActivityCollector.removeActivity(this);
    }

    private void initTipsDialog() {
        tipsDialog = TipsDialog.getInstance().builder(this).setCancelable(false).setCanceledOnTouchOutside(false);
    }

    private void showTipsDialog(String title, String hint) {
        // An already visible dialog is left as it is rather than shown a second time.
        if (!tipsDialog.isShowing()) {
            tipsDialog.withMessage(hint).withTitle(title).show();
        }
    }
}
