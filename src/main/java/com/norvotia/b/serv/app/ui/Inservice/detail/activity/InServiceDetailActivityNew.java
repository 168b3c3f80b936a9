/*
 * Shows the detail screen for an accepted order that is waiting for service, with a header of
 * product, start time and promised days, and below it either a service-plan fragment or a
 * plan-report fragment. Every onResume posts a detail request, and getDataSuccess dispatches on
 * the request tag: the detail response refills the header, picks plan or report mode, starts the
 * matching guide overlays and swaps the fragment. The report fragment can open a popup to pick a
 * photo from the album or camera; the result comes back through onActivityResult, is uploaded, and
 * the returned URL is handed back to that fragment together with the bitmap. A postpone dialog
 * posts a delay request whose response only shows a toast.
 */
package com.norvotia.b.serv.app.ui.Inservice.detail.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fm.guide.FQMLighter;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.Inservice.detail.adapter.ServicePlanReportAdapter;
import com.norvotia.b.serv.app.ui.Inservice.detail.fragment.ServicePlanFragment;
import com.norvotia.b.serv.app.ui.Inservice.detail.fragment.ServicePlanReportFragment;
import com.norvotia.b.serv.mvp.bean.BaseContentBean;
import com.norvotia.b.serv.mvp.bean.ServiveDetailModelBean;
import com.norvotia.b.serv.mvp.bean.UploadPictureBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.DateUtil;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.TakePhotoUtilsToo;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.evlabex.eu.dialoglibray.dialog.ServiceDesplayDialog;
import com.altetec.smoothtabllebarlibray.popupwindow.heardicon.MySelfUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 已中标订单详情（入口）-（已接受待服务：服务计划和交底）
 */
public class InServiceDetailActivityNew extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {
    @BindView(R.id.toolbar)
    public MyToolbar myToolbar;

    @BindView(R.id.ll_top)
    LinearLayout ll_top;//产品
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;//产品名称
    @BindView(R.id.tv_start_service_time)
    TextView tv_start_service_time;//服务开始时间
    @BindView(R.id.tv_promise_done_time)
    TextView tv_promise_done_time;//承诺完成时间
    @BindView(R.id.fl_fragment)
    FrameLayout fl_fragment;
    @BindView(R.id.tv_postpone)
    TextView tvPostpone;//申请延期

    /**
     * Filled first from the intent extras (null if an extra is absent), then replaced by the
     * values in each detail response.
     */
    public String orderNo = "";//订单No
    public String quoteNo = "";//quoteNo
    /**
     * Holds the last parsed detail response; it stays null until the first detail request
     * succeeds.
     */
    public ServiveDetailModelBean serviveDetailModelBean = null;
    /**
     * Non-null only while report mode is current. The popup cancel action, onActivityResult and
     * the upload response all call into it, and plan mode sets it back to null.
     */
    private ServicePlanReportFragment servicePlanFragment2;
    private ServicePlanFragment servicePlanFragment;
    private String orderName;
    private String completeDays;
    public String serverEndTimeStr;//结束时间
    private String serverStartTimeStr;//开始时间

    /**
     * Set in onActivityResult and read again when the upload response arrives, so the fragment
     * receives the same bitmap that was uploaded.
     */
    private Bitmap iconBitmap = null;//图片对象
    //取消
    View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (servicePlanFragment2 != null) {
                servicePlanFragment2.showAndHideDialog();
            }
            MySelfUtil.dismissPopupWindows();
        }
    };
    //从相册里选择
    View.OnClickListener selFromAlbumListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MySelfUtil.dismissPopupWindows();
            openPhoto();
        }
    };

    //拍照
    View.OnClickListener takePhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MySelfUtil.dismissPopupWindows();
            openCapture();
        }
    };
    /**
     * Chosen by each detail response. If neither branch there matches, the previous value is kept,
     * which starts as false (plan mode).
     */
    boolean showReport;
    /**
     * Created lazily by openPhoto, openCapture or a permission result. onActivityResult ignores
     * results until it exists.
     */
    TakePhotoUtilsToo takePhotoUtilsToo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services_detail);
        // The toolbar is looked up directly. The other views used from getIntentData on depend on
        // their @BindView fields already being filled once setContentView returns.
        myToolbar = (MyToolbar) findViewById(R.id.toolbar);
        myToolbar.setTitle("制定计划");
        myToolbar.setCenterTextColor(this.getResources().getColor(R.color.white));//设置字体颜色

        // Intent extras fill the header straight away, so it shows data before the detail request
        // from onResume returns.
        getIntentData();//获取传值
        setDataToMyToolbar();
        initlistener();

    }
    private void initlistener(){
        ll_top.setOnClickListener(this);
        tvPostpone.setOnClickListener(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the camera, the album or the bid detail
        // screen, so the header, mode and fragment are re-derived each time.
        request_order_work_detail();//获取服务详情
    }

    /**
     * 获取Intent数据
     */
    private void getIntentData() {
        orderNo = getIntent().getStringExtra("orderNo");
        quoteNo = getIntent().getStringExtra("quoteNo");
        orderName = getIntent().getStringExtra("orderName");
        completeDays = getIntent().getStringExtra("completeDays");//承诺完成时间（单位天）
        serverStartTimeStr = getIntent().getStringExtra("serverStartTimeStr");//服务开始时间
        serverEndTimeStr = getIntent().getStringExtra("serverEndTimeStr");//服务结束时间


        //设置顶部控件数据
        tv_product_name.setText(orderName);
        tv_promise_done_time.setText(completeDays + "天");
        //服务开始时间
        if (serverStartTimeStr != null && !"".equals(serverStartTimeStr)) {
            String a = DateUtil.timeStamp2Date(serverStartTimeStr + "", DateUtil.FORMAT_point_yyyy_MM_dd);
            tv_start_service_time.setText(a);
        } else {
            tv_start_service_time.setText("");
        }
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setDataToMyToolbar() {
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRightText() {
        // Report mode hides the long right-hand text button, and plan mode shows it with the
        // submit label.
        if (showReport) {
            myToolbar.hideRightTextButtonLong();
        } else {
            myToolbar.showRightTextButtonLong();
            myToolbar.setRightLongText("提交");
            myToolbar.setRightLongTextSize(18);
            myToolbar.setRightLongTextColor(this.getResources().getColor(R.color.app_theme_color_text_FE6600));//设置字体颜色
        }
    }

    /**
     * The report fragment is built each time report mode is entered. After that it is only asked to reload its list, so it
     * keeps its state across onResume refreshes. The plan fragment is replaced by a new instance
     * on every call. The transaction is committed even when it holds no operation.
     */
    private void replaceFragment(boolean showReport) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (showReport) {
            int service_flag = ServicePlanReportAdapter.VIEW_TYPE_ADD_REPORT;
            if (servicePlanFragment2 == null) {
                servicePlanFragment2 = ServicePlanReportFragment.getInstance(service_flag, orderNo);
                transaction.replace(R.id.fl_fragment, servicePlanFragment2, "two");
            } else {
                servicePlanFragment2.requestPlanListListData();
            }
        } else {
            servicePlanFragment = new ServicePlanFragment();
            transaction.replace(R.id.fl_fragment, servicePlanFragment, "one");
            servicePlanFragment2 = null;
        }
        transaction.commit();
    }

    /**
     * 跳转到添加服务计划界面
     */
    public void toServicePlanReportFragment() {
        // Does nothing if a report fragment already exists. Unlike replaceFragment it adds no tag
        // and leaves showReport and the toolbar unchanged, so the next detail response decides the
        // mode again.
        if (servicePlanFragment2 == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            servicePlanFragment2 = ServicePlanReportFragment.getInstance(ServicePlanReportAdapter.VIEW_TYPE_ADD_REPORT, orderNo);
            transaction.replace(R.id.fl_fragment, servicePlanFragment2);
            transaction.commit();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top://项目签讯单
                // Opens the bid and quote screen for the same order and quote numbers.
                Intent intentPro = new Intent(this, BiddingDetailAndQuoteOrderActivity2.class);
                intentPro.putExtra("orderNo", orderNo);
                intentPro.putExtra("quoteNo", quoteNo);
                startActivity(intentPro);
                break;
            case R.id.tv_postpone://申请延期
                showServiceDisplayDialog();
                break;
        }
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }


    @Override
    public void getDataSuccess(String content, String url) {
        try {
            /**
             * 获取服务计划交底详情
             */
            if ("/order/work/detail".equals(url)) {
                serviveDetailModelBean = JsonParser.getInstance().parserJson(content, ServiveDetailModelBean.class);
                if (serviveDetailModelBean != null) {
                    // Concatenating with "" turns the response values into strings, so a missing
                    // value becomes the text "null".
                    orderNo = "" + serviveDetailModelBean.content.orderNo;//订单No
                    quoteNo = "" + serviveDetailModelBean.content.quoteNo;//报价No
                    orderName = serviveDetailModelBean.content.orderName;//订单名称
                    completeDays = serviveDetailModelBean.content.completeDays;//完成时间天数
                    serverStartTimeStr = serviveDetailModelBean.content.serverStartTimeStr;//开始时间
                    serverEndTimeStr = serviveDetailModelBean.content.serverEndTimeStr;//结束时间

                    //设置顶部控件数据
                    tv_product_name.setText(orderName);
                    tv_promise_done_time.setText(completeDays + "天");
                    //服务开始时间
                    if (serverStartTimeStr != null && !"".equals(serverStartTimeStr)) {
                        String a = DateUtil.timeStamp2Date(serverStartTimeStr + "", DateUtil.FORMAT_YYYY_MM_DD_1);
                        tv_start_service_time.setText(a);
                    } else {
                        tv_start_service_time.setText("");
                    }
                    // Only workStatus "0" shows the postpone control; any other value, including
                    // null, hides it.
                    if ("0".equals(serviveDetailModelBean.content.workStatus)) {//0：待完成-显示申请延期控件
                        tvPostpone.setVisibility(View.VISIBLE);
                    } else {
                        tvPostpone.setVisibility(View.GONE);
                    }

                // isCreatePlan: 0：未创建服务计划  1：已创建服务计划
                // workStatus 为 1、2、5 时显示报告
                if (("" + serviveDetailModelBean.content.isCreatePlan).equals("1") || "2".equals(serviveDetailModelBean.content.workStatus) || "1".equals(serviveDetailModelBean.content.workStatus) || "5".equals(serviveDetailModelBean.content.workStatus)) {// 隐藏提交
                    showReport = true;
                    guide4();
                } else if (("" + serviveDetailModelBean.content.isCreatePlan).equals("0")) {
                    showReport = false;
                    guide1();
                }
                // The toolbar text and the fragment are updated on every detail response, even
                // when the mode has not changed.
                initRightText();
                replaceFragment(showReport);
                }
            }
            /**
             * 文件上传
             */
            else if ("/filemanage/uploadForm".equals(url)) {
                try {
                    UploadPictureBean bean = JsonParser.getInstance().parserJson(content, UploadPictureBean.class);
                    // Only the first returned file entry is used, matching upFiles, which always
                    // sends a single path.
                    String smallUrl = (String) bean.content.get(0).fileUrl;
                    servicePlanFragment2.updateDiaLogIconArray(iconBitmap,smallUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Clears the loading cover that upFiles showed, whether or not parsing
                    // succeeded.
                    hideParentLoading();
                }
            }
            /**
             * 延期申请：/work/expandCompleteDaysByServer
             */
            else if ("/work/expandCompleteDaysByServer".equals(url)) {
                try {
                    // The toast appears only if parsing does not throw. Any exception is caught
                    // and logged, and then no message is shown.
                    BaseContentBean bean = JsonParser.getInstance().parserJson(content, BaseContentBean.class);
                    ToastUtil.getInstance().showToast(mActivity, "已提交，请耐心等待");

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDataFail(String errorMessage, String url) {
        // Any failed request shows its message and clears the parent loading cover, which may come
        // from the upload.
        Toast.makeText(this, "" + errorMessage, Toast.LENGTH_LONG).show();
        hideParentLoading();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * 显示遮罩
     */
    private void guide1() {
        // The plan-mode guide runs only while the "add_plant" key is not marked read. Each click
        // dismisses the current overlay and opens the next one, so overlays 1, 2 and 3 appear in
        // order.
        if (!FQMLighter.isRead(this, "add_plant")) {
            final FQMLighter vFQMLighter = FQMLighter.getInstans(mActivity, 1, ll_top);
            vFQMLighter.setFQMonClickListener(new FQMLighter.OnClickListener() {
                @Override
                public void onClick(View v, int tag) {
                    vFQMLighter.dimiss();

                    guide2();
                }
            });
            vFQMLighter.showAtLocation(ll_top, Gravity.BOTTOM, 0, 0);
            vFQMLighter.isShowing();
        }

    }

    /**
     * Unlike guide1, it has no read check and is reached only from a click on overlay 1.
     */
    private void guide2() {
        final FQMLighter vFQMLighter = FQMLighter.getInstans(mActivity, 2, ll_top);
        vFQMLighter.setFQMonClickListener(new FQMLighter.OnClickListener() {
            @Override
            public void onClick(View v, int tag) {
                vFQMLighter.dimiss();
                guide3();
            }
        });
        vFQMLighter.showAtLocation(ll_top, Gravity.BOTTOM, 0, 0);
        vFQMLighter.isShowing();
    }

    private void guide3() {
        final FQMLighter vFQMLighter = FQMLighter.getInstans(mActivity, 3, ll_top);
        vFQMLighter.setFQMonClickListener(new FQMLighter.OnClickListener() {
            @Override
            public void onClick(View v, int tag) {
                vFQMLighter.dimiss();
            }
        });
        vFQMLighter.showAtLocation(ll_top, Gravity.BOTTOM, 0, 0);
        vFQMLighter.isShowing();
    }

    private void guide4() {
        // The report-mode guide works the same way under the "report_plant" key and chains overlay
        // 4 to overlay 5.
        if (!FQMLighter.isRead(this, "report_plant")) {
            final FQMLighter vFQMLighter = FQMLighter.getInstans(mActivity, 4, ll_top);
            vFQMLighter.setFQMonClickListener(new FQMLighter.OnClickListener() {
                @Override
                public void onClick(View v, int tag) {
                    vFQMLighter.dimiss();

                    guide5();
                }
            });
            vFQMLighter.showAtLocation(ll_top, Gravity.BOTTOM, 0, 0);
            vFQMLighter.isShowing();
        }

    }

    private void guide5() {
        final FQMLighter vFQMLighter = FQMLighter.getInstans(mActivity, 5, ll_top);
        vFQMLighter.setFQMonClickListener(new FQMLighter.OnClickListener() {
            @Override
            public void onClick(View v, int tag) {
                vFQMLighter.dimiss();
            }
        });
        vFQMLighter.showAtLocation(ll_top, Gravity.BOTTOM, 0, 0);
        vFQMLighter.isShowing();
    }

    //获取服务详情
    public void request_order_work_detail() {
        Map<String, String> params = new HashMap<>();
        // The order number goes in the query string and the form map stays empty. The last
        // argument is the tag that getDataSuccess matches.
        mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/order/work/detail?orderNo=" + orderNo, params, "/order/work/detail");
    }

    /**
     * 系统申请权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper is created here too, so a permission result that arrives before openPhoto or
        // openCapture still reaches it.
        if (takePhotoUtilsToo == null) {
            takePhotoUtilsToo = new TakePhotoUtilsToo(mActivity);
        }
        takePhotoUtilsToo.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only after the helper exists, and the report fragment is notified
        // before the bitmap is read.
        if (takePhotoUtilsToo != null) {
            if (servicePlanFragment2 != null) {
                servicePlanFragment2.showAndHideDialog();
            }
            iconBitmap = takePhotoUtilsToo.onActivityResult(requestCode, resultCode, data);
            // An upload starts only when the helper returns a bitmap and a non-empty file path;
            // otherwise nothing is sent.
            if (iconBitmap != null && !TextUtils.isEmpty(takePhotoUtilsToo.path)) {
                List<String> pathArray = new ArrayList<>();
                pathArray.add(takePhotoUtilsToo.path);
                upFiles(pathArray);
            }
        }
    }

    /**
     * 相册里选择啊，拍照选择框
     */
    public void showEditHeadImgPopu() {
        // The popup is anchored to the window's decor view, and its three actions are the listener
        // fields declared above.
        MySelfUtil.showEditHeadImgPopu(mActivity, mActivity.getWindow().getDecorView(),
                selFromAlbumListener, takePhotoListener, cancelListener);
    }


    /*
     *打开相册
	 */
    public void openPhoto() {
        if (takePhotoUtilsToo == null) {
            takePhotoUtilsToo = new TakePhotoUtilsToo(mActivity);
        }
        takePhotoUtilsToo.getImageFromAlbum();
    }

    /**
     * 打开相机
     */
    public void openCapture() {
        if (takePhotoUtilsToo == null) {
            takePhotoUtilsToo = new TakePhotoUtilsToo(mActivity);
        }
        takePhotoUtilsToo.showTakePicture();
    }

    //上传图片
    private void upFiles(List<String> path) {
        // Shows the loading cover; the upload success or failure callback hides it again.
        showParentLoading();
        Map<String, String> params = new HashMap<>();
        // Fixed form fields: no cropping, zero width and height, no watermark, image type, Android
        // source.
        params.put("modelId", "123321");
        params.put("cut", "NOCUT");
        params.put("width", "0");
        params.put("higth", "0");
        params.put("watermark", "NO");
        params.put("fileType", "IMAGE");
        params.put("fileFrom", "ANDROID");//上传文件来源 PC：PC端 IOS：苹果端 ANDROID：安卓端
        params.put("userId", "0");
        List<File> files = new ArrayList<>();
        // Each path becomes a File and all of them go in one multipart request.
        for (int i = 0; i < path.size(); i++) {
            String aimPath = path.get(i);
            File file = new File(aimPath);
            files.add(file);
        }

        mvpPresenter.loadDataPostFile(mActivity, BaseServicesAPI.baseUrlImage + "/filemanage/uploadForm", params, "/filemanage/uploadForm",
                files);
    }

/**
 *申请延期---------------------begin----------------------
 */
private void showServiceDisplayDialog() {
    new ServiceDesplayDialog()
            .builder(mActivity).setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setCompleteTime("承诺完成时间：" + completeDays + "天")
            .setMyClickListener(new ServiceDesplayDialog.OnMyClickListener() {
                @Override
                public void onClickCommit(String completeTime, String reason) {
                    Map<String, String> params = new HashMap<>();
                    params.put("delayReason", reason);//延期原因
                    params.put("expandCompleteDays", completeTime);//  延期天数
                    params.put("orderNo", orderNo);
                    mvpPresenter.loadDataPostJson(mActivity,  BaseServicesAPI.baseUrl + "/work/expandCompleteDaysByServer", params, "/work/expandCompleteDaysByServer");
                }
            }).show();
}
    /**
     *申请延期---------------------end----------------------
     */
}
