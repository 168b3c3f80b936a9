/*
 * Collects a service provider's own location and service-coverage areas, then posts both to the
 * area-update endpoint. The location is chosen as province, city and district in an AdressView
 * dialog, with missing lower levels filled from higher ones. Coverage areas are read from the
 * static slectedList; onResume renders them as a "/"-joined label, and tapping that row opens
 * AreaSelectActivity1. Save requires both labels to be non-empty, and a successful response clears
 * the list and closes the screen. Back is disabled, so saving is the only way out of the screen
 * shown here.
 */
package com.norvotia.b.serv.app.ui.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.login.AreaSelectActivity1;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.adress.AdressBean;
import com.norvotia.b.serv.view.adress.AdressView;
import com.norvotia.b.serv.view.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAreaInfoActivity extends MvpActivity<NetWorkPresenter> implements View.OnClickListener, NetWorkView {

    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.ll_service_area)
    LinearLayout ll_service_area;
    @BindView(R.id.tv_service_area)
    TextView tv_service_area;
    @BindView(R.id.bt_save)
    Button bt_save;

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_area_info);
        setListener();
    }

    /**
     * Static, so it outlives this activity instance; it is cleared only after a successful save.
     * Whether an entry has getOneAllBean and getTwoAllBean sets how many levels it carries.
     */
    public static List<AdressBean> slectedList = new ArrayList<AdressBean>();


    /**
     * Rebuilds the coverage label each time the screen returns. Each entry gives its own name, or
     * parent plus name, or the three names, dropping the lowest name when it repeats its parent:
     * parents A, B with name B gives "AB", with name C gives "ABC". An empty list leaves the label
     * untouched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (slectedList.size() > 0) {
            String areaText = "";
            for (AdressBean bean : slectedList) {
                AdressBean oneAllBean = bean.getOneAllBean();
                AdressBean twoAllBean = bean.getTwoAllBean();
                if (oneAllBean == null) {
                    areaText = areaText + bean.getAreaName() + "/";
                } else if (twoAllBean == null) {
                    String one = oneAllBean.getAreaName();
                    String three = bean.getAreaName();
                    areaText = areaText + (one.equals(three) ? one : one + three) + "/";
                } else {
                    String one = oneAllBean.getAreaName();
                    String two = twoAllBean.getAreaName();
                    String three = bean.getAreaName();
                    areaText = areaText + (two.equals(three) ? (one + two) : (one + two + three)) + "/";
                }
            }
            // Drops the trailing "/" added after the last entry.
            tv_service_area.setText(areaText.length() > 0 ? areaText.substring(0, areaText.length() - 1) : "");
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setListener() {
        tv_location.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        tv_service_area.setOnClickListener(this);
        ll_service_area.setOnClickListener(this);
        bt_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_location:
            case R.id.tv_location:
                adressDiolog(tv_location);
                break;
            case R.id.ll_service_area:
            case R.id.tv_service_area:
                // The extra tells AreaSelectActivity1 which flow opened it.
                Intent intent=new Intent(AddAreaInfoActivity.this,AreaSelectActivity1.class);
                intent.putExtra("extra_area_from","extra_area_from_new_come");
                startActivity(intent);
                break;
            case R.id.bt_save:
                // Validation checks the shown text, which only the location dialog sets, so the id
                // fields are filled whenever this passes.
                location = tv_location.getText().toString().trim();
                if (TextUtils.isEmpty(location)) {
                    ToastUtil.getInstance().showToast(this, "所在地区不能为空");
                    return;
                }
                serviceArea = tv_service_area.getText().toString().trim();
                if (TextUtils.isEmpty(serviceArea)) {
                    ToastUtil.getInstance().showToast(this, "服务覆盖范围不能为空");
                    return;
                }
                requestUpdateAreaInfo();
                break;
        }
    }


    /**
     * Location picked in the dialog, ids kept as strings; they stay empty until a selection is
     * made.
     */
    private String provinceName = "";
    private String provinceId = "";
    private String cityName = "";
    private String cityId = "";
    private String districtName = "";
    private String districtId = "";

    /**
     * The parameter shadows the tv_location field; the callback resets all six fields before
     * filling them, so nothing from an earlier pick survives.
     */
    private void adressDiolog(final TextView tv_location) {

        AdressView adressView=new AdressView(this);
        adressView.setHasAllCountry(false);
        adressView.initData();
        adressView.setNotFree(true);
        adressView.showDialog(getSupportFragmentManager(), new AdressView.IAdressCallback() {
            @Override
            public void result(AdressBean pro,AdressBean  city,AdressBean  dis) {

                provinceName = "";
                provinceId = "";
                cityName = "";
                cityId = "";
                districtName = "";
                districtId = "";
                if (pro != null) {
                    provinceName = pro.getAreaName();
                    provinceId = pro.getAreaId() + "";
                }
                if (city != null) {
                    cityName = city.getAreaName();
                    cityId = city.getAreaId() + "";
                }
                if (dis != null) {
                    districtName = dis.getAreaName();
                    districtId = dis.getAreaId() + "";
                }
                // Fill missing lower levels with the nearest selected higher level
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
                String areaText = provinceName + "-" + cityName + "-" + districtName;
                tv_location.setText(areaText);

            }
        });
    }

    String location;
    String serviceArea;

    /**
     * The response body and tag are not checked; any success clears the shared list, so the next
     * visit starts empty.
     */
    @Override
    public void getDataSuccess(String result, String tag) {
        slectedList.clear();
        finish();
    }

    @Override
    public void getDataFail(String error,String tag) {
        ToastUtil.getInstance().showToast(this, error);
    }

    /**
     * Applies the same level rules as the onResume label, so each Area matches one "/" segment;
     * levels that are omitted are left null in the Area.
     */
    public void requestUpdateAreaInfo() {
        UpdateAreaInfoBean mUpdateAreaInfoBean = new UpdateAreaInfoBean();
        mUpdateAreaInfoBean.provinceId = provinceId;
        mUpdateAreaInfoBean.provinceName = provinceName;
        mUpdateAreaInfoBean.cityId = cityId;
        mUpdateAreaInfoBean.cityName = cityName;
        mUpdateAreaInfoBean.districtId = districtId;
        mUpdateAreaInfoBean.districtName = districtName;

        for (AdressBean bean : slectedList) {
            AdressBean oneAllBean = bean.getOneAllBean();
            AdressBean twoAllBean = bean.getTwoAllBean();
            UpdateAreaInfoBean.Area area = new UpdateAreaInfoBean.Area();
            if (oneAllBean == null) {
                // A top-level entry fills only the province fields.
                area.provinceId = bean.getAreaId();
                area.provinceName = bean.getAreaName();
            } else if (twoAllBean == null) {
                String oneId = oneAllBean.getAreaId();
                String oneId2 = bean.getAreaId();
                String one = oneAllBean.getAreaName();
                String three = bean.getAreaName();
                if (one.equals(three)) {
                    area.provinceId = oneId;
                    area.provinceName = one;
                } else {
                    area.provinceId = oneId;
                    area.provinceName = one;
                    area.cityId = oneId2;
                    area.cityName = three;
                }
            } else {
                String oneId = oneAllBean.getAreaId();
                String twoId = twoAllBean.getAreaId();
                String threeId = bean.getAreaId();
                String one = oneAllBean.getAreaName();
                String two = twoAllBean.getAreaName();
                String three = bean.getAreaName();

                if (two.equals(three)) {
                    area.provinceId = oneId;
                    area.provinceName = one;
                    area.cityId = twoId;
                    area.cityName = two;
                } else {
                    area.provinceId = oneId;
                    area.provinceName = one;
                    area.cityId = twoId;
                    area.cityName = two;
                    area.districtId = threeId;
                    area.districtName = three;
                }
            }
            mUpdateAreaInfoBean.areaList.add(area);
        }

        Map<String, String> addrdata = new HashMap<>();
        addrdata.put("parame_enrty", JsonParser.getInstance().parserObj2Json(mUpdateAreaInfoBean));
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/user/v2/svc/area/update", addrdata, "/user/v2/svc/area/update");
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    /**
     * Request body serialised by parserObj2Json: the top-level fields hold the user's own location
     * and areaList the coverage entries.
     */
    public static class UpdateAreaInfoBean {
        public String provinceId;
        public String provinceName;
        public String cityId;
        public String cityName;
        public String districtId;
        public String districtName;
        public List<Area> areaList = new ArrayList<Area>();

        public static class Area {
            public String cityId;
            public String cityName;
            public String districtId;
            public String districtName;
            public String provinceId;
            public String provinceName;
        }
    }

    /**
     * No loading indicator is shown while the update is pending.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
