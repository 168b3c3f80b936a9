/*
 * Runs a two-step screen that resets the payment password. The first panel sends an SMS code, then
 * checks that code and an ID-card number with the server. The second panel takes the new password
 * twice and submits it salted and hashed. Text watchers and delete icons gate the next and commit
 * buttons through four shared boolean flags, and every network call goes through the presenter
 * with its endpoint path as the tag. getDataSuccess dispatches on that tag to start the resend
 * countdown, switch panels, or save the salt and close the screen.
 */
package com.norvotia.b.serv.app.ui.my.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.bean.ModifyPhoneBean;
import com.norvotia.b.serv.mvp.bean.SetPayPasswordModel;
import com.norvotia.b.serv.mvp.bean.UserInfoModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.net.security.MD5Util;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.RexUtils;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.StringUtils;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.uilts.UserHelper;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 忘记交易密码
 * 1、验证验证码（验证用户身份）
 * 2、设置支付密码接口
 */

public class ForgetPayPasswordActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView, View.OnClickListener {


    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.txt_shenfen)
    TextView txt_shenfen;
    @BindView(R.id.txt_set_pay_password)
    TextView txt_set_pay_password;
    @BindView(R.id.first_layout)
    LinearLayout first_layout;

    @BindView(R.id.phone_id)
    TextView phone_txt;
    @BindView(R.id.modify_pwd_verify_code)
    EditText modify_pwd_verify_code;

    @BindView(R.id.img_delete_validate_code)
    ImageView img_delete_validate_code;

    @BindView(R.id.tv_get_validate_code)
    TextView tv_get_validate_code;

    @BindView(R.id.edit_input_card_id)
    EditText edit_input_card;

    @BindView(R.id.img_delete_card_code)
    ImageView img_delete_card_code;
    @BindView(R.id.next_page_btn_id)
    TextView next_page_btn;


    @BindView(R.id.two_layout)
    LinearLayout two_layout;

    @BindView(R.id.first_password)
    EditText first_password;

    @BindView(R.id.second_password)
    EditText second_password;
    @BindView(R.id.commit_page_btn_id)
    TextView commit_page_btn;

    @BindView(R.id.img_delete_password_code)
    ImageView img_delete_password_code;

    @BindView(R.id.img_delete_password2_code)
    ImageView img_delete_password2_code;

    UserInfoModel userInfoModel = null;
    /**
     * Stays empty when no stored user info is found, in which case the phone label is left as laid
     * out.
     */
    String phone = "";

    /**
     * The handler decrements before it displays, so starting at 61 makes the labels run from 60
     * down to 1; the counter is reset to 61 when the countdown ends, ready for the next send.
     */
    private int time = 60 + 1;
    /**
     * The message "what" value used for every countdown tick; removeMessages relies on it to
     * cancel pending ticks.
     */
    private static final int TIMEDOWN = 1;

    /**
     * Each flag records whether its field holds non-blank text after trimming; the next button is
     * enabled only when both step-one flags are true.
     */
    boolean showNextVerifyBtn = false;
    boolean showNextCardBtn = false;

    /**
     * Same rule for the two password fields, which together decide the commit button.
     */
    boolean showCommitFirstBtn = false;
    boolean showCommitSecendBtn = false;

    /**
     * Created by backTimer; it is null until the first successful SMS send, which is why it is
     * checked for null before messages are removed.
     */
    private Handler handler1;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pay_password);
        setDataToMyToolbar();
        // Type 0 opens on the identity panel and greys out the next button until both step-one
        // fields have text.
        setHeardShowLayout(0);
        initViewListionner();
        initBaseView();
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("找回手机支付密码");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        // The back arrow closes the screen without asking, whatever step is showing.
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 控制头部显示标签的显示样式
     */
    private void setHeardShowLayout(int type) {
        // Type 0 highlights the identity label and shows the first panel; type 1 highlights the
        // password label and swaps in the second panel; any other value changes nothing. Only type
        // 0 resets a button, leaving commit to its watchers.
        if (type == 0) {
            txt_shenfen.setTextColor(getResources().getColor(R.color.color_3D7EFF));
            txt_set_pay_password.setTextColor(getResources().getColor(R.color.color_B5B5B5));
            first_layout.setVisibility(View.VISIBLE);
            two_layout.setVisibility(View.GONE);
            updateUIButton(false, next_page_btn);
        } else if (type == 1) {
            txt_shenfen.setTextColor(getResources().getColor(R.color.color_B5B5B5));
            txt_set_pay_password.setTextColor(getResources().getColor(R.color.color_3D7EFF));
            first_layout.setVisibility(View.GONE);
            two_layout.setVisibility(View.VISIBLE);
        }
    }


    private void initBaseView() {
        userInfoModel = UserHelper.getUserInfo();
        if (userInfoModel != null && userInfoModel.content != null) {
            phone = userInfoModel.content.phone;
        }

        // Only an 11-character number is masked through StringUtils.getXPhone2 and shown; any
        // other length leaves the label untouched.
        if (phone.length() == 11) {
            phone_txt.setText(StringUtils.getXPhone2(phone));
        }

        // Each watcher keeps its field's delete icon and the shared button flags in step with the
        // field's content.
        modify_pwd_verify_code.addTextChangedListener(new MyTextWatcher());
        edit_input_card.addTextChangedListener(new MyTextCardWatcher());


        first_password.addTextChangedListener(new MyTextPassWord1Watcher());

        second_password.addTextChangedListener(new MyTextPassWord2Watcher());


    }


    //清楚验证码
    private void clearEditValidateCode(EditText editText) {
        editText.setText("");
    }


    //添加按钮的监听
    private void initViewListionner() {
        tv_get_validate_code.setOnClickListener(this);
        img_delete_validate_code.setOnClickListener(this);
        img_delete_card_code.setOnClickListener(this);
        next_page_btn.setOnClickListener(this);
        commit_page_btn.setOnClickListener(this);
        img_delete_password_code.setOnClickListener(this);
        img_delete_password2_code.setOnClickListener(this);
    }


    private void updateUIButton(boolean isEnable, TextView textView) {
        // Enabling gives the active background and reattaches this activity as the click listener;
        // disabling greys the button and removes the listener, so a disabled button ignores taps
        // instead of only looking inactive. Text stays white either way.
        if (isEnable) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.white));
            textView.setBackgroundResource(R.drawable.shape_bt_red);
            textView.setOnClickListener(this);
        } else {
            textView.setTextColor(ContextCompat.getColor(this, R.color.white));
            textView.setBackgroundResource(R.drawable.bg_acacac);
            textView.setOnClickListener(null);
        }
    }

    @Override
    protected NetWorkNewPresenter createPresenter() {
        return new NetWorkNewPresenter(ForgetPayPasswordActivity.this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getDataSuccess(String data, String tag) {
        try {
            //验证码请求状态
            if ("/fa/common/sendSms".equals(tag)) {
                ModifyPhoneBean modifyPhoneBean = (ModifyPhoneBean) JsonParser.getInstance().parserJson(data, ModifyPhoneBean.class);
                // Any parsed reply with a non-null code is treated as a successful send.
                if (modifyPhoneBean != null && modifyPhoneBean.code != null && !modifyPhoneBean.code.equals(null)) {
                    //发送成功之后的逻辑
                    ToastUtil.getInstance().showToast(this, "验证码已发到您手机,请注意查收");

                    // The resend link is detached and greyed so it cannot be tapped again until
                    // the countdown restores it.
                    tv_get_validate_code.setOnClickListener(null);
                    tv_get_validate_code.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_B5B5B5));
                    // backTimer must run first, because it creates handler1, which the next line
                    // uses to post the first tick.
                    backTimer();
                    handler1.sendEmptyMessage(TIMEDOWN);//启动倒计时

                } else {
                    ToastUtil.getInstance().showToast(this, "验证码已发送失败");
                }

            } else if ("/fa/acnt/forgetPayPassword".equals(tag)) {
                //验证码识别码和身份证码正确
                setHeardShowLayout(1);
            }
            if (tag != null && tag.equals("/fa/pay/password/update")) {
                SetPayPasswordModel setPayPasswordModel = (SetPayPasswordModel) JsonParser.getInstance().parserJson(data, SetPayPasswordModel.class);
                // A reply code of "0" saves the salt generated in requestSetPayPassword and closes
                // the screen; any other code leaves the screen open with no message.
                if (("0").equals(setPayPasswordModel.code)) {
                    ToastUtil.getInstance().showToast(this, "设置支付密码成功");
                    //保存盐值
                    SharedPreferencesTool.getInstance(this).putString(GloableConstans.GLOABLE_PAY_JM_PWD_SALT, pwdSaltMd5);
                    finish();
                }
            }


        } catch (JSONException e) {
            // A malformed reply is only logged, so the screen stays where it was.
            e.printStackTrace();
        }

    }

    @Override
    public void getDataFail(BaseErrorDataModleBean modleBean, String tags) {
        // Every failed call shows the server's message whatever its tag; a null msg would display
        // as the text "null" because of the string concatenation.
        ToastUtil.getInstance().showToast(this, "" + modleBean.msg);
    }


    /**
     * 倒计时
     */
    private void backTimer() {
        // The handler it replaces drops its pending tick, so only one countdown runs.
        if (handler1 != null) {
            handler1.removeMessages(TIMEDOWN);
        }
        // The no-argument Handler uses the Looper of the thread that calls backTimer. Each tick
        // reschedules itself one second later. When the counter reaches 1, the tick restores the
        // resend link, its colour and text, and resets the counter.
        handler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (time > 1) {
                    time--;
                    tv_get_validate_code.setText("重发" + time);
                    tv_get_validate_code.setTextColor(ContextCompat.getColor(ForgetPayPasswordActivity.this, R.color.color_B5B5B5));
                    handler1.sendEmptyMessageDelayed(TIMEDOWN, 1000);
                } else {
                    tv_get_validate_code.setOnClickListener(ForgetPayPasswordActivity.this);
                    tv_get_validate_code.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_3D7EFF));
                    tv_get_validate_code.setText("重发验证码");
                    // Clears any tick still queued, so a stray message cannot restart the count.
                    handler1.removeMessages(TIMEDOWN);
                    time = 60 + 1;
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_validate_code:
                //获取验证码
                requestValidateCode();
                break;
            // Clearing a step-one field disables next; setText("") also fires the field's watcher,
            // which clears its flag and hides its delete icon.
            case R.id.img_delete_validate_code:
                clearEditValidateCode(modify_pwd_verify_code);
                updateUIButton(false, next_page_btn);
                break;
            case R.id.img_delete_card_code:
                clearEditValidateCode(edit_input_card);
                updateUIButton(false, next_page_btn);
                break;
            // Clearing a password field disables commit; its watcher fires from setText and does
            // the same again, so the two stay consistent.
            case R.id.img_delete_password_code:
                clearEditValidateCode(first_password);
                updateUIButton(false, commit_page_btn);
                break;
            case R.id.img_delete_password2_code:
                clearEditValidateCode(second_password);
                updateUIButton(false, commit_page_btn);
                break;
            // Checks run in order: empty code, empty ID number, then the RexUtils.isIdNum format
            // check. Only the first failure is reported, and the request is sent only when all
            // three pass.
            case R.id.next_page_btn_id:
                String code = modify_pwd_verify_code.getText().toString();
                String idCard = edit_input_card.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(idCard)) {
                    ToastUtil.getInstance().showToast(this, "请输入身份证");
                } else if (!RexUtils.isIdNum(idCard)) {
                    ToastUtil.getInstance().showToast(this, "身份证号格式不正确,请重新填写");
                } else {
                    //请求接口
                    fa_acnt_forgetPayPassword(code, idCard);
                }
                break;
            // Needs a non-empty first password that is exactly equal to the second. Surrounding
            // spaces count here, although the watchers trim when deciding whether to enable
            // commit.
            case R.id.commit_page_btn_id:
                String firstPassword = first_password.getText().toString();
                String secondPassword = second_password.getText().toString();
                //请求接口
                if (TextUtils.isEmpty(firstPassword)) {
                    Toast.makeText(this, "请输入支付密码", Toast.LENGTH_LONG).show();
                } else if (!(("" + firstPassword).equals(secondPassword))) {
                    Toast.makeText(this, "两次密码不一致", Toast.LENGTH_LONG).show();
                } else {
                    //设置支付密码
                    requestSetPayPassword(firstPassword);
                }

                break;

            default:
                break;
        }
    }

    /*
    获取验证码
     */
    private void requestValidateCode() {
        Map<String, Object> params = new HashMap<>();
        // The same type value is sent with the verification call. The phone number is not among
        // the parameters built here.
        params.put("type", "12");
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/fa/common/sendSms", params, "/fa/common/sendSms");
    }

    //判断验证码和身份证号码是否一致
    private void fa_acnt_forgetPayPassword(String code, String idCard) {
        Map<String, Object> params = new HashMap<>();
        // Prefixing with an empty string makes both values strings before they go into the map.
        params.put("code", "" + code);
        params.put("idCard", "" + idCard);
        params.put("type", "12");
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/fa/acnt/forgetPayPassword", params, "/fa/acnt/forgetPayPassword");
    }

    /**
     * Set by requestSetPayPassword and read by getDataSuccess when the update succeeds. A second
     * submit before the reply replaces it, so the salt that is saved belongs to the latest
     * request.
     */
    private String pwdSaltMd5;

    /*
    设置支付密码
     */
    private void requestSetPayPassword(String payPassword) {
        PayBean mPayBean = new PayBean();
        // The salt is the MD5 of a fresh random hex seed. The value sent is MD5 of the password
        // with the salt appended, for example MD5("123456" + salt), and the salt is sent alongside
        // it.
        pwdSaltMd5 = MD5Util.encrypt("MD5", newSaltSeed());
        mPayBean.payPass = MD5Util.encrypt("MD5", payPassword + pwdSaltMd5);
        mPayBean.payPasssalt = pwdSaltMd5;

        Map<String, Object> params = new HashMap<>();
        // The bean is serialised to one JSON string and sent under a single key instead of as
        // separate fields.
        params.put("parame_enrty", JsonParser.getInstance().parserObj2Json(mPayBean));
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/fa/pay/password/update", params, "/fa/pay/password/update");
    }

    private static String newSaltSeed() {
        // 32 random bytes are read as a positive BigInteger and written in base 16. Leading zero
        // bits are dropped, so the seed is at most 64 hex digits and can be shorter.
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return new BigInteger(1, bytes).toString(16);
    }
    //更新验证码请求状态

    private void updateValidateCodeStatus() {

    }

    /**
     * Watches the verification-code field. When its trimmed text is non-empty it shows the delete
     * icon and sets showNextVerifyBtn, and it enables next once the ID flag is also set. It never
     * disables the button; the delete icons and setHeardShowLayout(0) do that.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String validateCode = modify_pwd_verify_code.getText().toString().trim();
            Log.i("afterTextChanged", "validateCode:   " + validateCode);
            if (validateCode.length() > 0) {
                img_delete_validate_code.setVisibility(View.VISIBLE);
                showNextVerifyBtn = true;
            } else {
                img_delete_validate_code.setVisibility(View.GONE);
                showNextVerifyBtn = false;
            }
            if (showNextVerifyBtn && showNextCardBtn) {
                updateUIButton(true, next_page_btn);
            }
        }
    }


    /**
     * Does the same as MyTextWatcher for the ID-number field, setting showNextCardBtn instead.
     */
    class MyTextCardWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String validateCode = edit_input_card.getText().toString().trim();
            Log.i("afterTextChanged", "validateCode:   " + validateCode);
            if (validateCode.length() > 0) {
                img_delete_card_code.setVisibility(View.VISIBLE);
                showNextCardBtn = true;
            } else {
                img_delete_card_code.setVisibility(View.GONE);
                showNextCardBtn = false;
            }
            if (showNextVerifyBtn && showNextCardBtn) {
                updateUIButton(true, next_page_btn);
            }
        }
    }


    /**
     * Unlike the step-one watchers, both password watchers set commit's state either way, so
     * emptying either field disables commit at once.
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
            String validateCode = first_password.getText().toString().trim();
            Log.i("afterTextChanged", "validateCode length:   " + validateCode.length());
            if (validateCode.length() > 0) {
                img_delete_password_code.setVisibility(View.VISIBLE);
                showCommitFirstBtn = true;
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
     * Mirrors MyTextPassWord1Watcher for the confirmation field, so whichever field changed last
     * recomputes the button from both flags.
     */
    class MyTextPassWord2Watcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String validateCode = second_password.getText().toString().trim();
            Log.i("afterTextChanged", "validateCode length:   " + validateCode.length());
            if (validateCode.length() > 0) {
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


    /**
     * Carries the hashed password and its salt into the JSON body of the update request.
     */
    class PayBean {
        String payPass;
        String payPasssalt;
    }
}
