/*
 * Collects a phone number for the account phone-change flow and hands it to
 * InputAccountVerifyCodeActivity. The boolean intent extra is_original_page picks the mode. When
 * it is true (the default), the number is posted to /user/v2/validatePhone, and the next screen
 * opens only from getDataSuccess. When it is false, the alternate heading and hint are shown, and
 * the next screen opens at once with no request. A TextWatcher keeps the field in 3-4-4 groups,
 * while getRealPhone strips the spaces back out so checks and requests see bare digits.
 */
package com.norvotia.b.serv.app.ui.my.setting.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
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
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.RexUtils;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

import java.util.HashMap;
import java.util.Map;

public class ConfirmationAccountActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView, View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.tv_top_text_1)
    TextView tv_top_text_1;
    @BindView(R.id.tv_top_text_2)
    TextView tv_top_text_2;
    @BindView(R.id.tv_phone)
    EditText tv_phone;
    @BindView(R.id.img_delete_phone_code)
    ImageView img_delete_phone_code;
    @BindView(R.id.modify_phone_btn)
    Button modify_phone_btn;
    /**
     * Read from the launching intent by getMyIntent, true unless the extra says false, and
     * forwarded unchanged to the next screen.
     */
    private boolean is_original_page = true;
    /**
     * Number most recently sent to /user/v2/validatePhone.
     */
    private String validatingPhone;
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_confirmation);
        // Must run before initBaseView, which reads is_original_page to choose the texts.
        getMyIntent();
        initBaseView();
        initBaseTitleView();
        initListener();
        // initListener has just attached the button's click listener; this call removes it again
        // and greys the button, so it stays inert until the watcher counts 11 digits.
        updateUIButton(false);
    }

    private void getMyIntent() {
        is_original_page = getIntent().getBooleanExtra("is_original_page", true);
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

    private void initBaseView() {
        if (!is_original_page) {
            tv_top_text_1.setText("输入新手机号码");
            tv_top_text_2.setText("换绑新手机号之后，可以用新的手机号及当前密码登录");
            tv_phone.setHint("请输入手机号码");
        }
        tv_phone.addTextChangedListener(new MyTextWatcher());
    }

    private void initListener() {
        img_delete_phone_code.setOnClickListener(this);
        modify_phone_btn.setOnClickListener(this);
    }

    //更新按钮的状态
    private void updateUIButton(boolean phoneIsnot) {
        // Disabling works by dropping the click listener rather than by setEnabled, so taps on the
        // greyed button do nothing; enabling reattaches this activity as listener.
        if (phoneIsnot) {// 手机号正确，按钮恢复正常
            modify_phone_btn.setTextColor(ContextCompat.getColor(ConfirmationAccountActivity.this, R.color.white));
            modify_phone_btn.setBackgroundResource(R.drawable.shape_bt_red);
            modify_phone_btn.setOnClickListener(this);
        } else {// 使用不可点击的色系.
            modify_phone_btn.setTextColor(ContextCompat.getColor(ConfirmationAccountActivity.this, R.color.color_999999));
            modify_phone_btn.setBackgroundResource(R.drawable.bg_acacac);
            modify_phone_btn.setOnClickListener(null);
        }
    }

    /*
     * 清除手机号
     */
    private void clearEditPhone() {
        // With the watcher attached, this empty setText runs afterTextChanged, which shrinks the
        // text size and hides the delete icon.
        tv_phone.setText("");
    }

    @Override
    protected NetWorkNewPresenter createPresenter() {
        return new NetWorkNewPresenter(this);
    }

    @Override
    public void getDataSuccess(String json, String from) {
        // Only the validatePhone route is handled, and success is taken from the callback alone;
        // the json body is not parsed.
        if ("/user/v2/validatePhone".equals(from)) {
            Intent intent = new Intent(this, InputAccountVerifyCodeActivity.class);
            // Passes the number that was sent in the request, not the field's current text.
            intent.putExtra("phone", validatingPhone);
            intent.putExtra("is_original_page", is_original_page);
            startActivity(intent);
        }
    }

    @Override
    public void getDataFail(BaseErrorDataModleBean baseErrorDataModleBean, String from) {
        // Shows the server's message for a failed request; the field and button are left as they
        // were.
        Toast.makeText(this, "" + baseErrorDataModleBean.msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_phone_btn:
                // Spaces from the display grouping are removed first, so "138 1234 5678" is
                // checked as 13812345678.
                String realPhone = getRealPhone();
                if (RexUtils.isPhone(realPhone)) {
                    if (is_original_page) {
                        user_v2_validatePhone(realPhone);
                    } else {
                        Intent intent = new Intent(this, InputAccountVerifyCodeActivity.class);
                        intent.putExtra("phone", getRealPhone());
                        intent.putExtra("is_original_page", is_original_page);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.img_delete_phone_code:
                clearEditPhone();
                updateUIButton(false);
                break;
        }
    }

    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        // 按 3-4-4 分组显示手机号
        @Override
        public void afterTextChanged(Editable s) {
            // The watcher detaches itself before setText, which would otherwise re-enter
            // afterTextChanged; both branches end by reattaching it.
            tv_phone.removeTextChangedListener(this);
            String realPhone = getRealPhone();
            if (realPhone.length() == 0) {
                updateUIButton(false);
                clearEditPhone();
                // The smaller size suits the hint shown when the field is empty, and 24 is used
                // once any digit is present.
                tv_phone.setTextSize(15);
                img_delete_phone_code.setVisibility(View.GONE);
            } else {
                tv_phone.setTextSize(24);
                img_delete_phone_code.setVisibility(View.VISIBLE);
                // Exactly 11 digits enables the button; 10 or 12 digits keep it greyed.
                if (realPhone.length() == 11) {
                    updateUIButton(true);
                } else {
                    updateUIButton(false);
                }

                // Groups by digit count: 3 or fewer stay as typed, 4 to 7 become 3 plus the rest
                // ("13812" becomes "138 12"), and 8 or more become 3, 4, then the rest
                // ("13812345678" becomes "138 1234 5678").
                if (realPhone.length() >= 4) {
                    if (realPhone.length() >= 8) {
                        realPhone = realPhone.substring(0, 3) + " " + realPhone.substring(3, 7) + " " + realPhone.substring(7);
                    } else {
                        realPhone = realPhone.substring(0, 3) + " " + realPhone.substring(3);
                    }
                }
                tv_phone.setText(realPhone);
                // The cursor is always moved to the end, even after an edit in the middle of the
                // number.
                tv_phone.setSelection(realPhone.length());
            }
            tv_phone.addTextChangedListener(this);
        }
    }

    private String getRealPhone() {
        String realPhone = tv_phone.getText().toString().replace(" ", "");
        return realPhone;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /*
   验证手机号
    */
    private void user_v2_validatePhone(String phone) {
        Map<String, String> params = new HashMap<String, String>();
        // This is the only place validatingPhone is set, and getDataSuccess reads it.
        validatingPhone = phone;
        params.put("phone", phone);
        // The last argument is the route tag that comes back as from in getDataSuccess and
        // getDataFail.
        mvpPresenter.loadDataPostJson(ConfirmationAccountActivity.this, BaseServicesAPI.baseUrl + "/user/v2/validatePhone", params, "/user/v2/validatePhone");
    }

}
