/*
 * Shows and edits the user's profile. On creation it posts a user-info request, and getDataSuccess
 * fills the fields, the six location fields and the static slectedList of service areas from the
 * reply tagged "/v1/getUserInfo". The location comes from an AdressView dialog. Service areas are
 * chosen in AreaSelectActivity1, and onResume rebuilds their text from slectedList. saveUserInfo
 * validates the form, converts the fields and slectedList into a UserInfoModifyBean and posts it
 * as JSON. A reply tagged "/v1/userInfoAuth" with code "0" clears Constant.slectedList and closes
 * the screen.
 */
package com.norvotia.b.serv.app.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.login.AreaSelectActivity1;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.mvp.bean.SaveUserInfoBean;
import com.norvotia.b.serv.mvp.bean.UserInfoModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.RexUtils;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.adress.AdressBean;
import com.norvotia.b.serv.view.adress.AdressView;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.evlabex.eu.dialoglibray.utils.EmojiFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * 我的资料
 */
public class MyInfoActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {


    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.et_recommendation_phone)
    TextView et_recommendation_phone;
    @BindView(R.id.et_introduce)
    EditText et_introduce;
    @BindView(R.id.et_introduce_tip)
    TextView et_introduce_tip;
    @BindView(R.id.et_year)
    TextView et_year;
    @BindView(R.id.et_name)
    TextView et_name;
    @BindView(R.id.et_certification)
    TextView et_certification;
    @BindView(R.id.et_address)
    TextView et_address;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_service_area)
    TextView tv_service_area;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.ll_service_area)
    LinearLayout ll_service_area;
    @BindView(R.id.et_email)
    EditText et_email;

    String phone;
    String realName;
    String certificationId;
    String sex;
    String age;
    String recommendationPhone;
    String workYears;
    String address;
    String introduce;
    String location;
    String detailAddress;
    String serviceArea;
    String email;

    /**
     * Upper bound on the introduction. The text watcher cuts typed text to it, both counters
     * display it as the denominator, and saveUserInfo rejects trimmed text longer than it.
     */
    int maxl = 1000;        // 最大字数
    /**
     * Lower bound on the introduction, checked only in saveUserInfo against the trimmed text.
     */
    int minl = 100;        // 最小字数
    /**
     * Holds the last parsed getUserInfo reply; its content supplies every field shown on the form.
     */
    private UserInfoModel userInfoModel;


    /**
     * 省ID
     */
    private String provinceId = "";
    private String provinceName = "";
    /**
     * 市ID
     */
    private String cityId = "";
    private String cityName = "";
    /**
     * 区县ID
     */
    private String districtId = "";
    private String districtName = "";

    /**
     * The presenter gets this activity as its view, so each reply comes back through
     * getDataSuccess or getDataFail with the tag given to the request.
     */
    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    /**
     * Empty, so no progress indicator is shown while a request is pending.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_layout);

        // The request is sent before listeners and filters are set up; the form fields are filled
        // only when getDataSuccess handles the reply.
        requestUserInfoData();
        setListener();
        setDataToMyToolbar();
        setOnclickView();
        // setFilters replaces the whole filter array, so the introduction keeps only EmojiFilter.
        // The email field gets only inputFilter2, which has no CJK ideograph range.
        et_introduce.setFilters(new InputFilter[]{new EmojiFilter()});
        et_email.setFilters(new InputFilter[]{inputFilter2});

        et_introduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field's own text, which holds the same content as the editable passed
                // in.
                String temp = et_introduce.getText().toString();
                int length = 0;
                if (!TextUtils.isEmpty(temp)) {
                    length = temp.length();
                }
                // When the text exceeds maxl, for example a paste making 1005 characters, it is
                // cut to the first 1000, the cursor is moved to the end and the counter shows
                // 1000/1000. The setText call runs this watcher again, which then takes the else
                // branch with length 1000.
                if (length > maxl) {
                    et_introduce.setText(temp.substring(0, maxl));
                    et_introduce.setSelection(maxl);
                    et_introduce_tip.setText(maxl + "/" + maxl);
                } else {
                    et_introduce_tip.setText(length + "/" + maxl);
                }
            }
        });


    }

    /**
     * The location row and its text both open the address dialog, and the service-area row and its
     * text both open area selection; onClick dispatches all four by view id.
     */
    private void setListener() {
        ll_location.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        tv_service_area.setOnClickListener(this);
        ll_service_area.setOnClickListener(this);
    }

    /**
     * Fills the form from intent extras instead of the server reply. The sex value "0" shows 女,
     * and any other value, including a missing extra, shows 男.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
            realName = intent.getStringExtra("realName");
            certificationId = intent.getStringExtra("certificationId");
            sex = intent.getStringExtra("sex");
            recommendationPhone = intent.getStringExtra("recommendationPhone");
            workYears = intent.getStringExtra("workYears");
            address = intent.getStringExtra("address");
            introduce = intent.getStringExtra("introduce");
        }

        et_name.setText(realName);
        et_certification.setText(certificationId);
        tv_sex.setText("0".equals(sex) ? "女" : "男");
        et_recommendation_phone.setText(recommendationPhone);
        et_year.setText(workYears);
        et_address.setText(address);
        et_introduce.setText(introduce);


        // An empty or missing introduction shows "0/1000"; otherwise the counter uses the extra's
        // full length.
        if (TextUtils.isEmpty(introduce)) {
            et_introduce_tip.setText("0/" + maxl);
        } else {
            et_introduce_tip.setText(introduce.length() + "/" + maxl);
        }


    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }


    private void setOnclickView() {
        tv_sex.setOnClickListener(this);
    }

    /**
     * Sets the title and shows only the left button, which closes the screen.
     */
    private void setDataToMyToolbar() {
        myToolbar.setTitle("我的资料");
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
     * While slectedList is non-empty, the service-area text is rebuilt from it on every resume,
     * for example after returning from AreaSelectActivity1. An empty list leaves the current text
     * unchanged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (slectedList.size() > 0) {


            String areaText = "";


            for (AdressBean adressBean : slectedList) {
                AdressBean oneAllBean = adressBean.getOneAllBean();
                AdressBean twoAllBean = adressBean.getTwoAllBean();

                // An entry with no parent is a province, so its own name is used.
                if (oneAllBean == null) {
                    // 省
                    areaText += adressBean.getAreaName() + "/";
                } else {
                    // A city-level entry whose name equals its province's name is written once.
                    // Otherwise both are joined: province "A" and city "B" give "AB/".
                    if (twoAllBean == null) {

                        String oneName = oneAllBean.getAreaName();

                        String name = adressBean.getAreaName();

                        areaText += (oneName.equals(name) ? oneName : (oneName + name)) + "/";
                    } else {
                        String oneName = oneAllBean.getAreaName();
                        String twoName = twoAllBean.getAreaName();
                        String name = adressBean.getAreaName();

                        // A district-level entry whose name equals its city's name stands for the
                        // whole city and gives "AB/". Otherwise all three are joined: "ABC/".
                        areaText += (twoName.equals(name) ? (oneName + twoName) : (oneName + twoName + name)) + "/";
                    }
                }
            }

            // Drops the trailing slash, so "AB/ABC/" becomes "AB/ABC".
            tv_service_area.setText(areaText.length() > 0 ? areaText.substring(0, areaText.length() - 1) : "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location:
            case R.id.ll_location:
                adressDiolog(tv_location);
                break;
            case R.id.ll_service_area:
            case R.id.tv_service_area:

                Intent intent = new Intent(this, AreaSelectActivity1.class);
                // Tells AreaSelectActivity1 which screen opened it; the value is read there.
                intent.putExtra("extra_area_from", "extra_area_from_setting");
                startActivity(intent);
                break;
        }
    }

    /**
     * Replies are told apart only by the tag passed with each request.
     */
    @Override
    public void getDataSuccess(String data, String tag) {
        if (tag.equals("/v1/getUserInfo")) {
            try {
                // Only JSONException is caught here; the save branch below catches every
                // Exception.
                userInfoModel = (UserInfoModel) JsonParser.getInstance().parserJson(data, UserInfoModel.class);
                phone = userInfoModel.content.phone;
                realName = userInfoModel.content.userName;
                certificationId = userInfoModel.content.idCard;
                sex = userInfoModel.content.sex;
                age = userInfoModel.content.birthYear;
                recommendationPhone = userInfoModel.content.recommendPhone;
                workYears = userInfoModel.content.jobTime;
                address = userInfoModel.content.mailingAddress;
                introduce = userInfoModel.content.introduce;
                email = userInfoModel.content.email;


                et_name.setText(realName);
                et_certification.setText(certificationId);
                tv_sex.setText("0".equals(sex) ? "女" : "男");
                et_recommendation_phone.setText(recommendationPhone);
                et_year.setText(workYears);
                et_address.setText(address);
                // The raw server string is shown, and the counter below counts that same string.
                et_introduce.setText(introduce);
                et_email.setText(email);
                // Counts the same string shown above, so the counter matches the field until the
                // user edits it.
                if (TextUtils.isEmpty(introduce)) {
                    et_introduce_tip.setText("0/" + maxl);
                } else {
                    et_introduce_tip.setText(introduce.length() + "/" + maxl);
                }

                provinceId = userInfoModel.content.provinceId;
                provinceName = userInfoModel.content.provinceName;
                cityId = userInfoModel.content.cityId;
                cityName = userInfoModel.content.cityName;
                districtId = userInfoModel.content.districtId;
                districtName = userInfoModel.content.districtName;

                // The location text is set only when all three names are present. Otherwise it
                // keeps its previous text, empty at first, which saveUserInfo then rejects.
                if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(districtName)) {
                    tv_location.setText(provinceName + "-" + cityName + "-" + districtName);
                }

                List<UserInfoModel.Content.AreaListBean> areaList = userInfoModel.content.areaList;
                // The static list is cleared before rebuilding, so repeated loads do not duplicate
                // entries.
                slectedList.clear();
                if (areaList != null && areaList.size() > 0) {
                    serviceArea = "";
                    for (UserInfoModel.Content.AreaListBean bean : areaList) {
                        AdressBean adressBean = null;
                        // Each item becomes an AdressBean named after its most specific level,
                        // with the city linked as two and the province as one. This is the depth
                        // that onResume and saveUserInfo read back. The remaining constructor
                        // arguments get empty or zero values.
                        if (!TextUtils.isEmpty(bean.districtId) && !TextUtils.isEmpty(bean.cityId) && !TextUtils.isEmpty(bean.provinceId)) {
                            adressBean = new AdressBean(bean.districtId, 0, bean.districtName, "", "", "", "", 0, "", null, true);
                            AdressBean adressBeanCity = new AdressBean(bean.cityId, 0, bean.cityName, "", "", "", "", 0, "", null, true);
                            AdressBean adressBeanProvice = new AdressBean(bean.provinceId, 0, bean.provinceName, "", "", "", "", 0, "", null, true);
                            adressBean.setTwoAllBean(adressBeanCity);
                            adressBean.setOneAllBean(adressBeanProvice);
                            serviceArea += bean.provinceName + bean.cityName + bean.districtName;
                        } else if (!TextUtils.isEmpty(bean.cityId) && !TextUtils.isEmpty(bean.provinceId)) {
                            adressBean = new AdressBean(bean.cityId, 0, bean.cityName, "", "", "", "", 0, "", null, true);
                            AdressBean adressBeanProvice = new AdressBean(bean.provinceId, 0, bean.provinceName, "", "", "", "", 0, "", null, true);
                            adressBean.setOneAllBean(adressBeanProvice);
                            serviceArea += bean.provinceName + bean.cityName;
                        } else if (!TextUtils.isEmpty(bean.provinceId)) {
                            adressBean = new AdressBean(bean.provinceId, 0, bean.provinceName, "", "", "", "", 0, "", null, true);
                            serviceArea += bean.provinceName;
                        }
                        // A slash follows every item, and the last one is removed below, so two
                        // items give "P1C1/P2" before trimming and "P1C1/P2" after.
                        serviceArea += "/";
                        slectedList.add(adressBean);

                    }
                    if (serviceArea.length() > 0) {
                        serviceArea = serviceArea.substring(0, serviceArea.length() - 1);
                        tv_service_area.setText(serviceArea);
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tag.equals("/v1/userInfoAuth")) {
            try {
                SaveUserInfoBean saveUserInfoBean = (SaveUserInfoBean) JsonParser.getInstance().parserJson(data, SaveUserInfoBean.class);
                String status = saveUserInfoBean.code;
                if ("0".equals(status)) {
                    ToastUtil.getInstance().showToast(this, "修改个人资料成功");
                    // This clears Constant.slectedList, which is a separate list from this class's
                    // slectedList.
                    Constant.slectedList.clear();//选择好了，清空列表
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by both requests, so a failed load and a failed save show the same long toast.
     */
    @Override
    public void getDataFail(String error, String tag) {
        Toast.makeText(this, "eorror : " + error, Toast.LENGTH_LONG).show();
    }

    /**
     * Public and static, so it outlives this activity and other screens can reach it. Entry depth
     * follows the parent links: no parent is a province, one parent a city, two parents a
     * district.
     */
    public static List<AdressBean> slectedList = new ArrayList<>();

    /**
     * Configures an AdressView dialog and writes the chosen levels into the six location fields
     * and the given TextView.
     */
    private void adressDiolog(final TextView tv_location) {
        AdressView adressView = new AdressView(this);
        adressView.setHasAllCountry(false);
        adressView.initData();
        adressView.setNotFree(true);

        adressView.showDialog(getSupportFragmentManager(), new AdressView.IAdressCallback() {
            @Override
            public void result(AdressBean one, AdressBean two, AdressBean three) {
                // All six fields are reset first, so levels left out of a new choice do not keep
                // values from an earlier choice.
                provinceId = "";
                provinceName = "";
                cityId = "";
                cityName = "";
                districtId = "";
                districtName = "";

                if (one != null) {
                    provinceName = one.getAreaName();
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
                // Missing levels copy the level above. Choosing only province "P" with id 10 gives
                // "P-P-P" and all three ids "10"; choosing a city without a district makes the
                // district copy the city.
                if (TextUtils.isEmpty(cityId)) {//当只选择了省，没有填写市县 ，市县应该使用省的数据
                    cityId = provinceId;
                    cityName = provinceName;
                    districtId = provinceId;
                    districtName = provinceName;
                } else if (TextUtils.isEmpty(districtId)) {//当只选择了市没有填写县区
                    districtId = cityId;
                    districtName = cityName;
                }
                String ss = provinceName + "-" + cityName + "-" + districtName;
                tv_location.setText(ss);
            }
        });
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns. Each value is trimmed
     * before it is checked.
     */
    @OnClick(R.id.tv_upload_data)
    void saveUserInfo() {
        location = tv_location.getText().toString().trim();
        if (TextUtils.isEmpty(location)) {
            ToastUtil.getInstance().showToast(this, "所在地区不能为空");
            return;
        }
        detailAddress = et_address.getText().toString().trim();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.getInstance().showToast(this, "详细收件地址不能为空");
            return;
        }
        serviceArea = tv_service_area.getText().toString().trim();
        if (TextUtils.isEmpty(serviceArea)) {
            ToastUtil.getInstance().showToast(this, "服务覆盖范围不能为空");
            return;
        }
        email = et_email.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.getInstance().showToast(this, "邮箱地址不能为空");
            return;
        }

        // Format checking is left to RexUtils.checkEmail.
        if (!RexUtils.checkEmail(email)) {
            ToastUtil.getInstance().showToast(this, "请输入正确格式的邮箱地址");
            return;
        }

        // The length limits apply to the trimmed text, while the watcher counts the untrimmed
        // text. Empty and too-short input share the same message.
        introduce = et_introduce.getText().toString().trim();
        if (TextUtils.isEmpty(introduce)) {
            ToastUtil.getInstance().showToast(this, "请至少输入" + minl + "个字符");
            return;
        } else if (introduce.length() < minl) {
            ToastUtil.getInstance().showToast(this, "请至少输入" + minl + "个字符");
            return;
        } else if (introduce.length() > maxl) {
            ToastUtil.getInstance().showToast(this, "自我介绍内容不能大于" + maxl + "个字符");
            return;
        }

        // The top-level location comes from the six fields set by the reply or the dialog, not
        // from the text in tv_location.
        UserInfoModifyBean param = new UserInfoModifyBean();
        param.introduce = introduce;
        param.mailingAddress = detailAddress;
        param.provinceId = provinceId;
        param.provinceName = provinceName;
        param.cityId = cityId;
        param.cityName = cityName;
        param.districtId = districtId;
        param.districtName = districtName;
        param.email = email;
        // Each selected area is converted back into an Area by its depth, using the same name
        // rules as onResume. A district whose name equals its city's name sends only province and
        // city, and levels that are not set stay null.
        for (AdressBean bean : slectedList) {
            AdressBean oneAllBean = bean.getOneAllBean();
            AdressBean twoAllBean = bean.getTwoAllBean();

            UserInfoModifyBean.Area areaBean = new UserInfoModifyBean.Area();


            if (oneAllBean == null) {
                areaBean.provinceId = bean.getAreaId();
                areaBean.provinceName = bean.getAreaName();
            } else {

                if (twoAllBean == null) {

                    String provinceId1 = oneAllBean.getAreaId();
                    String cityId1 = bean.getAreaId();

                    String oneName = oneAllBean.getAreaName();
                    String name = bean.getAreaName();

                    if (oneName.equals(name)) {
                        areaBean.provinceId = provinceId1;
                        areaBean.provinceName = oneName;
                    } else {
                        areaBean.provinceId = provinceId1;
                        areaBean.provinceName = oneName;
                        areaBean.cityId = cityId1;
                        areaBean.cityName = name;
                    }
                } else {


                    String provinceId1 = oneAllBean.getAreaId();
                    String cityId1 = twoAllBean.getAreaId();
                    String districtId1 = bean.getAreaId();

                    String oneName = oneAllBean.getAreaName();
                    String twoName = twoAllBean.getAreaName();
                    String name = bean.getAreaName();

                    if (twoName.equals(name)) {
                        areaBean.provinceId = provinceId1;
                        areaBean.provinceName = oneName;
                        areaBean.cityId = cityId1;
                        areaBean.cityName = twoName;
                    } else {
                        areaBean.provinceId = provinceId1;
                        areaBean.provinceName = oneName;
                        areaBean.cityId = cityId1;
                        areaBean.cityName = twoName;
                        areaBean.districtId = districtId1;
                        areaBean.districtName = name;
                    }
                }
            }
            param.areaList.add(areaBean);
        }
        // The whole bean becomes one JSON string under the key "parame_enrty". The tag equals the
        // path, so getDataSuccess can match the reply.
        Map<String, String> params = new HashMap<>();
        params.put("parame_enrty", JsonParser.getInstance().parserObj2Json(param));
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/v1/userInfoAuth", params, "/v1/userInfoAuth");
    }


    /**
     * Drops the whole inserted chunk if it contains any character outside the allowed set, which
     * includes letters, digits, CJK ideographs and the listed punctuation. Returning null keeps
     * the input, and "" discards it.
     */
    InputFilter inputFilter = new InputFilter() {

        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]");
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            } else {
                return "";
            }
        }
    };

    /**
     * Same rule as inputFilter but without the CJK ideograph range, so a paste such as "a中b" into
     * the email field is dropped whole.
     */
    InputFilter inputFilter2 = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]");

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            } else {
                return "";
            }
        }
    };

    /**
     * Body of the save request, serialized by JsonParser.parserObj2Json. The top-level fields hold
     * the user's own location, and areaList holds one entry per service area.
     */
    public static class UserInfoModifyBean {
        public String introduce;
        public String mailingAddress;

        public String provinceId;
        public String provinceName;
        public String cityId;
        public String cityName;
        public String districtId;
        public String districtName;
        public String email;

        public List<Area> areaList = new ArrayList<>();

        /**
         * One service area. Only the levels its source entry had are filled in.
         */
        public static class Area {
            public String provinceId;
            public String provinceName;
            public String cityId;
            public String cityName;
            public String districtId;
            public String districtName;
        }
    }


    /**
     * 请求用户信息
     */
    private void requestUserInfoData() {
        // Posts with no parameters; the tag equals the path so the reply reaches the getUserInfo
        // branch of getDataSuccess.
        mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/v1/getUserInfo", null, "/v1/getUserInfo");
    }
}
