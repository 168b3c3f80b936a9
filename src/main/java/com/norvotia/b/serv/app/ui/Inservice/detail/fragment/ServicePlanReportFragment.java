/*
 * Shows two vertically stacked lists for one order inside the service detail screen: an acceptance
 * list that is reloaded on every resume, and a plan-report list that is loaded once the views are
 * set up. Both requests go through the presenter with the endpoint path as a tag, and
 * getDataSuccess routes each response back by that tag. Tapping a report row opens a
 * MakePlanReportDialog held in a field. The dialog's confirm callback posts the report, and a
 * successful post dismisses the dialog and reloads the plan list. Picking an image is handed to
 * the host activity, which must be InServiceDetailActivityNew, and updateDiaLogIconArray is the
 * public entry point for putting the chosen bitmap back into the dialog.
 */
package com.norvotia.b.serv.app.ui.Inservice.detail.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.AcceptanceAdapter;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.AcceptanceNewActivity;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.AcceptanceViewActivity;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.InServiceDetailActivityNew;
import com.norvotia.b.serv.app.ui.Inservice.detail.adapter.ServicePlanReportAdapter;
import com.norvotia.b.serv.mvp.bean.AcceptanceBean;
import com.norvotia.b.serv.mvp.bean.ServicePlanlBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.net.parame.PlanListParame;
import com.norvotia.b.serv.uilts.JsonParser;
import com.evlabex.eu.dialoglibray.plans.MakePlanReportDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ServicePlanReportFragment extends MvpFragment<NetWorkPresenter> implements NetWorkView, View.OnClickListener, MakePlanReportDialog.TabClickListener {

    @BindView(R.id.rc_plan_report_check)
    RecyclerView recyclerViewCheck;
    @BindView(R.id.rc_plan_report)
    RecyclerView recyclerView;

    private ServicePlanReportAdapter mReportAdapter;
    private AcceptanceAdapter acceptanceAdapter;
    private int mViewType;
    private String orderId;
    /**
     * Argument keys, written by getInstance and read back in onCreate.
     */
    public static String EXTRA_PARANS_VIEW_TYPE = "extra_parans_view_type";
    public static String EXTRA_PARANSORDERID = "extra_paransorderid";
    /**
     * Stays null until the first report tap; each tap replaces it, so all later callbacks act on
     * the most recent dialog.
     */
    private MakePlanReportDialog dialog = null;

    /**
     * Stores viewType and orderId as fragment arguments so they survive recreation by the system.
     */
    public static ServicePlanReportFragment getInstance(int viewType, String orderId) {
        ServicePlanReportFragment fragment = new ServicePlanReportFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_PARANS_VIEW_TYPE, viewType);
        args.putString(EXTRA_PARANSORDERID, orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing view type falls back to VIEW_TYPE_ADD_REPORT. A missing order id stays
            // null, which "" + orderId later sends as the text "null".
            mViewType = bundle.getInt(EXTRA_PARANS_VIEW_TYPE, ServicePlanReportAdapter.VIEW_TYPE_ADD_REPORT);
            orderId = bundle.getString(EXTRA_PARANSORDERID, null);
        }
    }

    @Override
    protected void initViewListerner() {

    }

    @Override
    protected void initDataView() {
        // Vertical scrolling is turned off here, and nested scrolling is turned off below, so
        // neither list scrolls on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        LinearLayoutManager linearLayoutManagerCheck = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerViewCheck.setNestedScrollingEnabled(false);
        recyclerViewCheck.setLayoutManager(linearLayoutManagerCheck);
        acceptanceAdapter = new AcceptanceAdapter(getActivity());
        recyclerViewCheck.setAdapter(acceptanceAdapter);
        acceptanceAdapter.setOnButtonClickListener(new AcceptanceAdapter.OnButtonClickListener() {
            @Override
            public void onClick(AcceptanceBean.ContentBean contentBean) {
                // Status 0 opens the new-acceptance screen keyed by workNo; any other status opens
                // the view screen keyed by orderNo. Both pass the row's detailNo.
                if (contentBean.getOrderDetailStatus() == 0) {
                    // This cast requires the host activity to be InServiceDetailActivityNew with
                    // its detail bean already loaded.
                    String workNo = ((InServiceDetailActivityNew) mActivity).serviveDetailModelBean.content.workNo;
                    Intent in = new Intent(mActivity, AcceptanceNewActivity.class);
                    in.putExtra("workNo", workNo);
                    in.putExtra("detailNo", contentBean.getDetailNo());
                    startActivity(in);
                } else {
                    String workNo = ((InServiceDetailActivityNew) mActivity).serviveDetailModelBean.content.orderNo;
                    Intent in = new Intent(mActivity, AcceptanceViewActivity.class);
                    in.putExtra("orderNo", workNo);
                    in.putExtra("detailNo", contentBean.getDetailNo());
                    startActivity(in);
                }
            }
        });
        // Starts with an empty list; rows arrive through update() when the plan-list response
        // comes in.
        mReportAdapter = new ServicePlanReportAdapter(getActivity(), new ArrayList<>(), mViewType);
        //计划报告
        mReportAdapter.setAddreport(new ServicePlanReportAdapter.IAddReport() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void report(int position) {
                InServiceDetailActivityNew activity = (InServiceDetailActivityNew) ServicePlanReportFragment.this.mActivity;
                // If the detail data has not loaded yet, a tap does nothing.
                if (activity.serviveDetailModelBean != null && activity.serviveDetailModelBean.content != null) {
                    String workStatus = activity.serviveDetailModelBean.content.workStatus;
                    // 这些工作状态下不允许提交计划报告
                    if (
                            "2".equals(workStatus)
                                    || "1".equals(workStatus)
                                    || "5".equals(workStatus)
                                    || "3".equals(workStatus)
                                    || "4".equals(workStatus)
                                    || "6".equals(workStatus)
                            ) {

                    } else {
                        // Each tap builds a fresh dialog that remembers the row position, which
                        // comes back as args[2] in onTabClickListener.
                        dialog = new MakePlanReportDialog(mActivity, position);
                        dialog.show();
                        dialog.setTabClickListener(ServicePlanReportFragment.this);
                    }

                }
            }
        });
        mReportAdapter.setSubmit(new ServicePlanReportAdapter.ISubmitListener() {
            @Override
            public void submit() {

            }
        });

        InServiceDetailActivityNew activity = (InServiceDetailActivityNew) mActivity;
        // The detail bean is set again on every plan-list response, so the adapter always has the
        // activity's current bean.
        mReportAdapter.setServiveDetailModelBean(activity.serviveDetailModelBean);
        recyclerView.setAdapter(mReportAdapter);
        requestPlanListListData();
    }


    @Override
    protected View loadLayout() {
        // The inflated root is cached in rootViewParent and reused on later calls instead of being
        // inflated again.
        if (rootViewParent == null) {
            rootViewParent = getLayoutInflater().inflate(R.layout.fragment_service_plan_report_0, null);
        }
        return rootViewParent;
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
    public void getDataSuccess(String data, String url) {
        // Responses are matched by the tag string passed as the last argument to loadDataPostJson,
        // not by the full URL.
        if (url != null && url.equals("/svc/plan/list/new")) {
            mReportAdapter.setServiveDetailModelBean(((InServiceDetailActivityNew) mActivity).serviveDetailModelBean);
            try {
                ServicePlanlBean bean = (ServicePlanlBean) JsonParser.getInstance().parserJson(data, ServicePlanlBean.class);
                if (bean != null && bean.getContent() != null) {
                    // If parsing fails, the stack trace is printed and the adapter keeps its
                    // previous rows.
                    List<ServicePlanlBean.ContentBean.PlanListBean> list = bean.getContent().getrealPlanList();
                    mReportAdapter.update(list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (url != null && url.equals("/svc/plan/report/work/new")) {
            // Reached after a report submission succeeds: the dialog is closed if it is open, and
            // the plan list is requested again so the new outcome appears.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            requestPlanListListData();

        } else if (url != null && url.equals("/order/work/acceptance/list")) {
            try {
                AcceptanceBean acceptanceBean = (AcceptanceBean) JsonParser.getInstance().parserJson(data, AcceptanceBean.class);
                // Replaces the acceptance rows with the parsed content list.
                acceptanceAdapter.update(acceptanceBean.getContent());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getDataFail(String err, String url) {
        // Every failed request, whatever its tag, only shows the error text; "" + err shows a null
        // message as "null".
        Toast.makeText(mActivity, "" + err, Toast.LENGTH_LONG).show();
    }


    public void requestPlanListListData() {

        PlanListParame parame = new PlanListParame();
        parame.orderNo = "" + orderId;
        Map<String, Object> maps = new HashMap<>();
        // The whole parameter object is serialized to JSON and sent under the single key
        // parame_enrty.
        maps.put("parame_enrty", JsonParser.getInstance().parserObj2Json(parame));
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/svc/plan/list/new", maps, "/svc/plan/list/new");


    }

    public void requestAcceptanceList(){
        Map<String, Object> maps = new HashMap<>();
        // Unlike the plan-list request, the order id is put in the map as is, without string
        // concatenation.
        maps.put("orderNo", orderId);
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/order/work/acceptance/list", maps, "/order/work/acceptance/list");
    }

    /**
     * 提交计划报告
     */
    public void svc_plan_report_work_new(String taskMemo, String forwardUrl, String id) {
        // Each value is concatenated with "", so a null argument is sent as the text "null". The
        // response comes back to getDataSuccess under this same path, which triggers the
        // dismiss-and-reload branch.
        Map<String, Object> maps = new HashMap<>();
        maps.put("outCome", "" + taskMemo);
        maps.put("outComeUrl", "" + forwardUrl);
        maps.put("planId", "" + id);
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/svc/plan/report/work/new", maps, "/svc/plan/report/work/new");
    }


    @Override
    protected Unbinder binderView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onTabClickListener(Object... args) {
        // From the dialog: args[0] is sent as outCome, args[1] as outComeUrl, and args[2] is the
        // adapter position the dialog was built with.
        Object[] clone = ((Object[]) args.clone());
        Integer position = (Integer) clone[2];
        // The position is resolved against the adapter's current list to get the plan id, so the
        // list must still hold that row when confirm is tapped.
        ServicePlanlBean.ContentBean.PlanListBean planListBean = mReportAdapter.list.get(position);
        svc_plan_report_work_new((String) clone[0], (String) clone[1], planListBean.getId() + "");
    }

    @Override
    public void onTabCancelListener(Object... args) {

    }

    @Override
    public void onItemIconListener(Object... args) {
        // The dialog is hidden while the activity's image popup is open. The tapped grid slot
        // index is stored on the dialog before the popup is opened.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Object[] clone = ((Object[]) args.clone());
        Integer position = (Integer) clone[0];
        dialog.setGrideviewPosstion(position);
        ((InServiceDetailActivityNew) getActivity()).showEditHeadImgPopu();
    }

    public void updateDiaLogIconArray(Bitmap bitmap, String imgFilePath) {
        // Shows the dialog again after onItemIconListener hid it, then adds the image; a report
        // dialog must already have been created.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.updateGrideview(bitmap, imgFilePath);

    }

    public void showAndHideDialog() {
        // Toggles the current dialog's visibility; does nothing before the first report tap.
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            } else {
                dialog.dismiss();
            }
        }
    }


    /**
     * Parses an embedded sample response the same way as the plan-list success branch and pushes
     * its rows into the adapter.
     */
    private void initList() {
        String js = "{\"code\":\"0\",\"msg\":\"success\",\"content\":{\"planList\":[{\"id\":341,\"startTime\":\"2018-12-20T04:03:36.000+0000\",\"startTimestamp\":1545278616000,\"endTime\":\"2018-12-21T00:00:00.000+0000\",\"endTimestamp\":1545350400000,\"taskMemo\":\"计划描述\",\"svcPlanComeDetailList\":[],\"isConfirm\":1},{\"id\":341,\"startTime\":\"2018-12-20T04:03:36.000+0000\",\"startTimestamp\":1545278616000,\"endTime\":\"2018-12-21T00:00:00.000+0000\",\"endTimestamp\":1545350400000,\"taskMemo\":\"计划描述\",\"svcPlanComeDetailList\":[{\"outCome\":\"今天干了些啥，进展的很顺利哟\",\"outComeUrl\":\"http://files.example/15452785639498065.jpg,http://files.example/15452785810847712.jpg,http://files.example/15452786092555769.jpg\",\"outComeUrlList\":[\"http://files.example/15452785639498065.jpg\",\"http://files.example/15452785810847712.jpg\",\"http://files.example/15452786092555769.jpg\",\"http://files.example/15452786092555769.jpg\",\"http://files.example/15452786772056831.jpg\",\"http://files.example/15452786905878159.jpg\",\"http://files.example/15452786772056831.jpg\",\"http://files.example/15452786905878159.jpg\",\"http://files.example/15452786772056831.jpg\",\"http://files.example/15452786905878159.jpg\"]}],\"isConfirm\":1},{\"id\":342,\"startTime\":\"2018-12-20T04:04:52.000+0000\",\"startTimestamp\":1545278692000,\"endTime\":\"2018-12-22T00:00:00.000+0000\",\"endTimestamp\":1545436800000,\"taskMemo\":\"计划描述2\",\"svcPlanComeDetailList\":[{\"outCome\":\"今天又完胜成功了些啥呢\",\"outComeUrl\":\"http://files.example/15452786772056831.jpg,http://files.example/15452786905878159.jpg\",\"outComeUrlList\":[\"http://files.example/15452786772056831.jpg\",\"http://files.example/15452786905878159.jpg\"]}],\"isConfirm\":1},{\"id\":343,\"startTime\":\"2018-12-20T04:07:06.000+0000\",\"startTimestamp\":1545278826000,\"endTime\":\"2018-12-23T00:00:00.000+0000\",\"endTimestamp\":1545523200000,\"taskMemo\":\"计划描述3\",\"svcPlanComeDetailList\":[{\"outCome\":\"啊啊啊啊啊啊啊啊啊\",\"outComeUrl\":\"http://files.example/15452788200922404.png\",\"outComeUrlList\":[\"http://files.example/15452788200922404.png\"]}],\"isConfirm\":1}],\"orderOverdueList\":[{\"overduCycle\":1,\"overduFine\":\"123.22\",\"overdueDateLong\":\"1545278826000\"},{\"overduCycle\":3,\"overduFine\":\"10\",\"overdueDateLong\":\"1545278826000\"}]}}";


        try {
            ServicePlanlBean bean = (ServicePlanlBean) JsonParser.getInstance().parserJson(js, ServicePlanlBean.class);
            if (bean != null && bean.getContent() != null) {
                List<ServicePlanlBean.ContentBean.PlanListBean> list = bean.getContent().getrealPlanList();
                mReportAdapter.update(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Reloads the acceptance list on every resume, so rows changed in the acceptance screens
        // opened from this list show up when the user comes back.
        super.onResume();
        requestAcceptanceList();
    }
}
