/*
 * Signs a service-provider account in with phone number and password, using two network round
 * trips. A tap on the login button checks the inputs, then requestSaltCode asks the server for a
 * salt and a verification code. getDataSuccess routes each reply by its API path: the salt reply
 * feeds login, which posts a double MD5 hash. The login reply stores the session in
 * SharedPreferences, registers push alias and tags and the Ntalker login, opens
 * MainFragmentActivity and finishes the collected activities. The progress dialog opened before
 * the first request stays up until a failure, a rejected salt reply or the login reply.
 */
package com.norvotia.b.serv.app.ui.login.activity_new;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.ntalker.api.Ntalker;
import cn.ntalker.manager.inf.outer.NtalkerCoreCallback;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.push.MyJPushInterface;
import com.norvotia.b.serv.app.push.TagAliasBean;
import com.norvotia.b.serv.app.ui.login.RegisterProtocolActivity;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.bean.GlobalTokenModel;
import com.norvotia.b.serv.mvp.bean.LoginModelBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.net.security.MD5Util;
import com.norvotia.b.serv.uilts.ActivityCollector;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.RexUtils;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.evlabex.eu.dialoglibray.serviceguarantee.TipsDialog;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * 密码登录界面 :  服务者
 */
public class LoginPasswordActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView , View.OnClickListener{
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.login_input_phone_number_btn_id)
    EditText login_input_phone_number_edit;//输入手机号编辑框
    @BindView(R.id.login_input_password_btn_id)
    EditText login_input_password_edit;//输入密码

    @BindView(R.id.login_eye)
    ToggleButton login_eye;//眼睛
    @BindView(R.id.login_msm_check_btn_id)
    TextView login_msm_check_btn;//验证码登录
    @BindView(R.id.login_wangji_password_btn_id)
    TextView login_wangji_password_btn;//忘记密码点击
    @BindView(R.id.login_page_btn_id)
    TextView login_page_btn;//登录
    @BindView(R.id.tv_protocol_new)
    TextView tv_protocol_new;
    /**
     * Built once in initTipsDialog and shown only by getDataFail when the error code is "-1".
     */
    private TipsDialog tipsDialog;

    @Override
    protected NetWorkNewPresenter createPresenter() {
        // The presenter gets this activity as its view, so every reply comes back through
        // getDataSuccess or getDataFail.
        return new NetWorkNewPresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the ActivityCollector.finishAll call after
        // a successful login also closes this screen.
        ActivityCollector.addActivity(this);
        setContentView(R.layout.login_main_layout_password);
        // initTitle also builds tipsDialog, so it has to run before any request can fail into
        // getDataFail.
        initTitle();
        setOnclickView();
        protocl();
    }

    private void initTitle() {
        myToolbar.showLeftImageButton();
        myToolbar.leftButton.setBackgroundResource(R.drawable.login_box_icon_black_callback_btn_normal);
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes only this screen and leaves the rest of the stack in
                // place.
                finish();
            }
        });


        initTipsDialog();
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setOnclickView() {
        login_msm_check_btn.setOnClickListener(this);
        login_wangji_password_btn.setOnClickListener(this);
        login_page_btn.setOnClickListener(this);
        login_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Checked shows the password as plain text and unchecked masks it again; both
                // branches then move the cursor to the end.
                if (login_eye.isChecked()) {
                    //显示密码
                    login_input_password_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // The cursor position is the trimmed length, so with trailing spaces it lands
                    // before them rather than after.
                    login_input_password_edit.setSelection(login_input_password_edit.getText().toString().trim().length());
                } else {
                    //隐藏密码
                    login_input_password_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    login_input_password_edit.setSelection(login_input_password_edit.getText().toString().trim().length());
                }
            }
        });
    }

    /**
     * Builds the agreement line under the login button, with the two bracketed titles coloured and
     * each opening its own document page.
     */
    private void protocl() {
        SpannableString ss = new SpannableString("注册即同意《用户注册协议》和《示例宝隐私政策》");

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3D7EFF"));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#3D7EFF"));
        // In the 23-character text, index 5 is the first opening bracket and 12 its closing
        // bracket, so [5,13) covers the first title; [14,23) runs from the second opening bracket
        // to the last character.
        ss.setSpan(colorSpan, 5, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(colorSpan1, 14, 23, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Opens RegisterProtocolActivity with the registration agreement URL and its title as
        // extras.
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginPasswordActivity.this, RegisterProtocolActivity.class);
                intent.putExtra("htmlUrl", Constant.REGISTER_PROTOCOL);
                intent.putExtra("title", "用户注册协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3D7EFF"));
                ds.setUnderlineText(false); //去掉下划线
                ds.clearShadowLayer();
            }
        };

        // Same as the first span but passes the privacy policy URL and title.
        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginPasswordActivity.this, RegisterProtocolActivity.class);
                intent.putExtra("htmlUrl", Constant.PROTOCOL_PRIVACY);
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3D7EFF"));
                ds.setUnderlineText(false); //去掉下划线
                ds.clearShadowLayer();
            }
        };

        // The click ranges match the colour ranges, so exactly the coloured text is tappable.
        ss.setSpan(clickableSpan, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan1, 14, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_protocol_new.setText(ss); //设置TextView的文本内容为构造好的文本
        // A transparent highlight stops the TextView from painting a background over a title while
        // it is pressed.
        tv_protocol_new.setHighlightColor(getResources().getColor(android.R.color.transparent));
        //textview默认是不能点击的，需要调用下面这句使包含ClickableSpan的textview可以被点击。
        tv_protocol_new.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_msm_check_btn_id:
                // The SMS-code login button just finishes this screen, returning to whatever lies
                // beneath it.
                finish();
                break;
            case R.id.login_wangji_password_btn_id://忘记密码
                startActivity(new Intent(this, FindBackPasswordActivity.class));
                break;
            case R.id.login_page_btn_id:
                // verifyTelephone returns true on failure and has already shown its own toast, so
                // true ends the click here.
                if (verifyTelephone()) {
                    return;
                }

                // The check uses trimmed text, so a password made only of spaces is rejected.
                if (TextUtils.isEmpty(login_input_password_edit.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast(this, "密码不能为空");
                    return;
                } else {
                    // The keyboard is hidden before the request so it does not cover the progress
                    // dialog or the result.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    //先请求盐值
                    requestSaltCode(login_input_phone_number_edit.getText().toString().trim());

                }
                break;
        }
    }

    /**
     * Starts step one of login. The last argument is the key that getDataSuccess and getDataFail
     * compare against to know which reply they got.
     */
    private void requestSaltCode(String userName) {
        // The progress dialog opened here is not closed by this method; the reply handlers dismiss
        // it.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("account", userName);
        params.put("userType", GloableConstans.USER_TYPE);//登录角色：服务者
        mvpPresenter.loadDataPost(this, BaseServicesAPI.baseUrl + "/v1/getSaltCodeByAccount",
                params, "/v1/getSaltCodeByAccount");
    }


    /**
     * Step two: with password "abc", salt S and code C, input_1 = MD5("abc" + S) and the value
     * sent is MD5(input_1 + C). The phone number is read again from the edit box at this point.
     */
    private void login(GlobalTokenModel globalTokenModel, String psd) {
        Map<String, String> params = new HashMap<>();
        params.put("account", login_input_phone_number_edit.getText().toString().trim());
        String input_1 = MD5Util.encrypt("MD5", psd + globalTokenModel.content.passwordSalt);
        //input_2 = md5(input_1+verificationCode)
        String input_2 = MD5Util.encrypt("MD5", input_1 + globalTokenModel.content.verificationCode);
        params.put("password", input_2);
        params.put("userType", GloableConstans.USER_TYPE);//登录角色：服务者
        params.put("sysfrom", "android");//默认android 即可
        params.put("token", "");//尚未登录成功，传空
        params.put("userId", "0");//尚未登录成功，传0
        // A missing "imei" entry yields "-1", which is sent as is; only an empty stored value is
        // sent as "".
        String imei = SharedPreferencesTool.getInstance(this).getString("imei", "-1");
        params.put("tokenApp", TextUtils.isEmpty(imei) ? "" : imei);
        // Unlike the salt request, this one goes through loadDataPostJson.
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/v1/login", params, "/v1/login");


    }

    /**
     * Both loading hooks are empty; progress is shown and dismissed directly with
     * showProgressDialog and dismissProgressDialog.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getDataSuccess(String str, String methodApi) {
        // Replies are told apart only by the API path string passed when the request was made.
        if (methodApi.equals("/v1/getSaltCodeByAccount")) {//获取盐值成功
            try {
                GlobalTokenModel globalTokenModel = JsonParser.getInstance().parserJson(str, GlobalTokenModel.class);
                // Without both salt and verification code the password cannot be hashed, so the
                // flow stops here and the progress dialog is closed.
                if (null == globalTokenModel || globalTokenModel.content == null || globalTokenModel.content.passwordSalt == null || globalTokenModel.content.verificationCode == null) {
                    dismissProgressDialog();
                    ToastUtil.getInstance().showToast(LoginPasswordActivity.this, "登录失败");
                    return;
                }
                // Salt and code are saved in preferences before the login request is sent.
                SharedPreferencesTool.getInstance(this).putString(GloableConstans.GLOABLE_USER_JM_PWD_SALT, globalTokenModel.content.passwordSalt);
                SharedPreferencesTool.getInstance(this).putString(GloableConstans.GLOABLE_USER_JM_VERIFY_CODE, globalTokenModel.content.verificationCode);
                // The raw, untrimmed password text is hashed, so leading or trailing spaces change
                // the result.
                login(globalTokenModel, login_input_password_edit.getText().toString());
            } catch (Exception ex) {
                ex.printStackTrace();
                dismissProgressDialog();
                ToastUtil.getInstance().showToast(LoginPasswordActivity.this, "登录失败");
            }
        } else if (methodApi.equals("/v1/login")) {
            dismissProgressDialog();
            // The login button stops responding while the reply is handled; only the JSONException
            // branch turns it back on.
            login_page_btn.setOnClickListener(null);
            try {
                LoginModelBean loginModelBean = JsonParser.getInstance().parserJson(str, LoginModelBean.class);
                SharedPreferencesTool.getInstance(this).putString(GloableConstans.GLOABLE_USER_TOKEN, loginModelBean.content.token);
                SharedPreferencesTool.getInstance(this).putString(GloableConstans.GLOABLE_USER_PHONE, login_input_phone_number_edit.getText().toString().trim());
                SharedPreferencesTool.getInstance(this).putString(GloableConstans.TOKEN_APP, loginModelBean.content.tokenApp);
                SharedPreferencesTool.getInstance(this).putInt(GloableConstans.GLOABLE_USER_ID_SERV, loginModelBean.content.userId);
                MyJPushInterface.clearAliasAndTags(LoginPasswordActivity.this);
                // Clearing first means the new alias and tags replace whatever the device had
                // before.
                MyJPushInterface.addAliasAndTags(LoginPasswordActivity.this, loginModelBean.content.tokenApp, loginModelBean.content.levelTag, loginModelBean.content.areaTag);
                // The Ntalker result is only logged; navigation below does not wait for it.
                Ntalker.getInstance().login(loginModelBean.content.userCode, loginModelBean.content.phone, new NtalkerCoreCallback() {
                    @Override
                    public void successed() {

                        Log.e("online_service", "success");
                    }


                    @Override
                    public void failed(int error) {
                        Log.e("online_service", "fail:errorCode:" + error);
                    }
                });
                Intent msgIntent = new Intent(this, MainFragmentActivity.class);

                startActivity(msgIntent);
                // Runs after MainFragmentActivity is started so the new screen is already queued
                // when the login screens close.
                ActivityCollector.finishAll();

            } catch (JSONException ex) {
                ex.printStackTrace();
                login_page_btn.setOnClickListener(this);
                ToastUtil.getInstance().showToast(LoginPasswordActivity.this, "登录失败");
            }


        }
    }

    /**
     * 校验手机号
     *
     * @return 手机号为空或格式不正确时返回 true
     */
    private boolean verifyTelephone() {
        String telephone = login_input_phone_number_edit.getText().toString().trim();
        if (TextUtils.isEmpty(telephone)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_LONG).show();
            return true;
        }
        if (!RexUtils.isPhone(telephone)) {
            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_LONG).show();
            return true;
        }

        return false;
    }

    @Override
    public void getDataFail(BaseErrorDataModleBean error, String methodApi) {
        // Serves both requests: code "-1" gets the modal tips dialog, and any other code shows the
        // server's own message as a toast.
        if (error.code.equals("-1")) {
            showTipsDialog("登录失败", "网络繁忙，请稍后再试！");
        } else {
            ToastUtil.getInstance().showToast(this, error.msg);
        }
        // Dismissed in both cases, since either request may have left the progress dialog open.
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }


    /**
     * 设置Tag
     *
     * @param tag_1 第一个标签
     * @param tag_2 第二个标签
     */
    private void setTags(String tag_1, String tag_2) {
        // LinkedHashSet keeps insertion order and drops a duplicate when both tags are equal;
        // empty tags are left out.
        Set<String> tags = new LinkedHashSet<String>();
        if (!TextUtils.isEmpty(tag_1)) {
            tags.add(tag_1);
        }
        if (!TextUtils.isEmpty(tag_2)) {
            tags.add(tag_2);
        }
        TagAliasBean tagAliasBean = new TagAliasBean();
        tagAliasBean.action = 2;
        tagAliasBean.tags = tags;
        tagAliasBean.isAliasAction = false;
        // Of the TagAliasBean fields set above, only tags is passed to JPushInterface.setTags,
        // with sequence number 1.
        JPushInterface.setTags(getApplicationContext(), 1, tagAliasBean.tags);
    }

    private void initTipsDialog() {
        // The dialog cannot be dismissed by the back key or by touching outside it.
        tipsDialog = TipsDialog.getInstance().builder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
    }

    private void showTipsDialog(String title, String content) {
        // While the dialog is already visible, a new title and message are dropped rather than
        // replacing the shown ones.
        if (!tipsDialog.isShowing()) {
            tipsDialog.withMessage(content)
                    .withTitle(title)
                    .show();
        }
    }
}
