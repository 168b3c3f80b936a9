/*
 * Shows one quote order's details, fetched from the server by the quote number passed in the
 * launching intent, and adapts the screen to the order's real status. onCreate reads the number
 * and sets up the toolbar. onResume sends the detail request on every return to the foreground.
 * getDataSuccess routes each reply by its request tag: detail replies go to updateData and
 * initView; contract replies open a web view; cancel replies trigger a reload. initView stores
 * status, quoteStatus and contractStatus in fields, and the back handlers, the toolbar popup menu
 * and the cancel dialog read those fields later, so they only reflect the most recently loaded
 * detail.
 */
package com.norvotia.b.serv.app.ui.my.orders;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.im.OpenChatUtils;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.InServiceDetailActivityNew;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.ProjectOrderDetailNewActivity;
import com.norvotia.b.serv.app.ui.my.invitation.CommonWebViewActivity;
import com.norvotia.b.serv.app.ui.my.pay.BalancePaymentActivity;
import com.norvotia.b.serv.mvp.bean.BaseContentBean;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.bean.OrderDetailBean;
import com.norvotia.b.serv.mvp.bean.OrderDetailResponseBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.APPUtil;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.StringUtils;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.dialog.OrderBZJDetailDialog;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.evlabex.eu.dialoglibray.quotatation.OrderCancleDialog;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements NetWorkNewView so the presenter can deliver replies tagged with the request path, and
 * View.OnClickListener so the contact, copy and deposit-detail views registered in initView share
 * one click handler.
 */
public class OrderDetailActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView, View.OnClickListener {
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.order_detail_cm_name_layout)
    LinearLayout comInfoLayout;
    @BindView(R.id.order_detail_cn_connect_phone_layout)
    LinearLayout lxPeopleLayout;
    @BindView(R.id.order_detail_cn_connect_kehu_layout)
    LinearLayout lxkhLayout;
    @BindView(R.id.order_detail_btn_layout)
    FrameLayout btnLayout;
    @BindView(R.id.order_detail_cm_people_name_layout)
    LinearLayout comPeopleLayout;
    @BindView(R.id.order_detail_cm_adress_layout)
    LinearLayout comAdressLayout;
    /**
     * Label of the service-end time row; statuses 5, 6, 7 and 12 change its heading to "service
     * end time".
     */
    @BindView(R.id.order_detail_order_fw_time_label)
    TextView tvfwwcimeLable;

    /**
     * Each of these time-row layouts is hidden by initView when its time string is empty, and some
     * status branches override that rule.
     */
    @BindView(R.id.order_detail_order_zhongbiao_time_layout)
    LinearLayout zbTimeLayoyut;
    @BindView(R.id.order_detail_order_fwen_time_layout)
    LinearLayout fwwcTimeLayoyut;
    @BindView(R.id.order_detail_order_fwks_time_layout)
    LinearLayout ksfwTimeLayoyut;
    //报名
    @BindView(R.id.order_detail_order_toubiao_time_layout)
    LinearLayout orderTbTimeLayout;
    //报名保证金支付
    @BindView(R.id.order_detail_order_tbbzj_time_layout)
    LinearLayout tbbzjzfTimeLayoyut;
    //服务保证金支付
    @BindView(R.id.order_detail_order_fwbzj_time_layout)
    LinearLayout fwbzjTimeLayoyut;
    //退款
    @BindView(R.id.order_detail_order_tuikuan_time_layout)
    LinearLayout tuikuanTimeLayoyut;
    //退款成功
    @BindView(R.id.order_detail_order_tuikuan_succ_time_layout)
    LinearLayout tuikuansuccTimeLayoyut;

    /**
     * Customer-service entry, hidden in statuses 1, 5, 6, 7 and 12.
     */
    @BindView(R.id.view_kefu)
    View viewKefu;
    @BindView(R.id.item_order_status_img)
    ImageView imgOrderStatus;

    /**
     * Single wide button shared by "go pay" (status 1) and "re-quote" (status 5); its text,
     * background and listener are replaced in those branches.
     */
    @BindView(R.id.tv_order_gopay)
    TextView tvOrderGopay;
    /**
     * Link to the deposit breakdown dialog; hidden when the order kind is 1.
     */
    @BindView(R.id.tv_bzj_detail)
    TextView tvBzjDetail;
    @BindView(R.id.order_detail_cm_name_label)
    TextView tvComNameLabel;
    @BindView(R.id.order_detail_cm_people_name_label)
    TextView tvComPeopleLable;
    @BindView(R.id.order_detail_cm_adress_label)
    TextView tvComAdressLabel;


    @BindView(R.id.item_order_status_tv)
    TextView tvOrderStatus;
    @BindView(R.id.item_order_status_tv_dre)
    TextView tvOrderStatusDre;

    /**
     * The two bottom buttons are reused across statuses: initView resets their text, style and
     * listener in each branch.
     */
    @BindView(R.id.order_detail_btn1)
    TextView tvBtn1;
    @BindView(R.id.order_detail_btn2)
    TextView tvBtn2;

    @BindView(R.id.order_detail_cm_name_tv)
    TextView tvComName;
    @BindView(R.id.order_detail_cm_people_name_tv)
    TextView tvComPeople;
    @BindView(R.id.order_detail_cm_adress_tv)
    TextView tvComAdress;
    @BindView(R.id.order_detail_cn_name)
    TextView tvCnName;
    @BindView(R.id.order_detail_cn_time)
    TextView tvCnTime;
    @BindView(R.id.order_detail_cn_yqi_time)
    TextView tvCnYQTime;
    @BindView(R.id.order_detail_cn_yqi_fakuan)
    TextView tvCnYQFK;
    @BindView(R.id.order_detail_order_code)
    TextView tvOrderId;
    /**
     * Tapping this copies the text currently shown in tvOrderId to the clipboard.
     */
    @BindView(R.id.order_detail_order_code_fz)
    TextView tvOrderIdCopy;
    @BindView(R.id.order_detail_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.order_detail_order_toubiao_time)
    TextView tvOrderTbTime;
    @BindView(R.id.order_detail_order_zhongbiao_time)
    TextView tvOrderZbTime;
    @BindView(R.id.order_detail_order_tbbzj_time)
    TextView tvOrderTbbzjzfTime;
    @BindView(R.id.order_detail_order_fwbzj_time)
    TextView tvOrderFwbzjzfTime;
    @BindView(R.id.order_detail_order_fwks_time)
    TextView tvOrderFwksTime;
    @BindView(R.id.order_detail_order_fw_time)
    TextView tvfwwcime;

    @BindView(R.id.order_detail_order_tuikuan_time)
    TextView tvTuikuanTime;
    @BindView(R.id.order_detail_order_tuikuan_succ_time)
    TextView tvTuikuanSuccTime;


    /**
     * Bid-deposit amount; it is drawn struck through when the bid-deposit pay state is 1.
     */
    @BindView(R.id.order_detail_order_tbbzj)
    TextView tvTbbzjJE;
    @BindView(R.id.order_detail_order_fwbzj)
    TextView tvFwbzjJE;
    @BindView(R.id.order_detail_order_sxje)
    TextView tvxfJE;
    @BindView(R.id.order_detail_cn_max_yqi_time)
    TextView tvMAXCnYQTime;

    /**
     * dataLayout and dataemptyLayout are toggled as a pair: the content shows after a good parse,
     * and the empty view (with its retry button) shows otherwise.
     */
    @BindView(R.id.order_data_layout)
    RelativeLayout dataLayout;
    @BindView(R.id.order_data_empty_layout)
    FrameLayout dataemptyLayout;
    /**
     * Rebuilt on every tap of the toolbar right button; also dismissed after the contract page is
     * launched.
     */
    private PopupWindow popupWindow;
    /**
     * Reused while non-null; it is only cleared by the dialog's Cancle callback.
     */
    private OrderCancleDialog cancleDialog;

    /**
     * Value of the EXTRA_ORDER_ID extra, sent as quoteNo in both the detail and the cancel
     * requests.
     */
    private String mQuoteId;
    /**
     * Stays 0 until the first detail reply reaches initView, so the back handlers' check for 5
     * cannot match before data loads.
     */
    private int status;//1 待付款, 2服务中,3交易完成,5订单取消,6退款中,7退款成功
    private OrderDetailBean mOrderDetailBean;
    /**
     * Read from the "fromtype" extra; Bundle.getInt returns 0 when the extra is absent.
     */
    private int fromType;
    /**
     * Mode passed to the cancel dialog builder: 3 when the quote status is 2, otherwise 1.
     */
    private int type=1;
    /**
     * Whole parsed detail reply; the contract and refund paths read the order number from its
     * content.
     */
    OrderDetailResponseBean orderDetailResponseBean=null;
    /**
     * Only assigned in the status 1 branch of initView, so for other statuses it keeps its
     * previous value (initially 0).
     */
    private int quoteStatus;
    /**
     * Refreshed on every initView; the popup menu uses it together with quoteStatus.
     */
    private int contractStatus;

    /**
     * Left empty; the contract request shows its spinner through showParentLoading instead.
     */
    @Override
    public void showLoading() {

    }

    /**
     * Reads the launch extras, rejects a missing order ID, and prepares the toolbar; the first
     * data load happens in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing extra and an empty string are both caught by the TextUtils.isEmpty check
            // that follows.
            mQuoteId = extras.getString("EXTRA_ORDER_ID", null);
            fromType = extras.getInt("fromtype");
        }
        // finish() does not return from onCreate, so the toolbar setup below still runs before the
        // activity closes.
        if (TextUtils.isEmpty(mQuoteId)) {
            ToastUtil.getInstance().showToast(this, "订单ID不能为空");
            finish();
        }
        setDataToMyToolbar();
    }

    /**
     * Reloading here, rather than in onCreate, means the status is refreshed after returning from
     * payment, the plan, the contract page or the cancel flow.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOrderDetail(mQuoteId);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    /**
     * Starts with the right image button hidden; initView reveals it only for the statuses that
     * have a menu.
     */
    private void setDataToMyToolbar() {
        myToolbar.setTitle("订单详情");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result code 10002 is set only when the screen was opened with fromType 10001
                // and the loaded status is 5.
                if (fromType == 10001 && status == 5) {
                    setResult(10002);
                }
                finish();
            }
        });
        // The right button opens the order menu popup, anchored below itself.
        myToolbar.setButtonOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //显示弹出框
                showPopupWindow(myToolbar.rightButton);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only views registered in initView reach here, so none of these cases fire before a
        // detail reply has been applied.
        switch (view.getId()) {
            case R.id.order_detail_cn_connect_kehu_layout:
                toKefu();
                break;
            case R.id.order_detail_cn_connect_phone_layout:
                // Calling needs the detail bean, its contract info and a phone number; if any is
                // null, a toast is shown instead of asking for the permission.
                if (mOrderDetailBean == null || mOrderDetailBean.getOrdersContractsVo()==null ||mOrderDetailBean.getOrdersContractsVo().getContactsPhone()==null) {
                    ToastUtil.getInstance().showToast(this, "无法获取联系人联系方式");
                } else {
                    String[] perms = {Manifest.permission.CALL_PHONE};
                    // A rationale request asks again with this same callback; a denial shows a
                    // toast. The call itself is placed only from the no-argument granted callback.
                    PermissionUtil.getInstance().request(this, perms, new PermissionResultCallBack() {
                        @Override
                        public void onPermissionGranted(String... permissions) {

                        }

                        @Override
                        public void onPermissionGranted() {
                            APPUtil.callPhone(OrderDetailActivity.this, mOrderDetailBean.getOrdersContractsVo().getContactsPhone());
                        }

                        @Override
                        public void onPermissionDenied(String... permissions) {
                            ToastUtil.getInstance().showToast(OrderDetailActivity.this, "未获得拨打电话权限");
                        }

                        @Override
                        public void onRationalShow(String... permissions) {
                            PermissionUtil.getInstance().request(OrderDetailActivity.this, permissions, this);
                        }
                    });
                }
                break;

            case R.id.order_detail_order_code_fz:
                // The order number is read back from the text view, not from the bean, so it is
                // whatever the last updateData displayed.
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, tvOrderId.getText());
                clip.setPrimaryClip(clipData); // 将ClipData内容放到系统剪贴板里。
                // clip.getText() reads back the clip just stored, so the toast echoes the copied
                // number.
                ToastUtil.getInstance().showToast(this, String.format("订单号复制成功:%s", clip.getText()));
                break;
            case R.id.tv_bzj_detail:
                // Searches the amount infos for the first entry whose payType is 0 and shows its
                // total and breakdown in a dialog; if there is no such entry, or infos is null,
                // nothing happens.
                List<OrderDetailBean.QuoteAmountInfosData> infos = mOrderDetailBean.getQuoteAmountInfos();
                if (infos != null) {
                    boolean quCat = false;
                    for (int i = 0; i < infos.size(); i++) {
                        if (infos.get(i).getPayType() == 0) {
                            String amount = infos.get(i).getTotalAmount();
                            List<OrderDetailBean.QuoteAmountInfosData.QuoteAmountDetailsBean> details = infos.get(i).getQuoteAmountDetails();
                            new OrderBZJDetailDialog().builder(OrderDetailActivity.this, amount, details).show();
                            quCat = true;
                            break;
                        }
                    }
                    if (quCat) return;
                }
                break;
        }
    }

    @Override
    protected NetWorkNewPresenter createPresenter() {
        return new NetWorkNewPresenter(this);
    }

    /**
     * Requests the order detail for the given quote number; the tag equals the path, and
     * getDataSuccess and getDataFail compare against it. If the presenter is null, nothing is
     * sent.
     */
    private void getOrderDetail(String quoteNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("quoteNo", quoteNo);

        if (mvpPresenter != null) {
            mvpPresenter.loadDataPost(OrderDetailActivity.this, BaseServicesAPI.baseUrl + "/quote/orders/quote/detail", map, "/quote/orders/quote/detail");
        }
    }

    /**
     * 点击合同
     */
    private void getContractUrl() {
        // The spinner shown here is hidden in both getDataSuccess and getDataFail for the contract
        // tag.
        showParentLoading();
        Map<String, Object> map = new HashMap<>();
        // Takes the order number from the last detail reply, so this needs a detail to have been
        // loaded first.
        map.put("orderNo", orderDetailResponseBean.content.getOrderNo());
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/contract/getContractUrl4Server", map, "/contract/getContractUrl4Server");
    }

    @Override
    public void getDataSuccess(String baseDataBean, String requestTag) {
        if (requestTag != null && requestTag.equals("/quote/orders/quote/detail")) {
            try {
                // The content is made visible before parsing; the null-content branch and the
                // catch block switch back to the empty view, whose retry button calls
                // getDataAgain.
                dataLayout.setVisibility(View.VISIBLE);
                dataemptyLayout.setVisibility(View.GONE);
                orderDetailResponseBean = (OrderDetailResponseBean) JsonParser.getInstance().parserJson(baseDataBean, OrderDetailResponseBean.class);
                if (orderDetailResponseBean != null && orderDetailResponseBean.content != null) {
                    {
                        // The field is updated before updateData so later clicks, the popup and
                        // payment all use this reply's bean.
                        mOrderDetailBean = orderDetailResponseBean.content;
                        updateData(orderDetailResponseBean.content);
                    }
                } else {
                    dataLayout.setVisibility(View.GONE);
                    dataemptyLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                dataLayout.setVisibility(View.GONE);
                dataemptyLayout.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        } else if (requestTag.equals("/order/cancel/quote/server")) {
            //报价取消,重新拉取详情
            getOrderDetail(mQuoteId);
        } else if (requestTag != null && requestTag.equals("/contract/getContractUrl4Server")) {
            // Hidden before parsing so the spinner clears even if the parse throws.
            hideParentLoading();
            try
            {
                // The reply's content is used as the page URL, opened in the common web view with
                // the title "contract details".
                BaseContentBean contentBean= (BaseContentBean) JsonParser.getInstance().parserJson(baseDataBean, BaseContentBean.class);
                Intent intent = new Intent(mActivity, CommonWebViewActivity.class);
                intent.putExtra("htmlUrl",contentBean.getContent());
                intent.putExtra("title", "合同详情");
                intent.putExtra("rightTitle",1);
                intent.putExtra("isBack",true);
                startActivity(intent);
                // The menu popup stays open while the request runs and is closed only once the
                // page is launched.
                if (popupWindow!=null)popupWindow.dismiss();
            }catch (Exception e){
                e.printStackTrace();
                ToastUtil.getInstance().showToast(mActivity, "获取合同失败");
            }

        }
    }

    @Override
    public void getDataFail(BaseErrorDataModleBean baseErrorDataModleBean, String reaString) {
        ToastUtil.getInstance().showToast(this, baseErrorDataModleBean.msg);
        // A failed cancellation still reloads the detail so the screen shows whatever state the
        // server now holds.
        if (reaString != null && "/order/cancel/quote/server".equals(reaString)) {
            getOrderDetail(mQuoteId);
        }else if (reaString != null && reaString.equals("/contract/getContractUrl4Server")) {
            hideParentLoading();
        }
    }

    /**
     * Left empty, like showLoading.
     */
    @Override
    public void hideLoading() {

    }

    @SuppressLint("DefaultLocale")
    private void updateData(OrderDetailBean orderDetailBean) {
        //公司信息
        tvComName.setText(orderDetailBean.getEnterpriseName());
        // Builds "name phone": name N and phone P give "N P"; an empty name with phone P gives "
        // P" with a leading space, and no contract info gives an empty string.
        String contacts = "";
        if(orderDetailBean.getOrdersContractsVo()!=null){
            if(!TextUtils.isEmpty(orderDetailBean.getOrdersContractsVo().getContacts())){
                contacts = orderDetailBean.getOrdersContractsVo().getContacts();
            }
            if(!TextUtils.isEmpty(orderDetailBean.getOrdersContractsVo().getContactsPhone())){
                contacts += " "+orderDetailBean.getOrdersContractsVo().getContactsPhone();
            }
        }
        tvComPeople.setText(contacts);
        tvComAdress.setText(orderDetailBean.getDealAddress());
        //项目信息
        tvCnName.setText(orderDetailBean.getOrderName());
        // For example, 30 complete days shows "30天", and an overdue cycle of 7 shows "每7天" (every
        // 7 days).
        tvCnTime.setText(String.format("%d天", orderDetailBean.getCompleteDays()));
        tvCnYQTime.setText(String.format("每%d天", orderDetailBean.getOverduCycle()));
        // The fine is turned into a string by concatenation and passed to StringUtils.m2 before
        // being placed after the ￥ sign.
        tvCnYQFK.setText(String.format("罚款￥%s ", StringUtils.m2("" + orderDetailBean.getOverduFine())));

        //其他信息
        tvOrderId.setText(orderDetailBean.getOrderNo());
        tvOrderCreateTime.setText(orderDetailBean.getCreateTimeStr());

        // The sign-up time shows the creation time; initView sets these time texts again and
        // decides whether each one is visible.
        tvOrderTbTime.setText(orderDetailBean.getCreateTimeStr());
        tvOrderZbTime.setText(orderDetailBean.getWinBidTimeStr());
        tvOrderTbbzjzfTime.setText(orderDetailBean.getBidEnsurePayTimeStr());
        tvOrderFwbzjzfTime.setText(orderDetailBean.getServerEnsureCashTimeStr());
        tvOrderFwksTime.setText(orderDetailBean.getServerStartTimeStr());
        tvfwwcime.setText(orderDetailBean.getServerEndTimeStr());
        tvTuikuanTime.setText(orderDetailBean.getReturnCreateTimeStr());
        tvTuikuanSuccTime.setText(orderDetailBean.getReturnSuccessTimeStr());
        //交易保证金费
        if (orderDetailBean.getBidEnsurePayState() == 1) {
            // setFlags replaces the paint's whole flag set with strike-through only; it does not
            // add to the existing flags.
            tvTbbzjJE.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (orderDetailBean.getServerEnsureCashStatus() == 1) {
            tvFwbzjJE.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        tvTbbzjJE.setText(String.format("￥%s", StringUtils.m2("" + orderDetailBean.getBidEnsureCash())));
        tvFwbzjJE.setText(String.format("￥%s",  StringUtils.m2("" + orderDetailBean.getServerEnsureCash())));
        tvxfJE.setText(String.format("￥%s",  StringUtils.m2("" + orderDetailBean.getRealMoney())));

        // The status shown comes from getOrderRealStatus, not from getOrderStatus, which is read
        // separately in the cancel branch.
        initView(orderDetailBean, orderDetailBean.getOrderRealStatus());
    }

    /**
     * 初始化View
     *
     * @param mOrderDetailBean
     * @param status           //1 待付款,2服务中,3/4交易完成,5订单取消,6退款中,7退款成功,12交易关闭
     */
    private void initView(OrderDetailBean mOrderDetailBean, int status) {
        // Cached for the popup menu, which only decides between a one-item and a two-item layout.
        contractStatus = mOrderDetailBean.getContractStatus();
        // Also read by the toolbar back button, the back key and the popup menu after this call.
        this.status = status;
        // Clears the status texts so nothing from a previous status stays on screen after a
        // reload.
        tvOrderStatus.setText("");
        tvOrderStatusDre.setText("");
        tvOrderStatusDre.setVisibility(View.GONE);
        // Listeners are attached here rather than in onCreate, so these views only respond once a
        // detail has been applied.
        lxPeopleLayout.setOnClickListener(this);
        lxkhLayout.setOnClickListener(this);
        tvOrderIdCopy.setOnClickListener(this);
        tvBzjDetail.setOnClickListener(this);

        //KIND==1 不展示保证金费详情
        if (mOrderDetailBean.getOrderKind() == 1)
        {
            tvBzjDetail.setVisibility(View.GONE);
        }else {
            tvBzjDetail.setVisibility(View.VISIBLE);
        }

        // The sign-up row layout is always hidden; only its inner text view's visibility follows
        // the creation time.
        orderTbTimeLayout.setVisibility(View.GONE);
        // Rule for each time row: hide it when its string is empty, otherwise show it and set its
        // text. The status branches below may override this, for example status 1 hides the
        // win-bid row even when it has a time.
        if (TextUtils.isEmpty(mOrderDetailBean.getCreateTimeStr())) {
            tvOrderTbTime.setVisibility(View.GONE);
        } else {
            tvOrderTbTime.setVisibility(View.VISIBLE);
            tvOrderTbTime.setText(mOrderDetailBean.getCreateTimeStr());
        }
        if (TextUtils.isEmpty(mOrderDetailBean.getWinBidTimeStr())) {
            zbTimeLayoyut.setVisibility(View.GONE);
            tvOrderZbTime.setVisibility(View.GONE);
        } else {
            zbTimeLayoyut.setVisibility(View.VISIBLE);
            tvOrderZbTime.setVisibility(View.VISIBLE);
            tvOrderZbTime.setText(mOrderDetailBean.getWinBidTimeStr());
        }
        if (TextUtils.isEmpty(mOrderDetailBean.getBidEnsurePayTimeStr())) {
            tbbzjzfTimeLayoyut.setVisibility(View.GONE);
        } else {
            tbbzjzfTimeLayoyut.setVisibility(View.VISIBLE);
            tvOrderTbbzjzfTime.setText(mOrderDetailBean.getBidEnsurePayTimeStr());
        }
        if (TextUtils.isEmpty(mOrderDetailBean.getServerEnsureCashTimeStr())) {
            fwbzjTimeLayoyut.setVisibility(View.GONE);
        } else {
            fwbzjTimeLayoyut.setVisibility(View.VISIBLE);
            tvOrderFwbzjzfTime.setText(mOrderDetailBean.getServerEnsureCashTimeStr());
        }
        if (TextUtils.isEmpty(mOrderDetailBean.getServerStartTimeStr())) {
            ksfwTimeLayoyut.setVisibility(View.GONE);
        } else {
            ksfwTimeLayoyut.setVisibility(View.VISIBLE);
            tvOrderFwksTime.setText(mOrderDetailBean.getServerStartTimeStr());
        }
        if (TextUtils.isEmpty(mOrderDetailBean.getServerEndTimeStr())) {
            fwwcTimeLayoyut.setVisibility(View.GONE);
        } else {
            fwwcTimeLayoyut.setVisibility(View.VISIBLE);
            tvfwwcime.setText(mOrderDetailBean.getServerEndTimeStr());
        }
        if (TextUtils.isEmpty(mOrderDetailBean.getReturnCreateTimeStr())) {
            tuikuanTimeLayoyut.setVisibility(View.GONE);
        } else {
            tuikuanTimeLayoyut.setVisibility(View.VISIBLE);
            tvTuikuanTime.setText(mOrderDetailBean.getReturnCreateTimeStr());
        }
        if (TextUtils.isEmpty(mOrderDetailBean.getReturnSuccessTimeStr())) {
            tuikuansuccTimeLayoyut.setVisibility(View.GONE);
        } else {
            tuikuansuccTimeLayoyut.setVisibility(View.VISIBLE);
            tvTuikuanSuccTime.setText(mOrderDetailBean.getReturnSuccessTimeStr());
        }

        // Awaiting payment: shows a payment countdown, hides the contact, address, win-bid and
        // service rows, and replaces the bottom buttons with the pay button.
        if (status == 1) {//待付款
            imgOrderStatus.setImageResource(R.drawable.image_dengdaiyonghufukuan);
            tvOrderStatus.setText(R.string.order_status_pay);
            // The countdown text from getCountDownPay replaces the resource text set just before
            // it.
            tvOrderStatusDre.setText(R.string.order_status_pay_dre);
            tvOrderStatusDre.setVisibility(View.VISIBLE);
            tvOrderStatusDre.setText(mOrderDetailBean.getCountDownPay());
            tvOrderStatusDre.setTextColor(getResources().getColor(R.color.red_color_start));
            fwwcTimeLayoyut.setVisibility(View.GONE); //服务完成时间
            comPeopleLayout.setVisibility(View.GONE);
            comAdressLayout.setVisibility(View.GONE);
            lxPeopleLayout.setVisibility(View.GONE);
            viewKefu.setVisibility(View.GONE);
            zbTimeLayoyut.setVisibility(View.GONE);//中标时间
            ksfwTimeLayoyut.setVisibility(View.GONE);
            // Here the deposit rows follow the pay state, not the empty-time rule: a state other
            // than 0 shows the row even if its time is empty.
            if (mOrderDetailBean.getBidEnsurePayState() == 0) {//竞标保证金费
                tbbzjzfTimeLayoyut.setVisibility(View.GONE);
            } else {
                tbbzjzfTimeLayoyut.setVisibility(View.VISIBLE);
            }

            if (mOrderDetailBean.getServerEnsureCashStatus() == 0) {//服务保证金费
                fwbzjTimeLayoyut.setVisibility(View.GONE);
            } else {
                fwbzjTimeLayoyut.setVisibility(View.VISIBLE);
            }
            btnLayout.setVisibility(View.GONE);
            tvOrderGopay.setVisibility(View.VISIBLE);
            tvOrderGopay.setText("去付款");
            tvOrderGopay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toPay();
                }
            });
            // The menu button appears only for quote status 0 or 2; quoteStatus is saved for the
            // popup, which shows the two-item layout when both this and contractStatus are 2.
            quoteStatus = mOrderDetailBean.getQuoteStatus();
            if (quoteStatus == 0 || quoteStatus == 2) {
                myToolbar.showImageRightButton();
            }
        } else if (status == 2) {//服务中
            imgOrderStatus.setImageResource(R.drawable.image_fuwuzhong);
            tvOrderStatus.setText("服务中");
            tvOrderStatusDre.setText("");
            btnLayout.setVisibility(View.VISIBLE);
            tvBtn1.setText("申请维权");
            tvBtn1.setBackgroundResource(R.drawable.label_bg);
            tvBtn1.setTextColor(getResources().getColor(R.color.color_49506A));
            tvBtn2.setText("查看计划");
            tvBtn2.setBackgroundResource(R.drawable.label_bg);
            tvBtn2.setTextColor(getResources().getColor(R.color.color_49506A));
            fwwcTimeLayoyut.setVisibility(View.GONE); //服务完成时间

            tvBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toKefu();
                }
            });
            tvBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toPlan();
                }
            });

            // The toolbar menu appears only when the contract status is 2; since status is not 1,
            // it will read "view contract".
            if (mOrderDetailBean.getContractStatus() == 2) {
                myToolbar.showImageRightButton();
            }
        } else if (status == 3 || status == 4) {//交易完成
            btnLayout.setVisibility(View.VISIBLE);
            imgOrderStatus.setImageResource(R.drawable.image_jiaoyiwancheng);
            tvOrderStatus.setText("交易完成");
            tvBtn1.setText("申请维权");
            tvBtn1.setBackgroundResource(R.drawable.label_bg);
            tvBtn1.setTextColor(getResources().getColor(R.color.color_49506A));
            if (mOrderDetailBean.getIsEvaluate() == 1) {
                tvBtn2.setVisibility(View.VISIBLE);
            } else {
                tvBtn2.setVisibility(View.GONE);
            }
            tvBtn2.setText("查看评价");
            tvBtn2.setBackgroundResource(R.drawable.label_bg);
            tvBtn2.setTextColor(getResources().getColor(R.color.color_49506A));
            tvBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toKefu();
                }
            });
            tvBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toPingjia();
                }
            });
            if (mOrderDetailBean.getContractStatus() == 2) {
                myToolbar.showImageRightButton();
            }
        } else if (status == 5) {//订单取消
            // The menu button is hidden for cancelled orders, unlike the other branches, which
            // only ever show it.
            myToolbar.hideImageRightButton();
            imgOrderStatus.setImageResource(R.drawable.image_order_cancellation);
            tvOrderStatus.setText("订单取消");
            tvOrderStatusDre.setText("");
            tvfwwcimeLable.setText("服务结束时间");
            comPeopleLayout.setVisibility(View.GONE);
            comAdressLayout.setVisibility(View.GONE);
            lxPeopleLayout.setVisibility(View.GONE);
            viewKefu.setVisibility(View.GONE);
            zbTimeLayoyut.setVisibility(View.GONE);
            ksfwTimeLayoyut.setVisibility(View.GONE);
            btnLayout.setVisibility(View.GONE);
            tvOrderGopay.setVisibility(View.VISIBLE);
            tvOrderGopay.setText("重新报价");
            if (mOrderDetailBean.getBidEnsurePayState() == 0) {//竞标保证金费
                tbbzjzfTimeLayoyut.setVisibility(View.GONE);
            } else {
                tbbzjzfTimeLayoyut.setVisibility(View.VISIBLE);
            }

            if (mOrderDetailBean.getServerEnsureCashStatus() == 0) {//服务保证金费
                fwbzjTimeLayoyut.setVisibility(View.GONE);
            } else {
                fwbzjTimeLayoyut.setVisibility(View.VISIBLE);
            }

            // Copied into locals so the click listener uses the values from this load, even if a
            // later reload replaces the bean.
            String OrderNo = mOrderDetailBean.getOrderNo();
            int beanOrderStatus = mOrderDetailBean.getOrderStatus();

            // Order status 96 or 97 draws the button gray, and its click only shows a toast saying
            // the bid order was cancelled by the customer; any other value opens the project
            // detail page for a new quote.
            if (!(beanOrderStatus == 96 || beanOrderStatus == 97)) {
                tvOrderGopay.setBackground(getResources().getDrawable(R.drawable.shape_bg_ff761a2));
            } else {
                tvOrderGopay.setBackground(getResources().getDrawable(R.drawable.shape_bt_gray));
            }

            tvOrderGopay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (beanOrderStatus == 96 || beanOrderStatus == 97) {
                        ToastUtil.getInstance().showToast(mActivity, "该招标单已被客户取消，请重新择标。");
                        return;
                    }
                    Intent intent = new Intent(mActivity, ProjectOrderDetailNewActivity.class);
                    intent.putExtra("orderNo", OrderNo);
                    startActivity(intent);
                    // Closes this screen and the order list, so returning from the project page
                    // does not land on stale order screens.
                    finish();
                    ActivityManagerUtil.getInstance().finishActivity(OrdersListActivity.class);
                }
            });
        } else if (status == 6) {//退款中
            imgOrderStatus.setImageResource(R.drawable.image_jiaoyiguanbi);
            fwwcTimeLayoyut.setVisibility(View.VISIBLE);
            tvOrderStatus.setText("交易关闭");
            tvOrderStatusDre.setText("退款中");
            tvOrderStatusDre.setVisibility(View.VISIBLE);
            tvOrderStatusDre.setTextColor(getResources().getColor(R.color.app_theme_color_bg_orange_2));
            lxPeopleLayout.setVisibility(View.GONE);
            viewKefu.setVisibility(View.GONE);
            tvfwwcimeLable.setText("服务结束时间");

            tvBtn1.setText("退款详情");
            tvBtn1.setBackgroundResource(R.drawable.label_bg);
            tvBtn1.setTextColor(getResources().getColor(R.color.color_49506A));
            btnLayout.setVisibility(View.VISIBLE);
            tvBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tuikuanDetail();
                }
            });
            tuikuanTimeLayoyut.setVisibility(View.VISIBLE);

        } else if (status == 7) {//退款成功
            imgOrderStatus.setImageResource(R.drawable.image_jiaoyiguanbi);
            tvOrderStatus.setText("交易关闭");
            tvOrderStatusDre.setText("退款成功");
            tvOrderStatusDre.setVisibility(View.VISIBLE);
            tvOrderStatusDre.setTextColor(getResources().getColor(R.color.app_theme_color_bg_orange_2));
            lxPeopleLayout.setVisibility(View.GONE);
            tvfwwcimeLable.setText("服务结束时间");
            viewKefu.setVisibility(View.GONE);

            tvBtn1.setText("退款详情");
            tvBtn1.setBackgroundResource(R.drawable.label_bg);
            tvBtn1.setTextColor(getResources().getColor(R.color.color_49506A));
            btnLayout.setVisibility(View.VISIBLE);
            tvBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tuikuanDetail();
                }
            });

            tuikuanTimeLayoyut.setVisibility(View.VISIBLE);
            tuikuansuccTimeLayoyut.setVisibility(View.VISIBLE);
        } else if (status == 12) { //交易关闭
            imgOrderStatus.setImageResource(R.drawable.image_jiaoyiguanbi);
            tvOrderStatus.setText("交易关闭");
            tvOrderStatusDre.setText("受理中");
            tvOrderStatusDre.setVisibility(View.VISIBLE);
            tvOrderStatusDre.setTextColor(getResources().getColor(R.color.app_theme_color_bg_orange_2));
            tvfwwcimeLable.setText("服务结束时间");

            lxPeopleLayout.setVisibility(View.GONE);
            btnLayout.setVisibility(View.GONE);
            viewKefu.setVisibility(View.GONE);
        }
    }

    /**
     * 客服
     */
    private void toKefu() {
        // Shared by the customer-service row and the "apply for rights" buttons in statuses 2, 3
        // and 4.
        OpenChatUtils.openChat(this);
    }

    /**
     * 付款
     */
    private void toPay() {
        if (mOrderDetailBean != null) {
            String quoteNo = mOrderDetailBean.getQuoteNo();
            double bjBzjje = mOrderDetailBean.getBidEnsureCash();
            double fwBzjje = mOrderDetailBean.getServerEnsureCash();
            // isPayOnce 1 gives 2; otherwise payType 1 gives 2 and payType 2 gives 3; anything
            // else keeps 2. For example, isPayOnce 0 with payType 2 gives 3, but isPayOnce 1 with
            // payType 2 gives 2 because the first check wins.
            int bussType = 2;//未分期
            if (mOrderDetailBean.getIsPayOnce() == 1) {
                bussType = 2;
            } else if (mOrderDetailBean.getPayType() == 1) {
                bussType = 2;
            } else if (mOrderDetailBean.getPayType() == 2) {
                bussType = 3;//已分期
            }
            Intent intent = new Intent(this, BalancePaymentActivity.class);
            // The total sent is getPayMoney as text, and the quote number identifies what is being
            // paid.
            intent.putExtra("total", "" + mOrderDetailBean.getPayMoney());
            intent.putExtra("quoteNo", quoteNo);
            intent.putExtra("bussType", bussType);
            startActivityForResult(intent, 1);
        } else {
            ToastUtil.getInstance().showToast(this, "无法获取订单相关信息...");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                boolean isPaySuccess = data.getBooleanExtra("success", false);
                if (isPaySuccess) {
                    finish();
                }
            }

        }

    }

    /**
     * 查看计划
     */
    private void toPlan() {
        // Opens the in-service plan; string concatenation turns a null order number into the text
        // "null".
        if (mOrderDetailBean != null) {
            Intent intent = new Intent(this, InServiceDetailActivityNew.class);
            intent.putExtra("orderNo", "" + mOrderDetailBean.getOrderNo());
            startActivity(intent);
        } else {
            ToastUtil.getInstance().showToast(this, "无法获取订单相关信息...");
        }
    }

    /**
     * 评价详情
     */
    private void toPingjia() {
        // Opens the review page keyed by order number, with the enterprise name as the
        // product-name extra.
        if (mOrderDetailBean != null) {
            Intent intent = new Intent(this, EvaluateDetailActivity.class);
            intent.putExtra("EXTRA_ORDER_ID", mOrderDetailBean.getOrderNo());
            intent.putExtra(EvaluateDetailActivity.EXTRA_ORDER_PRODUCT_NAME, mOrderDetailBean.getEnterpriseName());
            startActivity(intent);
        } else {
            ToastUtil.getInstance().showToast(this, "无法获取订单相关信息...");
        }
    }

    /**
     * 退款详情
     */
    private void tuikuanDetail() {
        // Reads the order number from the stored reply; without one the method returns with no
        // toast.
        String OrderNo = null;
        if (orderDetailResponseBean != null && orderDetailResponseBean.content != null)
            OrderNo = orderDetailResponseBean.content.getOrderNo();
        if (OrderNo == null) {
            return;
        }
        ToastUtil.getInstance().showToast(this, "退款详情...");
        Intent intent = new Intent(this, RefundDetailActivity.class);
        intent.putExtra("EXTRA_ORDER_ID", OrderNo);
        startActivity(intent);
    }

    @OnClick(R.id.common_empty_btn_layout)
    void getDataAgain() {
        getOrderDetail(mQuoteId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (status == 5) {
                setResult(10002);
            }
            finish();
            return true;
        }
        // Keys other than back are passed on to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void showPopupWindow(View view) {

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_window_cancel_order, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvCancleOrder = (TextView) contentView.findViewById(R.id.tv_cancle_order);
        final  LinearLayout llLayoutPop = (LinearLayout) contentView.findViewById(R.id.ll_layout_pop);
        TextView tvCanleOrder2 = (TextView) contentView.findViewById(R.id.tv_cancle_order2);
        TextView tvHetong = (TextView) contentView.findViewById(R.id.tv_hetong);

        // Awaiting payment with quote and contract status both 2 gives the two-item layout (cancel
        // plus contract); other awaiting-payment orders get a single "cancel order" item; every
        // other status gets a single "view contract" item.
        if (status==1){
            if (quoteStatus==2 && contractStatus==2){
                llLayoutPop.setVisibility(View.VISIBLE);
                tvCancleOrder.setVisibility(View.GONE);
            }else {
                tvCancleOrder.setVisibility(View.VISIBLE);
                tvCancleOrder.setText("取消订单");
                llLayoutPop.setVisibility(View.GONE);
            }
        }else {
            tvCancleOrder.setVisibility(View.VISIBLE);
            llLayoutPop.setVisibility(View.GONE);
            tvCancleOrder.setText("查看合同");
        }
        tvCancleOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single item chooses its action from its own label, so the text set above
                // also acts as the switch between contract and cancel.
                if ("查看合同".equals(tvCancleOrder.getText().toString()))
                {
                    getContractUrl();
                }else {
                    popupWindow.dismiss();
                    showCancleOrderPop();
                }
            }
        });
        // Cancel item of the two-item layout; it always closes the menu before opening the cancel
        // dialog.
        tvCanleOrder2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showCancleOrderPop();
            }
        });

        // Leaves the menu open; the contract success path dismisses it after launching the page.
        tvHetong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContractUrl();
            }
        });

        // 设置好参数之后再show
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touch events to the popup's normal handling.
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_cancle));
        // This transparent drawable replaces the one set on the line above, so the popup keeps a
        // clear background.
        ColorDrawable dw = new ColorDrawable();
        dw.setColor(Color.parseColor("#00000000"));
        popupWindow.setBackgroundDrawable(dw);
        // Drops the menu just below the toolbar's right button.
        popupWindow.showAsDropDown(view);
    }

    private void showCancleOrderPop() {
        // The dialog is built and shown only when none exists; if one is still held, this call
        // only reattaches the callback and nothing new is displayed.
        if (cancleDialog == null) {
            if (mOrderDetailBean.getQuoteStatus() == 2)
            {
                type = 3;
            }else {
                type = 1;
            }
            cancleDialog = new OrderCancleDialog().buidler(mActivity,type);
            cancleDialog.show();
        }

        // The callback is set on every call, so it always captures the current mQuoteId.
        cancleDialog.setOrderCancleCallback(new OrderCancleDialog.OrderCancleCallback() {
            @Override
            public void callback(String content) {
                //请求
                ToastUtil.getInstance().showToast(mActivity,"提交成功，正在为您取消竞标");
                // Posts the quote number and the typed reason; both success and failure for this
                // tag reload the detail.
                Map<String, Object> map = new HashMap<>();
                map.put("quoteNo", mQuoteId);
                map.put("cancleReason", content);
                if (mvpPresenter != null) {
                    mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/order/cancel/quote/server", map, "/order/cancel/quote/server");
                }
            }

            @Override
            public void Cancle() {
                // Releasing the reference lets the next cancel tap build and show a new dialog.
                cancleDialog = null;
            }

            @Override
            public void guiZe(String title, String url) {
                // Opens the rule page whose title and URL the dialog supplies.
                Intent intent = new Intent(mActivity, CommonWebViewActivity.class);
                intent.putExtra("htmlUrl", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
    }
}
