/*
 * Shows a paged list of notices. Each request posts the current page number and a fixed page size
 * of 10, and the reply either replaces the adapter's rows when page is 1 or appends to them.
 * Pull-to-refresh resets page to 1 and load-more advances it before requesting, while the failure
 * handler steps a failed load-more back. A short page tells the refresh layout there is nothing
 * more to load, and its refresh and load-more indicators are stopped after every reply.
 */
package com.norvotia.b.serv.app.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.BoBaoAdapter;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.NoticeInfoBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoBaoListActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.smartRefreshLayout_adress_list_sr)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.smartRefreshLayout_adress_list_rc)
    RecyclerView rcAdress;


    List<NoticeInfoBean.Content> product_content_data=new ArrayList<>();
    BoBaoAdapter adapter=null;
    private int pageSize = 10;
    /**
     * Page number of the request in flight or last answered; it starts at 1, and the success
     * handler reads it to choose between replacing and appending rows.
     */
    private int page=1;
    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bobao);
        getIntentData();
        setDataToMyToolbar();
        setOnclickView();

        // The adapter and listeners must be set before the first request, since its reply goes
        // straight to the adapter.
        initListener();

        page=1;
        requestnNotice_getNoticeInfo();

    }
    private void initListener(){
        adapter =new BoBaoAdapter(BoBaoListActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BoBaoListActivity.this);
        rcAdress.setLayoutManager(linearLayoutManager);
        rcAdress.setAdapter(adapter);


        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request so the reply, read with page above 1, is appended.
                page++;
                requestnNotice_getNoticeInfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                requestnNotice_getNoticeInfo();
            }
        });
    }
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }


    private void getIntentData() {
    }
    private void setDataToMyToolbar(){
        myToolbar.setTitle("播报");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();


            }
        });
    }
    private void setOnclickView(){
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public void getDataSuccess(String data, String stringFlag) {

        try {
            NoticeInfoBean bean=null;
            // The reply is not checked against its flag; every reply to this screen is parsed as a
            // notice page.
            bean =JsonParser.getInstance().parserJson(data, NoticeInfoBean.class);
            if(bean!=null&&bean.content!=null){
                if(page==1){
                    adapter.update(bean.content);

                }else{
                    adapter.addData(bean.content);
                }
                // A page shorter than pageSize is the last one: with pageSize 10, a reply of 7
                // rows stops further load-more, while exactly 10 leaves it on and costs one more
                // request that returns fewer.
                if(bean.content.size()<pageSize){
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs even when parsing throws or the body is empty, so neither spinner is left
            // running.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadmore();
        }


    }

    @Override
    public void getDataFail(String data, String stringFlag) {
        Toast.makeText(this,data,Toast.LENGTH_LONG).show();
        // A failed load-more gives its page back, so the next load-more asks for the same page.
        if(page>1){
            page--;
        }
        smartRefreshLayout.finishRefresh();;
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    private static final String NOTICE_GET_NOTICE_INFO = "/notice/getNoticeInfoV2";
    public void requestnNotice_getNoticeInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("page", ""+page);
        params.put("pageSize", ""+pageSize);
        // The endpoint path doubles as the request flag passed back to the success and failure
        // handlers.
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + NOTICE_GET_NOTICE_INFO, params, NOTICE_GET_NOTICE_INFO);
    }

}
