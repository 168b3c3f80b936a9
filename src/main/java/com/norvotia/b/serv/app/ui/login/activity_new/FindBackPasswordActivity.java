/*
 * Runs the forgot-password screen, where the user enters a phone number, requests an SMS code and
 * submits a new password. The get-code button first asks /v1/validateAccount whether the account
 * exists. Only if it does is the code requested through /v1/forgotPassword, and a successful send
 * sets isMsgCodeGet, detaches the button's listener and starts a once-a-second Handler countdown.
 * Submit checks all three fields, fetches the account's salt from /v1/getSaltCodeByAccount, then
 * posts an MD5 of the new password plus that salt to /v1/updatePassword. Successful replies come
 * back through getDataSuccess, which routes them by the request path the caller passed as reqType.
 */
package com.norvotia.b.serv.app.ui.login.activity_new;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.bean.CheckIsExistModel;
import com.norvotia.b.serv.mvp.bean.GlobalTokenModel;
import com.norvotia.b.serv.mvp.bean.SendValidateCodeModel2;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.net.security.MD5Util;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.RexUtils;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Serves as the presenter's NetWorkNewView, so replies to requests made through mvpPresenter
 * arrive in getDataSuccess/getDataFail, and as the click listener for the commit and get-code
 * views.
 */
public class FindBackPasswordActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView, View.OnClickListener {
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;

    @BindView(R.id.login_eye)
    ToggleButton login_eye;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_validate_code)
    EditText et_validate_code;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.tv_commit)
    TextView tv_commit;

    @BindView(R.id.tv_validate_code)
    TextView tv_validate_code;


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected NetWorkNewPresenter createPresenter() {
        return new NetWorkNewPresenter(this);
    }

    /**
     * Set true only when /v1/forgotPassword reports code "0", and set false again when the
     * countdown runs out; verifyValidateCode rejects submission while it is false.
     */
    private boolean isMsgCodeGet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_back_password);
        initView();
        initListener();
    }


    private void initView() {
        myToolbar.hideImageRightButton();
        myToolbar.setTitle("找回密码");
        myToolbar.titleTextView.setTextColor(Color.WHITE);
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initListener() {
        tv_commit.setOnClickListener(this);
        tv_validate_code.setOnClickListener(this);
        et_phone.addTextChangedListener(new MyTextWatcher());
        et_validate_code.addTextChangedListener(new MyTextWatcher());
        et_password.addTextChangedListener(new MyTextWatcher());
        login_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text and unchecked masks it; either way the
                // cursor is put after the last non-space character.
                if (login_eye.isChecked()) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().trim().length());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().trim().length());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // Each verify method toasts and returns true when the input is rejected, so a true
                // result ends the click; checks run phone, then code, then password, stopping at
                // the first failure.
                if (verifyTelephone()) {
                    return;
                }
                if (verifyValidateCode()) {
                    return;
                }
                if (verifyPassword()) {
                    return;
                }
                // Only fetches the salt; the password update itself is sent from the
                // "/v1/getSaltCodeByAccount" branch of getDataSuccess.
                getToken(et_phone.getText().toString().trim());

                break;

            case R.id.tv_validate_code:
                if (verifyTelephone()) {
                    return;
                }
                // The code is not requested here; the request goes out only after the account
                // check replies with exist "1".
                validateAccount(et_phone.getText().toString().trim());
                break;
        }

    }

    //验证电话的合法性
    private boolean verifyTelephone() {
        // Returns true for an empty trimmed number or one that fails RexUtils.isPhone, e.g. "   "
        // trims to "" and gets the empty-number toast.
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_LONG).show();
            return true;
        }
        if (!RexUtils.isPhone(phone)) {
            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    //验证验证码的合法性
    private boolean verifyValidateCode() {
        String validateCode = et_validate_code.getText().toString().trim();
        // Tested before the typed code, so once the countdown expires even a filled-in code is
        // refused until a new one is sent.
        if (!isMsgCodeGet) {
            Toast.makeText(this, "请先获取验证码", Toast.LENGTH_LONG).show();
            return true;
        }
        if (TextUtils.isEmpty(validateCode)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
            return true;
        }
        if (!RexUtils.isValidateCode(validateCode)) {
            Toast.makeText(this, "验证码格式不正确", Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }


    //验证密码的合法性
    private boolean verifyPassword() {
        String verifyPassword = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(verifyPassword)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
            return true;
        }
        // The accepted password format is whatever RexUtils.isPassword enforces; a non-empty value
        // can still be refused here.
        if (!RexUtils.isPassword(verifyPassword)) {
            Toast.makeText(this, "密码格式不正确", Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }


    /**
     * Seconds left on the resend countdown, decremented once per tick.
     */
    private int time = 60;

    @SuppressLint("HandlerLeak")
    private void backTimer() {
        // The handler it replaces drops its pending tick, so only one countdown runs.
        if (handler1 != null) {
            handler1.removeMessages(TIMEDOWN);
        }
        handler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Trace: starting from 60, the first tick shows "59S" and schedules the next one
                // 1000 ms later; the tick that finds time == 1 restores the button instead of
                // counting.
                if (time > 1) {
                    time--;
                    String str = "<font color='#f6390d'>" + time + "S" + "</font>" + "后重新获取";
                    tv_validate_code.setText(Html.fromHtml(str));
                    handler1.sendEmptyMessageDelayed(TIMEDOWN, 1000L);
                } else {
                    // Reattaching the listener re-enables the button that the successful send had
                    // disabled by clearing it.
                    tv_validate_code.setOnClickListener(FindBackPasswordActivity.this);

                    tv_validate_code.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.smooth_text_cololr));
                    tv_validate_code.setText("获取验证码");

                    isMsgCodeGet = false;

                    handler1.removeMessages(TIMEDOWN);
                    // Reset to 61 so that the next run's immediate first tick decrements it to 60
                    // and shows "60S".
                    time = 60 + 1;
                }
            }
        };
    }

    private Handler handler1;
    /**
     * The what value used for countdown tick messages on handler1.
     */
    private static final int TIMEDOWN = 1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the countdown stops with the screen: a later tick would set text on unbound views
        if (null != handler1) {
            handler1.removeMessages(TIMEDOWN);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(String data, String reqType) {
        // reqType is the path string each request method passes as its last argument to the
        // presenter.
        if (reqType.equals("/v1/forgotPassword")) {
            try {
                SendValidateCodeModel2 mail = (SendValidateCodeModel2) JsonParser.getInstance().parserJson(data, SendValidateCodeModel2.class);
                // Only "0" counts as sent; any other code leaves the button, the countdown and
                // isMsgCodeGet unchanged.
                if ("0".equals(mail.code)) {
                    ToastUtil.getInstance().showToast(this, "获取验证码成功");
                    isMsgCodeGet = true;
                    tv_validate_code.setOnClickListener(null);
                    tv_validate_code.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.app_theme_color_text_black_light));
                    // backTimer must run first: it creates handler1, which the next line uses to
                    // fire the first tick immediately.
                    backTimer();
                    handler1.sendEmptyMessage(TIMEDOWN);
                    et_validate_code.setFocusable(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        if (reqType.equals("/v1/getSaltCodeByAccount"))
        {
            try {
                GlobalTokenModel token = (GlobalTokenModel) JsonParser.getInstance().parserJson(data, GlobalTokenModel.class);
                // Any missing part of the reply ends the flow with a failure toast before anything
                // is stored or sent.
                if (token == null || token.content == null || token.content.passwordSalt == null ||
                        token.content.verificationCode == null) {
                    ToastUtil.getInstance().showToast(this,("登录失败"));
                    return;
                }
                // Salt and verification code are saved to shared preferences before the update
                // request is built.
                SharedPreferencesTool.getInstance(this)
                        .putString(GloableConstans.GLOABLE_USER_JM_PWD_SALT, token.content.passwordSalt);
                SharedPreferencesTool.getInstance(this)
                        .putString(GloableConstans.GLOABLE_USER_JM_VERIFY_CODE, token.content.verificationCode);
                findPasswordBack(token,et_password.getText().toString());

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.getInstance().showToast(this,("登录失败"));
            }
            return;
        }
        // Any successful reply counts as done; the body is not parsed.
        if (reqType.equals("/v1/updatePassword")){
            ToastUtil.getInstance().showToast(this,"成功找回密码");
            finish();
        }
        if (reqType.equals("/v1/validateAccount")){
            try {
                CheckIsExistModel json = (CheckIsExistModel) JsonParser.getInstance().parserJson(data, CheckIsExistModel.class);
                if (json!=null&&json.content!=null&&json.content.exist!=null){
                    // "0" means no such account, "1" sends the code request; any other value, or a
                    // null field, is ignored without a message.
                    if ("0".equals(json.content.exist)){
                        ToastUtil.getInstance().showToast(this, ("您输入的账号不存在"));
                    }else if ("1".equals(json.content.exist)){
                        //校验账户成功，执行获取验证码操作
                        requestValidateCode(et_phone.getText().toString().trim());

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getDataFail(BaseErrorDataModleBean errorModle, String reqType) {
        // One handler for every request type: it shows the server's msg regardless of which call
        // failed.
        ToastUtil.getInstance().showToast(this,errorModle.msg);
    }

    //向服务端发送获取动态验证码请求
    private void requestValidateCode(String phone) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("account", phone);
        map.put("sysfrom", "android");
        map.put("userType", GloableConstans.USER_TYPE);
        // The trailing "/v1/forgotPassword" is the reqType that routes the reply in
        // getDataSuccess.
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/v1/forgotPassword", map, "/v1/forgotPassword", false);
    }


    //用盐值加密新密码并提交修改
    private void findPasswordBack(GlobalTokenModel gm, String strPass) {
        FixPasswordBean fixPasswordBean = new FixPasswordBean();
        fixPasswordBean.account = et_phone.getText().toString().trim();
        // Hashes the password text followed by the salt, e.g. password "abc" with salt "s1" hashes
        // "abcs1".
        fixPasswordBean.password = MD5Util.encrypt("MD5", strPass + gm.content.passwordSalt);
        fixPasswordBean.userType = GloableConstans.USER_TYPE;
        fixPasswordBean.validateCode = et_validate_code.getText().toString().trim();
        Map<String, String> map = new HashMap<String, String>();
        // The bean is serialized to JSON and sent as one value under the key "parame_enrty".
        map.put("parame_enrty", JsonParser.getInstance().parserObj2Json(fixPasswordBean));
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/v1/updatePassword", map, "/v1/updatePassword", false);
    }


    /**
     * 获取登陆盐值
     *
     * @param account 账号
     */
    private void getToken(String account) {
        Map<String, String> maps = new HashMap<>();
        maps.put("account", account);
        maps.put("userType", GloableConstans.USER_TYPE);
        // account and userType are sent both in the query string and as post parameters.
        mvpPresenter.loadDataPost(this, BaseServicesAPI.baseUrl + "/v1/getSaltCodeByAccount" + "?account=" + account + "&userType=" + GloableConstans.USER_TYPE, maps, "/v1/getSaltCodeByAccount");
    }

    //校验账户是否已存在
    private void validateAccount(String account) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("account", account);
        map.put("userType", GloableConstans.USER_TYPE);
        mvpPresenter.loadDataPost(this, BaseServicesAPI.baseUrl + "/v1/validateAccount", map, "/v1/validateAccount");
    }


    /**
     * Request body for /v1/updatePassword; findPasswordBack fills it and JsonParser.parserObj2Json
     * serializes it.
     */
    class FixPasswordBean {
        public String account;
        public String password;
        public String token;
        public String userType;
        public String validateCode;
    }


    class MyTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {
            String strPhone = et_phone.getText().toString().trim();
            String strCode = et_validate_code.getText().toString().trim();
            String strPassword = et_password.getText().toString().trim();
            if (!TextUtils.isEmpty(strPhone) && !TextUtils.isEmpty(strCode)) {
                TextUtils.isEmpty(strPassword);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
    }
}
