/*
 * Runs the first real-name verification step. The user enters a name and an ID number, supplies
 * front, back and hand-held ID photos, and submits them. Saved user info pre-fills the form.
 * Tapping an empty photo slot opens an album-or-camera popup; TakePhotoUtilsToo hands back a file
 * path through onActivityResult, addPhotoToImageList routes it by currentClickPosition to upFiles,
 * and getDataSuccess matches the request tag to store the returned URL and show it with Glide.
 * Tapping a filled slot opens ImagePreviewActivity, and its 1001 result clears that slot.
 * Submitting validates the form, posts it through svcCompleteInfo and, on success, opens
 * AuthTwoActivity.
 */
package com.norvotia.b.serv.app.ui.login.activity_new;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.login.ImagePreviewActivity;
import com.norvotia.b.serv.mvp.bean.AuthInfoBean;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.bean.UploadPictureBean;
import com.norvotia.b.serv.mvp.bean.UserInfoModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.ActivityCollector;
import com.norvotia.b.serv.uilts.DensityUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.RexUtils;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.TakePhotoUtilsToo;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.uilts.UserHelper;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.altetec.smoothtabllebarlibray.popupwindow.heardicon.MySelfUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 实名认证第一步
 */
public class AuthOneActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView, View.OnClickListener {
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.login_page_btn_id)
    TextView loginTxtBtn;
    @BindView(R.id.all_hearder_layout_id)
    LinearLayout all_hearder_layout;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_certification)
    EditText et_certification;
    @BindView(R.id.img_certification_front_bg)
    ImageView img_certification_front_bg;
    @BindView(R.id.img_certification_front_bg_show)
    ImageView img_certification_front_bg_show;
    @BindView(R.id.img_certification_operate_bg)
    ImageView img_certification_operate_bg;
    @BindView(R.id.img_certification_operate_bg_show)
    ImageView img_certification_operate_bg_show;
    @BindView(R.id.img_certification_with_hand_bg)
    ImageView img_certification_with_hand_bg;
    @BindView(R.id.img_certification_with_hand_bg_show)
    ImageView img_certification_with_hand_bg_show;
    @BindView(R.id.tip_bottom_lin)
    LinearLayout tip_bottom_lin;

    /**
     * Copied from the stored user info in updateUI. The values "1" and "2" lock the name and ID
     * fields there, and they make onClick skip the ID format check.
     */
    String realAuthStatus = null;// 实名认证状态

    /**
     * These are first filled from the user info. When submit is tapped they are re-read from the
     * fields and trimmed, and svcCompleteInfo sends whatever they hold at that moment.
     */
    String realName;
    String certificationId;

    /**
     * 上传正面照成功后的url地址
     */
    String cardFrontPic = null;
    /**
     * 上传反面照成功后的url地址
     */
    String cardBackPic = null;
    /**
     * 上传手持身份证照成功后的url地址
     */
    String cardHoldPic = null;


    /**
     * 正面照的本地地址
     */
    String cardFrontPicPath = null;
    /**
     * 反面照的本地地址
     */
    String cardBackPicPath = null;
    /**
     * 手持身份证照的本地地址
     */
    String cardHoldPicPath = null;
    /**
     * Holds the photo slot the user last tapped: 0 is front, 1 is back, 2 is hand-held, and it
     * stays -1 until the first tap. Both the picker result and the preview delete result are
     * applied to this slot, so it must be set before either activity is launched. A value of -1
     * falls through to the default branches, which do nothing.
     */
    private int currentClickPosition = -1;


    /**
     * 0 实名认证入口 1 我的个人中心入口
     */
    private int myInformation;
    /**
     * Read from the intent and used only to forward the same flag to AuthTwoActivity after a
     * successful submit.
     */
    private boolean backToLast;

    @Override
    protected NetWorkNewPresenter createPresenter() {
        // The presenter gets this activity as its NetWorkNewView, so every request it runs reports
        // back through getDataSuccess or getDataFail.
        return new NetWorkNewPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent data is read first because setToolbarBaseView and showMyInformationPage both
        // branch on myInformation. initData runs before setListener, so the saved name and ID are
        // written before the text watchers exist and are not filtered by them.
        getIntentData();
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_auth_one);
        setToolbarBaseView();
        showMyInformationPage();
        setImageWithHeight();
        initData();
        setListener();
    }

    private void getIntentData() {
        backToLast = getIntent().getBooleanExtra("backToLast", false);
        Bundle bundle = getIntent().getBundleExtra("myInformation_bundle");
        if (bundle != null) {
            // Without the bundle, myInformation keeps its default of 0, the verification entry.
            myInformation = bundle.getInt("myInformation");
        }
    }

    private void initData() {
        // updateUI reads the name, ID, photo URLs and auth status from this content object.
        UserInfoModel.Content userInfo = UserHelper.getUserInfo().content;
        updateUI(userInfo);
    }

    private void showMyInformationPage() {
        // In personal-center mode both text fields become read-only, and the header, next button
        // and bottom tip are hidden.
        if (myInformation == 1) {
            et_name.setEnabled(false);
            et_certification.setEnabled(false);
            // 去掉标题栏
            all_hearder_layout.setVisibility(View.GONE);
            // 隐藏下一步按钮
            loginTxtBtn.setVisibility(View.GONE);
            // 隐藏底部提示
            tip_bottom_lin.setVisibility(View.GONE);
        }
    }

    private void setImageWithHeight() {
        // Sizes the six photo views at the 85.6 by 54 ID card ratio. With a gap g equal to 8dp in
        // pixels, each bg view gets 2g on the left and g on the right, and each _show view gets g
        // on the left and 2g on the right. A bg and _show pair therefore uses 6g of margin,
        // leaving an image width of (screen - 6g) / 2. Example: a 1080 px screen with g = 24 px
        // gives (1080 - 144) / 2 = 468 px wide and 468 * 54 / 85.6 = 295 px high after truncation.
        int pxWidth = DensityUtils.getPxWidth(this);
        int pxHeight = DensityUtils.dip2px(this, 8.0F);
        int pxImg = (int) ((pxWidth - (pxHeight * 6)) / 2.0);
        int pxImgHeight = (int) (pxImg * 54.0 / 85.6);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pxImg, pxImgHeight);
        layoutParams.leftMargin = pxHeight * 2;
        layoutParams.rightMargin = pxHeight;
        img_certification_front_bg.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(pxImg, pxImgHeight);
        layoutParams1.leftMargin = pxHeight;
        layoutParams1.rightMargin = pxHeight * 2;
        img_certification_front_bg_show.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(pxImg, pxImgHeight);
        layoutParams2.leftMargin = pxHeight * 2;
        layoutParams2.rightMargin = pxHeight;
        img_certification_operate_bg.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(pxImg, pxImgHeight);
        layoutParams3.leftMargin = pxHeight;
        layoutParams3.rightMargin = pxHeight * 2;
        img_certification_operate_bg_show.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(pxImg, pxImgHeight);
        layoutParams4.leftMargin = pxHeight * 2;
        layoutParams4.rightMargin = pxHeight;
        img_certification_with_hand_bg.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(pxImg, pxImgHeight);
        layoutParams5.leftMargin = pxHeight;
        layoutParams5.rightMargin = pxHeight * 2;
        img_certification_with_hand_bg_show.setLayoutParams(layoutParams5);


    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setToolbarBaseView() {
        // toolbar
        if (myInformation == 1) {
            myToolbar.setTitle("实名认证");
        } else {
            myToolbar.setTitle("认证成为服务者");
        }
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        // The back button finishes the activity without setting any result.
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setListener() {
        loginTxtBtn.setOnClickListener(this);
        img_certification_front_bg.setOnClickListener(this);
        img_certification_with_hand_bg.setOnClickListener(this);
        img_certification_operate_bg.setOnClickListener(this);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field, removes the characters the pattern matches, then trims.
                // If anything changed, the cleaned text is written back and the cursor moved to
                // the end. setText fires this callback again, but the second pass finds nothing to
                // remove, so the rewrite stops there.
                String editable = et_name.getText().toString();
                String str = Pattern.compile("[^[a-zA-Z]^[\\u4e00-\\u9fa5]]").matcher(editable).replaceAll("").trim();
                if (!editable.equals(str)) {
                    et_name.setText(str);
                    et_name.setSelection(str.length());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_certification.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps only ASCII letters and digits, so typing or pasting "1101-05 X" leaves
                // "110105X". As with the name field, the text is rewritten only when it differs,
                // which stops the re-entry from setText from looping.
                String editable = et_certification.getText().toString();
                String str = Pattern.compile("[^a-zA-Z0-9]").matcher(editable).replaceAll("").trim();
                if (!editable.equals(str)) {
                    et_certification.setText(str);
                    et_certification.setSelection(str.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 实名认证
            case R.id.login_page_btn_id:
                // Checks run in a fixed order, and each failure shows a toast and returns without
                // sending any request: empty name, empty ID, ID format, then the three uploaded
                // photo URLs. Example: entry mode 0, status null, a valid name and ID, and a front
                // photo uploaded but no back photo, gives the back-photo toast.
                realName = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(realName)) {
                    ToastUtil.getInstance().showToast(this, "真实姓名不能为空");
                    return;
                }
                certificationId = et_certification.getText().toString().trim();
                if (TextUtils.isEmpty(certificationId)) {
                    ToastUtil.getInstance().showToast(this, "身份证号不能为空");
                    return;
                }
                // With status "1" or "2" the format check is skipped. Any other value, including
                // null, requires RexUtils.isIdNum to accept the trimmed ID.
                if ("2".equals(realAuthStatus) || "1".equals(realAuthStatus)) {

                } else if (!RexUtils.isIdNum(certificationId)) {
                    ToastUtil.getInstance().showToast(this, "身份证号格式不正确,请重新填写");
                    return;
                }

                // The photo checks test the uploaded URLs, not the local paths. A photo picked but
                // whose upload has not yet succeeded still counts as missing.
                if (myInformation == 1) {
                    // 我的页面入口 图片不做判断
                } else {
                    if (TextUtils.isEmpty(cardFrontPic)) {
                        ToastUtil.getInstance().showToast(this, "请上传正面照");
                        return;
                    }
                    if (TextUtils.isEmpty(cardBackPic)) {
                        ToastUtil.getInstance().showToast(this, "请上传反面照");
                        return;
                    }
                    if (TextUtils.isEmpty(cardHoldPic)) {
                        ToastUtil.getInstance().showToast(this, "请上传手持身份证");
                        return;
                    }
                }


                svcCompleteInfo();
                break;
            case R.id.img_certification_front_bg:// 正面照
                currentClickPosition = 0;
                // An empty slot opens the album/camera popup. A filled slot opens the preview with
                // request code 1000, which onActivityResult treats as a possible delete for the
                // slot just recorded.
                if (TextUtils.isEmpty(cardFrontPic)) {
                    showEditHeadImgPopu("");
                } else {
                    // The mode bundle is passed on in the same shape getIntentData reads, under
                    // the same keys.
                    Intent intent = new Intent(this, ImagePreviewActivity.class);
                    intent.putExtra("image_url", cardFrontPic);
                    Bundle bundle = new Bundle();
                    bundle.putInt("myInformation", myInformation);
                    intent.putExtra("myInformation_bundle", bundle);
                    startActivityForResult(intent, 1000);
                }

                break;
            case R.id.img_certification_operate_bg:// 反面照
                currentClickPosition = 1;
                if (TextUtils.isEmpty(cardBackPic)) {
                    showEditHeadImgPopu("");
                } else {
                    Intent intent = new Intent(this, ImagePreviewActivity.class);
                    intent.putExtra("image_url", cardBackPic);
                    Bundle bundle = new Bundle();
                    bundle.putInt("myInformation", myInformation);
                    intent.putExtra("myInformation_bundle", bundle);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.img_certification_with_hand_bg:// 手持身份证照
                currentClickPosition = 2;
                if (TextUtils.isEmpty(cardHoldPic)) {
                    // Only the hand-held slot passes hint text, which makes showEditHeadImgPopu
                    // use the popup overload that takes a description.
                    showEditHeadImgPopu("为确保人证清晰请严格按照示例上传图片，使用后置摄像头拍摄。");
                } else {
                    Intent intent = new Intent(this, ImagePreviewActivity.class);
                    intent.putExtra("image_url", cardHoldPic);
                    Bundle bundle = new Bundle();
                    bundle.putInt("myInformation", myInformation);
                    intent.putExtra("myInformation_bundle", bundle);
                    startActivityForResult(intent, 1000);
                }

                break;
        }
    }

    private void setImage(String imageUrl, final ImageView imageView, int bgDrawable) {
        // An empty URL loads nothing, so the view keeps whatever it already shows.
        if (!TextUtils.isEmpty(imageUrl)) {
            RequestOptions options = new RequestOptions();
            // Glide decodes at 100 by 100 and uses bgDrawable as placeholder and error image. The
            // finished bitmap is set by hand in the SimpleTarget callback.
            options.override(100, 100)
                    .placeholder(bgDrawable)
                    .error(bgDrawable);
            Glide.with(this).asBitmap().load(imageUrl).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    imageView.setImageBitmap(resource);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper is created lazily here as in the other photo callbacks, so whichever callback
        // arrives first finds one to forward to.
        if (takePhotoUtilsToo == null) {
            takePhotoUtilsToo = new TakePhotoUtilsToo(this);
        }
        takePhotoUtilsToo.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 is the preview. Only result 1001 clears the slot chosen by
        // currentClickPosition, dropping both the URL and the local path so the submit check sees
        // that photo as missing. Any other result code leaves the slot as it is.
        if (requestCode == 1000) {// 图片删除
            if (resultCode == 1001) {
                switch (currentClickPosition) {
                    case 0:
                        this.cardFrontPic = null;
                        this.cardFrontPicPath = null;
                        img_certification_front_bg.setImageBitmap(null);
                        break;
                    case 1:
                        this.cardBackPic = null;
                        this.cardBackPicPath = null;
                        img_certification_operate_bg.setImageBitmap(null);
                        break;
                    case 2:
                        this.cardHoldPic = null;
                        this.cardHoldPicPath = null;
                        img_certification_with_hand_bg.setImageBitmap(null);
                        break;
                    default:
                        break;
                }

            }

        } else {
            // All other results go to the photo helper, which sets its path field. That path is
            // routed to the current slot and then reset to empty, so a later result that sets no
            // path passes an empty string, which upFiles ignores.
            if (takePhotoUtilsToo == null) {
                takePhotoUtilsToo = new TakePhotoUtilsToo(this);
            }
            takePhotoUtilsToo.onActivityResult(requestCode, resultCode, data);
            addPhotoToImageList(takePhotoUtilsToo.path);
            takePhotoUtilsToo.path = "";
        }
    }

    /**
     * Both popup listeners close the popup before starting the album or camera flow.
     */
    View.OnClickListener selFromAlbumListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MySelfUtil.dismissPopupWindows();
            openPhoto();

        }
    };
    View.OnClickListener takePhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MySelfUtil.dismissPopupWindows();
            openCapture();

        }
    };


    /**
     * One helper is shared by the album, camera, permission and result callbacks, and it is
     * created on first need.
     */
    TakePhotoUtilsToo takePhotoUtilsToo = null;

    public void openPhoto() {
        if (takePhotoUtilsToo == null) {
            takePhotoUtilsToo = new TakePhotoUtilsToo(this);
        }
        takePhotoUtilsToo.getImageFromAlbum();
    }

    public void openCapture() {
        if (takePhotoUtilsToo == null) {
            takePhotoUtilsToo = new TakePhotoUtilsToo(this);
        }
        takePhotoUtilsToo.showTakePicture();
    }

    private void showEditHeadImgPopu(String desc) {
        if (TextUtils.isEmpty(desc)) {
            MySelfUtil.showEditHeadImgPopu(mActivity, mActivity.getWindow().getDecorView(), selFromAlbumListener, takePhotoListener);
        } else {
            MySelfUtil.showEditHeadImgPopu(mActivity, mActivity.getWindow().getDecorView(), selFromAlbumListener, takePhotoListener, desc);
        }

    }


    /**
     * Stores the local path for the current slot and starts its upload. The slot name doubles as
     * the request tag that getDataSuccess matches to know which URL field to fill.
     */
    public void addPhotoToImageList(String imagePath) {
        switch (currentClickPosition) {
            case 0:
                this.cardFrontPicPath = imagePath;
                upFiles(this.cardFrontPicPath, "cardFrontPic");
                break;
            case 1:
                this.cardBackPicPath = imagePath;
                upFiles(this.cardBackPicPath, "cardBackPic");
                break;
            case 2:
                this.cardHoldPicPath = imagePath;
                upFiles(this.cardHoldPicPath, "cardHoldPic");
                break;
            default:
                break;
        }
    }


    private void upFiles(String filePath, String upFlag) {
        // An empty path, such as the reset value from onActivityResult, sends no request.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        Map<String, String> headerNewParams = new HashMap<String, String>();

        // Fixed form parameters that go with every upload, whichever slot it is for.
        headerNewParams.put("modelId", "123321");
        headerNewParams.put("cut", "NOCUT");
        headerNewParams.put("width", "0");
        headerNewParams.put("higth", "0");
        headerNewParams.put("watermark", "NO");
        headerNewParams.put("fileType", "IMAGE");
        headerNewParams.put("fileFrom", "ANDROID");
        headerNewParams.put("userId", "0");

        List<File> fileList = new ArrayList<>();
        File file = new File(filePath);
        fileList.add(file);

        // Sends the single file to the image server, with upFlag as the tag reported back in
        // getDataSuccess.
        mvpPresenter.loadDataPostFile(mActivity, BaseServicesAPI.baseUrlImage + "/filemanage/uploadForm", headerNewParams, upFlag, fileList);

    }

    @Override
    public void getDataSuccess(String json, String requestUrl) {
        // The requestUrl argument is the tag given to the presenter, not the full URL. Each photo
        // branch takes the first fileUrl of the parsed content list. A null bean, a null list or
        // an empty list leaves the field unchanged, and parse exceptions are only printed.
        if ("cardFrontPic".equals(requestUrl)) {
            try {
                UploadPictureBean uploadPictureBean = (UploadPictureBean) JsonParser.getInstance().parserJson(json, UploadPictureBean.class);
                if (uploadPictureBean != null && uploadPictureBean.content != null && uploadPictureBean.content.size() >= 1) {
                    cardFrontPic = uploadPictureBean.content.get(0).fileUrl;
                    // 把图片展示到界面
                    setImage(cardFrontPic, img_certification_front_bg, R.drawable.bg_zhengmianzhao_left);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("cardBackPic".equals(requestUrl)) {
            try {
                UploadPictureBean uploadPictureBean = (UploadPictureBean) JsonParser.getInstance().parserJson(json, UploadPictureBean.class);
                if (uploadPictureBean != null && uploadPictureBean.content != null && uploadPictureBean.content.size() >= 1) {
                    cardBackPic = uploadPictureBean.content.get(0).fileUrl;
                    // 把图片展示到界面
                    setImage(cardBackPic, img_certification_operate_bg, R.drawable.bg_fanmianzhao_left);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("cardHoldPic".equals(requestUrl)) {
            try {
                UploadPictureBean uploadPictureBean = (UploadPictureBean) JsonParser.getInstance().parserJson(json, UploadPictureBean.class);
                if (uploadPictureBean != null && uploadPictureBean.content != null && uploadPictureBean.content.size() >= 1) {
                    cardHoldPic = uploadPictureBean.content.get(0).fileUrl;
                    // 把图片展示到界面
                    setImage(cardHoldPic, img_certification_with_hand_bg, R.drawable.bg_shouchizhao_left);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("/user/v2/svcuserInfoAuth".equals(requestUrl)) {
            // A successful submit opens step two and passes backToLast on. This activity is not
            // finished, so it stays on the back stack.
            Intent intent = new Intent(this, AuthTwoActivity.class);
            intent.putExtra("backToLast", backToLast);
            startActivity(intent);
        }


    }

    private void updateUI(UserInfoModel.Content userInfo) {
        // Fills the fields and photo slots from the stored user info. Because setImage skips empty
        // URLs, slots with no saved photo keep their default look. Status "1" or "2" then disables
        // editing of the name and ID.
        realAuthStatus = userInfo.realAuthStatus;
        realName = userInfo.userName;
        certificationId = userInfo.idCard;
        et_name.setText(realName);// 真实姓名
        et_certification.setText(certificationId);// 身份证号

        cardFrontPic = userInfo.cardFrontPic;
        setImage(cardFrontPic, img_certification_front_bg, R.drawable.bg_zhengmianzhao_left);
        cardBackPic = userInfo.cardBackPic;
        setImage(cardBackPic, img_certification_operate_bg, R.drawable.bg_fanmianzhao_left);
        cardHoldPic = userInfo.cardHoldPic;
        setImage(cardHoldPic, img_certification_with_hand_bg, R.drawable.bg_shouchizhao_left);

        if ("2".equals(realAuthStatus) || "1".equals(realAuthStatus)) {
            et_name.setEnabled(false);
            et_certification.setEnabled(false);
        }
    }

    @Override
    public void getDataFail(BaseErrorDataModleBean baseErrorDataModleBean, String requestUrl) {
        // Shows the server message and hides the loading indicator for any failed request, uploads
        // and submit alike.
        Toast.makeText(mActivity, baseErrorDataModleBean.msg, Toast.LENGTH_LONG).show();
        hideParentLoading();
    }

    @Override
    public void showLoading() {
        // Maps the presenter's loading calls onto the base activity's indicator.
        showParentLoading();
    }

    @Override
    public void hideLoading() {
        hideParentLoading();
    }


    private void svcCompleteInfo() {
        // Builds the submit payload from the last-read name and ID and the three uploaded URLs. It
        // serialises the payload to JSON and sends it as the single form value "parame_enrty". The
        // tag passed with it is what getDataSuccess checks before opening step two.
        AuthInfoBean bean = new AuthInfoBean();
        bean.setUserName(realName);
        // An ID containing "*" is sent as an empty card number. The ID watcher strips "*" from
        // every edit, so such a value is one loaded by updateUI and left unedited.
        if (certificationId.contains("*")) {
            bean.setCardNo("");

        } else {
            bean.setCardNo(certificationId);
        }
        bean.setCardBackPic(cardBackPic);
        bean.setCardFrontPic(cardFrontPic);
        bean.setCardHoldPic(cardHoldPic);
        bean.setIsSubmit("0");

        bean.setSysfrom("android");

        // The stored value defaults to "-1" when the key is absent. An empty stored value is sent
        // as "".
        String imei = SharedPreferencesTool.getInstance(this).getString("imei", "-1");
        bean.setTokenApp(TextUtils.isEmpty(imei) ? "" : imei);
        Map<String, String> headerNewParams = new HashMap<String, String>();
        headerNewParams.put("parame_enrty", JsonParser.getInstance().parserObj2Json(bean));
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/user/v2/svcuserInfoAuth", headerNewParams, "/user/v2/svcuserInfoAuth");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the collector that onCreate added it to.
        ActivityCollector.removeActivity(this);
    }

}
