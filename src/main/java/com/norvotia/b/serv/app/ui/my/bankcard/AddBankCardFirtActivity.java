/*
 * Collects a card holder's bank card details so the card can be bound, or, in pay-password mode
 * with a known card, checks the card before moving to the pay-password screen. onCreate reads the
 * mode and optional card from the intent extras, and initView fills the name and ID number from
 * the user profile and wires the buttons. Tapping the code button validates the fields, starts a
 * 60-second countdown and posts one of two SMS requests. getDataSuccess routes each reply by the
 * tag passed with the request: a good reply stores bank data and enables submit, and submit then
 * posts either the bind or the validate request. In pay-password mode the activity registers with
 * ActivityCollector in onCreate and unregisters in onDestroy.
 */
package com.norvotia.b.serv.app.ui.my.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.my.pay.SetPayPasswordActivity;
import com.norvotia.b.serv.mvp.bean.BankCardBean;
import com.norvotia.b.serv.mvp.bean.BaseDataModleBean;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.bean.KuaiqianGetVerifyCodeResponse;
import com.norvotia.b.serv.mvp.bean.SendValidateCodeModel;
import com.norvotia.b.serv.mvp.bean.UserInfoModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.ActivityCollector;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.RexUtils;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.uilts.UserHelper;
import com.norvotia.b.serv.view.countdown.CountDown;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.LoadingView;
import com.norvotia.b.serv.view.widget.MyToolbar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AddBankCardFirtActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView {

    /**
     * The view fields below are assigned by AddBankCardFirtActivity_ViewBinding from the matching
     * layout ids.
     */
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.add_bank_first_name)
    TextView tvName;
    @BindView(R.id.add_bank_first_bandcode)
    TextView tvBankCode;
    /**
     * This is an EditText so the ID number can be typed in pay-password mode; the other modes lock
     * it read-only in initView.
     */
    @BindView(R.id.add_bank_first_people_code)
    EditText tvPeopleCode;
    @BindView(R.id.add_bank_first_people_phone)
    TextView tvBandPhone;
    @BindView(R.id.add_bank_first_bandcode_type)
    TextView tvBandCardType;
    @BindView(R.id.add_bank_first_get_verify_code)
    TextView tvGetVerify;
    @BindView(R.id.add_bank_first_verify_code_et)
    EditText etVerifyCode;
    @BindView(R.id.add_bank_first_btn)
    Button btn;

    /**
     * Created on the first showLoading and reused for later requests.
     */
    private LoadingView mLoadingView;
    /**
     * Holds the countdown most recently returned by toCounDown; each code request replaces it.
     */
    private CountDown mCountDown;

    /**
     * Any mode value other than these two takes initView's final else branch, which behaves like
     * the default mode.
     */
    public static int VIEW_TYPE_DEFAULT = 0;
    //修改支付密码
    public static int VIEW_TYPE_FIND_PAY_PWD = 1;

    //类型  可以查询出身份证
    public static String EXTRA_PARAMS_VIEW_TYPE = "extra_params_view_type";
    //修改支付密码 可查到
    public static String EXTRA_PARAMS_CARDDATE = "extra_params_carddate";

    /**
     * Card passed in EXTRA_PARAMS_CARDDATE, or null when absent. In pay-password mode a non-null
     * card means "verify this card", and null means "bind a new card".
     */
    private BankCardBean mBankCardBean;
    //新增银行卡
    private KuaiqianGetVerifyCodeResponse mKuaiqianGetVerifyCodeResponse;

    /**
     * Stays at the default when the intent has no extras.
     */
    private int mViewType = VIEW_TYPE_DEFAULT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card_firt);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key falls back to VIEW_TYPE_DEFAULT.
            mViewType = extras.getInt(EXTRA_PARAMS_VIEW_TYPE, VIEW_TYPE_DEFAULT);
            mBankCardBean = (BankCardBean) extras.getSerializable(EXTRA_PARAMS_CARDDATE);
        }
        // Added only in this mode; onDestroy checks the same condition, so every add is paired
        // with a remove.
        if (mViewType == VIEW_TYPE_FIND_PAY_PWD) {
            ActivityCollector.addActivity(this);
        }


        // These run after the extras are read because initView branches on mViewType and
        // mBankCardBean.
        setDataToMyToolbar();
        initView();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("填写卡号");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills the fields from UserHelper's profile by mode, sets the click handlers, and leaves
     * submit disabled until a code request succeeds.
     */
    private void initView() {
        final UserInfoModel userInfo = UserHelper.getUserInfo();
        if (mViewType == VIEW_TYPE_DEFAULT) {
            tvPeopleCode.setClickable(false);
            tvPeopleCode.setEnabled(false);
            tvPeopleCode.setFocusable(false);
            // Removing the key listener blocks keyboard input even if the field gets focus some
            // other way.
            tvPeopleCode.setKeyListener(null);
            // With no profile, name and ID stay empty, so checkInfo rejects every request.
            if (userInfo != null && userInfo.content != null) {
                tvName.setText(userInfo.content.userName);
                tvPeopleCode.setText(userInfo.content.idCard);
            }

        } else if (mViewType == VIEW_TYPE_FIND_PAY_PWD) {
            if (userInfo != null && userInfo.content != null) {
                tvName.setText(userInfo.content.userName);
            }

            // The hint shows only the last four digits. For example "6222020200001234" gives
            // "1234"; cards of four digits or fewer get no hint.
            if (mBankCardBean != null) {
                String bankCard = mBankCardBean.getBankCard();
                if (!TextUtils.isEmpty(bankCard) && bankCard.length() > 4) {
                    String s = bankCard.substring(bankCard.length() - 4, bankCard.length());
                    tvBankCode.setHint("请输入尾号(" + s + ")的银行卡号");
                }
            }
        } else {
            tvPeopleCode.setClickable(false);
            tvPeopleCode.setEnabled(false);
            tvPeopleCode.setFocusable(false);
            tvPeopleCode.setKeyListener(null);
            if (userInfo != null && userInfo.content != null) {
                tvName.setText(userInfo.content.userName);
                tvPeopleCode.setText(userInfo.content.idCard);
            }
        }
        // Hidden until an SMS reply supplies the bank name.
        tvBandCardType.setVisibility(View.GONE);
        findViewById(R.id.add_bank_first_tip_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.getInstance().showToast(AddBankCardFirtActivity.this, "为了您的资金安全，只能绑定持卡人本人的信息 ");
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBank();
            }
        });
        tvGetVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pay-password mode with a known card uses the generic SMS code; every other
                // case asks for the card-binding SMS.
                if (mViewType == VIEW_TYPE_FIND_PAY_PWD) {
                    if (mBankCardBean == null) {
                        getNewCardCode();
                    } else {
                        getFindPayPwdCode();
                    }
                } else {
                    getNewCardCode();
                }
            }
        });
        // Grey and unclickable until getDataSuccess enables it after a successful code request.
        btn.setBackgroundResource(R.drawable.bg_acacac);
        btn.setClickable(false);
    }

    /**
     * 添加银行卡的验证码
     */
    private void getNewCardCode() {
        // Validation runs first so that bad input does not start the countdown.
        if (!checkInfo()) {
            return;
        }
        // 1 * 60 * 1000 = 60000 ms, one minute.
        mCountDown = toCounDown(mCountDown, tvGetVerify, 1 * 60 * 1000);
        getVerifyCode();
    }

    @Override
    protected NetWorkNewPresenter createPresenter() {
        return new NetWorkNewPresenter(this);
    }

    /**
     * Serves as both the URL path and the tag that getDataSuccess matches.
     */
    private final static String URL_GET_VERIFY_CODE = "/fa/vant/bind/bank/sms/send";

    /**
     * Bank code, bank name, reference and code are sent empty because they are only known from
     * this request's reply.
     */
    private void getVerifyCode() {
        if (!checkInfo()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("bankCard", tvBankCode.getText().toString());
        map.put("bankCode", "");
        map.put("bankName", "");
        map.put("externalRefNumber", "");
        map.put("validateCode", "");
        map.put("idNum", tvPeopleCode.getText().toString());
        map.put("userName", tvName.getText().toString());
        map.put("phone", tvBandPhone.getText().toString());
        // The last argument is the tag handed back to getDataSuccess.
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + URL_GET_VERIFY_CODE, map, URL_GET_VERIFY_CODE);
    }

    /**
     * //添加银行卡
     */
    void addBank() {
        if (!checkInfo()) {
            return;
        }
        // Verifying an existing card needs no stored SMS reply, so it branches off before that
        // check.
        if (mViewType == VIEW_TYPE_FIND_PAY_PWD && mBankCardBean != null) {
            verifyBankCard();
            return;
        }
        if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
            ToastUtil.getInstance().showToast(this, "验证码不能不空");
            return;
        }
        // Requires a successful card-binding SMS reply stored by getDataSuccess.
        if (mKuaiqianGetVerifyCodeResponse == null || mKuaiqianGetVerifyCodeResponse.getContent() == null) {
            ToastUtil.getInstance().showToast(this, "信息有误");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("bankCard", tvBankCode.getText().toString());
        //证件号码
        map.put("idNum", tvPeopleCode.getText().toString());
        //持卡人名称
        map.put("userName", tvName.getText().toString());
        ////预留手机号码
        map.put("phone", tvBandPhone.getText().toString());

        // Bank code, name, token and external reference come from the stored SMS reply, tying this
        // bind to that code request.
        map.put("bankCode", mKuaiqianGetVerifyCodeResponse.getContent().getBankCode());
        map.put("bankName", mKuaiqianGetVerifyCodeResponse.getContent().getBankName());
        map.put("bankToken", mKuaiqianGetVerifyCodeResponse.getContent().getBankToken());
        map.put("externalRefNumber", mKuaiqianGetVerifyCodeResponse.getContent().getExternalRefNumber());
        map.put("validateCode", etVerifyCode.getText().toString());
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/fa/bank/add", map, "/fa/bank/add");
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears. The phone must
     * also pass RexUtils.isPhone.
     */
    private boolean checkInfo() {
        if (TextUtils.isEmpty(tvName.getText().toString())) {
            ToastUtil.getInstance().showToast(this, "无法获取用户名");
            return false;
        }
        if (TextUtils.isEmpty(tvBankCode.getText().toString())) {
            ToastUtil.getInstance().showToast(this, "请输入银行卡号");
            return false;
        }
        if (TextUtils.isEmpty(tvPeopleCode.getText().toString())) {
            ToastUtil.getInstance().showToast(this, "无法获取身份证号");
            return false;
        }
        if (TextUtils.isEmpty(tvBandPhone.getText().toString())) {
            ToastUtil.getInstance().showToast(this, "请输入银行卡预留手机号");
            return false;
        }
        if (!RexUtils.isPhone(tvBandPhone.getText().toString())) {
            ToastUtil.getInstance().showToast(this, "手机号格式不正确");
            return false;
        }
        return true;
    }

    /**
     * msg is the tag given when the request was posted, which is the request path.
     */
    @Override
    public void getDataSuccess(String response, String msg) {
         if (msg.equals("/fa/bank/add")) {
            try {
                BaseDataModleBean model = (BaseDataModleBean) JsonParser.getInstance().parserJson(response, BaseDataModleBean.class);
                // Server code "0" counts as success. In pay-password mode this screen stays open
                // under SetPayPasswordActivity; otherwise it finishes.
                if (model != null && model.code != null && model.code.equals("0")) {
                    if (mViewType == VIEW_TYPE_FIND_PAY_PWD) {
                        startActivity(new Intent(this, SetPayPasswordActivity.class));
                    } else {
                        finish();
                    }
                } else {
                    ToastUtil.getInstance().showToast(this,"绑定银行卡失败");
                }
            } catch (Exception e) {
                ToastUtil.getInstance().showToast(this,"绑定银行卡失败");
                e.printStackTrace();
            }
        } else if (msg.equals(URL_GET_VERIFY_CODE)) {
            try {
                // The reply is parsed into a local first and copied to the field only when it has
                // content, so a failed retry keeps the earlier good reply.
                KuaiqianGetVerifyCodeResponse mKuaiqianGetVerifyCodeResponse = (KuaiqianGetVerifyCodeResponse) JsonParser.getInstance().parserJson(response, KuaiqianGetVerifyCodeResponse.class);
                if (mKuaiqianGetVerifyCodeResponse != null && mKuaiqianGetVerifyCodeResponse.getContent() != null) {
                    this.mKuaiqianGetVerifyCodeResponse = mKuaiqianGetVerifyCodeResponse;
                    tvBandCardType.setVisibility(View.VISIBLE);
                    tvBandCardType.setText(this.mKuaiqianGetVerifyCodeResponse.getContent().getBankName());
                    // Submit becomes usable only now that bank data for the bind request is
                    // available.
                    btn.setClickable(true);
                    btn.setBackgroundResource(R.drawable.shape_bt_red);
                }else{
                    ToastUtil.getInstance().showToast(this,"获取验证码失败");
                }
            } catch (Exception e) {
                ToastUtil.getInstance().showToast(this,"获取验证码失败");
                e.printStackTrace();
            }
        } else if(msg.equals("/v1/sendValidateCode")){
            try {
                SendValidateCodeModel mSendValidateCodeModel = (SendValidateCodeModel) JsonParser.getInstance().parserJson(response, SendValidateCodeModel.class);
                // Only code "0" enables submit; any other code leaves the button disabled with no
                // toast.
                if ("0".equals(mSendValidateCodeModel.code)) {
                    ToastUtil.getInstance().showToast(this, "获取验证码成功");
                    btn.setClickable(true);
                    btn.setBackgroundResource(R.drawable.shape_bt_red);
                }
            } catch (JSONException e) {
                ToastUtil.getInstance().showToast(this, "获取验证码失败");
                e.printStackTrace();
            }
        } else if (msg.equals("/fa/bank/info/validate")){
            try {
                BaseDataModleBean mBaseDataModleBean = (BaseDataModleBean) JsonParser.getInstance().parserJson(response, BaseDataModleBean.class);
                // Code "0" opens the pay-password screen; any other code does nothing visible.
                if ("0".equals(mBaseDataModleBean.code)) {
                    startActivity(new Intent(this, SetPayPasswordActivity.class));
                }
            } catch (Exception e) {
                ToastUtil.getInstance().showToast(this, "验证卡信息有误");
                e.printStackTrace();
            }
        }

    }

    @Override
    public void getDataFail(BaseErrorDataModleBean error, String msg) {
        // Shows the server's error message for any failed request.
        ToastUtil.getInstance().showToast(this, error.msg);
    }

    @Override
    public void showLoading() {
        initLoadView();
    }

    @Override
    public void hideLoading() {
        dissMiss();
    }

    /**
     * Creates the loading view once and shows it for each request.
     */
    private void initLoadView() {
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
            mLoadingView.setCanMiss(false);
            mLoadingView.setTip("请稍后...");
        }
        mLoadingView.show();
    }

    private void dissMiss() {
        if (mLoadingView != null) {
            mLoadingView.dismiss();
        }
    }

    /**
     * The countDown argument is overwritten, so callers must keep the return value. Each tick
     * disables tv and shows whole seconds left; lastTime 45999 gives "(45s)" by integer division.
     * finish() restores the colour and makes tv clickable again.
     */
    private CountDown toCounDown(CountDown countDown, final TextView tv, long donwnTime) {
        long time = 1 * 60 * 1000;
        // Passes a fixed 60000, the caller's donwnTime, and a 1000 ms step.
        countDown = new CountDown(time, donwnTime, 1 * 1000);
        countDown.setICallBack(new CountDown.ICallBack() {
            @Override
            public void count(long lastTime) {
                if (tv != null) {
                    tv.setTextColor(getResources().getColor(R.color.color_838383));
                    tv.setClickable(false);
                    tv.setText("重新获取验证码(" + lastTime / 1000 + "s)");
                }
            }

            @Override
            public void finish() {
                if (tv != null) {
                    tv.setTextColor(getResources().getColor(R.color.app_theme_color_text_orange));
                    tv.setClickable(true);
                    tv.setText("重新获取验证码");
                }
            }
        });
        countDown.start();
        return countDown;
    }

    /**
     * Sends a form post rather than JSON, using the reserved phone as the account, userId "0" and
     * sysfrom "android"; the reply is handled under the "/v1/sendValidateCode" tag.
     */
    private void getFindPayPwdCode() {
        if (!checkInfo()) {
            return;
        }
        mCountDown = toCounDown(mCountDown, tvGetVerify, 1 * 60 * 1000);
        Map<String, String> map = new HashMap<>();
        map.put("account", tvBandPhone.getText().toString());
        map.put("userId", "0");
        map.put("sysfrom", "android");
        mvpPresenter.loadDataPost(this, BaseServicesAPI.baseUrl + "/v1/sendValidateCode", map, "/v1/sendValidateCode");
    }

    /**
     * 修改验证银行卡
     */
    private void verifyBankCard() {
        // Reached only from addBank with a non-null mBankCardBean, whose id is sent. The number
        // goes under "bankNo", not "bankCard".
        if (!checkInfo()) {
            return;
        }
        if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
            ToastUtil.getInstance().showToast(this, "验证码不能不空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("bankNo", tvBankCode.getText().toString());
        //证件号码
        map.put("idNum", tvPeopleCode.getText().toString());
        //持卡人名称
        map.put("userName", tvName.getText().toString());
        ////预留手机号码
        map.put("phone", tvBandPhone.getText().toString());

        map.put("validateCode", etVerifyCode.getText().toString());
        map.put("id", mBankCardBean.getId());
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/fa/bank/info/validate", map, "/fa/bank/info/validate");
    }

    @Override
    protected void onDestroy() {
        // Mirrors the registration in onCreate, before the base class tears down.
        if (mViewType == VIEW_TYPE_FIND_PAY_PWD) {
            ActivityCollector.removeActivity(this);
        }
        super.onDestroy();
    }

}
