/*
 * Runs a two-stage change of the account's phone number. In stage one the user proves control of
 * the stored number: tvGetFistCode sends a code to it, and the button checks that code; a "0"
 * reply hides firstLayout and shows secondLayout. In stage two the new number is checked for an
 * existing account, a code is sent to it, and the button posts the update; on "0" the new number
 * is saved and the screen closes. Every request passes a tag as its last argument, and
 * getDataSuccess branches on that tag. Whether firstLayout is visible is the shared state that
 * tells btnClick and back which stage is active.
 */
package com.norvotia.b.serv.app.ui.my.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.bean.CheckIsExistModel;
import com.norvotia.b.serv.mvp.bean.CheckValidateCodeModel;
import com.norvotia.b.serv.mvp.bean.ModifyPhoneBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.RexUtils;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.countdown.CountDown;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.norvotia.b.serv.view.widget.verifyeditview.VerifyEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * View fields are filled by ModifyPhoneActivity_ViewBinding, so their names and types must match
 * the ids it looks up.
 */
public class ModifyPhoneActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView {
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.modify_phone_fist_layout)
    LinearLayout firstLayout;
    @BindView(R.id.modify_phone_fist_second)
    LinearLayout secondLayout;
    @BindView(R.id.modify_phone_ph)
    TextView tvPhone;
    @BindView(R.id.modify_phone_get_verify_code)
    TextView tvGetFistCode;
    @BindView(R.id.modify_phone_verify_code_01)
    VerifyEditText vetCode1;
    @BindView(R.id.modify_phone_new_phone)
    EditText etNewPhone;
    @BindView(R.id.modify_phone_new_phone_code)
    EditText etCode2;
    @BindView(R.id.modify_phone_get_verify_code_2)
    TextView tvGetSencondCode;
    @BindView(R.id.modify_phone_btn)
    Button btn;

    /**
     * Read from SharedPreferences in checkPhone; it must be non-empty or the screen closes before
     * any view is set up.
     */
    private String mPhone;
    /**
     * One timer for each code button, kept so a repeat tap, back or onDestroy can cancel it.
     */
    private CountDown mCountDown, mCountDownNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        setToolbarBaseView();
        // Returning here skips initView and showKeyboard, so a screen without a stored phone binds
        // no listeners.
        if (!checkPhone()) {
            finish();
            return;
        }
        initView();
        // Stage one is visible first, so focus goes to the first cell of the code input.
        showKeyboard(vetCode1.getFirstHelperEditText());

    }

    private boolean checkPhone() {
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

    private void initView() {

        tvPhone.setText(mPhone);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick();
            }
        });

        tvGetFistCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts on tap, before any reply; a successful reply restarts it
                // through toCounDown, which cancels this one first.
                mCountDown = toCounDown(mCountDown, tvGetFistCode);
                requestValidateCode();
            }
        });
        tvGetSencondCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty, then format; the code itself is only requested after
                // /v1/validateAccount reports exist "0".
                if (TextUtils.isEmpty(etNewPhone.getText())) {
                    ToastUtil.getInstance().showToast(ModifyPhoneActivity.this, "请输入手机号");
                    return;
                }
                if (!RexUtils.isPhone(etNewPhone.getText().toString())) {
                    Toast.makeText(ModifyPhoneActivity.this, "手机号格式不正确", Toast.LENGTH_LONG).show();
                    return;
                }
                validateAccount(etNewPhone.getText().toString().trim());
            }
        });
    }

    private void setToolbarBaseView() {
        myToolbar.setTitle("修改手机认证");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    protected NetWorkNewPresenter createPresenter() {
        return new NetWorkNewPresenter(this);
    }

    private void modifyPhone(String phone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("validateCode", code);
        // Sent as a JSON body; the fourth argument is the tag handed back as methoude.
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/v1/updateAuthPhone",
                params, "/v1/updateAuthPhone");
    }

    @Override
    public void getDataSuccess(String data, String methoude) {
        try {
            if(methoude.equals("/v1/sendValidateCode")){
                ModifyPhoneBean bean = (ModifyPhoneBean) JsonParser.getInstance().parserJson(data, ModifyPhoneBean.class);
                if (bean != null && bean.code != null && !bean.code.equals(null)) {
                    ToastUtil.getInstance().showToast(this,"验证码已发到您手机,请注意查收");
                    mCountDownNew = toCounDown(mCountDownNew, tvGetSencondCode);
                } else {
                    ToastUtil.getInstance().showToast(this, "验证码已发送失败");
                }
            }
            // This is a separate if, not part of the chain below, so a "/v1/sendValidateCode"
            // reply still runs through the chain but matches none of its tags.
            if (methoude.equals("/v1/user/validateCode/send")) {
                ModifyPhoneBean bean = (ModifyPhoneBean) JsonParser.getInstance().parserJson(data, ModifyPhoneBean.class);
                if (bean != null && bean.code != null && !bean.code.equals(null)) {
                    ToastUtil.getInstance().showToast(this,"验证码已发到您手机,请注意查收");
                    mCountDown = toCounDown(mCountDown, tvGetFistCode);
                } else {
                    ToastUtil.getInstance().showToast(this, "验证码已发送失败");
                }
            } else if (methoude.equals("/v1/updateAuthPhone")) {
                ModifyPhoneBean bean = (ModifyPhoneBean) JsonParser.getInstance().parserJson(data, ModifyPhoneBean.class);
                if (bean != null && bean.code != null && !bean.code.equals(null)) {
                    // "0" is the only success code; the stored number is taken untrimmed from
                    // etNewPhone at reply time, while validateAccount was sent the trimmed text.
                    if (bean.code.equals("0")) {
                        ToastUtil.getInstance().showToast(this, "手机号修改成功");
                        SharedPreferencesTool.getInstance(this).putString(GloableConstans.GLOABLE_USER_PHONE, etNewPhone.getText().toString());
                        finish();
                    } else {
                        ToastUtil.getInstance().showToast(this, "修改失败:" + bean.getErrorMsg());
                    }
                } else {
                    ToastUtil.getInstance().showToast(this, "手机号修改失败");
                }
            } else if (methoude.equals("/v1/user/validateCode/check")) {
                CheckValidateCodeModel model = (CheckValidateCodeModel) JsonParser.getInstance().parserJson(data,
                        CheckValidateCodeModel.class);
                // Only "0" moves to stage two; any other code shows nothing, and a null model
                // throws and ends in the catch below.
                if ("0".equals(model.code)) {
                    firstLayout.setVisibility(View.GONE);
                    secondLayout.setVisibility(View.VISIBLE);
                    // Resets the second code button so stage two starts with a fresh, tappable
                    // label.
                    tvGetSencondCode.setClickable(true);
                    tvGetSencondCode.setText("获取验证码");
                    btn.setText("确定");
                }
            } else if (methoude.equals("/v1/checkValidateCode")) {
                CheckValidateCodeModel model = (CheckValidateCodeModel) JsonParser.getInstance().parserJson(data,
                        CheckValidateCodeModel.class);
                if ("0".equals(model.code)) {
                    modifyPhone(etNewPhone.getText().toString(),etCode2.getText().toString());
                }
            } else if (methoude.equals("/v1/validateAccount")) {
                CheckIsExistModel model = (CheckIsExistModel) JsonParser.getInstance().parserJson(data,
                        CheckIsExistModel.class);
                if (model != null && model.content != null && model.content.exist != null) {
                    // "1" means the number is already taken; "0" triggers the code send to it; any
                    // other value does nothing.
                    if ("1".equals(model.content.exist)) {
                        ToastUtil.getInstance().showToast(this, "您输入的账号已经存在");
                    } else if ("0".equals(model.content.exist)) {
                        requestValidateCode(etNewPhone.getText().toString());
                    }
                }
            }
        } catch (Exception e) {
            // Any parse failure or null access in the branches above ends here with a generic
            // toast.
            ToastUtil.getInstance().showToast(this, "请求失败");
            e.printStackTrace();
        }
    }

    @Override
    public void getDataFail(BaseErrorDataModleBean data, String methoude) {
        // Shows the server's message as-is for every tag.
        ToastUtil.getInstance().showToast(this, data.msg);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void btnClick() {
        // The active stage is read from firstLayout's visibility, which the check reply and back
        // both switch.
        if(firstLayout.getVisibility()== View.VISIBLE){
            if(TextUtils.isEmpty(vetCode1.getContent())){
                ToastUtil.getInstance().showToast(this,"请输入验证码");
                return;
            }else if(vetCode1.getContent().length()< 6){
                ToastUtil.getInstance().showToast(this,"输入不完整");
                return;
            }else {
                validatealidateCode(vetCode1.getContent());
            }
        }else {
            if(TextUtils.isEmpty(etNewPhone.getText().toString())){
                ToastUtil.getInstance().showToast(this,"请输入手机号");
                return;
            }else if (!RexUtils.isPhone(etNewPhone.getText().toString())) {
                Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_LONG).show();
                return;
            }else if(TextUtils.isEmpty(etCode2.getText().toString())){
                ToastUtil.getInstance().showToast(this,"请输入验证码");
                return;
            }else {
                // Stage two posts the update straight away with the typed code; the response
                // decides success.
                modifyPhone(etNewPhone.getText().toString(),etCode2.getText().toString());
            }
        }
    }

    /**
     * Always builds a fresh timer of 60 s ticking every 1000 ms (60 ticks), bound to tv. A running
     * cd is cancelled and then replaced, so callers must keep the return value.
     */
    private CountDown toCounDown(CountDown cd, TextView tv) {
        if (cd != null) {
            cd.cancel();
        }
        cd = new CountDown(60 * 1000, 1000);
        cd.setICallBack(new CountDown.DefaultCallback(tv));
        cd.start();
        return cd;
    }

    private void back(){
        // In stage two, back returns to stage one instead of closing; only the second timer is
        // cancelled and its label reset, and mCountDown keeps running.
        if(firstLayout.getVisibility() == View.GONE){
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);

            if(mCountDownNew != null){
                mCountDownNew.cancel();
                tvGetSencondCode.setText("发送验证码");
            }
            tvGetSencondCode.setClickable(true);
            btn.setText("下一步");
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops both timers so they no longer tick against this screen's views once it is
        // destroyed.
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        mCountDown = null;
        if (mCountDownNew != null) {
            mCountDownNew.cancel();
        }
        mCountDownNew = null;
        super.onDestroy();
    }

    /**
     * Both loading hooks are empty, so no progress indicator appears during requests.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    //修改手机号 获取验证码
    private void requestValidateCode(){
        Map<String, String> params = new HashMap<>();
        // Carries only sysfrom; the number the code goes to is not part of this request.
        params.put("sysfrom", "android");
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/v1/user/validateCode/send",
                params, "/v1/user/validateCode/send");
    }
    //新手机号 获取验证码
    private void requestValidateCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("account", mobile);
        params.put("userId", "0");
        params.put("sysfrom", "android");
        // Sent as a form post through loadDataPost, unlike the JSON posts used for the update and
        // the stage-one send.
        mvpPresenter.loadDataPost(this, BaseServicesAPI.baseUrl + "/v1/sendValidateCode",
                params, "/v1/sendValidateCode");
    }
    //修改手机号 效验验证码
    private void validatealidateCode(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("validateCode", code);
        params.put("sysfrom", "android");
        // The code goes both in the query string and in the params.
        mvpPresenter.loadDataPost(this, BaseServicesAPI.baseUrl + "/v1/user/validateCode/check" + "?validateCode="+code,
                params, "/v1/user/validateCode/check");
    }

    //新手机号 效验验证码
    private void requestValidateCode(String mobile, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("validateCode", code);
        params.put("userId", "0");
        params.put("sysfrom", "android");
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/v1/checkValidateCode",
                params, "/v1/checkValidateCode");
    }

    private void validateAccount(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("account", mobile);
        // The account check is scoped by USER_TYPE from GloableConstans.
        params.put("userType", GloableConstans.USER_TYPE);
        mvpPresenter.loadDataPost(this, BaseServicesAPI.baseUrl + "/v1/validateAccount",
                params, "/v1/validateAccount");

    }
}
