/*
 * Shows the acceptance record for one work-order detail. It reads an order number and a detail
 * number from the launching Intent, posts the order number to the acceptance-list endpoint on each
 * resume, and fills the name, status, description and picture grid from the first returned entry
 * whose detail number matches. Responses come back through the NetWorkView callbacks together with
 * the request path, so getDataSuccess ignores any other request. Picture URLs are kept in listStr
 * in the same order as the list that backs the grid adapter, and a tapped grid position is used as
 * an index into listStr to open the image pager.
 */
package com.norvotia.b.serv.app.ui.Inservice.detail.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.AcceptanceViewImageAdapter;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.Inservice.detail.ImagePagerActivity;
import com.norvotia.b.serv.mvp.bean.AcceptanceViewBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.norvotia.b.serv.view.widget.verifyeditview.NestedGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class AcceptanceViewActivity extends MvpActivity<NetWorkPresenter>
        implements NetWorkView, AdapterView.OnItemClickListener {


    @BindView(R.id.toolbar)
    public MyToolbar myToolbar;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.grid_view)
    public NestedGridView grid_view;
    @BindView(R.id.tv_grid_show)
    public TextView tv_grid_show;

    /**
     * Picture entries of the matched record; the grid adapter is built from this list.
     */
    private List<AcceptanceViewBean.ContentBean.OrdersWorkListPictureDtoListBean> pictureDtoList;

    private AcceptanceViewImageAdapter acceptanceViewImageAdapter;

    private String orderNo;

    private String detailNo;

    /**
     * Picture URLs of the matched record, in list order; it is cleared before each refill so
     * repeated resumes do not pile up duplicates.
     */
    private ArrayList<String> listStr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.services_acceptance_view_layout);

        // Extras are read here because onResume, which follows onCreate, sends orderNo in its
        // request; a missing extra leaves the field null.
        getIntentData();

        setDataToMyToolbar();

        grid_view.setOnItemClickListener(this);

    }

    private void getIntentData() {
        orderNo = getIntent().getStringExtra("orderNo");
        detailNo = getIntent().getStringExtra("detailNo");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate refreshes the data each time the screen comes
        // back to the foreground, for example after closing the image pager.
        requestAcceptanceList();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setDataToMyToolbar() {
        myToolbar.hideImageRightButton();
        myToolbar.setTitle("查看业务");
        myToolbar.setCenterTextColor(getResources().getColor(R.color.white));
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(String str, String UrlStr) {
        // The last argument passed to loadDataPostJson comes back as UrlStr, so only the response
        // to requestAcceptanceList is handled here.
        if ("/order/work/acceptance/list".equals(UrlStr)) {
            dismissProgressDialog();
            try {
                AcceptanceViewBean list = (AcceptanceViewBean) JsonParser.getInstance().parserJson(str, AcceptanceViewBean.class);
                // Scans the entries for the one matching detailNo; the break stops at the first
                // match, and if none matches the views keep whatever they showed before.
                for(AcceptanceViewBean.ContentBean bean:list.getContent()){
                    if(bean.getDetailNo().equals(detailNo)){
                        tv_name.setText(bean.getProductName());
                        // Only isFinish equal to 1 counts as finished, shown in dark text; every
                        // other value, 0 included, gets the unfinished label in red.
                        if(bean.getIsFinish()==1){
                            tv_status.setText("已完成");
                            tv_status.setTextColor(ContextCompat.getColor(this,R.color.color_333333));
                        }else{
                            tv_status.setText("未完成");
                            tv_status.setTextColor(ContextCompat.getColor(this,R.color.color_D34848));
                        }
                        tv_desc.setText(bean.getAcceptanceDesc());
                        pictureDtoList = bean.getOrdersWorkListPictureDtoList();
                        listStr.clear();
                        if(pictureDtoList!=null&&pictureDtoList.size()>0){
                            for(AcceptanceViewBean.ContentBean.OrdersWorkListPictureDtoListBean picture:pictureDtoList){
                                listStr.add(picture.getPicture());
                            }
                            //照片
                            if(pictureDtoList!=null&&pictureDtoList.size()>0){
                                acceptanceViewImageAdapter = new AcceptanceViewImageAdapter(this,pictureDtoList);
                                grid_view.setAdapter(acceptanceViewImageAdapter);
                                tv_grid_show.setVisibility(View.VISIBLE);
                            }else{
                                tv_grid_show.setVisibility(View.GONE);
                            }
                        }else{
                            // With no pictures the adapter is removed and the picture heading
                            // hidden, so pictures from an earlier refresh do not stay on screen.
                            acceptanceViewImageAdapter = null;
                            grid_view.setAdapter(null);
                            tv_grid_show.setVisibility(View.GONE);
                        }


                        break;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void getDataFail(String str, String UrlStr) {
        // The string concatenation makes a null message show as the text null.
        Toast.makeText(this, "" + str, Toast.LENGTH_LONG).show();
    }

    /**
     * 请求数据接口
     */
    private void requestAcceptanceList() {
        // Only orderNo is sent; picking the entry for detailNo happens on the client in
        // getDataSuccess.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderNo", orderNo);
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/order/work/acceptance/list", map, "/order/work/acceptance/list");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // i is the grid position, used as the start index into listStr.
        ImagePagerActivity.startImagePagerActivity(mActivity, listStr, i);

    }

}
