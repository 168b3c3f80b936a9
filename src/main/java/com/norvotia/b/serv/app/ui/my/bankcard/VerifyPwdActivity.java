/*
 * Asks for the pay password in a code-entry widget and checks it with the server, finishing with
 * RESULT_OK only when the server confirms it. Without a stored salt it opens
 * PayPasswordManagerActivity in set-password mode and finishes. When input is complete, the code
 * plus the salt is MD5-hashed and posted; getDataSuccess accepts only code "0" with resultCode 1.
 * Any other outcome shows a toast and clears the input, so callers such as BankCardListActivity
 * continue only on RESULT_OK.
 */
package com.norvotia.b.serv.app.ui.my.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.my.pay.PayPasswordManagerActivity;
import com.norvotia.b.serv.mvp.bean.VerifyPwdResponseBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.net.security.MD5Util;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.norvotia.b.serv.view.widget.verifyeditview.VerifyEditText;

import java.util.HashMap;
import java.util.Map;

public class VerifyPwdActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView{

    @BindView(R.id.verify_pwd_code)
    VerifyEditText vetCode;
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.verify_pwd_fogart_pwd)
    TextView tvForget;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_pwd);

        // no stored salt means no pay password has been set yet
        String saltJMPWD_algorithms = SharedPreferencesTool.getInstance(VerifyPwdActivity.this).
                getString(GloableConstans.GLOABLE_PAY_JM_PWD_SALT, null);
        if (TextUtils.isEmpty(saltJMPWD_algorithms)) {
            // finish() does not stop onCreate, so the setup below still runs before the activity
            // closes.
            Intent intent = new Intent(VerifyPwdActivity.this, PayPasswordManagerActivity.class).putExtra("isPasswordBeenSet", false);
            startActivity(intent);
            finish();

        }
        setDataToMyToolbar();
        initView();
        // The keyboard opens on the first cell of the code widget.
        showKeyboard(vetCode.getFirstHelperEditText());
    }

    private void setDataToMyToolbar(){
        myToolbar.setTitle("安全验证");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        vetCode.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText view, String content) {
                // Null content is ignored and sends nothing.
                if (content != null) {
                    verifyPayPwd(content);
                }
            }
        });

        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forgot link opens the manager with the flag set to true and leaves this
                // screen open underneath.
                Intent intent = new Intent(VerifyPwdActivity.this, PayPasswordManagerActivity.class).putExtra("isPasswordBeenSet", true);
                startActivity(intent);
            }
        });
    }

    private void verifyPayPwd(String pwd) {
        // The salt is read again at submit time; if it is empty, no request is sent and the input
        // is cleared.
        String salt =SharedPreferencesTool.getInstance(VerifyPwdActivity.this).getString(GloableConstans.GLOABLE_PAY_JM_PWD_SALT, null);
        if (TextUtils.isEmpty(salt)) {
            ToastUtil.getInstance().showToast(VerifyPwdActivity.this, "验证失败");
            vetCode.clearAll();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // For example, input "123456" with salt s is sent as the MD5 of "123456" followed by s,
        // under the key payPass.
        map.put("payPass", MD5Util.encrypt("MD5", pwd + salt));
        mvpPresenter.loadDataPostJson(VerifyPwdActivity.this, BaseServicesAPI.baseUrl + "/fa/pay/password/validate", map, "/fa/pay/password/validate");
    }

    @Override
    public void getDataSuccess(String data, String requestTag) {
        if (requestTag.equals("/fa/pay/password/validate")) {
            try {
                VerifyPwdResponseBean verifyResponse = JsonParser.getInstance().parserJson(data, VerifyPwdResponseBean.class);
                // Both the response code and the inner resultCode must pass; a "0" code with
                // another resultCode is still a rejection.
                if (verifyResponse != null && verifyResponse.code != null && verifyResponse.code.equals("0")
                        && verifyResponse.getContent() != null && verifyResponse.getContent().getResultCode() == 1) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.getInstance().showToast(VerifyPwdActivity.this, "密码验证失败");
                    vetCode.clearAll();
                }
            } catch (Exception e) {
                // A parse error is treated the same as a rejected password.
                ToastUtil.getInstance().showToast(VerifyPwdActivity.this, "密码验证失败");
                vetCode.clearAll();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getDataFail(String message, String requestTag) {
        ToastUtil.getInstance().showToast(VerifyPwdActivity.this, "密码验证失败:" + message);
        // A network failure also clears the input so the user can type again.
        vetCode.clearAll();
    }
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
