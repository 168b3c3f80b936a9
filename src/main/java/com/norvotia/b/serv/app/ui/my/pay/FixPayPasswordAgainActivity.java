/*
 * Screen where the user types a new payment password twice and submits it. Two text watchers share
 * a pair of flags and enable the commit button only while the first field holds exactly six
 * trimmed characters and the second is non-empty. A click then checks that the two entries match
 * and calls requestSetPayPassword, which makes a fresh salt, hashes the password with it and posts
 * the JSON body through the presenter. The reply comes back to getDataSuccess or getDataFail,
 * tagged with the request path. On success code "0" the salt is saved, the screen finishes and
 * ActivityCollector.finishAll() is called.
 */
package com.norvotia.b.serv.app.ui.my.pay;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class FixPayPasswordAgainActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {

    @BindView(R.id.first_password)
    EditText first_password;
    @BindView(R.id.second_password)
    EditText second_password;
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;

    @BindView(R.id.img_delete_password_code)
    ImageView img_delete_password_code;
    @BindView(R.id.img_delete_password2_code)
    ImageView img_delete_password2_code;

    @BindView(R.id.commit_page_btn_id)
    TextView commit_page_btn;
    /**
     * Holds the confirmed plaintext entry; onClick sets it just before requestSetPayPassword reads
     * it.
     */
    private String payPwd = "";
    private boolean canGo;
    /**
     * Salt of the latest request, kept in a field so getDataSuccess can store the same salt that
     * was sent alongside the hash.
     */
    private String pwdSaltMd5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix_pay_pwd_again);
        setDataToMyToolbar();

        getIntentData();
        initView();

    }

    private void initView() {
        // The commit button gets its listener here before any text is typed; after that,
        // updateUIButton attaches or removes it each time a watcher runs.
        commit_page_btn.setOnClickListener(this);

        img_delete_password_code.setOnClickListener(this);
        img_delete_password2_code.setOnClickListener(this);

        first_password.addTextChangedListener(new MyTextPassWord1Watcher());
        second_password.addTextChangedListener(new MyTextPassWord2Watcher());

    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("修改支付密码");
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
    public void getDataSuccess(String data, String tag) {

        // Only replies tagged with the update path are handled; that tag is the last argument
        // passed in requestSetPayPassword.
        if (tag != null && tag.equals("/fa/pay/password/update")) {
            try {

                SetPayPasswordModel setPayPasswordModel = (SetPayPasswordModel) JsonParser.getInstance().parserJson(data, SetPayPasswordModel.class);
                // Any code other than "0" falls through: no toast, the salt is not stored and the
                // screen stays open.
                if ("0".equals(setPayPasswordModel.code)) {
                    ToastUtil.getInstance().showToast(this, "修改支付密码成功");
                    // The saved salt has to be the one sent with the hash, so pwdSaltMd5 is reused
                    // rather than a new value made.
                    SharedPreferencesTool.getInstance(this).putString(GloableConstans.GLOABLE_PAY_JM_PWD_SALT, pwdSaltMd5);
                    finish();
                    ActivityCollector.finishAll();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getDataFail(String data, String tag) {
        // An unreadable reply reaches here from the presenter, not the catch above.
        ToastUtil.getInstance().showToast(this, "修改支付密码失败");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void getIntentData() {

    }


    /**
     * Request body turned into JSON by JsonParser: payPass carries the salted hash and payPasssalt
     * carries the salt itself.
     */
    class PayBean {
        String payPass;
        String payPasssalt;
    }

    // 清除编辑框中的内容
    private void clearEditValidateCode(EditText et) {
        et.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_delete_password_code:
                clearEditValidateCode(first_password);
                // setText("") also fires the field's watcher, which clears its flag and disables
                // the button, so both paths end in the same disabled state.
                updateUIButton(false, commit_page_btn);
                break;
            case R.id.img_delete_password2_code:
                clearEditValidateCode(second_password);
                updateUIButton(false, commit_page_btn);
                break;

            case R.id.commit_page_btn_id:
                String pwd01 = first_password.getText().toString();
                String pwd02 = second_password.getText().toString();
                // Only the first entry is checked for emptiness, because an empty second entry
                // then fails the equality test. Neither entry is trimmed here, unlike in the
                // watchers.
                if (TextUtils.isEmpty(pwd01)) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_LONG).show();
                    return;
                }
                // For example, "123456" and "12345" pass the watchers (six characters and
                // non-empty) and enable the button, but stop here with the mismatch toast.
                if (!(pwd01 + "").equals(pwd02)) {
                    Toast.makeText(this, "两次密码不一致", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    payPwd = pwd01;
                    requestSetPayPassword();
                }
                break;
            default:
                break;
        }
    }

    private void requestSetPayPassword() {
        PayBean payBean = new PayBean();
        // The salt is the MD5 of the current time; the password is hashed together with it
        pwdSaltMd5 = MD5Util.encrypt("MD5", System.currentTimeMillis() + "");
        // payPass = MD5(password + salt). For password "123456" and salt s, the string hashed is
        // "123456" followed by s; only the hash and the salt go into the request.
        payBean.payPass = MD5Util.encrypt("MD5", payPwd + pwdSaltMd5);
        payBean.payPasssalt = pwdSaltMd5;

        Map<String, String> map = new HashMap<>();
        // The whole bean goes as one JSON string under the single key "parame_enrty".
        map.put("parame_enrty", JsonParser.getInstance().parserObj2Json(payBean));

        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/fa/pay/password/update", map, "/fa/pay/password/update");
    }

    /**
     * Readiness flags shared by both watchers. Each watcher sets only its own flag, then enables
     * the button only if both flags are true.
     */
    boolean showCommitFirstBtn = false;
    boolean showCommitSecendBtn = false;

    class MyTextPassWord2Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String password = second_password.getText().toString().trim();
            Log.i("afterTextChanged", "validateCode length:   " + password.length());
            // The second field needs just one non-blank character; length rules apply only to the
            // first field.
            if (password.length() > 0) {
                img_delete_password2_code.setVisibility(View.VISIBLE);
                showCommitSecendBtn = true;

            } else {
                img_delete_password2_code.setVisibility(View.GONE);
                showCommitSecendBtn = false;
            }

            if (showCommitFirstBtn && showCommitSecendBtn) {
                updateUIButton(true, commit_page_btn);
            } else {
                updateUIButton(false, commit_page_btn);
            }
        }
    }

    class MyTextPassWord1Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String password = first_password.getText().toString().trim();
            Log.i("afterTextChanged", "validateCode length:   " + password.length());
            if (password.length() > 0) {
                img_delete_password_code.setVisibility(View.VISIBLE);
                // Any other length keeps the button disabled, e.g. "12345" or "1234567".
                // Surrounding spaces are trimmed before counting, so " 123456 " still counts as
                // six.
                if (password.length() == 6) {
                    showCommitFirstBtn = true;
                } else {
                    showCommitFirstBtn = false;
                }

            } else {
                img_delete_password_code.setVisibility(View.GONE);
                showCommitFirstBtn = false;
            }

            if (showCommitSecendBtn && showCommitFirstBtn) {
                updateUIButton(true, commit_page_btn);
            } else {
                updateUIButton(false, commit_page_btn);
            }
        }
    }

    /**
     * Enabled state, text colour, background and click listener change together, so a disabled
     * button also has no listener left to reach onClick.
     */
    private void updateUIButton(boolean isTrue, TextView tv) {
        if (isTrue) {
            tv.setEnabled(true);
            tv.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv.setBackgroundResource(R.drawable.shape_bg_ff971a);
            tv.setOnClickListener(this);
        } else {
            tv.setEnabled(false);
            tv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            tv.setBackgroundResource(R.drawable.shape_common_button_gray);
            tv.setOnClickListener(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
