/*
 * Collects the profile data for applying as a service provider: a head picture, a show-picture
 * flag, sex, email, home region, mailing address, starting year, service areas and a
 * self-introduction. initData fills the views from the cached user record, and the click handlers
 * and pickers let the user change each field. The submit button validates the fields in a fixed
 * order, then svcCompleteInfo posts them as one JSON value. A picked or captured photo goes from
 * the photo helper through onActivityResult and upFiles to the presenter, and the reply comes back
 * in getDataSuccess under the tag string used in the request. The static slectedList is shared
 * state: initData seeds it, onResume renders it and svcCompleteInfo sends it.
 */
package com.norvotia.b.serv.app.ui.login.activity_new;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.wheelviewlib.pickerview.builder.TimePickerBuilder;
import com.example.wheelviewlib.pickerview.listener.CustomListener;
import com.example.wheelviewlib.pickerview.listener.OnTimeSelectListener;
import com.example.wheelviewlib.pickerview.view.TimePickerView;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.login.AreaSelectActivity1;
import com.norvotia.b.serv.app.ui.login.ImagePreviewActivity;
import com.norvotia.b.serv.mvp.bean.AuthInfoBean;
import com.norvotia.b.serv.mvp.bean.UploadPictureBean;
import com.norvotia.b.serv.mvp.bean.UserInfoModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.ActivityCollector;
import com.norvotia.b.serv.uilts.DensityUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.RexUtils;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.TakePhotoUtilsToo;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.uilts.UserHelper;
import com.norvotia.b.serv.view.adress.AdressBean;
import com.norvotia.b.serv.view.adress.AdressView;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.evlabex.eu.dialoglibray.singleselect.ChooseSexDialog;
import com.evlabex.eu.dialoglibray.utils.EmojiFilter;
import com.altetec.smoothtabllebarlibray.popupwindow.date.DatePopupMenu;
import com.altetec.smoothtabllebarlibray.popupwindow.down.SexPopupMenu;
import com.altetec.smoothtabllebarlibray.popupwindow.heardicon.MySelfUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own click listener for every tappable view and as the NetWorkView that the presenter
 * reports back to.
 */
public class AuthTwoActivity extends MvpActivity<NetWorkPresenter> implements View.OnClickListener, NetWorkView {

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;

    @BindView(R.id.img_picture_bg)
    ImageView img_picture_bg;
    @BindView(R.id.img_picture_bg_show)
    ImageView img_picture_bg_show;

    @BindView(R.id.img_switch)
    ImageView img_switch;
    /**
     * Kept as the string "0" or "1" and sent unchanged as the show-picture flag. initData
     * overwrites it with the server value, which may be null.
     */
    String showPic = "0";

    @BindView(R.id.tv_sex)
    TextView tv_sex;
    /**
     * Holds the server code while loading. On submit it is replaced by "1" or "0", which is read
     * back from the sex label.
     */
    String sex;
    @BindView(R.id.et_email)
    EditText et_email;
    String email;
    @BindView(R.id.tv_location)
    TextView tv_location;
    String location;
    @BindView(R.id.et_year)
    TextView et_year;
    /**
     * Read back from the label at submit time, so it carries the year suffix. svcCompleteInfo
     * keeps only its first four characters.
     */
    String workYears;
    @BindView(R.id.et_address)
    EditText et_address;
    String address;
    //地址省市区
    private String provinceId = "";
    private String provinceName = "";
    private String cityId = "";
    private String cityName = "";
    private String districtId = "";
    private String districtName = "";
    @BindView(R.id.tv_service_area)
    TextView tv_service_area;
    String serviceArea;
    @BindView(R.id.et_introduce)
    EditText et_introduce;
    String introduce;

    @BindView(R.id.tv_desc_count)
    TextView tv_desc_count;


    @BindView(R.id.login_page_btn_id)
    TextView login_page_btn;

    @BindView(R.id.ll_outer)
    RelativeLayout ll_outer;
    /**
     * Read from the launching intent and only passed on to the next screen after a successful
     * submit.
     */
    private boolean backToLast;


    /**
     * Null or empty means no picture, and both the submit check and the picture tap branch on
     * that. It is set from the cached record or from an upload reply, and cleared when the preview
     * returns code 1001.
     */
    private String headPic = null;

    /**
     * Static, so its contents outlive this activity and are reachable from anywhere in the app. An
     * entry's depth is given by which parent links are set: no first-level parent means a
     * province, only a first-level parent means a city, and both parents mean a district.
     */
    public static List<AdressBean> slectedList = new ArrayList<>();

    @Override
    protected NetWorkPresenter createPresenter() {
        // The presenter is given this activity. The tag strings passed to its load calls are the
        // ones getDataSuccess matches on.
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the collector holds this activity only
        // while it exists.
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_auth_two);
        setToolbarBaseView();
        setImageWithHeight();
        // initData runs before setListener, so the saved introduction is loaded into its field
        // before the text watcher is attached. That load therefore does not trigger the
        // 1000-character check or its toast.
        initData();
        backToLast = getIntent().getBooleanExtra("backToLast", false);
        setListener();
    }

    /**
     * Sizes the two picture views side by side, each half of the screen width minus six 8dp gaps,
     * with a height-to-width ratio of 54 to 85.6. The outer margins are 16dp and the inner ones
     * 8dp, which uses up all six gaps. For a 1080px screen with dp8 of 24, width is (1080 - 144) /
     * 2 = 468 and height is 468 * 54 / 85.6, about 295.
     */
    private void setImageWithHeight() {
        int pxWidth = DensityUtils.getPxWidth(this);
        int dp8 = DensityUtils.dip2px(this, 8);
        int width = (int) ((pxWidth - dp8 * 6) / 2.0);
        int height = (int) (width * 54.0 / 85.6);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.leftMargin = dp8 * 2;
        layoutParams.rightMargin = dp8;
        img_picture_bg.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width, height);
        layoutParams2.leftMargin = dp8;
        layoutParams2.rightMargin = dp8 * 2;
        img_picture_bg_show.setLayoutParams(layoutParams2);
    }

    /**
     * Copies the cached user record into the fields and views. When the record or its content is
     * missing, nothing happens and slectedList keeps whatever entries it already had.
     */
    private void initData() {
        UserInfoModel userInfo = UserHelper.getUserInfo();
        if (userInfo != null) {
            if (userInfo.content != null) {
                // Prepending "" turns a null status into "null", so it falls into the else branch
                // and the in-review picture url is used. Only status "2" uses the approved
                // picture.
                String authStatus = "" + userInfo.content.avatarAuthStatus;
                if ("2".equals("" + authStatus)) {
                    headPic = userInfo.content.headPic;
                } else {
                    headPic = userInfo.content.authingHeadPic;
                }
                // setImage ignores an empty url, so in that case the view keeps what it already
                // shows.
                setImage(headPic, img_picture_bg, R.drawable.bg_xingxiangzhao_left);

                sex = userInfo.content.sex;
                workYears = userInfo.content.jobTime;
                address = userInfo.content.mailingAddress;
                introduce = userInfo.content.introduce;
                email = userInfo.content.email;
                showPic = userInfo.content.showPic;
                // Only the exact value "1" turns the switch on. Null, "0" or any other value shows
                // it off, while showPic keeps the raw value.
                if ("1".equals("" + showPic)) {
                    img_switch.setImageResource(R.drawable.switch_on_yellow);
                } else {
                    img_switch.setImageResource(R.drawable.switch_off_yellow);
                }
                if (TextUtils.isEmpty(sex)) {
                    tv_sex.setText("");
                } else {
                    // Server code "0" shows the female label and any other non-empty code shows
                    // the male label. The submit step maps the labels back to codes.
                    tv_sex.setText("0".equals(sex) ? "女" : "男");
                }
                // The label gets the year suffix here, which is why svcCompleteInfo later cuts it
                // back to four characters.
                et_year.setText(TextUtils.isEmpty(workYears) ? "" : workYears + "年");
                et_address.setText(TextUtils.isEmpty(address) ? "" : address);

                provinceId = userInfo.content.provinceId;
                provinceName = userInfo.content.provinceName;
                cityId = userInfo.content.cityId;
                cityName = userInfo.content.cityName;
                districtId = userInfo.content.districtId;
                districtName = userInfo.content.districtName;
                // The region label joins only the non-empty names. It is left unchanged when all
                // three are empty, so the submit check on tv_location can still fail.
                String dizhi = "";
                if (!TextUtils.isEmpty(provinceName)) {
                    dizhi += provinceName;
                }
                if (!TextUtils.isEmpty(cityName)) {
                    dizhi += cityName;
                }
                if (!TextUtils.isEmpty(districtName)) {
                    dizhi += districtName;
                }
                if (!TextUtils.isEmpty(dizhi)) {
                    tv_location.setText(dizhi);
                }

                et_email.setText(email);
                et_introduce.setText(TextUtils.isEmpty(introduce) ? "" : introduce);
                // The counter uses the untrimmed length, so a 25-character introduction shows
                // 25/1000.
                tv_desc_count.setText(TextUtils.isEmpty(introduce) ? "0/1000" : introduce.length() + "/1000");

                List<UserInfoModel.Content.AreaListBean> areaList = userInfo.content.areaList;
                // Cleared before refilling so that entries from an earlier visit do not pile up.
                // It is cleared even when the server list is empty or missing.
                slectedList.clear();
                if (areaList != null && areaList.size() > 0) {
                    serviceArea = "";
                    for (UserInfoModel.Content.AreaListBean bean : areaList) {
                        AdressBean areaBean = null;
                        // Each server entry is rebuilt at the deepest level whose ids are all
                        // present: a district with city and province parents, a city with a
                        // province parent, or a province alone. Entries without a province id are
                        // skipped and add no separator.
                        if (!TextUtils.isEmpty(bean.districtId) && !TextUtils.isEmpty(bean.cityId) && !TextUtils.isEmpty(bean.provinceId)) {
                            areaBean = new AdressBean(bean.districtId, 0, bean.districtName, "", "", "", "", 0, "", null, true);
                            AdressBean cityBean = new AdressBean(bean.cityId, 0, bean.cityName, "", "", "", "", 0, "", null, true);
                            AdressBean provinceBean = new AdressBean(bean.provinceId, 0, bean.provinceName, "", "", "", "", 0, "", null, true);
                            areaBean.setTwoAllBean(cityBean);
                            areaBean.setOneAllBean(provinceBean);
                            serviceArea += bean.provinceName + bean.cityName + bean.districtName;
                        } else if (!TextUtils.isEmpty(bean.cityId) && !TextUtils.isEmpty(bean.provinceId)) {
                            areaBean = new AdressBean(bean.cityId, 0, bean.cityName, "", "", "", "", 0, "", null, true);
                            AdressBean provinceBean = new AdressBean(bean.provinceId, 0, bean.provinceName, "", "", "", "", 0, "", null, true);
                            areaBean.setOneAllBean(provinceBean);
                            serviceArea += bean.provinceName + bean.cityName;
                        } else if (!TextUtils.isEmpty(bean.provinceId)) {
                            areaBean = new AdressBean(bean.provinceId, 0, bean.provinceName, "", "", "", "", 0, "", null, true);
                            serviceArea += bean.provinceName;
                        }
                        if (areaBean != null) {
                            // Every accepted entry appends a slash, so cutting the last character
                            // afterwards leaves slash-separated names. For the entries P1/C1/D1
                            // and P2, the label becomes P1C1D1/P2.
                            serviceArea += "/";
                            slectedList.add(areaBean);
                        }
                    }
                    if (serviceArea.length() > 0) {
                        serviceArea = serviceArea.substring(0, serviceArea.length() - 1);
                        tv_service_area.setText(serviceArea);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the service-area label each time the screen comes back, from whatever
        // slectedList holds at that point. Because onResume follows onCreate, this text replaces
        // the label initData just wrote whenever the list is non-empty. An empty list leaves the
        // label as it is.
        if (slectedList.size() > 0) {
            String address = "";
            for (AdressBean areaBean : slectedList) {
                AdressBean oneBean = areaBean.getOneAllBean();
                AdressBean twoBean = areaBean.getTwoAllBean();
                // With no first-level parent the entry is a province, and its name is used alone.
                if (oneBean == null) {
                    address += areaBean.getAreaName() + "/";
                } else if (twoBean == null) {
                    String areaName1 = oneBean.getAreaName();
                    String areaName2 = areaBean.getAreaName();
                    // A city whose name equals its province's name is shown once: province X with
                    // city X gives X, while province X with city Y gives XY.
                    address += areaName1.equals(areaName2) ? (areaName1) : (areaName1 + areaName2);
                    address += "/";
                } else {
                    String areaName1 = oneBean.getAreaName();
                    String areaName2 = twoBean.getAreaName();
                    String areaName3 = areaBean.getAreaName();
                    // A district whose name equals its city's name is dropped, so X, Y, Y gives XY
                    // and X, Y, Z gives XYZ. svcCompleteInfo applies the same name comparisons
                    // when it builds the request rows.
                    address += areaName2.equals(areaName3) ? (areaName1 + areaName2) : (areaName1 + areaName2 + areaName3);
                    address += "/";
                }
            }
            tv_service_area.setText(address.length() > 0 ? address.substring(0, address.length() - 1) : "");
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setToolbarBaseView() {
        myToolbar.setTitle("认证成为服务者");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        // The back button finishes this screen without submitting anything.
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            }
            return "";
        }
    };

    /**
     * Used on the email field. The pattern is a negated character class, so find() succeeds when
     * the source text holds any character outside the allowed set. The filter then returns "",
     * which drops the whole insertion, while returning null keeps it unchanged. A paste with one
     * disallowed character is therefore rejected entirely rather than trimmed.
     */
    InputFilter inputFilter2 = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            }
            return "";
        }
    };

    private void setListener() {
        img_picture_bg.setOnClickListener(this);
        img_switch.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        tv_service_area.setOnClickListener(this);
        login_page_btn.setOnClickListener(this);
        tv_sex.setOnClickListener(this);
        et_year.setOnClickListener(this);
        // setFilters replaces each field's whole filter array, including any length limit the
        // layout may have set.
        et_address.setFilters(new InputFilter[]{new EmojiFilter()});
        et_introduce.setFilters(new InputFilter[]{new EmojiFilter()});
        et_email.setFilters(new InputFilter[]{inputFilter2});
        /**
         * 自我描述
         */
        et_introduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-reads the full field text instead of using s, and cuts it to 1000 characters
                // once it grows past that. For example, a paste that brings it to 1005 is cut to
                // 1000, the cursor moves to the end and a toast appears. The setText call
                // re-enters this watcher, but the length is then exactly 1000, so no further cut
                // happens.
                introduce = et_introduce.getText().toString();
                int enterCount = introduce.length();
                if (enterCount > 1000) {
                    introduce = introduce.substring(0, 1000);
                    et_introduce.setText(introduce);
                    et_introduce.setSelection(introduce.length());
                    ToastUtil.getInstance().showToast(AuthTwoActivity.this, "最多只能输入1000个字符");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter follows the possibly cut introduce value rather than the raw
                // Editable.
                tv_desc_count.setText(introduce.length() + "/1000");
            }
        });
    }

    /**
     * 选择性别
     */
    private void showPopUpWindow() {
        SexPopupMenu sexPopupMenu = new SexPopupMenu(this);
        if (sexPopupMenu.isShowing()) {
            sexPopupMenu.dismiss();
        } else {
            sexPopupMenu.showAtLocation(tv_sex, Gravity.BOTTOM, 0, 0);
            sexPopupMenu.isShowing();
        }
    }

    /**
     * 出生年月
     */
    private void showDateTimePopUpWindow() {
        DatePopupMenu datePopupMenu = new DatePopupMenu(this);
        if (datePopupMenu.isShowing()) {
            datePopupMenu.dismiss();
        } else {
            datePopupMenu.showAtLocation(tv_sex, Gravity.BOTTOM, 0, 0);
            datePopupMenu.isShowing();
        }
    }

    /**
     * Opens the head-picture menu over the window's decor view with album and camera actions. A
     * non-empty url selects the overload that also receives that url.
     */
    private void showEditHeadImgPopu(String headUrl) {
        if (TextUtils.isEmpty(headUrl)) {
            MySelfUtil.showEditHeadImgPopu(mActivity, mActivity.getWindow().getDecorView(),
                    selFromAlbumListener, takePhotoListener);
        } else {
            MySelfUtil.showEditHeadImgPopu(mActivity, mActivity.getWindow().getDecorView(),
                    selFromAlbumListener, takePhotoListener, headUrl);
        }
    }

    /**
     * Both menu actions close the popup first and then start the album or camera flow through the
     * shared photo helper.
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
     * Set to 0 before the head-picture menu can open. When it is 0, onActivityResult passes the
     * extra true argument to the helper.
     */
    int currentClickPosition = 0;
    /**
     * Created lazily by whichever entry point runs first and then reused. This way the path stored
     * after a pick is read by onActivityResult on the same instance.
     */
    TakePhotoUtilsToo takePhotoUtilsToo = null;

    /**
     * 需要申请的动态权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission answers to the photo helper, creating the helper if it does not
        // exist yet, so the helper receives the answer.
        if (takePhotoUtilsToo == null) {
            takePhotoUtilsToo = new TakePhotoUtilsToo(this);
        }
        takePhotoUtilsToo.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is the picture preview started from onClick. Result code 1001 from it
        // clears the stored url and the shown bitmap, after which submit fails the picture check.
        // Any other preview result is ignored and skips the photo helper.
        if (requestCode == 1000) {
            if (resultCode == 1001) {
                headPic = null;
                img_picture_bg.setImageBitmap(null);
            }
            return;
        }
        if (takePhotoUtilsToo == null) {
            takePhotoUtilsToo = new TakePhotoUtilsToo(this);
        }
        if (currentClickPosition == 0) {//头像
            takePhotoUtilsToo.onActivityResult(requestCode, resultCode, data, true);
        } else {
            takePhotoUtilsToo.onActivityResult(requestCode, resultCode, data);
        }

        // A non-empty path from the helper is uploaded. The path is then reset so a later result
        // cannot resend the same file.
        if (!TextUtils.isEmpty(takePhotoUtilsToo.path)) {
            addPhotoToImageList(takePhotoUtilsToo.path);
        }
        takePhotoUtilsToo.path = "";
    }

    /**
     * Every picked or captured image is uploaded with the lifePic tag, which getDataSuccess treats
     * as the new head picture.
     */
    public void addPhotoToImageList(String imagePath) {
        upFiles(imagePath, "lifePic");
    }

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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_year:
                // The picker is rebuilt on every tap and shown at once, so it opens on the current
                // year each time rather than on the last choice.
                intYearSelectDialog();
                pvCustomTime.show();
                break;
            case R.id.img_picture_bg:
                currentClickPosition = 0;
                // With no picture, a tap opens the album or camera menu, unless avatar status is
                // "1", in which case it only shows a toast. With a picture, a tap opens the
                // preview for result 1000, and status "1" also adds a bundle with myInformation
                // set to 1 alongside the toast.
                UserInfoModel userInfo = UserHelper.getUserInfo();
                if (TextUtils.isEmpty(headPic)) {
                    if ("1".equals(userInfo.content.avatarAuthStatus)) {
                        Toast.makeText(this, "审核中不能更换头像", Toast.LENGTH_LONG).show();
                    } else {
                        showEditHeadImgPopu("");
                    }
                } else {
                    Intent intent = new Intent(this, ImagePreviewActivity.class);
                    intent.putExtra("image_url", headPic);
                    if ("1".equals(userInfo.content.avatarAuthStatus)) {
                        Toast.makeText(this, "审核中不能更换头像", Toast.LENGTH_LONG).show();
                        Bundle bundle = new Bundle();
                        bundle.putInt("myInformation", 1);
                        intent.putExtra("myInformation_bundle", bundle);
                    }
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.img_switch:
                // Toggles between "0" and "1". A missing value counts as "0"; any other value
                // becomes "0" on tap.
                if (showPic == null || showPic.equals("0")) {
                    img_switch.setImageResource(R.drawable.switch_on_yellow);
                    showPic = "1";
                } else {
                    img_switch.setImageResource(R.drawable.switch_off_yellow);
                    showPic = "0";
                }
                break;
            case R.id.login_page_btn_id://提交注册
                // Checks run in this order, and the first failure shows its toast and returns, so
                // only one message appears per tap.
                if (TextUtils.isEmpty(headPic)) {
                    ToastUtil.getInstance().showToast(this, "头像没有上传");
                    return;
                }
                sex = tv_sex.getText().toString().trim();
                if (TextUtils.isEmpty(sex)) {
                    ToastUtil.getInstance().showToast(this, "性别不能为空");
                    return;
                }
                // Maps the label back to the server code: male gives "1", female gives "0", and
                // any other text also gives "1".
                sex = "男".equals(sex) ? "1" : "女".equals(sex) ? "0" : "1";
                email = et_email.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    ToastUtil.getInstance().showToast(this, "邮箱地址不能为空");
                    return;
                } else if (!RexUtils.checkEmail(email)) {
                    ToastUtil.getInstance().showToast(this, "请输入正确格式的邮箱地址");
                    return;
                }
                location = tv_location.getText().toString().trim();
                if (TextUtils.isEmpty(location)) {
                    ToastUtil.getInstance().showToast(this, "所在地区不能为空");
                    return;
                }
                address = et_address.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.getInstance().showToast(this, "收件地址不能为空");
                    return;
                }
                workYears = et_year.getText().toString().trim();
                if (TextUtils.isEmpty(workYears)) {
                    ToastUtil.getInstance().showToast(this, "从业时间不能为空");
                    return;
                }
                serviceArea = tv_service_area.getText().toString().trim();
                if (TextUtils.isEmpty(serviceArea)) {
                    ToastUtil.getInstance().showToast(this, "服务覆盖范围不能为空");
                    return;
                }
                introduce = et_introduce.getText().toString().trim();
                if (TextUtils.isEmpty(introduce)) {
                    ToastUtil.getInstance().showToast(this, "自我介绍不能为空");
                    return;
                }
                // The length is counted after trimming, so 19 characters padded with spaces still
                // fail. The upper bound of 1000 comes from the text watcher.
                if (introduce.length() < 20) {
                    ToastUtil.getInstance().showToast(this, "自我介绍内容不能小于20个字符");
                    return;
                }
                svcCompleteInfo();
                break;
            case R.id.tv_location:
                adressDiolog(tv_location);
                break;
            case R.id.tv_service_area:
                // Started without a result code. The label is refreshed from slectedList in
                // onResume when this screen returns.
                Intent intent2 = new Intent(this, AreaSelectActivity1.class);
                intent2.putExtra("extra_area_from", "extra_area_from_register");
                startActivity(intent2);
                break;
            case R.id.tv_sex:
                ChooseSexDialog.show(this, 1, new ChooseSexDialog.OnClickOkListener() {
                    @Override
                    public void onPressOK(DialogInterface dialogInterface, int i) {
                        // Index 0 is shown as female and any other index as male, matching the
                        // labels initData uses.
                        if (i == 0) {
                            tv_sex.setText("女");
                        } else {
                            tv_sex.setText("男");
                        }
                    }
                });
                break;
        }
    }

    private TimePickerView pvCustomTime;

    /**
     * Builds a picker limited to the range from the fixed start date below up to the current
     * moment, and opens it on the current moment. Only the first of the six column flags is true,
     * so only the year wheel shows. The chosen year is written back with the year suffix, which
     * svcCompleteInfo later cuts away.
     */
    private void intYearSelectDialog() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();
        //时间选择器
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = getTime(date);
                et_year.setText(time + "年");
            }
        })
                .setSubmitText("完成")
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time2, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the selected value to onTimeSelect before the
                                // dialog closes. The cancel icon only closes the dialog, leaving
                                // the field as it was.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(20)
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.6f)
                .isCenterLabel(false)
                .setDividerColor(0xFFD4D4D4)//设置分割线的颜色
                .setDecorView(ll_outer)
                .build();
    }

    /**
     * Formats only the four-digit year with the default locale. The caller adds the year suffix.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        String format = new SimpleDateFormat("yyyy").format(date);
        return format;
    }

    /**
     * 选择所在地区
     */
    private void adressDiolog(final TextView tv) {
        // Opens the region picker without a whole-country option and writes the chosen names into
        // the given label. The ids and names also go into the six region fields that
        // svcCompleteInfo sends.
        AdressView adressDialog = new AdressView(this);
        adressDialog.setHasAllCountry(false);
        adressDialog.initData();
        adressDialog.setNotFree(true);
        adressDialog.showDialog(getSupportFragmentManager(), new AdressView.IAdressCallback() {
            @Override
            public void result(AdressBean one, AdressBean two, AdressBean three) {
                // All six fields are reset first, so a level not chosen this time cannot keep a
                // value from an earlier pick.
                provinceName = "";
                provinceId = "";
                cityName = "";
                cityId = "";
                districtName = "";
                districtId = "";
                if (one != null) {
                    provinceName = one.getAreaName();
                    // Appending "" turns the area id into a string.
                    provinceId = one.getAreaId() + "";
                }
                if (two != null) {
                    cityName = two.getAreaName();
                    cityId = two.getAreaId() + "";
                }
                if (three != null) {
                    districtName = three.getAreaName();
                    districtId = three.getAreaId() + "";
                }
                // Missing levels are filled from the level above. With only a province, the city
                // and district both take the province's id and name. With a province and a city,
                // the district takes the city's id and name.
                if (TextUtils.isEmpty(cityId)) {
                    cityId = provinceId;
                    cityName = provinceName;
                    districtId = provinceId;
                    districtName = provinceName;
                } else {
                    if (TextUtils.isEmpty(districtId)) {
                        districtId = cityId;
                        districtName = cityName;
                    }
                }
                String address = provinceName + cityName + districtName;
                tv.setText(address);
            }
        });
    }

    private void setImage(String qsxtUrl, final ImageView ivCommunity, int defaultImage) {
        // Loads the url through Glide as a bitmap, requesting a 150 by 150 size, and sets it on
        // the view when ready. An empty url returns at once and leaves the view untouched.
        if (!TextUtils.isEmpty(qsxtUrl)) {
            RequestOptions options = new RequestOptions();
            options.override(150, 150).placeholder(defaultImage).error(defaultImage);
            Glide.with(this)
                    .asBitmap()
                    .load(qsxtUrl)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ivCommunity.setImageBitmap(resource);
                        }
                    });
        }
    }

    private void upFiles(String path, String isLifePic) {
        // Posts one image file to the upload endpoint with fixed form fields and the caller's tag,
        // and that tag comes back as the type in getDataSuccess. An empty path only shows a toast.
        if (!TextUtils.isEmpty(path)) {
            Map<String, String> params = new HashMap<>();
            params.put("modelId", "123321");
            params.put("cut", "NOCUT");//默认不需不裁减
            params.put("width", "0");
            params.put("higth", "0");
            params.put("watermark", "NO");
            params.put("fileType", "IMAGE"); //IMAGE：图片
            params.put("fileFrom", "ANDROID"); //来源
            params.put("userId", "0");
            List<File> files = new ArrayList<>();
            files.add(new File(path));
            mvpPresenter.loadDataPostFile(mActivity, BaseServicesAPI.baseUrlImage + "/filemanage/uploadForm", params, isLifePic, files);
        } else {
            ToastUtil.getInstance().showToast(this, "请先上传图片");
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(String json, String type) {
        // Both checks run on every reply and are independent. For an upload reply, the first file
        // url becomes the new head picture and is shown; an empty list or a parse failure leaves
        // headPic unchanged, and the exception is only printed.
        if ("lifePic".equals(type)) {
            try {
                UploadPictureBean bean = (UploadPictureBean) JsonParser.getInstance().parserJson(json, UploadPictureBean.class);
                if (bean != null) {
                    if (bean.content != null) {
                        if (bean.content.size() >= 1) {
                            headPic = bean.content.get(0).fileUrl;
                            setImage(headPic, img_picture_bg, R.drawable.bg_xingxiangzhao_left);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("/user/v2/svcuserInfoAuth".equals(type)) {
            // After a successful profile submit, the next screen opens and receives backToLast.
            // This screen is not finished here, so it stays in the back stack.
            Intent intent = new Intent(this, AuthThreeActivity.class);
            intent.putExtra("backToLast", backToLast);
            startActivity(intent);
        }
    }

    @Override
    public void getDataFail(String errMsg, String type) {
        // Any failure, whether of an upload or of the submit, only shows the message; headPic and
        // the form keep their values.
        ToastUtil.getInstance().showToast(this, errMsg);
    }

    private void svcCompleteInfo() {
        // Packs the validated fields into an AuthInfoBean, adds one row per slectedList entry, and
        // posts the JSON under a single form key. The request path doubles as the reply tag that
        // getDataSuccess checks.
        AuthInfoBean model = new AuthInfoBean();
        model.setShowPic(showPic);
        model.setHeadPic(headPic);
        model.setIntroduce(introduce);
        model.setSex(sex);
        // Expects the value to start with a four-character year, as written by the picker or by
        // initData before the suffix.
        model.setJobTime(workYears.substring(0, 4));
        model.setEmail(email);
        model.setMailingAddress(address);
        model.setProvinceId(provinceId);
        model.setProvinceName(provinceName);
        model.setCityId(cityId);
        model.setCityName(cityName);
        model.setDistrictId(districtId);
        model.setDistrictName(districtName);
        model.setIsSubmit("0");
        // Rows follow the same name comparisons as onResume, so the request matches the label. A
        // city named like its province is sent as a province-only row, and a district named like
        // its city is sent as a province-and-city row.
        for (AdressBean areaBean : slectedList) {
            AdressBean oneBean = areaBean.getOneAllBean();
            AdressBean twoBean = areaBean.getTwoAllBean();
            AuthInfoBean.AreaListBean areaListBean = new AuthInfoBean.AreaListBean();
            if (oneBean == null) {
                areaListBean.setProvinceId(areaBean.getAreaId());
                areaListBean.setProvinceName(areaBean.getAreaName());
            } else if (twoBean == null) {
                String areaId1 = oneBean.getAreaId();
                String areaId2 = areaBean.getAreaId();
                String areaName1 = oneBean.getAreaName();
                String areaName2 = areaBean.getAreaName();
                if (areaName1.equals(areaName2)) {
                    areaListBean.setProvinceId(areaId1);
                    areaListBean.setProvinceName(areaName1);
                } else {
                    areaListBean.setProvinceId(areaId1);
                    areaListBean.setProvinceName(areaName1);
                    areaListBean.setCityId(areaId2);
                    areaListBean.setCityName(areaName2);
                }
            } else {
                String areaId1 = oneBean.getAreaId();
                String areaId2 = twoBean.getAreaId();
                String areaId3 = areaBean.getAreaId();
                String areaName1 = oneBean.getAreaName();
                String areaName2 = twoBean.getAreaName();
                String areaName3 = areaBean.getAreaName();
                if (areaName2.equals(areaName3)) {
                    areaListBean.setProvinceId(areaId1);
                    areaListBean.setProvinceName(areaName1);
                    areaListBean.setCityId(areaId2);
                    areaListBean.setCityName(areaName2);
                } else {
                    areaListBean.setProvinceId(areaId1);
                    areaListBean.setProvinceName(areaName1);
                    areaListBean.setCityId(areaId2);
                    areaListBean.setCityName(areaName2);
                    areaListBean.setDistrictId(areaId3);
                    areaListBean.setDistrictName(areaName3);
                }
            }
            model.getAreaList().add(areaListBean);
        }

        model.setSysfrom("android");
        // The stored imei falls back to "-1" when the key is missing. A stored empty value is sent
        // as an empty string.
        String imei = SharedPreferencesTool.getInstance(this).getString("imei", "-1");
        model.setTokenApp(TextUtils.isEmpty(imei) ? "" : imei);
        Map<String, String> params = new HashMap<>();
        // The whole bean is sent as one JSON string under this form key rather than as separate
        // fields.
        params.put("parame_enrty", JsonParser.getInstance().parserObj2Json(model));
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/user/v2/svcuserInfoAuth", params, "/user/v2/svcuserInfoAuth");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
