/*
 * Second step of setting a payment password: the user retypes the code, and it is compared with
 * the "payPwd" extra from the first screen. Each change in the widget decides whether the submit
 * button is red and clickable, and keeps canGo in step with it. A click while canGo is true hashes
 * the password with a time-based salt and posts it through NetWorkPresenter. On a success reply
 * the salt is stored in SharedPreferences and every activity registered in ActivityCollector is
 * closed.
 */
package com.norvotia.b.serv.app.ui.my.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.SetPayPasswordModel;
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
import com.norvotia.b.serv.view.widget.verifyeditview.VerifyEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 设置支付密码
 */
public class SetPayPasswordAgainActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.verify_pwd_code)
    VerifyEditText vetCode;
    @BindView(R.id.login_page_btn_id)
    Button login_page_btn_id;
    /**
     * The code typed on the first screen, which the second entry must equal.
     */
    private String payPwd;
    /**
     * True only while six characters are entered and they equal payPwd; onClick sends nothing
     * otherwise.
     */
    private boolean canGo;
    /**
     * The salt from the latest request, kept so the success handler stores the same value that was
     * sent.
     */
    private String pwdSaltMd5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pwd_again);
        setDataToMyToolbar();
        getIntentData();
        initView();
        showKeyboard(vetCode.getFirstHelperEditText());
    }

    private void getIntentData() {
        payPwd = getIntent().getStringExtra("payPwd");
    }

    private void initView() {
        // Completion is ignored; the change listener below does all the checking.
        vetCode.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText verifyEdittext, String content) {

            }
        });
        vetCode.setInputChangeListener(new VerifyEditText.InputChangeListener() {
            @Override
            public void change(String s) {
                // Six is the full length; any shorter text falls to the else branch and leaves the
                // button gray and unclickable.
                if (s.length() == 6) {
                    login_page_btn_id.setOnClickListener(SetPayPasswordAgainActivity.this);
                    login_page_btn_id.setBackgroundResource(R.drawable.shape_bt_red);
                    String content = vetCode.getContent();
                    // A mismatch clears the entry so the user retypes. For example, "123456" first
                    // and "123465" second gives the toast and a gray button.
                    if (!payPwd.equals(content)) {
                        vetCode.clearAll();
                        ToastUtil.getInstance().showToast(SetPayPasswordAgainActivity.this, "两次输入密码不一致");
                        login_page_btn_id.setOnClickListener(null);
                        login_page_btn_id.setBackgroundResource(R.drawable.shape_bt_gray);
                        canGo = false;

                    } else {
                        login_page_btn_id.setOnClickListener(SetPayPasswordAgainActivity.this);
                        login_page_btn_id.setBackgroundResource(R.drawable.shape_bt_red);
                        canGo = true;
                    }
                } else {
                    login_page_btn_id.setOnClickListener(null);
                    login_page_btn_id.setBackgroundResource(R.drawable.shape_bt_gray);
                    canGo = false;
                }

            }
        });

    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }


    private void setDataToMyToolbar() {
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

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getDataSuccess(String data, String uri) {

       // Only replies tagged with the update path are handled; the tag is the last argument passed
       // in requestSetPayPassword.
       if(uri!=null && uri.equals("/fa/pay/password/update")){
            SetPayPasswordModel baseBean = null;
            try {
                baseBean = JsonParser.getInstance().parserJson(data, SetPayPasswordModel.class);
                // Only code "0" counts as success; any other code leaves the screen open and shows
                // no message.
                if("0".equals(baseBean.code)){
                    ToastUtil.getInstance().showToast(this,"设置支付密码成功");
                    // Stores on the device the same salt the server received together with this
                    // hash.
                    SharedPreferencesTool.getInstance(this).putString(GloableConstans.GLOABLE_PAY_JM_PWD_SALT,pwdSaltMd5);
                    finish();
                    // This also closes the first password screen, which registered itself, so
                    // neither password screen stays in the back stack.
                    ActivityCollector.finishAll();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getDataFail(String error, String uri) {
        // An unreadable reply reaches here from the presenter, not the catch above.
        ToastUtil.getInstance().showToast(this, "设置支付密码失败");
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_page_btn_id:
                // This is a second guard besides removing the listener: nothing is sent unless the
                // last change produced a match.
                if (canGo) {
                    requestSetPayPassword();

                }
                break;
        }

    }

    private void requestSetPayPassword() {
        PayBean payBean = new PayBean();

        // The salt is the MD5 of the current time in milliseconds written as decimal digits, so
        // each request gets a new salt.
        pwdSaltMd5 = MD5Util.encrypt("MD5", System.currentTimeMillis() + "");
        // The hash is MD5 of the password followed by the salt; for a password "123456" and salt s
        // it is MD5("123456" + s).
        String encrypt = MD5Util.encrypt("MD5", payPwd+pwdSaltMd5);

        payBean.payPass=encrypt;
        payBean.payPasssalt=pwdSaltMd5;

        Map<String, String> params = new HashMap<>();
        // The bean is turned into JSON and sent as the single parameter "parame_enrty".
        params.put("parame_enrty", JsonParser.getInstance().parserObj2Json(payBean));
        // The last argument is the tag that getDataSuccess compares against.
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/fa/pay/password/update", params, "/fa/pay/password/update");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Holds the salted hash and its salt for serialization into the request.
     */
    class PayBean {
        String payPass;
        String payPasssalt;
    }
}
