/*
 * First step of changing the payment password: it checks the current one. onCreate registers the
 * activity with ActivityCollector and requests account info, whose salt is kept in payPasssalt and
 * SharedPreferences. Six characters of input make the watcher post the salted hash for validation.
 * A reply with code "0" and result code 1 opens FixPayPasswordAgainActivity with the entered
 * password and salt and finishes; any other reply clears the field and shows an error toast.
 */
package com.norvotia.b.serv.app.ui.my.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.AccountBalanceModel;
import com.norvotia.b.serv.mvp.bean.VerifyPwdResponseBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.net.security.MD5Util;
import com.norvotia.b.serv.uilts.ActivityCollector;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 修改支付密码
 */
public class FixPayPasswordActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.first_password)
    EditText editText_password;
    @BindView(R.id.img_delete_password_code)
    ImageView img_delete_password_code;
    /**
     * Null until the account info reply arrives; while it is empty the watcher refuses to validate
     * and asks the user to re-enter.
     */
    String payPasssalt;
    /**
     * The plain entered password, forwarded to the next step along with the salt.
     */
    private String payPwd;
    private AccountBalanceModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_fix_pay_pwd);
        setDataToMyToolbar();
        initView();
        initData();
    }

    private void initData() {
        requestDetailData();
    }

    private void initView() {
        editText_password.addTextChangedListener(new MyTextPassWord1Watcher());
        img_delete_password_code.setOnClickListener(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("修改支付密码证");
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
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }


    @Override
    public void getDataSuccess(String json, String requestTag) {
        if (requestTag.equals("/fa/user/cat/info")) {
            try {
                model = (AccountBalanceModel) JsonParser.getInstance().parserJson(json, AccountBalanceModel.class);
                payPasssalt = model.content.payPasssalt;
                // The salt is also stored under GLOABLE_PAY_JM_PWD_SALT.
                SharedPreferencesTool.getInstance(this).putString(GloableConstans.GLOABLE_PAY_JM_PWD_SALT, model.content.payPasssalt);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestTag != null && requestTag.equals("/fa/pay/password/validate")) {
            try {
                VerifyPwdResponseBean verifyPwdResponseBean = (VerifyPwdResponseBean) JsonParser.getInstance().parserJson(json, VerifyPwdResponseBean.class);
                // All three checks must hold: code "0", a non-null content and result code 1; a
                // null content goes to the error branch instead of throwing.
                if ("0".equals(verifyPwdResponseBean.code) && verifyPwdResponseBean.getContent() != null && verifyPwdResponseBean.getContent().getResultCode() == 1) {
                    Intent intent = new Intent(FixPayPasswordActivity.this, FixPayPasswordAgainActivity.class);
                    intent.putExtra("payPwd", payPwd);
                    intent.putExtra("payPasssalt", payPasssalt);
                    startActivity(intent);
                    finish();
                } else {
                    // Clearing the field fires the watcher again with length 0, which hides the
                    // delete icon.
                    editText_password.setText("");
                    ToastUtil.getInstance().showToast(this, "您输入的密码不正确");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getDataFail(String message, String requestTag) {
       // A failure of either request only shows its message; the screen stays open.
       ToastUtil.getInstance().showToast(this,message);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.img_delete_password_code){
            editText_password.setText("");
        }
    }
    /**
     * 输入旧支付密码
     */
    class MyTextPassWord1Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is trimmed before counting. Example: entering "12345" shows the delete
            // icon, and the sixth character sends validation. The icon is left visible in that
            // branch, and an empty field hides it.
            String validateCode = editText_password.getText().toString().trim();
            if (validateCode.length() == 6) {
                payPwd = validateCode;
                if (!TextUtils.isEmpty(payPasssalt)) {//去验证旧支付密码
                    requestCheckOldPayPassword(payPwd, payPasssalt);
                } else {
                    ToastUtil.getInstance().showToast(mActivity, "请求数据失败，重新进入试试");
                }

            } else if (validateCode.length() > 0) {
                img_delete_password_code.setVisibility(View.VISIBLE);
            } else {
                img_delete_password_code.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Request body for the validate call: the salted hash and the salt itself.
     */
    class PayBean {
        String payPass;
        String payPasssalt;
    }

    private void requestCheckOldPayPassword(String old_pwd, String payPasssalt) {
        PayBean bean = new PayBean();
        // Passes the entered password joined with the salt to MD5Util.encrypt with "MD5". For
        // example, "123456" and salt "ab" hash the text "123456ab".
        bean.payPass = MD5Util.encrypt("MD5", old_pwd + payPasssalt);
        bean.payPasssalt = payPasssalt;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("parame_enrty", JsonParser.getInstance().parserObj2Json(bean));
        // The tag routes the reply to the validate branch of getDataSuccess.
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/fa/pay/password/validate", map, "/fa/pay/password/validate");
    }

    private void requestDetailData() {
        mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/fa/user/cat/info", null, "/fa/user/cat/info");
    }
}
