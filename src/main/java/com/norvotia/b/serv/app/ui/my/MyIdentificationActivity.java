/*
 * Shows and submits the user's identity verification: a life picture plus the front, back and
 * hand-held card pictures. On create it fills the four picture boxes from the stored user info,
 * sizes them to the screen, and asks the server for the verification status; that reply decides
 * which edit controls are visible. Tapping an edit control records the slot being changed in
 * currentClickPosition and opens an album or camera picker. The returned local file is uploaded at
 * once under a tag that names the slot. Upload replies replace that slot's remote URL, and the
 * submit button sends the four URLs and the show-picture flag once none is empty.
 */
package com.norvotia.b.serv.app.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.Inservice.detail.ImagePagerActivity;
import com.norvotia.b.serv.app.ui.login.ImagePreviewActivity;
import com.norvotia.b.serv.mvp.bean.SaveCardsModel;
import com.norvotia.b.serv.mvp.bean.UploadPictureBean;
import com.norvotia.b.serv.mvp.bean.UserAuthModel;
import com.norvotia.b.serv.mvp.bean.UserInfoModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.DensityUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ScreenUtils;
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

/**
 * Serves as the presenter's view, receiving every network reply in getDataSuccess keyed by request
 * tag. It is also the single click listener for the switch, the submit button and the picture
 * views, dispatching by view id.
 */
public class MyIdentificationActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.img_switch)
    ImageView img_switch;
    @BindView(R.id.img_picture_bg)
    ImageView img_picture_bg;
    @BindView(R.id.img_picture)
    ImageView img_picture;
    @BindView(R.id.img_certification_front_bg)
    ImageView img_certification_front_bg;
    @BindView(R.id.img_certification_front)
    ImageView img_certification_front;
    @BindView(R.id.img_certification_operate_bg)
    ImageView img_certification_operate_bg;
    @BindView(R.id.img_certification_operate)
    ImageView img_certification_operate;
    @BindView(R.id.img_certification_with_hand_bg)
    ImageView img_certification_with_hand_bg;
    @BindView(R.id.img_certification_with_hand)
    ImageView img_certification_with_hand;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.login_page_btn_id)
    TextView login_page_btn_id;
    /**
     * 生活照
     */
    private String lifePic;
    /**
     * 正面照
     */
    private String cardFrontPic;
    /**
     * 反面照
     */
    private String cardBackPic;
    /**
     * 手持照
     */
    private String cardHoldPic;
    /**
     * Show-picture flag kept as a string: "1" shows the switch on, and anything else, including
     * null, shows it off; it is sent as is on submit.
     */
    private String showPic = "0";
    /**
     * Set only when a new life picture upload succeeds; saveCardsInfo sends lifePic only when this
     * is true and otherwise sends an empty string.
     */
    private boolean isEdit;
    /**
     * Verification status from the auth info reply: 0 not reviewed, 1 under review, 2 passed, 3
     * rejected, matching the texts shown for each value.
     */
    private int status;
    /**
     * Picture slot being viewed or replaced: 0 life, 1 card front, 2 card back, 3 hand-held. It is
     * -1 until the first tap, and addPhotoToImageList ignores a result while it is -1.
     */
    private int currentClickPosition = -1;
    /**
     * Local file paths of pictures picked in this session, one per slot, kept so the submit button
     * can upload a slot again while its remote URL is still empty.
     */
    String lifePicPath = null;
    String cardFrontPicPath = null;
    String cardBackPicPath = null;
    String cardHoldPicPath = null;

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_identification);
        getIntentData();
        setDataToMyToolbar();
        setImageWithHeight();
        setOnclickView();
        // The status reply requested here decides which edit controls show; until it arrives they
        // keep their layout visibility.
        initData();
        // The switch gets its listener here rather than in setOnclickView; it toggles showPic
        // locally without sending any request.
        img_switch.setOnClickListener(this);
    }

    private void initData() {
        requestIdentification();
    }

    /**
     * Reads pictures from the stored user info, not from the Intent. If the user info or its
     * content is null, every slot stays empty and the switch keeps its layout image.
     */
    private void getIntentData() {
        UserInfoModel bean = UserHelper.getUserInfo();
        if (bean != null) {
            if (bean.content != null) {
                cardFrontPic = bean.content.cardFrontPic;
                cardBackPic = bean.content.cardBackPic;
                cardHoldPic = bean.content.cardHoldPic;
                lifePic = bean.content.lifePic;
                // listStr holds only the three card URLs, in front, back, hand-held order, so a
                // card slot position minus one indexes it; uploads later in this session do not
                // change it.
                listStr.clear();
                listStr.add(cardFrontPic);
                listStr.add(cardBackPic);
                listStr.add(cardHoldPic);
                setImage(lifePic, img_picture_bg, R.drawable.img_bg_picture);
                setImage(cardFrontPic, img_certification_front_bg, R.drawable.img_bg_certification_front);
                setImage(cardBackPic, img_certification_operate_bg, R.drawable.img_bg_certification_opposite);
                setImage(cardHoldPic, img_certification_with_hand_bg, R.drawable.img_bg_certification_with_hand);
                showPic = bean.content.showPic;
                if ("1".equals(showPic)) {
                    img_switch.setImageResource(R.drawable.switch_on_yellow);
                } else {
                    img_switch.setImageResource(R.drawable.switch_off_yellow);
                }
            }
        }
    }

    /**
     * Loads the URL as a bitmap limited to 100 by 100 pixels, then resizes the view to keep the
     * bitmap's aspect ratio. An empty or null URL leaves the view untouched, so the placeholder is
     * not applied then.
     */
    private void setImage(String imgUrl, ImageView img, int placeholder) {
        if (!TextUtils.isEmpty(imgUrl)) {
            RequestOptions options = new RequestOptions();
            options.override(100, 100).placeholder(placeholder).error(placeholder);

            Glide.with(this).asBitmap().load(imgUrl).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    int theWidth = ScreenUtils.getScreenWidth(MyIdentificationActivity.this);
                    // The view is 67/125 of the screen width and its height follows the bitmap: on
                    // a 1080-pixel screen the width is 578, and a 100 by 60 bitmap gives a height
                    // of 578 * 60 / 100 = 346.
                    double theWidth1 = theWidth * 67.0 / 125.0;
                    int theWidthInt = (int) theWidth1;
                    int theHeight = (int) (theWidthInt * height * 1.0 / width);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(theWidthInt, theHeight);
                    // New layout params replace the old ones, so the centering rule must be added
                    // again each time.
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    img.setLayoutParams(params);
                    img.setImageBitmap(resource);
                }
            });
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("我的认证");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Only the submit button and the four background views get the listener here; the four
     * foreground edit views are wired by the status-specific methods below.
     */
    private void setOnclickView() {
        login_page_btn_id.setOnClickListener(this);
        img_picture_bg.setOnClickListener(this);
        img_certification_front_bg.setOnClickListener(this);
        img_certification_operate_bg.setOnClickListener(this);
        img_certification_with_hand_bg.setOnClickListener(this);
    }

    /**
     * Used for status 2: the submit button and the life picture edit view stay usable, while the
     * three card edit views are hidden and their listeners removed.
     */
    private void canBePeopleXingxiang() {
        login_page_btn_id.setVisibility(View.VISIBLE);
        img_picture.setVisibility(View.VISIBLE);
        img_certification_front.setVisibility(View.GONE);
        img_certification_operate.setVisibility(View.GONE);
        img_certification_with_hand.setVisibility(View.GONE);
        img_picture.setOnClickListener(this);
        img_certification_front.setOnClickListener(null);
        img_certification_with_hand.setOnClickListener(null);
        img_certification_operate.setOnClickListener(null);
    }

    /**
     * Used for status 1: hides the submit button and every edit view and removes their listeners,
     * so only the background previews react to taps.
     */
    private void canNotBeCommittedAgain() {
        login_page_btn_id.setVisibility(View.GONE);
        img_picture.setVisibility(View.GONE);
        img_certification_front.setVisibility(View.GONE);
        img_certification_operate.setVisibility(View.GONE);
        img_certification_with_hand.setVisibility(View.GONE);
        img_picture.setOnClickListener(null);
        img_certification_front.setOnClickListener(null);
        img_certification_with_hand.setOnClickListener(null);
        img_certification_operate.setOnClickListener(null);
    }

    /**
     * Used for status 0 and 3: shows the submit button and all four edit views and makes each of
     * them clickable.
     */
    private void canBeCommitted() {
        login_page_btn_id.setVisibility(View.VISIBLE);
        img_picture.setVisibility(View.VISIBLE);
        img_certification_front.setVisibility(View.VISIBLE);
        img_certification_operate.setVisibility(View.VISIBLE);
        img_certification_with_hand.setVisibility(View.VISIBLE);
        img_picture.setOnClickListener(this);
        img_certification_front.setOnClickListener(this);
        img_certification_with_hand.setOnClickListener(this);
        img_certification_operate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_switch:
                // A null flag is treated like "0", so the first tap after a missing flag turns it
                // on.
                if (showPic == null || showPic.equals("0")) {
                    img_switch.setImageResource(R.drawable.switch_on_yellow);
                    showPic = "1";
                } else {
                    img_switch.setImageResource(R.drawable.switch_off_yellow);
                    showPic = "0";
                }

                break;
            // Foreground views start a replacement. The slot is recorded before the picker opens
            // because the picked file comes back through onActivityResult without any slot of its
            // own.
            case R.id.img_picture:
                currentClickPosition = 0;
                showEditHeadImgPopu("");
                break;

            case R.id.img_picture_bg:
                // Background taps only preview, and with no remote URL the tap does nothing. The
                // life picture opens a preview with request code 1000, whose result can clear it
                // in onActivityResult.
                if (TextUtils.isEmpty(lifePic)) return;
                currentClickPosition = 0;
                Intent intent = new Intent(this, ImagePreviewActivity.class);
                intent.putExtra("image_url", lifePic);
                startActivityForResult(intent, 1000);
                break;

            case R.id.img_certification_front:
                currentClickPosition = 1;
                showEditHeadImgPopu("");
                break;
            case R.id.img_certification_front_bg:
                if (TextUtils.isEmpty(cardFrontPic)) return;
                currentClickPosition = 1;
                // Card slots 1 to 3 map to listStr indexes 0 to 2, so the front card opens the
                // pager at index 0.
                ImagePagerActivity.startImagePagerActivity(mActivity, listStr, currentClickPosition - 1);
                break;

            case R.id.img_certification_operate:
                currentClickPosition = 2;
                showEditHeadImgPopu("");
                break;
            case R.id.img_certification_operate_bg:
                if (TextUtils.isEmpty(cardBackPic)) return;
                currentClickPosition = 2;
                ImagePagerActivity.startImagePagerActivity(mActivity, listStr, currentClickPosition - 1);
                break;

            case R.id.img_certification_with_hand:
                currentClickPosition = 3;
                // Only the hand-held slot passes a tip text, which selects the popup variant that
                // shows it.
                String tips = "为确保人证清晰请严格按照示例上传图片，使用后置摄像头拍摄。";
                showEditHeadImgPopu(tips);
                break;
            case R.id.img_certification_with_hand_bg:
                if (TextUtils.isEmpty(cardHoldPic)) return;
                currentClickPosition = 3;
                ImagePagerActivity.startImagePagerActivity(mActivity, listStr, currentClickPosition - 1);
                break;
            case R.id.login_page_btn_id:
                // Each press uploads at most one slot, the first whose remote URL is empty, from
                // its saved local path, and then stops. The save runs only on a press when all
                // four URLs are present, so after uploads finish the user presses again. With no
                // local path, upFiles shows a toast instead.
                if (TextUtils.isEmpty(lifePic)) {
                    upFiles(lifePicPath, "lifePic");
                    return;
                }
                if (TextUtils.isEmpty(cardFrontPic)) {
                    upFiles(cardFrontPicPath, "cardFrontPic");
                    return;
                }
                if (TextUtils.isEmpty(cardBackPic)) {
                    upFiles(cardBackPicPath, "cardBackPic");
                    return;
                }
                if (TextUtils.isEmpty(cardHoldPic)) {
                    upFiles(cardHoldPicPath, "cardHoldPic");
                    return;
                }
                saveCardsInfo();
                break;
            default:
                break;
        }
    }

    /**
     * An empty tip picks the popup overload without a tip; both variants take the album and camera
     * listeners below.
     */
    private void showEditHeadImgPopu(String tips) {
        if (!TextUtils.isEmpty(tips)) {
            MySelfUtil.showEditHeadImgPopu(mActivity, mActivity.getWindow().getDecorView(),
                    selFromAlbumListener, takePhotoListener, tips);
        } else {
            MySelfUtil.showEditHeadImgPopu(mActivity, mActivity.getWindow().getDecorView(),
                    selFromAlbumListener, takePhotoListener);
        }
    }

    /**
     * Both picker listeners close the popup first and then start the picker; the result arrives in
     * onActivityResult.
     */
    View.OnClickListener selFromAlbumListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            MySelfUtil.dismissPopupWindows();
            openPhoto();
        }
    };

    /**
     * Created on first need by either picker or by onActivityResult; all three check for null, so
     * any order works.
     */
    TakePhotoUtilsToo takePhotoUtilsToo = null;

    /**
     * 启动相册
     */
    public void openPhoto() {
        if (takePhotoUtilsToo == null) {
            takePhotoUtilsToo = new TakePhotoUtilsToo(this);
        }
        takePhotoUtilsToo.getImageFromAlbum();
    }

    View.OnClickListener takePhotoListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            MySelfUtil.dismissPopupWindows();
            Toast.makeText(mActivity, "打开相机", Toast.LENGTH_LONG).show();
            openCapture();
        }
    };

    /**
     * 启动相机
     */
    public void openCapture() {
        if (takePhotoUtilsToo == null) {
            takePhotoUtilsToo = new TakePhotoUtilsToo(this);
        }
        takePhotoUtilsToo.showTakePicture();
    }

    /**
     * Takes the picked file's local path and thumbnail for the slot in currentClickPosition:
     * stores the path, starts the upload tagged with the slot name and shows the thumbnail at
     * once. The remote URL is set only when the upload reply arrives; any other position, such as
     * -1, does nothing.
     */
    public void addPhotoToImageList(String url, Bitmap thumb) {
        switch (currentClickPosition) {
            case 0:
                lifePicPath = url;
                upFiles(url, "lifePic");
                img_picture_bg.setImageBitmap(thumb);
                break;
            case 1:
                cardFrontPicPath = url;
                upFiles(url, "cardFrontPic");
                img_certification_front_bg.setImageBitmap(thumb);
                break;
            case 2:
                cardBackPicPath = url;
                upFiles(url, "cardBackPic");
                img_certification_operate_bg.setImageBitmap(thumb);
                break;
            case 3:
                cardHoldPicPath = url;
                upFiles(url, "cardHoldPic");
                img_certification_with_hand_bg.setImageBitmap(thumb);
                break;

        }
    }

    /**
     * Gives all four background boxes the same fixed size before any picture loads: width 67/125
     * of the screen and height in a 40:67 ratio, so 1080 pixels give 578 by 345.
     */
    private void setImageWithHeight() {
        int width = DensityUtils.getPxWidth(MyIdentificationActivity.this);//获得屏幕宽度
        double theWidth = width * 67.0 / 125.0;
        int theWidthInt = (int) theWidth;
        int theHeight = (int) (theWidthInt * 40.0 / 67.0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(theWidthInt, theHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        img_picture_bg.setLayoutParams(params);

        RelativeLayout.LayoutParams paramsFront = new RelativeLayout.LayoutParams(theWidthInt, theHeight);
        paramsFront.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        img_certification_front_bg.setLayoutParams(paramsFront);

        RelativeLayout.LayoutParams paramsOperate = new RelativeLayout.LayoutParams(theWidthInt, theHeight);
        paramsOperate.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        img_certification_operate_bg.setLayoutParams(paramsOperate);

        RelativeLayout.LayoutParams paramsHand = new RelativeLayout.LayoutParams(theWidthInt, theHeight);
        paramsHand.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        img_certification_with_hand_bg.setLayoutParams(paramsHand);
    }


    /**
     * Routes each reply by the tag passed with its request. The four upload tags put the first
     * fileUrl of the reply into that slot's URL and reload its view; an empty list or a parse
     * failure leaves the slot as it was, with the error only printed.
     */
    @Override
    public void getDataSuccess(String result, String tag) {
        if ("lifePic".equals(tag)) {
            try {
                UploadPictureBean bean = (UploadPictureBean) JsonParser.getInstance().parserJson(result, UploadPictureBean.class);
                if (bean != null && bean.content != null && bean.content.size() >= 1) {
                    lifePic = bean.content.get(0).fileUrl;
                    setImage(lifePic, img_picture_bg, R.drawable.img_bg_picture);
                    // Only the life picture marks isEdit, so it is the only picture whose URL
                    // saveCardsInfo sends conditionally.
                    isEdit = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("cardFrontPic".equals(tag)) {
            try {
                UploadPictureBean bean = (UploadPictureBean) JsonParser.getInstance().parserJson(result, UploadPictureBean.class);
                if (bean != null && bean.content != null && bean.content.size() >= 1) {
                    cardFrontPic = bean.content.get(0).fileUrl;
                    setImage(cardFrontPic, img_certification_front_bg, R.drawable.img_bg_certification_front);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("cardBackPic".equals(tag)) {
            try {
                UploadPictureBean bean = (UploadPictureBean) JsonParser.getInstance().parserJson(result, UploadPictureBean.class);
                if (bean != null && bean.content != null && bean.content.size() >= 1) {
                    cardBackPic = bean.content.get(0).fileUrl;
                    setImage(cardBackPic, img_certification_operate_bg, R.drawable.img_bg_certification_opposite);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("cardHoldPic".equals(tag)) {
            try {
                UploadPictureBean bean = (UploadPictureBean) JsonParser.getInstance().parserJson(result, UploadPictureBean.class);
                if (bean != null && bean.content != null && bean.content.size() >= 1) {
                    cardHoldPic = bean.content.get(0).fileUrl;
                    setImage(cardHoldPic, img_certification_with_hand_bg, R.drawable.img_bg_certification_with_hand);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("/v1/user/auth/info".equals(tag)) {
            try {
                // Stored in the bean field rather than a local. A null content throws and is
                // caught, leaving the message and controls unchanged.
                bean = (UserAuthModel) JsonParser.getInstance().parserJson(result, UserAuthModel.class);
                status = bean.content.authStatus;
                // Any status outside 0 to 3 updates neither the message nor the controls.
                if (status == 1) {
                    tv_message.setText("认证审核中，请耐心等候");
                    canNotBeCommittedAgain();
                } else if (2 == status) {
                    tv_message.setText("恭喜您，认证成功");
                    canBePeopleXingxiang();
                } else if (3 == status) {
                    String rejectDesc = "";
                    // A missing rejection reason shows the prefix alone.
                    if (TextUtils.isEmpty(bean.content.rejectDesc)) {
                        rejectDesc = "";
                    } else {
                        rejectDesc = bean.content.rejectDesc;
                    }
                    tv_message.setText("未认证成功：" + rejectDesc);
                    canBeCommitted();
                } else if (0 == status) {
                    tv_message.setText("未审核");
                    canBeCommitted();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("/v1/userCardAuth".equals(tag)) {
            try {
                SaveCardsModel bean = (SaveCardsModel) JsonParser.getInstance().parserJson(result, SaveCardsModel.class);
                // Only code "0" counts as success and closes the screen; any other code gives no
                // feedback here.
                if ("0".equals(bean.code)) {
                    ToastUtil.getInstance().showToast(this, "认证信息提交成功");
                    this.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Last parsed verification info; assigned only by the auth info branch of getDataSuccess.
     */
    UserAuthModel bean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is the life picture preview. Result 1001 with slot 0 clears both the
        // remote URL and the local path and resets the box to a 3:5 placeholder, so 578 wide gives
        // 346 high. The setImage call after it reloads lifePic, which after a clear is null and so
        // does nothing.
        if (requestCode == 1000) {
            if (resultCode == 1001) {
                if (currentClickPosition == 0) {
                    lifePic = null;
                    lifePicPath = null;
                    int theWidth = ScreenUtils.getScreenWidth(this);
                    double theWidth1 = theWidth * 67.0 / 125.0;
                    int theWidthInt = (int) theWidth1;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(theWidthInt, (int) (theWidthInt * 3 * 1.0 / 5));
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    img_picture_bg.setLayoutParams(params);
                    img_picture_bg.setImageBitmap(null);
                    img_picture_bg.setBackgroundResource(R.drawable.img_bg_picture);
                }
                setImage(lifePic, img_picture_bg, R.drawable.img_bg_picture);
            }
            return;
        }
        // Any other request is treated as a picker result and is used only when it is RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (takePhotoUtilsToo == null) {
            takePhotoUtilsToo = new TakePhotoUtilsToo(this);
        }
        Bitmap bitmap_hand;
        // The life picture slot uses the overload with an extra true argument; the card slots use
        // the three-argument one.
        if (currentClickPosition == 0) {
            bitmap_hand = takePhotoUtilsToo.onActivityResult(requestCode, resultCode, data, true);
        } else {
            bitmap_hand = takePhotoUtilsToo.onActivityResult(requestCode, resultCode, data);
        }
        // The picker's path is read and then cleared, so a later result cannot reuse it.
        addPhotoToImageList(takePhotoUtilsToo.path, bitmap_hand);
        takePhotoUtilsToo.path = "";
    }

    /**
     * Shows the raw failure text for any tag and hides the loading view; slot state and controls
     * are left unchanged.
     */
    @Override
    public void getDataFail(String result, String tag) {
        Toast.makeText(mActivity, result, Toast.LENGTH_LONG).show();
        hideParentLoading();
    }

    @Override
    public void showLoading() {
        showParentLoading();
    }

    @Override
    public void hideLoading() {
        hideParentLoading();
    }

    /**
     * Uploads one local file as a form with fixed fields to the image server's upload address. The
     * tag names the slot and comes back with the reply, so getDataSuccess knows which URL to set.
     * An empty path stops with a toast.
     */
    private void upFiles(String path, String tag) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil.getInstance().showToast(this, "请先上传图片");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("modelId", "123321");
        map.put("cut", "NOCUT");
        map.put("width", "0");
        map.put("higth", "0");
        map.put("watermark", "NO");
        map.put("fileType", "IMAGE");
        map.put("fileFrom", "ANDROID");
        map.put("userId", "0");
        List<File> listFile = new ArrayList<>();
        String path1 = path;
        listFile.add(new File(path1));
        mvpPresenter.loadDataPostFile(mActivity, BaseServicesAPI.baseUrlImage + "/filemanage/uploadForm", map, tag, listFile);
    }

    /**
     * Card picture URLs for the pager, filled only by getIntentData.
     */
    private List<String> listStr = new ArrayList<>();

    /**
     * Posts with no parameters; the tag equals the path, so getDataSuccess can match the reply.
     */
    private void requestIdentification() {
        mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/v1/user/auth/info", null, "/v1/user/auth/info");
    }

    /**
     * Sends the three card URLs as they are plus the show-picture flag. The life picture is sent
     * only if it was uploaded in this session and otherwise as an empty string. The parameter
     * object is serialized to JSON under the single key parame_enrty.
     */
    private void saveCardsInfo() {
        MyCardParam param = new MyCardParam();
        if (isEdit) {
            param.lifePic = lifePic;
        } else {
            param.lifePic = "";
        }
        param.cardBackPic = cardBackPic;
        param.cardFrontPic = cardFrontPic;
        param.cardHoldPic = cardHoldPic;
        param.showPic = showPic;
        Map<String, String> parame = new HashMap<>();
        parame.put("parame_enrty", JsonParser.getInstance().parserObj2Json(param));
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/v1/userCardAuth", parame, "/v1/userCardAuth");
    }

    /**
     * Request body for the save; its public fields carry the values that saveCardsInfo serializes.
     */
    class MyCardParam {
        public String lifePic;
        public String cardFrontPic;
        public String cardBackPic;
        public String cardHoldPic;
        public String showPic;
    }
}
