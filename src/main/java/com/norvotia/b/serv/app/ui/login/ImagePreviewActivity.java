/*
 * Full-screen preview of an image whose URL comes in the IMAGE_URL extra, loaded by Glide into a
 * gesture view. A bundle flag decides whether the delete button shows; tapping it reports
 * RESULT_CODE back with the original intent unless the user's avatar is still under review.
 * Network callbacks only surface errors.
 */
package com.norvotia.b.serv.app.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.uilts.UserHelper;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.GestureImageView;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class ImagePreviewActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.imageViewShow)
    GestureImageView imageViewShow;
    @BindView(R.id.imageViewDelete)
    ImageView imageViewDelete;
    public static final int REQUEST_CODE = 1000;
    /**
     * Result code set on delete, so the caller can tell a deletion from a plain back press.
     */
    public static final int RESULT_CODE = 1001;
    /**
     * Read from the "myInformation_bundle" extra; 1 hides the delete button, and any other value,
     * including the default 0 when the bundle is absent, shows it.
     */
    private int myInformation;
    public static final String IMAGE_URL = "image_url";

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only reads the intent, so it can run before the layout is set; initView then relies on
        // myInformation.
        getIntentData();
        setContentView(R.layout.activity_image_preview);
        initView();
        initListener();
    }

    private void getIntentData() {
        Bundle bundleextra = getIntent().getBundleExtra("myInformation_bundle");
        if (bundleextra != null) {
            myInformation = bundleextra.getInt("myInformation");
        }
    }

    private void initView() {
        myToolbar.hideImageRightButton();
        myToolbar.setTitle("图片预览");
        myToolbar.titleTextView.setTextColor(Color.WHITE);
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url = getIntent().getStringExtra(IMAGE_URL);
        // Glide loads asynchronously; the view stays blank until the image arrives.
        Glide.with(mActivity).load(url).into(imageViewShow);
        if (myInformation == 1) {
            imageViewDelete.setVisibility(View.GONE);
        } else {
            imageViewDelete.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        imageViewDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageViewDelete) {
            // Status "1" blocks deletion with a message and keeps the screen open.
            if ("1".equals(UserHelper.getUserInfo().content.avatarAuthStatus)) {
                Toast.makeText(ImagePreviewActivity.this, "审核中不能更换头像", Toast.LENGTH_LONG).show();
                return;
            }
            // Returns the same intent it was started with, so the caller gets its IMAGE_URL back
            // with the result.
            setResult(RESULT_CODE, getIntent());
            ToastUtil.getInstance().showToast(ImagePreviewActivity.this, "删除成功");
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(String response, String type) {

    }

    @Override
    public void getDataFail(String error, String type) {
        // Network errors are shown as raw text in a toast.
        Toast.makeText(ImagePreviewActivity.this, error, Toast.LENGTH_LONG).show();
    }
}
