/*
 * Lets the user pick a city from a list fed by one POST to the area endpoint. onCreate builds the
 * located-city group from stored preferences, attaches CityListAdapter to the shared content list
 * and starts the request; getDataSuccess then refills that list with the located group first and
 * refreshes the adapter. Until a response arrives the list is empty, and a failed request only
 * shows a toast.
 */
package com.norvotia.b.serv.app.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.CityListAdapter;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.AreaOf1and2OrderAreaShort;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker of the home tab: row 0 is the located city, row 1 the hot cities, then one row per
 * initial letter (/area/order/area/short). CityListAdapter returns the choice with result 10000.
 */
public class CityListNewActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView {

    /**
     * Sent as the request tag and checked in getDataSuccess, so responses to other requests on
     * this view are ignored.
     */
    private static final String TAG_AREA_SHORT = "/area/order/area/short";

    /**
     * Given to the adapter by reference and refilled in place, never replaced, so
     * notifyDataSetChanged is enough to redraw.
     */
    private final List<AreaOf1and2OrderAreaShort.Content> content = new ArrayList<>();
    /**
     * Kept across loads, so initLocation can update its single city and every reload puts the same
     * group back on top.
     */
    private final AreaOf1and2OrderAreaShort.Content locationGroup = new AreaOf1and2OrderAreaShort.Content();
    private CityListAdapter adapter;

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list_new);
        MyToolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setTitle("选择城市");
        myToolbar.showLeftImageButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        locationGroup.initialsStr = "定位";
        locationGroup.areaDictionaryVOList = new ArrayList<>();
        // Runs before the adapter exists, so no refresh is needed here.
        initLocation();
        adapter = new CityListAdapter(this, content);
        ((ListView) findViewById(R.id.city_list_view)).setAdapter(adapter);
        mvpPresenter.loadDataPost(this, BaseServicesAPI.baseUrl + BaseServicesAPI.getAreaOf1and2OrderAreaShort, null, TAG_AREA_SHORT);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    /**
     * The located city is the one the app last stored from the location service ("areaName",
     * "areaID"); with none stored it is the whole country.
     */
    public void initLocation() {
        AreaOf1and2OrderAreaShort.Content.AreaDictionaryVO located = new AreaOf1and2OrderAreaShort.Content.AreaDictionaryVO();
        String areaName = SharedPreferencesTool.getInstance(this).getString("areaName", "");
        String areaID = SharedPreferencesTool.getInstance(this).getString("areaID", "");
        // Example: nothing stored gives "全国" with id "0"; a stored name without a stored id still
        // gets id "0".
        located.areaName = TextUtils.isEmpty(areaName) ? "全国" : areaName;
        located.areaId = TextUtils.isEmpty(areaID) ? "0" : areaID;
        // Cleared first so the group always holds exactly one city.
        locationGroup.areaDictionaryVOList.clear();
        locationGroup.areaDictionaryVOList.add(located);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDataSuccess(String json, String tag) {
        if (!TAG_AREA_SHORT.equals(tag)) {
            return;
        }
        try {
            // Parsing happens before the list is cleared, so if it throws, the rows already shown
            // stay.
            AreaOf1and2OrderAreaShort bean = (AreaOf1and2OrderAreaShort) JsonParser.getInstance().parserJson(json, AreaOf1and2OrderAreaShort.class);
            content.clear();
            content.add(locationGroup);
            if (bean != null && bean.content != null) {
                for (AreaOf1and2OrderAreaShort.Content group : bean.content) {
                    // Groups without a city list get an empty one, so the adapter never meets
                    // null.
                    if (group.areaDictionaryVOList == null) {
                        group.areaDictionaryVOList = new ArrayList<>();
                    }
                    content.add(group);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDataFail(String msg, String tag) {
        ToastUtil.getInstance().showToast(this, msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
