/*
 * Lets the user edit a self-introduction and posts it to /user/v2/editUserIntroduce. onResume
 * fills the field from the cached user info once; the introduceLoaded flag stops a later resume
 * from overwriting the user's edits. A text watcher caps input at 1000 characters and updates the
 * counter. The commit button checks the length and sends the request through the presenter. When
 * the request succeeds, getDataSuccess sets result code 2000 and closes the screen.
 */
package com.norvotia.b.serv.app.ui.my.servinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.bean.UserInfoModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.uilts.UserHelper;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.evlabex.eu.dialoglibray.utils.EmojiFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * 自我介绍
 */
public class SelfIntroductionActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView {
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;

    @BindView(R.id.et_introduce)
    EditText et_introduce;

    @BindView(R.id.tv_desc_count)
    TextView tv_desc_count;

    @BindView(R.id.commit_id)
    TextView commitBtn;

    /**
     * Set after the first successful prefill. It stays false while the cached user info or its
     * content is missing, so a later onResume tries again.
     */
    private boolean introduceLoaded;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_introduction_layout);
        setDataToMyToolbar();
        et_introduce.setFilters(new InputFilter[]{new EmojiFilter()});//过滤器，过滤特殊字符，如表情
        et_introduce.addTextChangedListener(new TextWatcher() {
            String introduce = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than s. For example, pasting 1005 characters keeps
                // the first 1000, moves the cursor to the end and shows a toast. The setText call
                // runs this watcher again, but at exactly 1000 characters the check does not fire,
                // so it does not loop.
                introduce = et_introduce.getText().toString();
                if (introduce.length() > 1000) {
                    introduce = introduce.substring(0, 1000);
                    et_introduce.setText(introduce);
                    et_introduce.setSelection(introduce.length());
                    ToastUtil.getInstance().showToast(SelfIntroductionActivity.this, "最多只能输入1000个字符");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length captured in onTextChanged, for example "25/1000".
                tv_desc_count.setText(introduce.length() + "/1000");
            }
        });
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestEditUserIntroduce();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserInfoModel userInfoModel = UserHelper.getUserInfo();
        if (!introduceLoaded && userInfoModel != null && userInfoModel.content != null) {
            // This setText also triggers the watcher, so the counter matches the loaded text.
            et_introduce.setText(userInfoModel.content.introduce);
            introduceLoaded = true;
        }
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("修改自我介绍");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        //设置后退按钮的点击事件监听
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected NetWorkNewPresenter createPresenter() {
        return new NetWorkNewPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(String data, String url) {
        // Only the introduction request is handled. Result code 2000 tells the calling screen that
        // the introduction was saved.
        if (url.equals("/user/v2/editUserIntroduce")) {
            setResult(2000);
            finish();
        }
    }

    @Override
    public void getDataFail(BaseErrorDataModleBean errorModel, String url) {

    }

    /**
     * 自我介绍
     */
    private void requestEditUserIntroduce() {
        String introduce = et_introduce.getText().toString();
        // Checks run in order: empty text, then text under 20 characters. Each failure shows a
        // long toast and sends nothing; for example, 19 characters is rejected and 20 passes. The
        // 1000-character upper limit is kept by the watcher, not here.
        if (TextUtils.isEmpty(introduce)) {
            Toast.makeText(this, "自我介绍不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if (introduce.length() < 20) {
            Toast.makeText(this, "自我介绍内容不能小于20个字符", Toast.LENGTH_LONG).show();
            return;
        }
        Map hashMap = new HashMap<>();
        hashMap.put("introduce", introduce);
        // The last argument is the same string that getDataSuccess compares url against.
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/user/v2/editUserIntroduce", hashMap, "/user/v2/editUserIntroduce");
    }
}
