/*
 * Shows and edits a service user's basic profile: the avatar with its review status, the
 * work-display switch, the username, email, region and mailing address. onCreate sets up the
 * toolbar, the input filters and the click listeners, then posts a request for the base info.
 * getDataSuccess routes each response by the apiPath tag that the request methods pass to the
 * presenter, so those tag strings must match on both sides. A picked or captured photo goes from
 * onActivityResult through upFiles; the "lifePic" upload response sets headPic and posts it to the
 * head-picture endpoint, and that endpoint's success fetches the base info again. The six region
 * fields are shared state: updateUI and the address picker write them, and requestUpdateAreaInfo
 * reads them.
 */
package com.norvotia.b.serv.app.ui.my.servinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.bean.BaseUserInfoBean;
import com.norvotia.b.serv.mvp.bean.UploadPictureBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.RexUtils;
import com.norvotia.b.serv.uilts.TakePhotoUtilsToo;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.adress.AdressBean;
import com.norvotia.b.serv.view.adress.AdressView;
import com.norvotia.b.serv.view.utils.GlideCircleTransform;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.evlabex.eu.dialoglibray.serviceguarantee.TipsDialog;
import com.evlabex.eu.dialoglibray.utils.EmojiFilter;
import com.altetec.smoothtabllebarlibray.popupwindow.heardicon.MySelfUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves both as the presenter's network view, receiving success and failure callbacks, and as the
 * click handler for the five views registered in baseViewListioner.
 */
public class ServBaseInfoActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView, View.OnClickListener {


    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.tv_service_self_aoth_status)
    TextView tv_service_self_aoth_status;
    @BindView(R.id.iv_real_income)
    ImageView iv_real_income;
    @BindView(R.id.tv_service_header_id)
    ImageView tv_service_header;
    @BindView(R.id.img_switch)
    ImageView img_switch;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.et_email)
    TextView et_email;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.et_address)
    TextView et_address;
    @BindView(R.id.commit_id)
    TextView commit_Btn;
    /**
     * Holds the last parsed base-info response. It stays null until the first getUserBaseInfo
     * success, and until then the switch and avatar clicks do nothing.
     */
    BaseUserInfoBean baseUserInfoBean = null;

    /**
     * Region ids and names sent by requestUpdateAreaInfo. They start as empty strings, are filled
     * from the server in updateUI and are overwritten by the picker callback in adressDiolog.
     */
    String provinceId = "";
    String provinceName = "";
    String cityId = "";
    String cityName = "";
    String districtId = "";
    String districtName = "";
    /**
     * URL of the latest uploaded avatar. It is set from the "lifePic" upload response and cleared
     * to null by the delete result in onActivityResult.
     */
    String headPic = "";

    @Override
    protected void setStatusBar() {

        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serv_base_info_layout);

        setDataToMyToolbar();
        baseView();

        baseViewListioner();
        setDataToPage();
        // The page is filled only when this request's response reaches getDataSuccess and then
        // updateUI.
        geBaseInfoData();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    private void setDataToMyToolbar() {

        myToolbar.setTitle("基本信息");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        // Back only finishes the activity; any edits not yet submitted are dropped.
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });
    }

    private void baseView() {
        // Rejects a whole inserted chunk if it contains any character outside the class, which
        // holds ASCII letters, digits, a space and a set of ASCII and full-width punctuation.
        // Typing "a" passes, while pasting "ab中" is dropped entirely because "中" matches the
        // negated class.
        InputFilter emailFilter = new InputFilter() {
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                // Returning null keeps the input as typed; returning an empty string replaces the
                // chunk with nothing.
                if (!matcher.find()) {
                    return null;
                } else {
                    return "";
                }
            }
        };
        et_email.setFilters(new InputFilter[]{emailFilter});
        // The address field gets only the emoji filter, so it accepts other characters, including
        // Chinese text.
        EmojiFilter emojiFilter = new EmojiFilter();
        et_address.setFilters(new InputFilter[]{emojiFilter});
    }

    /**
     * A null bean leaves the page unchanged. avatarAuthStatus is compared as a string: 1 shows the
     * under-review label, 3 shows the failure label and the reason icon, and 0 or 2 clear the
     * label and hide the icon. Any other value, including a missing one that becomes "null",
     * leaves the label and icon as they were.
     */
    private void updateUI(BaseUserInfoBean baseUserInfoBean) {
        if (baseUserInfoBean != null){
            this.baseUserInfoBean = baseUserInfoBean;
            String authStatus = baseUserInfoBean.content.avatarAuthStatus+"";
            if ("0".equals(authStatus+"")){
                tv_service_self_aoth_status.setText("");
                iv_real_income.setVisibility(View.GONE);
            }else if ("1".equals(authStatus+"")){
                tv_service_self_aoth_status.setText("审核中");
                iv_real_income.setVisibility(View.GONE);
            }else if ("2".equals(authStatus+"")){
                tv_service_self_aoth_status.setText("");
                iv_real_income.setVisibility(View.GONE);
            }else if ("3".equals(authStatus+"")){
                tv_service_self_aoth_status.setText("审核失败");
                iv_real_income.setVisibility(View.VISIBLE);
            }

            // The default avatar is the first drawable when sex is empty or "1", otherwise the
            // second. It is shown for an empty URL and handed to Glide as the placeholder and
            // error option.
            int d = R.drawable.default_header_1;
            if (!TextUtils.isEmpty(baseUserInfoBean.content.sex) && !baseUserInfoBean.content.sex.equals("1")){
                d = R.drawable.default_header_2;
            }
            setImage(baseUserInfoBean.content.headUrl,tv_service_header,d);

            // A showPic of 1 shows the switch on; anything else, including null, shows it off.
            if ("1".equals(baseUserInfoBean.content.showPic+"")){
                img_switch.setImageResource(R.drawable.switch_on_yellow);
            }else {
                img_switch.setImageResource(R.drawable.switch_off_yellow);
            }

            tv_username.setText(baseUserInfoBean.content.userCode);
            et_email.setText(baseUserInfoBean.content.email);

            // These overwrite the region fields with whatever the response holds, including nulls.
            provinceId = baseUserInfoBean.content.provinceId;
            provinceName = baseUserInfoBean.content.provinceName;
            cityId = baseUserInfoBean.content.cityId;
            cityName = baseUserInfoBean.content.cityName;
            districtId = baseUserInfoBean.content.districtId;
            districtName = baseUserInfoBean.content.districtName;

            // Names are joined without separators, unlike the picker's dashes: province A and city
            // B with no district give "AB". If all three are empty, the location view is left
            // unchanged.
            String addre = "";
            if (!TextUtils.isEmpty(baseUserInfoBean.content.provinceName)){
                addre += baseUserInfoBean.content.provinceName;
            }

            if (!TextUtils.isEmpty(baseUserInfoBean.content.cityName)){
                addre += baseUserInfoBean.content.cityName;
            }

            if (!TextUtils.isEmpty(baseUserInfoBean.content.districtName)){
                addre += baseUserInfoBean.content.districtName;
            }

            if (!TextUtils.isEmpty(addre)){
                tv_location.setText(addre);
            }
            et_address.setText(baseUserInfoBean.content.mailingAddress);
        }
    }


    /**
     * For an empty URL the default drawable is set directly. Otherwise Glide loads a 100x100
     * circle-cropped bitmap, and the SimpleTarget sets it on the view when it arrives.
     */
    private void setImage(String url ,final ImageView imageView ,int d){
        if (TextUtils.isEmpty(url)){
            imageView.setImageResource(d);
        }else {
            RequestOptions options = new RequestOptions();
            options.override(100, 100).
                    transform(new GlideCircleTransform()).
                    circleCrop().
                    placeholder(d).
                    error(d);
            // Glide.with(this) ties the request to this activity's lifecycle.
            Glide.with(this).asBitmap().load(url).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    imageView.setImageBitmap(resource);
                }
            });
        }
    }

    /**
     * Every registered click goes to onClick below, which dispatches on the view id.
     */
    private void baseViewListioner() {

        img_switch.setOnClickListener(this);
        iv_real_income.setOnClickListener(this);
        tv_service_header.setOnClickListener(this);
        tv_location.setOnClickListener(this);

        // 提交
        commit_Btn.setOnClickListener(this);
    }


    /**
     * Opens a message dialog that neither back nor an outside touch can cancel; it is used to show
     * the avatar rejection reason.
     */
    private void showTipsDialog(String title ,String msg){
        TipsDialog.getInstance().builder(this)
                .setCancelable(false)
                .withMessage(msg)
                .withTitle(title)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_id:

                // 执行提交方法
                requestUpdateAreaInfo();
                break;

            // 开启关闭作品展示
            case R.id.img_switch:
                // There is nothing to toggle until the base info has loaded.
                if (baseUserInfoBean == null || baseUserInfoBean.content == null) break;
                // Sends the opposite of the loaded showPic and flips the image at once. The
                // head-pic endpoint's success fetches the base info again, which brings the bean
                // back in line with the server.
                if ("1".equals(baseUserInfoBean.content.showPic)){
                    img_switch.setImageResource(R.drawable.switch_off_yellow);
                    updateHeaderAndShowPic(null ,"0");
                }else {
                    img_switch.setImageResource(R.drawable.switch_on_yellow);
                    updateHeaderAndShowPic(null ,"1");
                }
                break;
            // 提示
            case R.id.iv_real_income:
                // The reason dialog opens only when the loaded bean has a non-empty
                // avatarRejectDesc; otherwise the tap does nothing.
                String remark = "";
                if (baseUserInfoBean != null && baseUserInfoBean.content != null){
                    remark = baseUserInfoBean.content.avatarRejectDesc;
                }
                if (!TextUtils.isEmpty(remark)){
                    showTipsDialog("失败原因",remark);
                }
                break;
            // 地址弹框
            case R.id.tv_location:
                adressDiolog(tv_location);
                break;
            case R.id.tv_service_header_id:
                // Changing the avatar is blocked while the status is 1. Any other status,
                // including a failed review, opens the album and camera popup.
                if (baseUserInfoBean == null || baseUserInfoBean.content == null) break;
                String status = baseUserInfoBean.content.avatarAuthStatus +"";
                if ("1".equals(status+"")){
                    Toast.makeText(this,"审核中不能更换头像",Toast.LENGTH_LONG).show();
                }else {
                    showEditHeadImgPopu("");
                }
                break;
        }
    }



    @Override
    protected NetWorkNewPresenter createPresenter() {
        return new NetWorkNewPresenter(this);
    }

    /**
     * Parse errors on the base info are only printed, and the page keeps its previous contents.
     */
    @Override
    public void getDataSuccess(String json, String apiPath) {
        if (apiPath.equals("/user/v2/getUserBaseInfo")){
            try {
                BaseUserInfoBean baseUserInfoBean = (BaseUserInfoBean) JsonParser.getInstance().parserJson(json,BaseUserInfoBean.class);
                updateUI(baseUserInfoBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (apiPath.equals("/user/v2/svc/area/update")){
            Toast.makeText(this,"更新成功",Toast.LENGTH_LONG).show();
        }else if (apiPath.equals("/user/v2/user/head/pic")){
            // After a head picture or showPic update succeeds, the base info is fetched again so
            // the avatar, its review status and the switch match the server.
            geBaseInfoData();
        }

        // A separate check because "lifePic" is the upload tag given by addPhotoToImageList, not a
        // URL path. Only the first file URL in the upload response is used.
        if ("lifePic".equals(apiPath)) {
            try {
                UploadPictureBean uploadPictureBean = (UploadPictureBean) JsonParser.getInstance().parserJson(json, UploadPictureBean.class);
                if (uploadPictureBean != null && uploadPictureBean.content != null && uploadPictureBean.content.size() >= 1) {

                    headPic = uploadPictureBean.content.get(0).fileUrl;
                    int d = R.drawable.default_header_1;
                    // Picks the default avatar the same way updateUI does, reading the content of
                    // the loaded bean.
                    if (!TextUtils.isEmpty(baseUserInfoBean.content.sex) && !baseUserInfoBean.content.sex.equals("1")){
                        d = R.drawable.default_header_2;
                    }
                    setImage(headPic,tv_service_header,d);
                    // Sends only headPic, because updateHeaderAndShowPic leaves out the null
                    // showPic.
                    updateHeaderAndShowPic(headPic,null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void getDataFail(BaseErrorDataModleBean baseErrorDataModleBean, String apiPath) {
        // Every failure, whatever its apiPath, only shows the server message; a null msg shows as
        // the text "null".
        Toast.makeText(this, "" + baseErrorDataModleBean.msg, Toast.LENGTH_LONG).show();
    }




    private void setDataToPage() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 展示修改头像弹框
     */
    private void showEditHeadImgPopu(String picPath) {
        // An empty path takes the overload without a picture path, and the only caller passes an
        // empty string.
        if (TextUtils.isEmpty(picPath)) {
            MySelfUtil.showEditHeadImgPopu(mActivity, mActivity.getWindow().getDecorView(), selFromAlbumListener, takePhotoListener);
        } else {
            MySelfUtil.showEditHeadImgPopu(mActivity, mActivity.getWindow().getDecorView(), selFromAlbumListener, takePhotoListener, picPath);
        }
    }

    /**
     * Both listeners close the popup before starting the album or camera flow.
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
     * Never changed in this class, so onActivityResult always takes the branch that passes true.
     */
    int currentClickPosition = 0;
    /**
     * Created lazily by whichever of the permission, result, album or camera paths runs first.
     */
    TakePhotoUtilsToo takePhotoUtilsToo = null;

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission results are forwarded to the helper, which is created first if needed.
        if (takePhotoUtilsToo == null) {
            takePhotoUtilsToo = new TakePhotoUtilsToo(this);
        }
        takePhotoUtilsToo.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request 1000 with result 1001 clears headPic and the avatar image, and any other result
        // for 1000 is ignored. Every other request code is treated as an album or camera result.
        if (requestCode == 1000) {
            if (resultCode == 1001) {// 删除图片
                headPic = null;
                tv_service_header.setImageBitmap(null);
            }
        } else {
            if (takePhotoUtilsToo == null) {
                takePhotoUtilsToo = new TakePhotoUtilsToo(this);
            }
            // 拍照或相册获取的图片直接放入到图片展示页面上面
            if (currentClickPosition == 0) {
                takePhotoUtilsToo.onActivityResult(requestCode, resultCode, data, true);
            } else {
                takePhotoUtilsToo.onActivityResult(requestCode, resultCode, data);
            }
            // 调用上传图片接口
            addPhotoToImageList(takePhotoUtilsToo.path);
            takePhotoUtilsToo.path = "";
        }
    }

    /**
     * Starts the upload tagged "lifePic", whose response getDataSuccess turns into the new avatar.
     */
    public void addPhotoToImageList(String _path) {
        upFiles(_path, "lifePic");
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

    /**
     * Posts an empty body; the path also serves as the tag that getDataSuccess matches.
     */
    private void geBaseInfoData() {
        Map<String, String> map = new HashMap<>();
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/user/v2/getUserBaseInfo", map, "/user/v2/getUserBaseInfo");
    }

    /**
     * Checks, in order, that the email is non-empty, that RexUtils accepts its format, that the
     * region text is non-empty and that the address is non-empty, stopping at the first failure
     * with a toast. The ids sent come from the region fields, not from the location text.
     */
    public void requestUpdateAreaInfo() {
        String et_emailString = et_email.getText().toString().trim();
        if (TextUtils.isEmpty(et_emailString)){
            ToastUtil.getInstance().showToast(this,"邮箱地址不能为空");
            return;
        }
        if (!RexUtils.checkEmail(et_emailString)){
            ToastUtil.getInstance().showToast(this,"请输入正确格式的邮箱地址");
            return;
        }
        String locationString = tv_location.getText().toString().trim();
        if (TextUtils.isEmpty(locationString)){
            ToastUtil.getInstance().showToast(this,"所在地区不能为空");
            return;
        }
        String address = et_address.getText().toString().trim();
        if (TextUtils.isEmpty(address)){
            ToastUtil.getInstance().showToast(this,"详细收件地址不能为空");
            return;
        }
        UpdateAreaInfoBean updateAreaInfoBean = new UpdateAreaInfoBean();
        updateAreaInfoBean.provinceId = provinceId;
        updateAreaInfoBean.provinceName = provinceName;
        updateAreaInfoBean.cityId = cityId;
        updateAreaInfoBean.cityName = cityName;
        updateAreaInfoBean.districtId = districtId;
        updateAreaInfoBean.districtName = districtName;
        updateAreaInfoBean.email = et_emailString;
        updateAreaInfoBean.mailingAddress = address;
        Map<String, String> map = new HashMap<>();
        // The whole payload is sent as one JSON string under a single map key.
        map.put("parame_enrty", JsonParser.getInstance().parserObj2Json(updateAreaInfoBean));

        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/user/v2/svc/area/update", map, "/user/v2/svc/area/update");

    }

    /**
     * A null or empty argument is left out, so the same endpoint updates either the avatar URL or
     * the showPic flag. Each caller passes exactly one of them.
     */
    private void updateHeaderAndShowPic(String headPic ,String showPic){
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(headPic)){
            map.put("headPic", headPic);
        }
        if (!TextUtils.isEmpty(showPic)){
            map.put("showPic", showPic);
        }
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/user/v2/user/head/pic", map, "/user/v2/user/head/pic");
    }

    /**
     * The area-update payload, converted to JSON by JsonParser in requestUpdateAreaInfo.
     */
    public static class UpdateAreaInfoBean{
        public String provinceId;
        public String provinceName;
        public String cityId;
        public String cityName;
        public String districtId;
        public String districtName;
        public String email;
        public String mailingAddress;
    }

    /**
     * Does nothing for an empty path. Otherwise it posts the single file as a form upload to the
     * image server with _index as the response tag, and the fixed form fields are the same for
     * every upload.
     */
    private void upFiles(String _path, String _index) {

        if (TextUtils.isEmpty(_path)) {
            return;
        }
        Map<String, String> imgMap = new HashMap<>();
        imgMap.put("modelId", "123321");
        imgMap.put("cut", "NOCUT");
        imgMap.put("width", "0");
        imgMap.put("higth", "0");
        imgMap.put("watermark", "NO");
        imgMap.put("fileType", "IMAGE");
        imgMap.put("fileFrom", "ANDROID");
        imgMap.put("userId", "0");
        List<File> imgLists = new ArrayList<>();
        File f = new File(_path);
        imgLists.add(f);
        mvpPresenter.loadDataPostFile(mActivity, BaseServicesAPI.baseUrlImage + "/filemanage/uploadForm", imgMap, _index, imgLists
        );
    }

    // 省市地区选择器
    private void adressDiolog(final TextView textView){

        // A new picker is built and shown as a dialog on every tap of the location view.
        AdressView _StringPickeNewView = new AdressView(this);
        _StringPickeNewView.setHasAllCountry(false);
        _StringPickeNewView.initData();
        _StringPickeNewView.setNotFree(true);
        _StringPickeNewView.showDialog(getSupportFragmentManager(),
                new AdressView.IAdressCallback() {
                    @Override
                    public void result(AdressBean provincetAdressBean, AdressBean cityAdressBean, AdressBean districtAdressBean) {
                        // All six fields are cleared first so that a shorter selection keeps no
                        // parts of an earlier one.
                        provinceName = "";
                        provinceId = "";
                        cityName = "";
                        cityId = "";
                        districtName = "";
                        districtId = "";

                        if (provincetAdressBean != null){
                            provinceName = provincetAdressBean.getAreaName();
                            provinceId = provincetAdressBean.getAreaId()+"";
                        }

                        if (cityAdressBean != null){
                            cityName = cityAdressBean.getAreaName();
                            cityId = cityAdressBean.getAreaId()+"";
                        }

                        if (districtAdressBean != null){
                            districtName = districtAdressBean.getAreaName();
                            districtId = districtAdressBean.getAreaId()+"";
                        }

                        // Missing levels are filled from the level above. Province P alone gives
                        // "P-P-P"; province P with city C gives "P-C-C".
                        if (TextUtils.isEmpty(cityId)){
                            cityId = provinceId;
                            cityName = provinceName;
                            districtId = provinceId;
                            districtName = provinceName;
                        }else if (TextUtils.isEmpty(districtId)){
                            districtId = cityId;
                            districtName = cityName;
                        }
                        String adress = provinceName + "-" + cityName + "-" + districtName;

                        textView.setText(adress);

                    }
                }
        );
    }
}
