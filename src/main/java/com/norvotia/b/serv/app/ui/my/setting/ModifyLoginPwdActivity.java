/*
 * Lets a user with a stored phone number change the login password after confirming an SMS code.
 * onCreate closes the screen if no phone number is stored. Otherwise it resumes the resend
 * countdown from the time left when the screen last closed, which onDestroy saves in static
 * Constant fields, and it sends a new code only when no time is left. The done button validates
 * the fields and first requests a salt; only when that response arrives does modify hash the new
 * password with it and post the update. Every response returns through getDataSuccess, which
 * branches on the request path passed as the tag.
 */
package com.norvotia.b.serv.app.ui.my.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.bean.GetSaltModel;
import com.norvotia.b.serv.mvp.bean.ModifyPhoneBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.net.security.MD5Util;
import com.norvotia.b.serv.uilts.EditTextUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.RexUtils;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.countdown.CountDown;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：修改登录密码
 */
public class ModifyLoginPwdActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView {


    @BindView(R.id.toolbar)
    MyToolbar myToolbar;

    @BindView(R.id.modify_phone_ph)
    TextView tvPhone;//手机号

    @BindView(R.id.modify_phone_get_verify_code)
    TextView tvGetCode;//获取验证码

    @BindView(R.id.modify_pwd_verify_code)
    EditText etCode;//短信验证码

    @BindView(R.id.modify_pwd_new_pwd)
    EditText etPwd;//新密码

    @BindView(R.id.modify_pwd_new_pwd_again)
    EditText etPwdAgain;//再次输入新密码

    @BindView(R.id.modify_phone_btn)
    Button btnDone;//完成

    private CountDown mCountDown;

    private String mPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_pwd);
        //获取手机号是否可用
        if (!checkPhone()) {
            finish();
            return;
        }
        // Time left from the last visit, for example 40000 ms left at exit and closed 15000 ms ago
        // gives 25000; closed 70000 ms ago gives a negative value.
        Long currentSecond = System.currentTimeMillis();
        long cur = Constant.CURRENT_EXIT_TIME_MILL - (currentSecond - Constant.COUNT_DOWN_EXIT_TIME_STAMP);

        if (cur > 0) {
            // Truncates to whole seconds so the ticks line up with the 1000 ms interval, for
            // example 25340 becomes 25000.
            mCountDown = toCounDown(mCountDown, tvGetCode, cur / 1000 * 1000);
        } else {
            mCountDown = toCounDown(mCountDown, tvGetCode, 60 * 1000);
            // A code is sent on open only when the earlier countdown has run out, so reopening
            // within the window sends nothing.
            requestValidateCode();
        }
        setToolbarBaseView();
        initView();
    }



    private void initView() {
        tvPhone.setText(mPhone);

        EditTextUtils.setLimitCharacterAndNumber(etPwd);
        EditTextUtils.setLimitCharacterAndNumber(etPwdAgain);

        // Each click starts a fresh 60 second countdown and sends another code.
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountDown = toCounDown(mCountDown, tvGetCode, 60 * 1000);
                requestValidateCode();
            }
        });

        // The button only fetches the salt; the password update itself is sent later from
        // getDataSuccess once the salt arrives.
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSalt();
            }
        });
    }

    private boolean checkPhone() {
        // Defaults to null, so a missing key and an empty stored value both fail the check below.
        mPhone = SharedPreferencesTool.getInstance(this).getString(GloableConstans.GLOABLE_USER_PHONE, null);
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtil.getInstance().showToast(this, "无法获取用户手机号码");
            return false;
        }
        return true;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setToolbarBaseView() {
        myToolbar.setTitle("修改密码");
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
    protected void onDestroy() {
        super.onDestroy();
        // 未获取到手机号时倒计时未创建
        if (mCountDown == null) {
            return;
        }
        // Stores the remaining time and the exit moment so the next onCreate can compute how much
        // of the countdown is left.
        Constant.CURRENT_EXIT_TIME_MILL = mCountDown.getCurrentTime();
        Constant.COUNT_DOWN_EXIT_TIME_STAMP = System.currentTimeMillis();
    }

    @Override
    protected NetWorkNewPresenter createPresenter() {
        NetWorkNewPresenter mNetWorkNewPresenter = new NetWorkNewPresenter(this);

        return mNetWorkNewPresenter;
    }


    /**
     * 验证码
     */
    private void requestValidateCode() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sysfrom", "android");
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/v1/user/validateCode/send", params, "/v1/user/validateCode/send");
    }


    /**
     * Reads and checks the fields again when the salt arrives, because they may have been edited
     * after getSalt checked them.
     */
    private void modify(String salt) {
        String code = etCode.getText().toString();
        String pwd = etPwd.getText().toString();
        String pwdAgain = etPwdAgain.getText().toString();

        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if (!checkPwd(pwd, pwdAgain))
            return;
        Map<String, String> params = new HashMap<String, String>();
        // Only the MD5 digest of the new password followed by the salt is sent; for password
        // "abc123" and salt "s1" the digest is taken over "abc123s1".
        params.put("password", MD5Util.encrypt("MD5",pwd+salt));
        params.put("validateCode", code);
        params.put("userType", GloableConstans.USER_TYPE);
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/v1/updatePassword", params, "/v1/updatePassword");

    }

    /**
     * Runs the same checks as modify so that no salt is requested for invalid input; the salt
     * request sends an empty parameter map.
     */
    private void getSalt() {
        String code = etCode.getText().toString();
        String pwd = etPwd.getText().toString();
        String pwdAgain = etPwdAgain.getText().toString();

        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if (!checkPwd(pwd, pwdAgain))
            return;
        Map<String, String> params = new HashMap<String, String>();
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/user/salt/user", params, "/user/salt/user");
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(String data, String classUrl) {
        try {
            // Every response, including the salt response, is first parsed as ModifyPhoneBean; any
            // parse error or null access below lands in the catch and shows a generic failure
            // toast.
            ModifyPhoneBean mModifyPhoneBean = (ModifyPhoneBean) JsonParser.getInstance().parserJson(data, ModifyPhoneBean.class);
            if (classUrl.equals("/v1/user/validateCode/send")) {
                // For the send request only the presence of a code is checked, not its value,
                // unlike the update branch, which needs "0".
                if (mModifyPhoneBean != null && mModifyPhoneBean.code != null && !mModifyPhoneBean.code.equals(null)) {

                    ToastUtil.getInstance().showToast(this, "验证码已发到您手机,请注意查收");
                } else {
                    ToastUtil.getInstance().showToast(this, "验证码已发送失败");
                }
            } else if (classUrl.equals("/v1/updatePassword")) {

                if (mModifyPhoneBean != null && mModifyPhoneBean.code != null && !mModifyPhoneBean.code.equals(null)) {
                    // Only code "0" counts as success, and the screen then closes; any other code
                    // shows the server's error message.
                    if (mModifyPhoneBean.code.equals("0")) {
                        ToastUtil.getInstance().showToast(this, "修改成功");
                        finish();
                    } else {
                        ToastUtil.getInstance().showToast(this, "修改失败:" + mModifyPhoneBean.getErrorMsg());
                    }

                } else {
                    ToastUtil.getInstance().showToast(this, "修改失败");
                }
            }else if(classUrl.equals("/user/salt/user")){
                // The salt response is parsed again as GetSaltModel; if content is missing, the
                // null access is caught below.
                GetSaltModel mSaltModel = (GetSaltModel) JsonParser.getInstance().parserJson(data, GetSaltModel.class);
                String salt = mSaltModel.content.passwordSalt;
                modify(salt);
            }
        } catch (Exception e) {
            ToastUtil.getInstance().showToast(this, "请求失败");
            e.printStackTrace();
        }
    }

    @Override
    public void getDataFail(BaseErrorDataModleBean fuErrorDataModle, String classUrl) {
        // Shows the error message for whichever request failed, since the path is not checked
        // here.
        ToastUtil.getInstance().showToast(this, fuErrorDataModle.msg);
    }


    /**
     * 倒计时
     *
     * @param curTime 剩余时间（毫秒）
     */
    private CountDown toCounDown(CountDown countDown, TextView tv, long curTime) {
        // Total length is always 60 seconds; curTime sets the time left at the start, and the
        // callback is handed tv so it can follow each 1000 ms tick.
        CountDown mCountDown = new CountDown(60 * 1000, curTime, 1000);
        mCountDown.setICallBack(new CountDown.DefaultCallback(tv));
        mCountDown.start();
        return mCountDown;
    }

    /**
     * Checks run in order and stop at the first failure with its own toast, so both fields must
     * pass the format rule before they are compared.
     */
    private boolean checkPwd(String pwd, String pwdAgain) {

        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
            return false;
        }

        if (!RexUtils.isPassword(pwd)) {
            Toast.makeText(this, "密码格式不正确", Toast.LENGTH_LONG).show();
            return false;
        }

        if (TextUtils.isEmpty(pwdAgain)) {
            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_LONG).show();
            return false;
        }

        if (!RexUtils.isPassword(pwdAgain)) {
            Toast.makeText(this, "确认密码格式不正确", Toast.LENGTH_LONG).show();
            return false;
        }

        if (!pwd.equals(pwdAgain)) {
            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

}
