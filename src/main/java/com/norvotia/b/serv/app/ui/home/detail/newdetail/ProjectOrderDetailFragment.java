/*
 * Shows a bidding order's details, lets the user quote on it, follow it or claim it as a transfer
 * order, and tracks a first-view reward task. Each request goes through the NetWorkPresenter with
 * the endpoint path as its tag. The presenter reports back through getDataSuccess or getDataFail,
 * which dispatch on that tag to bind views or start the next step. The order-detail response comes
 * first: it fills the page and sets the quote button, and for type "2" it then triggers the
 * transfer-plan request. The plan response fills the fee fields and sets p and transferStatus,
 * which the claim button reads later.
 */
package com.norvotia.b.serv.app.ui.home.detail.newdetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.ProjectOrderDetailAdapter;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.app.im.OpenChatUtils;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.view.ProjectOrderDetailItemView;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.view.ScrollViewEndView;
import com.norvotia.b.serv.app.ui.home.quotation.QuotationNewActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.AuthOneActivity;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.app.ui.my.pay.BalancePaymentActivity;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.mvp.bean.ProductOrderDetailNewBean;
import com.norvotia.b.serv.mvp.bean.ShareInfoBean;
import com.norvotia.b.serv.mvp.bean.TaskExistCompleteBean;
import com.norvotia.b.serv.mvp.bean.UserAuthInfoBeanModel;
import com.norvotia.b.serv.mvp.bean.UserAuthModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;
import com.norvotia.b.serv.uilts.BidStringUtils;
import com.norvotia.b.serv.uilts.DateUtil;
import com.norvotia.b.serv.uilts.DensityUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ShareUtils;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.countdown.RushBuyCountUpTimerView;
import com.norvotia.b.serv.view.dialog.DJZBInfoDialog;
import com.norvotia.b.serv.view.dialog.JDToastDialog;
import com.norvotia.b.serv.view.dialog.PopIdentification;
import com.norvotia.b.serv.view.dialog.TipsInfoDialog;
import com.norvotia.b.serv.view.dialog.ZBFADialog;
import com.norvotia.b.serv.view.number.RiseNumberTextView;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.evlabex.eu.dialoglibray.alldetail.ActionItem;
import com.evlabex.eu.dialoglibray.alldetail.TitlePopup;
import com.evlabex.eu.dialoglibray.dialog.TaskRewardDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The argument type chooses between two layouts: "2" shows the transfer layout with the claim
 * button and plan tab, and any other value shows the normal quote button. All network results
 * arrive through the NetWorkView callbacks.
 */
public class ProjectOrderDetailFragment extends MvpFragment<NetWorkPresenter> implements NetWorkView {
    @BindView(R.id.project_order_detail_root)
    FrameLayout rootview;
    @BindView(R.id.project_order_detail_buttom_root)
    LinearLayout butonLayout;
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.project_order_detail_bidding_number)
    RiseNumberTextView tvBiddingNumber;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.project_order_bidding_number)
    TextView itemBiddingNo;
    @BindView(R.id.project_order_bidding_time)
    ProjectOrderDetailItemView itemFabushijian;
    @BindView(R.id.project_order_bidding_zhaobiaocishu)
    ProjectOrderDetailItemView itemZhaobiaocishu;
    @BindView(R.id.project_order_bidding_banlidizhi)
    ProjectOrderDetailItemView itemBanlidizhi;
    @BindView(R.id.project_order_bidding_diqu)
    ProjectOrderDetailItemView itemFabudiqu;
    @BindView(R.id.project_order_bidding_zhaobiaobaozhengjin)
    ProjectOrderDetailItemView itemBaozhengjinjina;
    @BindView(R.id.project_order_beizhi_tv)
    TextView tvBeizhu;
    /**
     * 客户信息
     */
    @BindView(R.id.project_order_kehuxinxi_xinyongdaima)
    ProjectOrderDetailItemView itemXinyongdaima;
    @BindView(R.id.project_order_kehuxinxi_zhuceshijian)
    ProjectOrderDetailItemView itemZhuceshijian;
    @BindView(R.id.project_order_kehuxinxi_zhucezijin)
    ProjectOrderDetailItemView itemZhucezijin;
    @BindView(R.id.project_order_kehuxinxi_zhucedizhi)
    ProjectOrderDetailItemView itemZhucedizhi;
    @BindView(R.id.project_order_kehuxinxi_gongsiguimo)
    ProjectOrderDetailItemView itemGongsiguimo;
    @BindView(R.id.project_order_kehuxinxi_farenxingming)
    ProjectOrderDetailItemView itemFarenxingming;

    @BindView(R.id.project_order_kehuxinxi_fabuzhe)
    ProjectOrderDetailItemView itemFabuzhe;
    @BindView(R.id.project_order_kehuxinxi_lianxiren)
    ProjectOrderDetailItemView itemLianxiren;
    @BindView(R.id.project_order_kehuxinxi_lianxirendianhau)
    ProjectOrderDetailItemView itemLianxirenDianhua;
    @BindView(R.id.project_order_kehuxinxi_lianxirenAdress)
    ProjectOrderDetailItemView itemLianxirenDress;


    @BindView(R.id.xmbj_price)
    TextView xmbj_price;
    @BindView(R.id.ptfwf_price)
    TextView ptfwf_price;
    @BindView(R.id.xmys)
    TextView xmys;
    @BindView(R.id.xmys_price)
    TextView xmys_price;
    @BindView(R.id.fw_day)
    TextView fw_day;
    @BindView(R.id.sjys_price)
    TextView sjys_price;
    @BindView(R.id.ptfwf)
    TextView ptfwf;
    @BindView(R.id.xmbj_number)
    TextView xmbj_number;
    @BindView(R.id.yqcn_tv)
    TextView yqcn_tv;

    @BindView(R.id.ll_bid_count)
    LinearLayout ll_bid_count;
    @BindView(R.id.ptdd_bottom_ll)
    LinearLayout ptdd_bottom_ll;


    @BindView(R.id.ll_bid_djzb)
    LinearLayout ll_bid_djzb;
    @BindView(R.id.djzb_bottom_ll)
    LinearLayout djzb_bottom_ll;
    @BindView(R.id.bjfy_total)
    TextView bjfy_total;
    @BindView(R.id.bjfy_sjys)
    TextView bjfy_sjys;
    @BindView(R.id.receipt_title)
    LinearLayout receipt_title;
    @BindView(R.id.bjfy_number)
    TextView bjfy_number;
    @BindView(R.id.fwf_iv)
    ImageView fwf_iv;
    @BindView(R.id.xmys_tips_iv)
    ImageView xmys_tips_iv;
    @BindView(R.id.sjys_iv)
    ImageView sjys_iv;
    @BindView(R.id.zbfa_ll)
    LinearLayout zbfa_ll;
    @BindView(R.id.fn_rv)
    RecyclerView fn_rv;
    @BindView(R.id.lybzj_price)
    TextView lybzj_price;
    /**
     * Adapter and backing list for the transfer-plan line items; both are created only in the type
     * "2" branch of initDataView.
     */
    private ZBFNInfoAdapter zbfnInfoAdapter;
    private List<ZBFNBean.ContentBean.QuoteDetail4TransferSBCVoListBean> mList;
    @BindView(R.id.project_order_detail_buttom_jiedan)
    TextView project_order_detail_buttom_jiedan;
    /**
     * Service deposit from the transfer plan, set in zbfnInfo. It is passed to ZBFADialog as the
     * amount to pay and sent as "total" to the payment page; it stays 0 until the plan has been
     * bound.
     */
    private double p;
    /**
     * Transfer status copied from the plan response; the claim button opens the pay dialog only
     * when it equals 1, so before the plan arrives the button does nothing.
     */
    private int transferStatus = 0;
    @BindView(R.id.order_info_ll)
    LinearLayout order_info_ll;

    @BindView(R.id.order_ll)
    LinearLayout order_ll;
    @BindView(R.id.order_zb_ll)
    LinearLayout order_zb_ll;
    @BindView(R.id.order_info_view)
    View order_info_view;
    @BindView(R.id.order_zb_view)
    View order_zb_view;
    @BindView(R.id.receipt_zb_title)
    TextView receipt_zb_title;
    @BindView(R.id.order_zb_tv)
    TextView order_zb_tv;


    private String mOrderId;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.project_order_detail_buttom_guanzhu_img)
    ImageView imgGuanzhu;
    @BindView(R.id.project_order_detail_buttom_guanzhu_layout)
    FrameLayout guanzhuLayout;
    @BindView(R.id.project_order_detail_buttom_kefu_layout)
    FrameLayout lianxikefuLayout;
    @BindView(R.id.project_order_detail_buttom_baojia)
    TextView tobBaojia;
    @BindView(R.id.rbcutv)
    RushBuyCountUpTimerView rbcutv;
    @BindView(R.id.ll_layout_time)
    LinearLayout llLayoutTime;

    @BindView(R.id.view)
    View view;

    @BindView(R.id.project_order_project_sctollview)
    ScrollViewEndView scrollViewRoot;
    private boolean isGuanzhu = false;
    private ProjectOrderDetailAdapter listAdapter;
    PopIdentification builder;
    private ProductOrderDetailNewBean.ContentBean detailBeanContent;
    private TipsInfoDialog tipsInfoDialog;

    TitlePopup titlePopup = null;
    /**
     * Display mode from the arguments, defaulting to "1"; only the value "2" selects the transfer
     * layout and the transfer-plan request.
     */
    private String type = "1";
    /**
     * Percentages shown in the fee tip dialogs, derived in zbfnInfo from the commission rate: jbbl
     * is the rate itself and jbzfybl is 100 minus it.
     */
    private String jbzfybl, jbbl;

    /**
     * A null bundle leaves the fragment without arguments, so onCreate finds no order number and
     * closes the host activity.
     */
    public static ProjectOrderDetailFragment getInstance(Bundle bundle) {
        ProjectOrderDetailFragment fragment = new ProjectOrderDetailFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order number is required; without it nothing can be requested, so the host activity
        // is finished right away and the rest of creation is skipped.
        Bundle extras = getArguments();
        if (extras != null) {
            mOrderId = extras.getString("orderNo", null);
            type = extras.getString("type", "1");
        }
        if (TextUtils.isEmpty(mOrderId)) {
            ToastUtil.getInstance().showToast(getContext(), "无法获取订单信息");
            getActivity().finish();
            return;
        }
    }

    /**
     * The inflated view is kept in rootViewParent and reused, so rebuilding the fragment's view
     * does not inflate the layout a second time.
     */
    @Override
    protected View loadLayout() {
        if (rootViewParent == null) {
            rootViewParent = getLayoutInflater().inflate(R.layout.fragment_project_order_detail, null);
        }
        return rootViewParent;
    }

    @Override
    protected void initViewListerner() {

    }

    /**
     * Guards the scroll-to-bottom hint so it pops up at most once per fragment instance;
     * initPoptipDialog sets it after showing.
     */
    private boolean hasShow = false;

    @Override
    protected void initDataView() {
        // This view stays visible until the order-detail response is bound, when getDataSuccess
        // hides it.
        view.setVisibility(View.VISIBLE);
        //滚动到底部时弹出提示
        scrollViewRoot.registerOnScrollViewScrollToBottom(new ScrollViewEndView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                // The hint is only offered in the normal layout; in the transfer layout (type "2")
                // reaching the bottom shows nothing.
                if (!hasShow && !type.equals("2")) {
                    initPoptipDialog();
                }
            }
        });
        // The toolbar and adapter are set up before the detail request is sent, because its
        // response binds into listAdapter and may show the toolbar's share button.
        setDataToMyToolbar();
        initData();
        getOrderData();
        // Transfer layout: swaps the bottom bar, shows the plan list and the claim button, and
        // hides the quote button. The plan list starts empty and is filled when the transfer-plan
        // response arrives.
        if (type.equals("2")) {
            ptdd_bottom_ll.setVisibility(View.GONE);
            djzb_bottom_ll.setVisibility(View.VISIBLE);

            fn_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
            mList = new ArrayList<>();
            zbfnInfoAdapter = new ZBFNInfoAdapter(mList);
            zbfnInfoAdapter.openLoadAnimation();
            fn_rv.setAdapter(zbfnInfoAdapter);

            ll_bid_djzb.setVisibility(View.VISIBLE);
            ll_bid_count.setVisibility(View.GONE);
            ll_bid_djzb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DJZBInfoDialog dialog = new DJZBInfoDialog(getActivity(), R.style.base_dialog);
                    dialog.show();
                }
            });
            //转包项目
            receipt_title.setVisibility(View.VISIBLE);
            project_order_detail_buttom_jiedan.setVisibility(View.VISIBLE);
            tobBaojia.setVisibility(View.GONE);
            project_order_detail_buttom_jiedan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The claim flow is gated on the plan's transfer status. The dialog's pay
                    // callback dismisses it and then sends the claim request. A successful claim
                    // response opens the payment page in getClaInfo.
                    if (transferStatus != 1) {
                        return;
                    }
                    ZBFADialog zbfDialog = new ZBFADialog(getActivity(), R.style.base_dialog);
                    zbfDialog.show();
                    zbfDialog.setLYBZJ(p);
                    zbfDialog.setOnPayLinstener(new ZBFADialog.OnPayLinstener() {
                        @Override
                        public void pay() {
                            if (zbfDialog != null && zbfDialog.isShowing()) {
                                zbfDialog.dismiss();
                            }
                            claimTransferOrder(mOrderId);
                        }
                    });
                }
            });

            fwf_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipsInfoDialog = new TipsInfoDialog(getActivity(), R.style.base_dialog);
                    tipsInfoDialog.show();
                    tipsInfoDialog.setTipsInfo("发布招标的客户与竞标服务者通过平台撮合最终达成交易后，需要支付给平台的费用。");
                }
            });
            xmys_tips_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipsInfoDialog = new TipsInfoDialog(getActivity(), R.style.base_dialog);
                    tipsInfoDialog.show();
                    // The tip text embeds both percentages. For example, a commission rate of 10
                    // puts 10 in the platform-fee part and 90 in the tax part.
                    tipsInfoDialog.setTipsInfo("服务完成后将扣除平台费用(竞标总费用*" + jbbl + "%)和税费(竞标总费用*" + jbzfybl + "%*4%),剩余费用为实际收益");
                }
            });
            sjys_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipsInfoDialog = new TipsInfoDialog(getActivity(), R.style.base_dialog);
                    tipsInfoDialog.show();
                    tipsInfoDialog.setTipsInfo("服务完成后将扣除平台费用(竞标总费用*" + jbbl + "%)和税费(竞标总费用*" + jbzfybl + "%*4%),剩余费用为实际收益");
                }
            });
        } else {
            ll_bid_djzb.setVisibility(View.GONE);
            ll_bid_count.setVisibility(View.VISIBLE);

            ptdd_bottom_ll.setVisibility(View.VISIBLE);
            djzb_bottom_ll.setVisibility(View.GONE);

            receipt_title.setVisibility(View.GONE);
            project_order_detail_buttom_jiedan.setVisibility(View.GONE);
            tobBaojia.setVisibility(View.VISIBLE);
        }

        // The two tabs toggle the order section against the transfer-plan section. Each tap also
        // swaps which underline is visible and which title is drawn in the highlight colour.
        order_info_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order_ll.setVisibility(View.VISIBLE);
                zbfa_ll.setVisibility(View.GONE);
                order_info_view.setVisibility(View.VISIBLE);
                order_zb_view.setVisibility(View.INVISIBLE);
                receipt_zb_title.setTextColor(Color.parseColor("#ff761a"));
                order_zb_tv.setTextColor(Color.parseColor("#333333"));
            }
        });
        order_zb_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order_ll.setVisibility(View.GONE);
                zbfa_ll.setVisibility(View.VISIBLE);
                order_info_view.setVisibility(View.INVISIBLE);
                order_zb_view.setVisibility(View.VISIBLE);
                receipt_zb_title.setTextColor(Color.parseColor("#333333"));
                order_zb_tv.setTextColor(Color.parseColor("#ff761a"));
            }
        });
    }

    /**
     * Dialog shown when the transfer order has already been taken; it is dismissed by the handler
     * below before the activity closes.
     */
    private JDToastDialog jdToastDialog;
    private Timer timer = null;
    private int count = 0;
    /**
     * Created on the thread that builds the fragment, so its messages are handled there. The timer
     * thread posts message 1 here instead of touching the dialog or activity itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (jdToastDialog != null && jdToastDialog.isShowing()) {
                    jdToastDialog.dismiss();
                }
                getActivity().finish();
            }
        }
    };

    /**
     * Each start schedules a new delayed reward-task check; onPause cancels it, so only a visit
     * lasting 30 seconds sends the request.
     */
    @Override
    public void onStart() {
        super.onStart();
        getTaskExistComplete();
    }

    /**
     * Hands the value straight to the count-up view; bindUIData has already divided the raw begin
     * time by 1000.
     */
    private void toCountDown(long minute) {
        rbcutv.start(minute);
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("订单详情");
        // The share button is set up here but hidden; getDataSuccess shows it only when the order
        // status is exactly 20.
        myToolbar.setBackgroundColor(getResources().getColor(R.color.app_theme_heard_color_3));
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setRightButtonImage(R.drawable.icon_share_white);
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        /*
        * 分享
        * */
        myToolbar.setButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareInfo4Visitor();
            }
        });
    }


    private void initData() {
        // Builds a menu whose items switch the main screen to pager index 0 or 3 and then close
        // the detail activity.
        titlePopup = new TitlePopup(mActivity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction(new ActionItem(mActivity, "首页", R.drawable.details_top_icon_home_normal));
        titlePopup.addAction(new ActionItem(mActivity, "我的", R.drawable.details_top_icon_my_normal));
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                if ( item.mTitle.equals("首页")){
                    MainFragmentActivity.getCurMainActivity().goToPager(0);
                }else if (item.mTitle.equals("我的")){
                    MainFragmentActivity.getCurMainActivity().goToPager(3);
                }
                ActivityManagerUtil.getInstance().finishActivity(ProjectOrderDetailNewActivity.class);
            }
        });
        // Nested scrolling is turned off so the line-item list scrolls together with the enclosing
        // scroll view instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        listAdapter = new ProjectOrderDetailAdapter(mActivity);
        recyclerView.setAdapter(listAdapter);
    }


    /**
     * 获取转包方案详情
     */
    private void getZBFA() {
        // Requested only after the order detail has loaded in the type "2" layout. A success fills
        // the plan in zbfnInfo; a failure is treated as the order already being taken.
        Map<String, String> maps = new HashMap<>();
        maps.put("orderNo", mOrderId);
        if (mvpPresenter != null) {
            mvpPresenter.loadDataPostJson(getContext(), BaseServicesAPI.baseUrl + "/quote/getQuoteDetail4Transfer",
                    maps, "/quote/getQuoteDetail4Transfer");
        }
    }

    private void isOrderCanBid() {
        // The result only sets the quote button: success enables it as a fresh quote, failure
        // greys it out as already quoted.
        Map<String, String> maps = new HashMap<>();
        maps.put("orderNo", mOrderId);
        if (mvpPresenter != null) {
            mvpPresenter.loadDataPostJson(getContext(), BaseServicesAPI.baseUrl + "/order/quote/server/check", maps,
                    "/order/quote/server/check");
        }
    }

    private void getOrderData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("orderNo", mOrderId);
        if (mvpPresenter != null) {
            mvpPresenter.loadDataPostJson(getContext(), BaseServicesAPI.baseUrl + "/order/detail/sbc", maps,
                    "/order/detail/sbc");
        }
    }

    /**
     * 关注
     */
    public void requestV1FollowData(String orderNo) {
        // Follow and cancel only send the request; isGuanzhu and the heart icon change when the
        // matching success tag comes back.
        Map<String, String> maps = new HashMap<>();
        maps.put("orderNo", orderNo);
        if (mvpPresenter != null) {
            mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/v1/follow", maps, "/v1/follow");
        }
    }

    /**
     * 取消关注
     */
    public void requestV1CancelFollowData(String orderNo) {
        // Unlike follow, this goes through loadDataPost rather than loadDataPostJson.
        Map<String, String> maps = new HashMap<>();
        maps.put("orderNoo", orderNo);
        if (mvpPresenter != null) {
            mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/v1/cancelfollow", maps,
                    "/v1/cancelfollow");
        }
    }

    /**
     * On success the response's "content" field is read as the quote number and the payment page
     * is opened.
     */
    public void claimTransferOrder(String orderNo) {
        Map<String, String> maps = new HashMap<>();
        maps.put("orderNo", orderNo);
        if (mvpPresenter != null) {
            mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/quote/claimTransferOrder", maps,
                    "/quote/claimTransferOrder");
        }
    }

    /**
     * Sent when the user taps quote on an order in status 20; the returned auth status decides
     * between the quotation page and the identification popup.
     */
    public void user_auth_info() {
        HashMap<String, String> maps = new HashMap<>();
        if (mvpPresenter != null) {
            mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/v1/user/auth/info", maps, "/v1/user" +
                    "/auth/info");
        }
    }


    Timer timerExist;

    /**
     * Fires once, 30 seconds after onStart, on the Timer's background thread. The request body is
     * the TaskComplete object serialized to JSON under the "parame_enrty" key.
     */
    private void getTaskExistComplete() {
        timerExist = new Timer();
        timerExist.schedule(new TimerTask() {
            @Override
            public void run() {
                TaskComplete taskComplete = new TaskComplete();
                taskComplete.bussType = "3";
                taskComplete.ruleType = "2";
                taskComplete.flag = "0";
                String parems = JsonParser.getInstance().parserObj2Json(taskComplete);
                HashMap<String, String> maps = new HashMap<>();
                maps.put("parame_enrty", parems);
                if (mvpPresenter != null) {
                    mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/promotion/task/exist/complete",
                            maps, "/promotion/task/exist/complete");
                }
            }
        }, 30000);
    }

    /**
     * 分享记录
     */
    private void requestUserShareRecord() {
        // Sent after the reward dialog is shown. The URL is the reward endpoint but the tag is the
        // share-record path, so the response lands in the share-record branch of getDataSuccess,
        // which does nothing.
        ShareRecord shareRecord = new ShareRecord();
        shareRecord.bussType = "3";
        shareRecord.sysfrom = "android";

        String parems = JsonParser.getInstance().parserObj2Json(shareRecord);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("parame_enrty", parems);
        if (mvpPresenter != null) {
            mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/promotion/task/reward", maps,
                    "/promotion/share/record");
        }
    }

    /**
     * Serialized by JsonParser, so the public field names become the JSON keys sent to the server.
     */
    class ShareRecord {
        public String bussType;
        public String sysfrom;
    }

    /**
     * Same as ShareRecord: the field names form the JSON body of the task-exist request.
     */
    class TaskComplete {
        public String bussType;
        public String ruleType;
        public String flag;
    }

    public void getShareInfo4Visitor() {
        Map<String, String> maps = new HashMap<>();
        maps.put("bizNo", mOrderId);
        maps.put("jumpType", "7");
        maps.put("refPlatform", "6");
        if (mvpPresenter != null) {
            mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/getShareInfo4Visitor", maps,
                    "/getShareInfo4Visitor");
        }
    }

    /**
     * Detail number of the first line item, taken from the order-detail response.
     */
    private String qOrderNo;

    @Override
    public void getDataSuccess(String response, String tag) {
        try {
            // The order-detail branch binds the page, hides the overlay view and then sets the
            // status text and quote button. Up to 40 counts as bidding, 41 to 80 as in service,
            // and above 80 as finished. Only status 20 can still take a quote. Within it, quote
            // status 0 to 3 shows the button as already quoted; any other value enables it.
            if (tag.equals("/order/detail/sbc")) {
                //订单信息
                ProductOrderDetailNewBean data = (ProductOrderDetailNewBean) JsonParser.getInstance().parserJson
                        (response, ProductOrderDetailNewBean.class);
                if (data != null) {
                    if (data.getContent() != null) {
                        detailBeanContent = data.getContent();
                        bindUIData(detailBeanContent);
                        view.setVisibility(View.GONE);
                        Integer orderStatus = Integer.valueOf(detailBeanContent.getOrderStatus());
                        int quoteStatus = detailBeanContent.getQuoteStatus();
                        // Reads index 0 of the line items, so this branch expects at least one
                        // detail entry in the response.
                        qOrderNo = data.getContent().getOrdersDetailVos().get(0).getDetailNo();
                        Log.e("TAG", "quoteStatus==" + quoteStatus);
                        if (orderStatus <= 40) {
                            //招标进行中
                            llLayoutTime.setVisibility(View.VISIBLE);

                            tvOrderStatus.setText("招标进行中");
                            if (orderStatus == 20) {
                                myToolbar.showImageRightButton();
                                if (quoteStatus == 0 || quoteStatus == 1 || quoteStatus == 2 ||
                                        quoteStatus == 3) {
                                    tobBaojia.setText("已报价");
                                    tobBaojia.setEnabled(false);
                                    tobBaojia.setBackgroundColor(mActivity.getResources().getColor(R.color.color_gray));
                                } else {
                                    tobBaojia.setText("立即报价");
                                    tobBaojia.setEnabled(true);
                                    tobBaojia.setBackgroundColor(mActivity.getResources().getColor(R.color
                                            .app_theme_color_text_orange));
                                }
                            } else if (orderStatus == 30 || orderStatus == 40) {
                                tobBaojia.setText("已选服务者");
                                tobBaojia.setEnabled(false);
                                tobBaojia.setBackgroundColor(mActivity.getResources().getColor(R.color.color_gray));
                            }
                        } else if (orderStatus > 40 && orderStatus <= 80) {
                            llLayoutTime.setVisibility(View.GONE);

                            //服务进行中
                            tvOrderStatus.setText("服务进行中");
                            tobBaojia.setEnabled(false);
                            tobBaojia.setBackgroundColor(mActivity.getResources().getColor(R.color.color_gray));
                            tobBaojia.setText("立即报价");
                        } else {
                            llLayoutTime.setVisibility(View.GONE);

                            tvOrderStatus.setText("已完成");
                            tobBaojia.setEnabled(false);
                            tobBaojia.setBackgroundColor(mActivity.getResources().getColor(R.color.color_gray));
                            tobBaojia.setText("立即报价");
                        }
                    }
                }
                // Sent even if the detail body was null; the transfer plan is requested only at
                // this point so it always follows the detail response.
                if (type.equals("2")) {
                    getZBFA();
                }
            } else if (tag != null && tag.equals("/v1/follow")) {
                //关注
                isGuanzhu = true;
                Toast.makeText(mActivity, "关注成功", Toast.LENGTH_LONG).show();
                imgGuanzhu.setImageResource(R.drawable.icon_heart_yes);

            } else if (tag != null && tag.equals("/v1/cancelfollow")) {
                //取消关注
                isGuanzhu = false;
                Toast.makeText(mActivity, "取消关注成功", Toast.LENGTH_LONG).show();
                imgGuanzhu.setImageResource(R.drawable.icon_heart_no);

            } else if (tag != null && tag.equals("/v1/user/auth/info")) {
                UserAuthInfoBeanModel userAuthInfoBeanModel = (UserAuthInfoBeanModel) JsonParser.getInstance()
                        .parserJson(response, UserAuthInfoBeanModel.class);
                if (userAuthInfoBeanModel != null) {
                    if (userAuthInfoBeanModel.content != null) {
                        // Auth status "2" goes straight to the quotation page. Any other value is
                        // converted to an int, with empty becoming 0, and shown in the
                        // identification popup together with the reject reason.
                        if (userAuthInfoBeanModel.content.authStatus != null && "2".equals
                                (userAuthInfoBeanModel.content.authStatus)) {
                            // 报价
                            intentToQuotationPager();
                        } else {
                            UserAuthModel userAuthModel = new UserAuthModel();
                            userAuthModel.content = new UserAuthModel.Content();
                            String authStatus = userAuthInfoBeanModel.content.authStatus;
                            int auStatus = 0;
                            if (!TextUtils.isEmpty(authStatus)) {
                                auStatus = Integer.parseInt(authStatus);
                            }
                            userAuthModel.content.authStatus = auStatus;
                            userAuthModel.content.rejectDesc = userAuthInfoBeanModel.content.rejectDesc;
                            // The popup is built only while builder is null, so repeated taps do
                            // not stack popups. Cancle resets it so the next failed check can show
                            // it again.
                            if (builder == null) {
                                builder = new PopIdentification().builder(getActivity(), "收起", userAuthModel);
                                builder.setMyClickListener(new PopIdentification.OnMyClickListener() {
                                    @Override
                                    public void onClickCommit() {
                                        Intent intent = new Intent(getActivity(), AuthOneActivity.class);
                                        intent.putExtra("backToLast", true);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void Cancle() {
                                        builder = null;
                                    }
                                });
                                builder.show();
                            }
                        }
                    }
                }
            } else if (tag != null && tag.equals("/order/quote/server/check")) {
                tobBaojia.setText("立即报价");
                tobBaojia.setEnabled(true);
                tobBaojia.setBackgroundColor(mActivity.getResources().getColor(R.color.app_theme_color_text_orange));
            } else if (tag.equals("/promotion/task/exist/complete")) {
                TaskExistCompleteBean completeBean = (TaskExistCompleteBean) JsonParser.getInstance().parserJson
                        (response, TaskExistCompleteBean.class);
                // An exist value of 0 means the task has not been counted yet: the reward dialog
                // with the points is shown and the share record is sent.
                if (completeBean.getContent() != null) {
                    if (completeBean.getContent().getExist() == 0) {
                        TaskRewardDialog.showTaskRewardDialog(mActivity, "首次浏览招标单", completeBean.getContent()
                                .getIntegralNum());
                        requestUserShareRecord();
                    }
                }
            } else if (tag != null && tag.equals("/getShareInfo4Visitor")) {
                ShareInfoBean model = (ShareInfoBean) JsonParser.getInstance().parserJson(response, ShareInfoBean
                        .class);
                if (model != null) {
                    ShareUtils.shareBuilder(mActivity, model.content.url, model.content.data.title, model.content
                            .data.subtitle);
                }
            } else if (tag != null && tag.equals("/quote/getQuoteDetail4Transfer")) {
                zbfnInfo(response);
            } else if (tag != null && tag.equals("/quote/claimTransferOrder")) {
                getClaInfo(response);
            } else if (tag.equals("/promotion/share/record")) {
                //分享

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The payment page receives p as text; for example, 500.0 is sent as "500.0". The quote number
     * comes from the response's "content" string. The activity is finished so going back skips
     * this page.
     */
    private void getClaInfo(String response) throws JSONException {
        Intent intent = new Intent(getActivity(), BalancePaymentActivity.class);
        intent.putExtra("total", p + "");
        intent.putExtra("quoteNo", new JSONObject(response).getString("content"));
        intent.putExtra("orderNo", mOrderId);
        intent.putExtra("bussType", 3);
        intent.putExtra("type", "2");
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Any part missing from the plan response means nothing is bound. Otherwise the plan fills
     * both the order tab and the bottom bar, and p and transferStatus are set for the claim
     * button.
     */
    private void zbfnInfo(String response) throws JSONException {
        ZBFNBean fnBean = (ZBFNBean) JsonParser.getInstance().parserJson(response, ZBFNBean.class);
        if (fnBean == null || fnBean.getContent() == null) {
            return;
        }
        xmbj_price.setText("￥" + BidStringUtils.formatValue(fnBean.getContent().getTotalQuoteCash()));
        ptfwf_price.setText("￥" + BidStringUtils.formatValue(fnBean.getContent().getPlatFee()));
        // The tax rate arrives as a fraction and is shown as a whole percent truncated by the int
        // cast; for example, 0.25 becomes 25%.
        xmys.setText("项目营收*税率" + (int) (fnBean.getContent().getTaxRate() * 100) + "%");
        xmys_price.setText("￥" + BidStringUtils.formatValue(fnBean.getContent().getTaxes()));
        fw_day.setText(fnBean.getContent().getCompleteDays() + "天");
        lybzj_price.setText("￥" + BidStringUtils.formatValue(fnBean.getContent().getServerEnsureCash()));
        sjys_price.setText("￥" + BidStringUtils.formatValue(fnBean.getContent().getExpectedEarnings()));
        ptfwf.setText("平台服务费" + fnBean.getContent().getCommissionRate() + "%");
        // Derives the two tip percentages from the commission rate; a rate of 10 gives jbbl from
        // 10 and jbzfybl from 90.
        jbzfybl = String.valueOf(100 - fnBean.getContent().getCommissionRate());
        jbbl = String.valueOf(fnBean.getContent().getCommissionRate());
        bjfy_total.setText("￥" + BidStringUtils.formatValue(fnBean.getContent().getTotalQuoteCash()));
        bjfy_sjys.setText("￥" + BidStringUtils.formatValue(fnBean.getContent().getExpectedEarnings()));
        bjfy_number.setText("共" + fnBean.getContent().getQuoteDetail4TransferSBCVoList().size() + "项");
        xmbj_number.setText("共" + fnBean.getContent().getQuoteDetail4TransferSBCVoList().size() + "项");
        yqcn_tv.setText("每" + fnBean.getContent().getOverduCycle() + "天  处罚\u00a5" + BidStringUtils.formatValue(fnBean.getContent().getOverduFine()));
        p = fnBean.getContent().getServerEnsureCash();
        transferStatus =fnBean.getContent().getTransferStatus();
        if (fnBean.getContent() != null){
            // Items are appended to the existing list before it is handed to the adapter.
            mList.addAll(fnBean.getContent().getQuoteDetail4TransferSBCVoList());
            zbfnInfoAdapter.setNewData(mList);
        }

    }


    @Override
    public void getDataFail(String message, String tag) {
        // A failed bid check greys the quote button and marks it as already quoted.
        if ("/order/quote/server/check".equals(tag)) {
            tobBaojia.setEnabled(false);
            tobBaojia.setBackgroundColor(mActivity.getResources().getColor(R.color.color_gray));
            tobBaojia.setText("已报价");
        } else if (tag.equals("/quote/getQuoteDetail4Transfer")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    project_order_detail_buttom_jiedan.setText("已被接单");
                    project_order_detail_buttom_jiedan.setBackgroundColor(Color.parseColor("#999999"));
                    project_order_detail_buttom_jiedan.setTextColor(Color.WHITE);
                    jdToastDialog =new JDToastDialog(getActivity(),R.style.base_dialog);
                    if (jdToastDialog != null && !jdToastDialog.isShowing()){
                        jdToastDialog.show();
                    }
                }
            });
            // The task runs every second from time 0 on the timer thread. Runs at 0, 1 and 2
            // seconds raise count from 0 to 3. The run at about 3 seconds posts message 1, which
            // dismisses the dialog and finishes the activity. count is reset first so each failure
            // counts from zero.
            if (timer == null) {
                timer = new Timer();
            }
            count = 0;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (count == 3) {
                        handler.sendEmptyMessage(1);
                    } else {
                        count++;
                    }
                    Log.i("mHandler", "run: mHandler====timerTask");
                }
            }, 0, 1 * 1000);
        } else {
            ToastUtil.getInstance().showToast(getContext(), message);
        }
    }

    /**
     * Stopping cancels the close-countdown timer.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Fills the page from the order detail. The raw begin time is divided by 1000 before the
     * count-up starts; for example, 90000 becomes 90. The bid counter animates only when the quote
     * count is positive.
     */
    private void bindUIData(ProductOrderDetailNewBean.ContentBean contentBean) {
        if (contentBean.getQuoteCount() > 0) {
            tvBiddingNumber.withNumber(contentBean.getQuoteCount());
            tvBiddingNumber.start();
        }
        String downTime = "" + contentBean.getDownTime();
        Long longResult = Long.valueOf("" + contentBean.getOrderBeginTimeStr());
        toCountDown(longResult / 1000);

        //单号
        itemBiddingNo.setText(contentBean.getOrderNo());
        //发布时间
        itemFabushijian.setContent(DateUtil.timeStamp2Date(contentBean.getCreateTimeStr(), DateUtil.FORMAT_YYYY_MM_DD_1));
        //发布地区
        itemFabudiqu.setContent(contentBean.getDealAddress());
        //办理地址
        itemBanlidizhi.setContent(contentBean.getSendAddress());

        // The deposit row shows only for a positive value; zero, negative or empty hides it. The
        // formatted value is still written into the row whenever the field is non-empty.
        if (!TextUtils.isEmpty(contentBean.getDeposit())) {
            Double bzdj = Double.valueOf(contentBean.getDeposit());
            if (bzdj <= 0) {
                itemBaozhengjinjina.setVisibility(View.GONE);
            } else {
                itemBaozhengjinjina.setVisibility(View.VISIBLE);
            }
            String fnumberF = BidStringUtils.formatValue(bzdj);
            itemBaozhengjinjina.setContent("" + fnumberF);

        } else {
            itemBaozhengjinjina.setVisibility(View.GONE);
        }
        //报价次数
        itemZhaobiaocishu.setContent(contentBean.getProductSaleTotal() + "");
        //招标货物的信息
        listAdapter.setData(contentBean.getOrdersDetailVos());
        //备注信息
        tvBeizhu.setText(contentBean.getOrderMemo());
        //客户信息
        ProductOrderDetailNewBean.ContentBean.OrdersContractsBean ordersContracts = contentBean.getOrdersContracts();
        // With contact data present, the six company rows are hidden and the four contact rows are
        // shown. The publisher row prefers the enterprise name, falls back to the contact name,
        // and keeps its old content if both are empty.
        if (ordersContracts != null) {
            itemXinyongdaima.setVisibility(View.GONE);
            itemZhuceshijian.setVisibility(View.GONE);
            itemZhucezijin.setVisibility(View.GONE);
            itemZhucedizhi.setVisibility(View.GONE);
            itemGongsiguimo.setVisibility(View.GONE);
            itemFarenxingming.setVisibility(View.GONE);
            itemFabuzhe.setVisibility(View.VISIBLE);
            itemLianxiren.setVisibility(View.VISIBLE);
            itemLianxirenDianhua.setVisibility(View.VISIBLE);
            itemLianxirenDress.setVisibility(View.VISIBLE);
            //----如果enterprise有名字就默认使用，如果没有就使用联系人
            if (!TextUtils.isEmpty(contentBean.getEnterpriseName())) {
                itemFabuzhe.setContent(contentBean.getEnterpriseName());
            } else if (!TextUtils.isEmpty(ordersContracts.getContacts())) {
                itemFabuzhe.setContent(ordersContracts.getContacts());
            }
            //联系人
            itemLianxiren.setContent(ordersContracts.getContacts());
            //联系方式
            itemLianxirenDianhua.setContent(ordersContracts.getContactsPhone());
            itemLianxirenDress.setContent(TextUtils.isEmpty(ordersContracts.getContactsAddr()) ? "---" :
                    ordersContracts.getContactsAddr());
        }

        // Only the exact string "0" counts as not followed; any other value, including null, marks
        // the order as followed.
        if ("0".equals(contentBean.getIsCare())) {
            isGuanzhu = false;
        } else {
            isGuanzhu = true;
        }
        if (isGuanzhu) {
            imgGuanzhu.setImageResource(R.drawable.icon_heart_yes);
        } else {
            imgGuanzhu.setImageResource(R.drawable.icon_heart_no);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected Unbinder binderView(View rootView) {
        // Binds every @BindView field and @OnClick method of this fragment to the given root view.
        return ButterKnife.bind(this, rootView);
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        // The presenter gets this fragment as its view, so every request's result returns through
        // getDataSuccess or getDataFail with the tag it was sent with.
        return new NetWorkPresenter(this);
    }

    @OnClick(R.id.project_order_detail_buttom_baojia)
    void toBidding() {
        // Checks the status before asking for auth info: empty does nothing, above 20 says a
        // provider is already chosen, below 20 says bidding is not open. Only status 20 sends the
        // auth request.
        if (detailBeanContent != null) {
            if (TextUtils.isEmpty(detailBeanContent.getOrderStatus())) {
                return;
            } else {
                Integer integerStatus = Integer.valueOf(detailBeanContent.getOrderStatus());
                if (integerStatus > 20) {
                    Toast.makeText(mActivity, "当前用户已经选中服务者了,不能报价", Toast.LENGTH_SHORT).show();
                    return;
                } else if (integerStatus != 20) {
                    Toast.makeText(mActivity, "当前订单处于不可以发标状态", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    user_auth_info();
                }
            }

        } else {
            ToastUtil.getInstance().showToast(getContext(), "没有竞标订单信息无法报价...");
        }

    }


    /**
     * 跳转报价页
     */
    private void intentToQuotationPager() {
        // Sets a shared constant that the quotation page reads globally before the detail is
        // passed to it.
        Constant.CUR_QUOTATION_TYPE_SERVICES = "0x9100";
        Intent intent = new Intent(getContext(), QuotationNewActivity.class);
        intent.putExtra("detailBeanContent", detailBeanContent);
        startActivity(intent);
    }

    @OnClick(R.id.project_order_detail_buttom_kefu_layout)
    void toKefu() {
        OpenChatUtils.openChat(getContext());
    }

    /**
     * Chooses follow or cancel from the current state; the state changes only when the request
     * succeeds.
     */
    @OnClick(R.id.project_order_detail_buttom_guanzhu_layout)
    void changeGuanzhu() {
        if (isGuanzhu) {
            requestV1CancelFollowData(mOrderId);
        } else {
            requestV1FollowData(mOrderId);
        }
    }


    /**
     * Shows a fixed-size 296x57 dp hint above the bottom bar, closed by its X button. For example,
     * on a 1080 px screen with dip2px scaling by 3, offX is 1080*13/100 = 140 minus 81 = 59 px,
     * and offY is 339 px. Because the y offset is negative, the hint is drawn above the anchor.
     */
    private void initPoptipDialog() {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View popView = layoutInflater.from(getContext()).inflate(R.layout.dialog_pop_project_order_detail, null);
        PopupWindow popupWindow = new PopupWindow(popView, DensityUtils.dip2px(getContext(), 296), DensityUtils
                .dip2px(getContext(), 57), true);
        //点击X关闭
        popView.findViewById(R.id.dialog_pop_project_order_detail_img_cancel).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Gives the popup a transparent background drawable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //获得屏幕的宽度
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        // Turns touch-modal mode off so touches outside the popup still reach the page underneath.
        setPopupWindowTouchModal(popupWindow, false);
        int offX = screenWidth * 13 / 100 - DensityUtils.dip2px(getContext(), 27);
        int offY = DensityUtils.dip2px(getContext(), 113);
        popupWindow.showAsDropDown(butonLayout, offX, -offY);
        hasShow = true;
    }

    /**
     * 设置popWindow可以透过操作区域
     */
    public static void setPopupWindowTouchModal(PopupWindow popupWindow, boolean touchable) {
        if (null == popupWindow) {
            return;
        }
        Method method = null;
        try {
            // setTouchModal is not public on PopupWindow, so it is reached by reflection. Any
            // failure is caught and printed, which leaves the popup's default touch behaviour in
            // place.
            method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, touchable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 复制
     */
    @OnClick(R.id.project_order_bidding_number)
    void copyOrderNO() {
        // Copies the displayed order number only when it is non-empty. The toast reads the text
        // back from the clipboard to show what was stored.
        String orderNo = itemBiddingNo.getText().toString();
        if (!TextUtils.isEmpty(orderNo)) {
            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData clip = ClipData.newPlainText(null, orderNo);
            clipboard.setPrimaryClip(clip);
            ToastUtil.getInstance().showToast(mActivity, String.format("单号复制成功:%s", clipboard.getText()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling and clearing the delayed reward check here means leaving the page within 30
        // seconds sends no request; the next onStart schedules a fresh one.
        if (timerExist != null) {
            timerExist.cancel();
            timerExist = null;
        }
    }
}
