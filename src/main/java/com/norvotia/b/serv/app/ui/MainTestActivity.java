/*
 * Test screen that, on creation, requests the area dictionary for an empty parent id and only logs
 * the success or failure result. It shows nothing but a plain blue layout.
 */
package com.norvotia.b.serv.app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;

import java.util.HashMap;
import java.util.Map;

public class MainTestActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView {

    public static final String TAG = "MainTestActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is sent before the content view is set. Its result only goes to the log, so
        // the screen does not wait for it.
        getAreaDictionaryList("");
        LinearLayout rootView = new LinearLayout(this);
        rootView.setBackgroundColor(Color.BLUE);
        setContentView(rootView);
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
    public void getDataSuccess(String result, String identifier) {
        // Adding "" turns a null identifier into the text "null", so only the area-dictionary
        // response is logged and any other identifier is dropped.
        if ("/getAreaDictionaryList".equals("" + identifier)) {
            Log.i("" + TAG, "getDataSuccess ： " + result);
        }
    }

    @Override
    public void getDataFail(BaseErrorDataModleBean errorBean, String identifier) {
        Log.i("" + TAG, "getDataFail ： " + errorBean.toString());
    }

    private void getAreaDictionaryList(String areaParentId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("areaParentId", areaParentId);
        // Uses the presenter's loadData, unlike the POST calls in the bidding list. The identifier
        // passed here is the one getDataSuccess compares against.
        mvpPresenter.loadData(mActivity, BaseServicesAPI.baseUrl + "/getAreaDictionaryList", paramsMap, "/getAreaDictionaryList");
    }

}
