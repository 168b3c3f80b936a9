/*
 * Shows and edits three profile fields for the user that /v1/getUserInfo returns: a job year, a
 * list of service areas, and the review state of a self-introduction. On create it requests user
 * info. getDataSuccess picks its action by request tag, caches the parsed model through
 * UserHelper, and redraws the page with setDataToPage. Edits go out as POST requests: the year
 * through requestYear and the areas through requestUpdateAreaInfo. A success on either edit tag
 * starts a new user-info request, so the page redraws from server data. The static slectedList
 * holds the area selection across page redraws, the picker's result and the update request.
 */
package com.norvotia.b.serv.app.ui.my.servinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.wheelviewlib.pickerview.builder.TimePickerBuilder;
import com.example.wheelviewlib.pickerview.listener.CustomListener;
import com.example.wheelviewlib.pickerview.listener.OnTimeSelectListener;
import com.example.wheelviewlib.pickerview.view.TimePickerView;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.login.AreaSelectActivity1;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.bean.UserInfoModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.UserHelper;
import com.norvotia.b.serv.view.adress.AdressBean;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServInfomationActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView,View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.tv_location)
    public TextView tv_location;
    @BindView(R.id.tv_service_area)
    TextView tv_service_area;
    /**
     * Stays null until the first user-info response is parsed, so taps on the introduction row do
     * nothing before then.
     */
    UserInfoModel userInfoModel = null;
    @BindView(R.id.tv_service_self_introduction)
    TextView tv_service_self_introduction;
    @BindView(R.id.tv_service_self_introduction_parent)
    LinearLayout tv_service_self_introduction_parent;
    @BindView(R.id.my_follow_conner)
    LinearLayout my_follow_conner;
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar and listener setup below work on the bound view fields, so they run after
        // the layout is set.
        setContentView(R.layout.serv_infomation_layout);
        setDataToMyToolbar();
        baseViewListioner();
        // Fills the page from the network instead of the UserHelper cache; setDataToPage runs only
        // when the response arrives.
        requestUserInfoData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setDataToMyToolbar(){
        myToolbar. setTitle("服务者信息");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        // The back button only finishes this activity, so any edit has already been sent to the
        // server.
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServInfomationActivity.this.finish();
            }
        });
    }

    private void baseViewListioner() {
        tv_location.setOnClickListener(this);
        tv_service_area.setOnClickListener(this);
        tv_service_self_introduction_parent.setOnClickListener(this);
    }

    /**
     * Reads the model from UserHelper, not from the field, so it shows whatever getDataSuccess
     * cached last.
     */
    private void setDataToPage(){
        userInfoModel = UserHelper.getUserInfo();
        if (userInfoModel!=null){
            if (userInfoModel.content!=null){
                tv_location.setText(userInfoModel.content.jobTime+"年");
                List<UserInfoModel.Content.AreaListBean> areaList = userInfoModel.content.areaList;
                if (areaList!=null&&areaList.size()>0){
                    // Builds the display text one area at a time, each followed by "/". For
                    // example, province A/city B/district C followed by province D gives "ABC/D/"
                    // before the trim below.
                    String mAreaStr = "";
                    // Clears the list before rebuilding it, so repeated refreshes do not add the
                    // same areas twice.
                    slectedList.clear();
                    for (UserInfoModel.Content.AreaListBean areaListBean : areaList) {
                        AdressBean tempAdressBean = null;
                        // The level is chosen by which ids are present. A district bean gets its
                        // city as TwoAll and its province as OneAll, and a city bean gets only
                        // OneAll. requestUpdateAreaInfo and onActivityResult read this nesting
                        // back.
                        if (!TextUtils.isEmpty(areaListBean.districtId)&&
                                !TextUtils.isEmpty(areaListBean.cityId)&&
                                !TextUtils.isEmpty(areaListBean.provinceId)){
                            tempAdressBean = new AdressBean(areaListBean.districtId,0,areaListBean.districtName,"","","","",0,"",null,true
                            );
                            AdressBean cityallADressBean = new AdressBean(areaListBean.cityId,0,areaListBean.cityName,"","","","",0,"",null,true
                            );
                            AdressBean prillADressBean = new AdressBean(areaListBean.provinceId,0,areaListBean.provinceName,"","","","",0,"",null,true
                            );
                            tempAdressBean.setTwoAllBean(cityallADressBean);
                            tempAdressBean.setOneAllBean(prillADressBean);
                            mAreaStr+=areaListBean.provinceName+areaListBean.cityName+areaListBean.districtName;
                        }else if (!TextUtils.isEmpty(areaListBean.cityId)&&!TextUtils.isEmpty(areaListBean.provinceId)){
                            tempAdressBean = new AdressBean(areaListBean.cityId,0,areaListBean.cityName,"","","","",0,"",null,true
                            );
                            AdressBean prillADressBean = new AdressBean(areaListBean.provinceId,0,areaListBean.provinceName,"","","","",0,"",null,true
                            );
                            tempAdressBean.setOneAllBean(prillADressBean);
                            mAreaStr+=areaListBean.provinceName+areaListBean.cityName;

                        }else if (!TextUtils.isEmpty(areaListBean.provinceId)){
                            tempAdressBean = new AdressBean(areaListBean.provinceId,0,areaListBean.provinceName,"","","","",0,"",null,true
                            );
                            mAreaStr+=areaListBean.provinceName;
                        }
                            mAreaStr += "/";
                            slectedList.add(tempAdressBean);
                    }
                    if (mAreaStr.length()>0) {
                        // Drops the last "/", turning "ABC/D/" into "ABC/D".
                        mAreaStr = mAreaStr.substring(0,mAreaStr.length()-1);
                        tv_service_area.setText(mAreaStr);
                    }
                } else {
                    slectedList.clear();
                    tv_service_area.setText("");
                }

                String introduceAuthStatus = userInfoModel.content.introduceAuthStatus;

                // Prefixing "" turns a null status into the string "null", so the equals checks
                // cannot throw. A value other than "0" to "3" leaves the label unchanged.
                if ("0".equals(""+introduceAuthStatus)) {
                    tv_service_self_introduction.setText("");
                }else if ("1".equals(""+introduceAuthStatus)){
                    tv_service_self_introduction.setText("审核中");
                }else if ("2".equals(""+introduceAuthStatus)){
                    tv_service_self_introduction.setText("");
                }else if ("3".equals(""+introduceAuthStatus)){
                    tv_service_self_introduction.setText("审核失败");
                }
            }
        }
    }
    @Override
    protected NetWorkNewPresenter createPresenter() {
        return new NetWorkNewPresenter(this);
    }


    @Override
    public void getDataSuccess(String model, String tag) {
        // Both edit endpoints answer only with success here, so the page reloads user info to show
        // what the server stored.
        if ("/user/v2/editJobTime".equals(tag)){
                requestUserInfoData();
        }else if ("/user/v2/svc/area/update".equals(tag)){
                requestUserInfoData();
        }else if (tag.equals("/v1/getUserInfo")){
            try {
               // A parse failure is caught and printed, which leaves the cache and the page
               // unchanged.
               userInfoModel = (UserInfoModel) JsonParser.getInstance().parserJson(model,UserInfoModel.class);
                UserHelper.setUserInfo(userInfoModel);
                setDataToPage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getDataFail(BaseErrorDataModleBean model, String tag) {
        // Concatenation turns msg into a String before it goes to the toast.
        Toast.makeText(this, ""+model.msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }



    private void requestYear(String jobTime) {
        Map<String, String> params = new HashMap<>();
        params.put("jobTime", jobTime);
        // Sends only the year string, for example "2015", as jobTime. The label has already been
        // updated locally by the picker callback.
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/user/v2/editJobTime", params, "/user/v2/editJobTime");
    }

    /**
     * Static, so every instance of this activity shares it. onActivityResult reads the selection
     * from here and never from the result Intent.
     */
    public static List<AdressBean> slectedList = new ArrayList<>();
    /**
     * Turns each selected bean into one Area by how deep its nesting goes. No OneAll means a
     * province only. OneAll without TwoAll means province plus city. Both mean province, city and
     * district.
     */
    public void requestUpdateAreaInfo() {
        UpdateAreaInfoBean updateAreaInfoBean = new UpdateAreaInfoBean();
        for (AdressBean adressBean : slectedList) {
            AdressBean oddpAdressBean = adressBean.getOneAllBean();
            AdressBean twoadrsbb = adressBean.getTwoAllBean();
            UpdateAreaInfoBean.Area area = new UpdateAreaInfoBean.Area();
            if (oddpAdressBean==null){
                area.provinceId = adressBean.getAreaId();
                area.provinceName = adressBean.getAreaName();
            }else if (twoadrsbb==null){
                String pid = oddpAdressBean.getAreaId();
                String cid = adressBean.getAreaId();
                String pName = oddpAdressBean.getAreaName();
                String cName = adressBean.getAreaName();
                // A city whose name equals its province's is sent as the province alone. For
                // example, P/P becomes provinceId and provinceName only.
                if (pName.equals(cName)){
                    area.provinceId = pid;
                    area.provinceName = pName;
                }else {
                    area.provinceId = pid;
                    area.provinceName = pName;
                    area.cityId = cid;
                    area.cityName = cName;
                }
            }else {
                String pid = oddpAdressBean.getAreaId();
                String cid = twoadrsbb.getAreaId();
                String did = adressBean.getAreaId();
                String pName = oddpAdressBean.getAreaName();
                String cName = twoadrsbb.getAreaName();
                String dName = adressBean.getAreaName();
                // Likewise, a district named the same as its city is sent without district fields.
                if (cName.equals(dName)){
                    area.provinceId = pid;
                    area.provinceName = pName;
                    area.cityId = cid;
                    area.cityName = cName;
                }else {
                    area.provinceId = pid;
                    area.provinceName = pName;
                    area.cityId = cid;
                    area.cityName = cName;
                    area.districtId = did;
                    area.districtName = dName;
                }
            }
            updateAreaInfoBean.areaList.add(area);
        }
        Map<String, String> params = new HashMap<>();
        // The whole bean, with its areaList, is serialized to one JSON string under the key
        // "parame_enrty".
        params.put("parame_enrty", JsonParser.getInstance().parserObj2Json(updateAreaInfoBean));
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/user/v2/svc/area/update", params, "/user/v2/svc/area/update");
    }
    public void requestUserInfoData(){
            // Skips the request while there is no presenter and sends no parameters.
            if (mvpPresenter!=null)
            mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl
                    +"/v1/getUserInfo", null, "/v1/getUserInfo");
    }

    /**
     * Passed as "extra_area_from" so AreaSelectActivity1 receives this value as the caller.
     */
    public final static String EXTRA_AREA_FROM_SERV_INFOMATION = "ServInfomationActivity";

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_service_area:
                    Intent areaIntent = new Intent(this,AreaSelectActivity1.class);
                    areaIntent.putExtra("extra_area_from",EXTRA_AREA_FROM_SERV_INFOMATION);
                    // Request code 1000 routes the return to the area branch of onActivityResult.
                    startActivityForResult(areaIntent,1000);
                break;
            case R.id.tv_location:
                // The picker is rebuilt on every tap, so its end date is the current moment.
                intYearSelectDialog();
                pvCustomTime.show();
                break;
            case R.id.tv_service_self_introduction_parent:
                 if (userInfoModel!=null){
                     // While status is "1", opening the introduction editor is blocked with a
                     // toast. Request code 2000 reloads user info when that editor returns.
                     if (!"1".equals(""+userInfoModel.content.introduceAuthStatus)){
                         startActivityForResult(new Intent(this,SelfIntroductionActivity.class),2000);
                     }else {
                         Toast.makeText(this, "审核中不能修改个人介绍", Toast.LENGTH_LONG).show();
                     }
                 }
                break;
        }
    }

    /**
     * Only areaList is filled by requestUpdateAreaInfo. Each Area leaves city and district fields
     * null when the selection does not reach that level.
     */
    public static class UpdateAreaInfoBean {
        public String districtName;
        public String districtId;
        public String cityName;
        public String provinceName;
        public String cityId;
        public String provinceId;
        public List<Area> areaList = new ArrayList<>();
        public static class Area {

            public String districtName;
            public String districtId;
            public String cityName;
            public String provinceName;
            public String cityId;
            public String provinceId;
        }
    }

    /**
     * Stays null until the year row is first tapped. The custom layout's listeners read this field
     * after build() has assigned it.
     */
    private TimePickerView pvCustomTime;


    private void intYearSelectDialog() {
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero, so the range starts on 1 January 1970 and ends at the
        // current time.
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // setType shows only the year wheel, so the selected Date carries a year that getTime
        // extracts.
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String  pTiem = getTime(date);
                // Updates the label before the request finishes. A later user-info reload then
                // redraws it from jobTime.
                tv_location.setText(pTiem+"年");
                requestYear(pTiem);
            }
        })

                .setSubmitText("完成")//确定按钮文字
                .setDate(endDate)
                .setRangDate(startDate, endDate)

                .setLayoutRes(R.layout.pickerview_custom_time2, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish and cancel views, so their
                        // clicks are wired here and not by the builder.
                        final TextView tvSubmit =  v.findViewById(R.id.tv_finish);

                        final ImageView ivCancel = v.findViewById(R.id.iv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel value to the
                                // OnTimeSelectListener above, which updates the label and sends
                                // the year. Cancel only dismisses.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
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
                .setDividerColor(0xffd4d4d4)
                .setDecorView(my_follow_conner)
                .build();
    }



    /**
     * A date in 2015 formats to "2015".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from the area picker redraws the label from
        // slectedList and sends an update.
        if (requestCode==1000){
          if (slectedList.size()>0){
                String str = "";
              for (AdressBean adressBean : slectedList) {
                  AdressBean oddpAdressBean = adressBean.getOneAllBean();
                  AdressBean twoadrsbb = adressBean.getTwoAllBean();

                  if (oddpAdressBean==null){
                      str+=adressBean.getAreaName()+"/";
                  }else if (twoadrsbb==null){
                      String pName = oddpAdressBean.getAreaName();
                      String cName = adressBean.getAreaName();
                      // Mirrors the collapse rules in requestUpdateAreaInfo, so the label matches
                      // what is sent. For example, province P with city P shows "P/".
                      if (pName.equals(cName)){
                          str+=pName+"/";
                      }else {
                          str+=pName+cName+"/";
                      }

                  }else {
                      String pName = oddpAdressBean.getAreaName();
                      String cName = twoadrsbb.getAreaName();
                      String dName = adressBean.getAreaName();
                      if (cName.equals(dName)){
                          str+=pName+cName+"/";
                      }else {
                          str+=pName+cName+dName+"/";
                      }
                  }
              }

              if (!TextUtils.isEmpty(str)) {
                  tv_service_area.setText("");
                  // Trims the trailing "/", the same way as in setDataToPage.
                  String mArea = str.length()>0?str.substring(0,str.length()-1):"";
                  tv_service_area.setText(mArea);
              }
            }

            // Runs even when slectedList is empty, which sends an empty areaList.
            requestUpdateAreaInfo();

        }else if (requestCode==2000){
            requestUserInfoData();
        }
    }
}
