/*
 * Runs the SMS-code step of the account phone-change flow for the number passed in the "phone"
 * extra, in one of two modes set by is_original_page. In the default mode a code is requested from
 * /v1/user/validateCode/send and checked at /v1/checkValidateCode, and a response code of "0"
 * reopens ConfirmationAccountActivity in new-number mode. In new-number mode the code is requested
 * from /v1/sendValidateCode and submitted with the number to /user/v2/updatePhone, whose success
 * ends the flow. Each request is tagged with its route, and getDataSuccess branches on that tag. A
 * successful send starts a 60-second resend countdown driven by handler1 and the shared time
 * field.
 */
package com.norvotia.b.serv.app.ui.my.setting.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.bean.CheckValidateCodeModel;
import com.norvotia.b.serv.mvp.bean.ModifyPhoneBean;
import com.norvotia.b.serv.mvp.bean.SendValidateCodeModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

import java.util.HashMap;
import java.util.Map;

public class InputAccountVerifyCodeActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView, View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.tv_get_validate_code)
    TextView tv_get_validate_code;
    @BindView(R.id.modify_pwd_verify_code)
    EditText etCode;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * The countdown counter shared by handler1's ticks starts at 61 so the first tick shows 60,
     * and it is put back to 61 when a countdown ends.
     */
    private int time = 61;
    /**
     * The number from the intent is shown in the labels and sent with every request except the
     * default-mode code send.
     */
    private String mPhone;
    @BindView(R.id.modify_phone_btn)
    Button modify_phone_btn;
    @BindView(R.id.img_delete_validate_code)
    ImageView img_delete_validate_code;
    @BindView(R.id.tv_top_text_1)
    TextView tv_top_text_1;
    @BindView(R.id.not_phone_btn)
    TextView not_phone_btn;
    private boolean is_original_page = true;
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_account_verify_code);
        getMyIntent();
        // Read before initView, whose new-number texts include it.
        mPhone = getIntent().getStringExtra("phone");
        // This default-mode label is overwritten by initView when is_original_page is false, so
        // the order of these two steps matters.
        tv_phone.setText("您的原手机号+" + mPhone);
        initView();
        initBaseTitleView();
    }

    private void getMyIntent() {
        is_original_page = getIntent().getBooleanExtra("is_original_page", true);
    }

    private void initView() {
        if (!is_original_page) {
            tv_top_text_1.setText("验证新的手机号");
            tv_phone.setText("输入手机+" + mPhone + "收到的验证码");
            // Hidden in new-number mode, so the shortcut to entering a new number is offered only
            // while checking the original one.
            not_phone_btn.setVisibility(View.GONE);
        }
        etCode.addTextChangedListener(new MyTextWatcher());
        img_delete_validate_code.setOnClickListener(this);
        tv_get_validate_code.setOnClickListener(this);
        not_phone_btn.setOnClickListener(this);
        // The button starts greyed with no click listener, and only the watcher's six-character
        // check turns it on. No code is requested on opening; one is sent only when
        // tv_get_validate_code is tapped.
        updateUIButton(false);
    }


    private void initBaseTitleView() {
        myToolbar.setTitle("");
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
    protected NetWorkNewPresenter createPresenter() {
        return new NetWorkNewPresenter(this);
    }

    /**
     * The what-code of countdown tick messages, which removeMessages uses to cancel pending ticks.
     */
    private static final int TIMEDOWN = 0x01;// 倒计时消息
    /**
     * Null until the first successful send; backTimer replaces it on each send, and onDestroy
     * clears its ticks.
     */
    private Handler handler1;

    //倒计时
    @SuppressLint("HandlerLeak")
    private void backTimer() {
        // The handler it replaces drops its pending tick, so only one countdown runs.
        if (handler1 != null) {
            handler1.removeMessages(TIMEDOWN);
        }
        handler1 = new Handler() {
            public void handleMessage(Message msg) {
                // Each tick decrements and reschedules itself a second later. The first tick,
                // posted at once, shows 60, and the tick that finds time at 1 restores the resend
                // link and resets time to 61, 60 seconds after the first.
                if (time > 1) {
                    time--;
                    tv_get_validate_code.setText("重发" + time);
                    tv_get_validate_code.setTextColor(ContextCompat.getColor(InputAccountVerifyCodeActivity.this, R.color.color_B5B5B5));
                    handler1.sendEmptyMessageDelayed(TIMEDOWN, 1000);
                } else {
                    // Reattaching the listener is what makes the link tappable again, since it was
                    // removed when the send succeeded.
                    tv_get_validate_code.setOnClickListener(InputAccountVerifyCodeActivity.this);
                    tv_get_validate_code.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_3D7EFF));
                    tv_get_validate_code.setText("重发验证码");
                    handler1.removeMessages(TIMEDOWN);
                    time = 61;
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the countdown stops with the screen: a later tick would set text on unbound views
        if (null != handler1) {
            handler1.removeMessages(TIMEDOWN);
        }
    }


    /*
       * 验证验证码的接口
       */
    private void requestValidateCode(String validateCode) {
        Map<String, String> params = new HashMap<String, String>();
        // Checks the typed code against the number received in the intent.
        params.put("phone", mPhone);
        params.put("validateCode", validateCode);
        params.put("userId", "0");
        params.put("sysfrom", "android");
        mvpPresenter.loadDataPostJson(InputAccountVerifyCodeActivity.this, BaseServicesAPI.baseUrl + "/v1/checkValidateCode", params,
                "/v1/checkValidateCode");
    }

    /**
     * 获取验证码
     */
    private void requestValidateCode() {
        // Only sysfrom is sent; the phone number is not part of this request.
        Map<String, String> params = new HashMap<String, String>();
        params.put("sysfrom", "android");
        mvpPresenter.loadDataPostJson(InputAccountVerifyCodeActivity.this, BaseServicesAPI.baseUrl + "/v1/user/validateCode/send", params,
                "/v1/user/validateCode/send");
    }

    /**
     * 修改绑定的手机号码
     */
    private void user_v2_updatePhone(String phone, String smsCode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("smsCode", smsCode);
        mvpPresenter.loadDataPostJson(InputAccountVerifyCodeActivity.this, BaseServicesAPI.baseUrl + "/user/v2/updatePhone", params, "/user/v2/updatePhone");
    }

    /**
     * 重新获取登录验证码
     */
    private void requestValidateCodeLogin(String account) {
        Map<String, String> params = new HashMap<String, String>();
        // The number goes under the key "account", and this request uses loadDataPost where the
        // others use loadDataPostJson.
        params.put("account", account);
        params.put("userId", "0");
        params.put("sysfrom", "android");
        mvpPresenter.loadDataPost(InputAccountVerifyCodeActivity.this, BaseServicesAPI.baseUrl + "/v1/sendValidateCode", params, "/v1/sendValidateCode");
    }


    @Override
    public void getDataSuccess(String json, String from) {
        // Exceptions from parsing or handling in any branch are caught and reported with one
        // generic toast.
        try {
            if (from.equals("/v1/user/validateCode/send")) {
                ModifyPhoneBean modifyPhoneBean = JsonParser.getInstance().parserJson(json, ModifyPhoneBean.class);
                // This route treats any non-null code as a successful send.
                if (modifyPhoneBean != null && modifyPhoneBean.code != null && !modifyPhoneBean.code.equals(null)) {
                    ToastUtil.getInstance().showToast(InputAccountVerifyCodeActivity.this, "验证码已发到您手机,请注意查收");
                    // The link is made untappable and greyed before the countdown starts, so it
                    // cannot trigger another send mid-countdown.
                    tv_get_validate_code.setOnClickListener(null);
                    tv_get_validate_code.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_B5B5B5));
                    backTimer();
                    // backTimer must run first, because it is what assigns handler1.
                    handler1.sendEmptyMessage(TIMEDOWN);
                } else {
                    ToastUtil.getInstance().showToast(InputAccountVerifyCodeActivity.this, "验证码已发送失败");
                }
            } else if (from.equals("/v1/checkValidateCode")) {
                CheckValidateCodeModel md = JsonParser.getInstance().parserJson(json, CheckValidateCodeModel.class);
                // Only code "0" passes; ConfirmationAccountActivity then opens in new-number mode,
                // and this activity does not finish itself.
                if ("0".equals(md.code)) {
                    Intent intent = new Intent(this, ConfirmationAccountActivity.class);
                    intent.putExtra("is_original_page", false);
                    startActivity(intent);
                } else {// 验证码错误
                    ToastUtil.getInstance().showToast(this, "验证码不正确");
                }
            } else if ("/v1/sendValidateCode".equals(from)) {
                SendValidateCodeModel gnModel = JsonParser.getInstance().parserJson(json, SendValidateCodeModel.class);
                if ("0".equals(gnModel.code)) {
                    ToastUtil.getInstance().showToast(InputAccountVerifyCodeActivity.this, "验证码已发到您手机,请注意查收");
                    tv_get_validate_code.setOnClickListener(null);
                    tv_get_validate_code.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_B5B5B5));
                    backTimer();
                    handler1.sendEmptyMessage(TIMEDOWN);
                } else {
                    ToastUtil.getInstance().showToast(InputAccountVerifyCodeActivity.this, "验证码已发送失败");
                }
            } else if ("/user/v2/updatePhone".equals(from)) {
                Toast.makeText(InputAccountVerifyCodeActivity.this, "手机号修改成功", Toast.LENGTH_LONG).show();
                // Success is taken from the callback alone, and the body is not read before
                // finishAllActivity is called.
                ActivityManagerUtil.getInstance().finishAllActivity();
            }
        } catch (Exception e) {
            ToastUtil.getInstance().showToast(this, "请求失败");
            e.printStackTrace();
        }
    }

    @Override
    public void getDataFail(BaseErrorDataModleBean baseErrorDataModleBean, String from) {
        // Shows the server's message for any route; the countdown and button state are left
        // untouched.
        ToastUtil.getInstance().showToast(InputAccountVerifyCodeActivity.this, baseErrorDataModleBean.msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The trimmed length drives both the delete icon and the button: "12345" keeps the
            // button disabled, while "123456" or longer enables it.
            String validateCode = etCode.getText().toString().trim();
            if (validateCode.length() > 0) {
                img_delete_validate_code.setVisibility(View.VISIBLE);
            } else {
                img_delete_validate_code.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(validateCode) || validateCode.length() < 6) {// 验证码未输入完整
                updateUIButton(false);
            } else {
                updateUIButton(true);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_get_validate_code:
                // A resend in default mode calls /v1/user/validateCode/send without a number; in
                // new-number mode it sends mPhone to /v1/sendValidateCode.
                if (is_original_page) {
                    requestValidateCode();
                } else {
                    requestValidateCodeLogin(mPhone);
                }
                break;
            case R.id.modify_phone_btn:
                // Default mode only verifies the code, while new-number mode sends the code with
                // the number to change the binding.
                if (is_original_page) {
                    requestValidateCode(etCode.getText().toString().trim());
                } else {
                    String smsCode = etCode.getText().toString().trim();
                    user_v2_updatePhone(mPhone, smsCode);
                }
                break;
            case R.id.img_delete_validate_code:
                // Clearing fires the watcher, which also hides the delete icon.
                clearEditValidateCode();
                updateUIButton(false);
                break;
            case R.id.not_phone_btn:
                // Opens the new-number entry screen directly, without checking a code.
                Intent intent = new Intent(this, ConfirmationAccountActivity.class);
                intent.putExtra("is_original_page", false);
                startActivity(intent);
                break;
        }
    }

    //更新按钮的状态
    private void updateUIButton(boolean phoneIsnot) {
        // Enabling reattaches this activity as the click listener, and disabling drops it, so taps
        // on the greyed button do nothing.
        if (phoneIsnot) {// 验证码已输入，按钮恢复正常
            modify_phone_btn.setTextColor(ContextCompat.getColor(InputAccountVerifyCodeActivity.this, R.color.white));
            modify_phone_btn.setBackgroundResource(R.drawable.shape_bt_red);
            modify_phone_btn.setOnClickListener(this);
        } else {// 使用不可点击的色系.
            modify_phone_btn.setTextColor(ContextCompat.getColor(InputAccountVerifyCodeActivity.this, R.color.color_999999));
            modify_phone_btn.setBackgroundResource(R.drawable.bg_acacac);
            modify_phone_btn.setOnClickListener(null);
        }
    }

    /*
     * 清除验证码
     */
    private void clearEditValidateCode() {
        etCode.setText("");
    }
}
