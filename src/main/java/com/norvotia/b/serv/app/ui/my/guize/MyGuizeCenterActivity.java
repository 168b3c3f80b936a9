/*
 * Shows a list fetched from the "/agreement/list" endpoint in a RecyclerView, with pull-to-refresh
 * and no paging. Both onResume and a pull gesture call requestAgreement_list, which posts through
 * the presenter. The presenter reports back through getDataSuccess or getDataFail. A successful
 * response is parsed into GuizeCenterBean and its content is handed to the adapter. Both callbacks
 * end the refresh and load-more animations so the header never stays spinning. Because onCreate
 * runs before onResume, the adapter already exists when the first response arrives.
 */
package com.norvotia.b.serv.app.ui.my.guize;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.guize.GuizeCenterAdapter;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.bean.GuizeCenterBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyGuizeCenterActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView, View.OnClickListener {


    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.smartRefreshLayout_adress_list_rc)
    RecyclerView rcAdress;
    @BindView(R.id.smartRefreshLayout_adress_list_sr)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Backing list given to the adapter when it is built; getDataSuccess passes new data through
     * adapter.update rather than editing this list.
     */
    List<GuizeCenterBean.Content> product_content_data = new ArrayList<>();

    GuizeCenterAdapter adapter = null;


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guize_list);
        setDataToMyToolbar();
        initListener();
        initView();
    }

    /**
     * Sets a fixed title, shows only the left button and makes it close the screen; the right
     * image button stays hidden.
     */
    private void setDataToMyToolbar() {
        myToolbar.setTitle("规则中心");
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
     * Creates the adapter that getDataSuccess later calls; it must exist before the first request
     * in onResume returns, or update would hit a null adapter.
     */
    private void initView() {
        adapter = new GuizeCenterAdapter(this, product_content_data);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcAdress.setLayoutManager(manager);
        rcAdress.setAdapter(adapter);

    }


    private void initListener() {
        // Load-more is switched off, so onLoadmore stays empty and only onRefresh can fire; a pull
        // simply repeats the same full request.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestAgreement_list();
            }
        });


    }

    /**
     * Requests on every resume, so the list is reloaded each time the user comes back from another
     * screen, not only on first launch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestAgreement_list();
    }

    /**
     * A null bean or null content shows a generic failure toast; a parse exception shows the
     * exception message instead. In every case the adapter keeps its old rows.
     */
    @Override
    public void getDataSuccess(String result, String apiUrl) {
        Log.e("getDataSuccess", result);
        try {
            GuizeCenterBean guizeCenterBean = (GuizeCenterBean) JsonParser.getInstance().parserJson(result, GuizeCenterBean.class);
            if (guizeCenterBean != null && guizeCenterBean.content != null) {
                adapter.update(guizeCenterBean.content, true);
            } else {
                ToastUtil.getInstance().showToast(this, "获取数据失败:");
            }
        } catch (Exception e) {
            ToastUtil.getInstance().showToast(this, e.getMessage());
            e.printStackTrace();
        }
        // Runs after both the success and the failure branches, so the refresh header closes even
        // when parsing throws.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    /**
     * Stops both animations first, then shows the server message from bean.msg in a long toast.
     */
    @Override
    public void getDataFail(BaseErrorDataModleBean bean, String apiUrl) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        Toast.makeText(MyGuizeCenterActivity.this, bean.msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected NetWorkNewPresenter createPresenter() {
        return new NetWorkNewPresenter(this);
    }

    /**
     * Sends an empty parameter map. The last argument is the path tag that the view callbacks
     * receive as apiUrl, the same way CommonWebViewActivity tells its mail response apart.
     */
    public void requestAgreement_list() {
        HashMap<String, String> params = new HashMap<String, String>();
        mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/agreement/list", params, "/agreement/list");
    }


    @Override
    public void onClick(View view) {


    }
}
