/*
 * First step of setting a payment password: it shows a toolbar titled for security verification
 * and a code-entry widget. When the widget reports the input complete, it passes the typed content
 * to SetPayPasswordAgainActivity for confirmation. The activity registers itself with
 * ActivityCollector on create and removes itself on destroy, so a later
 * ActivityCollector.finishAll also closes it.
 */
package com.norvotia.b.serv.app.ui.my.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.uilts.ActivityCollector;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.norvotia.b.serv.view.widget.verifyeditview.VerifyEditText;

/**
 * 设置支付密码
 */
public class SetPayPasswordActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView {

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.verify_pwd_code)
    VerifyEditText vetCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets ActivityCollector.finishAll, called after a successful save on the
        // next screen, close this screen too.
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_set_pay_pwd);
        setDataToMyToolbar();
        initView();
        // Opens the keyboard on the widget's first field so the user can type at once.
        showKeyboard(vetCode.getFirstHelperEditText());
    }

    private void initView() {
        vetCode.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText verifyEdittext, String content) {
                //再次输入密码
                Intent intent = new Intent(SetPayPasswordActivity.this, SetPayPasswordAgainActivity.class);
                // The code travels under the key "payPwd", which SetPayPasswordAgainActivity reads
                // back as the reference for the second entry.
                intent.putExtra("payPwd", vetCode.getContent());
                // This screen stays under the confirmation screen, so pressing back there returns
                // here for a fresh entry.
                startActivity(intent);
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
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so ActivityCollector does not keep a destroyed
        // activity.
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        // This screen makes no network calls, so no presenter is built and the NetWorkView
        // callbacks below stay empty.
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getDataSuccess(String data, String uri) {

    }

    @Override
    public void getDataFail(String error, String uri) {

    }

    @Override
    public void hideLoading() {

    }
}
