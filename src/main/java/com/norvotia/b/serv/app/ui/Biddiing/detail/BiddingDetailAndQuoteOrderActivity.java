/*
 * Shows a bid's detail and quote pages in a two-tab pager, with a bottom action bar whose buttons
 * depend on the status, payment flags and order status passed in the launching intent. onCreate
 * first wires the tab bar and pager to each other, then reads the extras, then lays out the bottom
 * bar. Clicks are routed by the button's current label to a cancel dialog, chat, the re-quote
 * screen, payment or a start-service request. Each network call goes through the presenter with a
 * string tag, and getDataSuccess branches on that tag to navigate or to refresh the fragments.
 */
package com.norvotia.b.serv.app.ui.Biddiing.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.MyFragmentStatePagerAdapter;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.im.OpenChatUtils;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.InServiceDetailActivityNew;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.ProjectOrderDetailNewActivity;
import com.norvotia.b.serv.app.ui.my.invitation.CommonWebViewActivity;
import com.norvotia.b.serv.app.ui.my.orders.OrdersListActivity;
import com.norvotia.b.serv.app.ui.my.pay.BalancePaymentActivity;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;
import com.norvotia.b.serv.uilts.ScreenUtils;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.evlabex.eu.dialoglibray.quotatation.OrderCancleDialog;
import com.altetec.smoothtabllebarlibray.SmoothTablleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BiddingDetailAndQuoteOrderActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {

    /**
     * Tag sent with the pay-info request and matched in getDataSuccess to open the payment screen.
     */
    private static final String GET_ORDERS_INF_OPAY = "getOrdersInfoForPay";//前往支付
    /**
     * Tag for the start-service request; getDataSuccess matches it to open the in-service detail
     * screen and close this one.
     */
    private static final String QUEST_BEGIN_SERVICE = "order_workUpdate";
    @BindView(R.id.toolbar_left_button1)
    ImageView toolbar_left_button1;
    @BindView(R.id.smoothTablleBar_id)
    SmoothTablleBar smoothTablleBar;
    @BindView(R.id.home_viewpger_content_id)
    ViewPager viewPager;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_bottom_2)
    LinearLayout ll_bottom_2;
    @BindView(R.id.ll_bottom_3)
    LinearLayout ll_bottom_3;
    @BindView(R.id.tv_bottom_2)
    TextView tv_bottom_2;
    @BindView(R.id.tv_bottom_3)
    TextView tv_bottom_3;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_bottom_1)
    RelativeLayout rl_bottom_1;

    private MyFragmentStatePagerAdapter vFixedPagerAdapter;
    /**
     * Dialog mode passed to OrderCancleDialog: 3 when cancelling a service, 2 otherwise. It is set
     * on each click before the dialog is built.
     */
    private int type = 2;
    /**
     * Kept so that only one cancel dialog is built at a time; the dialog's Cancle callback clears
     * it so the next click builds a fresh one.
     */
    private OrderCancleDialog cancleDialog;
    private boolean payFrom;
    /**
     * Starts from the intent extra and becomes true after a successful payment result, which
     * switches the third button from paying to starting the service.
     */
    private boolean payServiceMoney;//是否支付保证金
    /**
     * Passed on as the payment total; if the extra is missing, the string concatenation in
     * getDataSuccess sends the text "null".
     */
    private String serverEnsureCash;//保证金
    /**
     * Read from the "status" extra with a default of 0. Status 1 and 2 each get their own button
     * set; 5, 6, 98 and 99 get the re-quote set; any other value hides the bar unless orderStatus
     * is "70".
     */
    public int status;
    public int getStatus() {
        return status;
    }
    public String quoteNo;
    public String orderKind;
    /**
     * String code compared in both updateBottomButtonUI and onClick; the two sets of checks must
     * stay alike so that each label leads to the matching action.
     */
    public String orderStatus;
    public String orderNo;
    /**
     * When false, an in-progress order shows only the cancel button.
     */
    private boolean userPayed;

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bidding_detail_quoteorder_activity);
        obtainSmoothTablleBar();
        smoothTablleBarOnClickListener();
        initViewPager();
        viewPagerListerner();
        // Missing extras fall back to 0, false or null, which leaves the bottom bar hidden unless
        // orderStatus is "70".
        status = getIntent().getIntExtra("status", 0);
        payServiceMoney = getIntent().getBooleanExtra("payServiceMoney",false);
        userPayed = getIntent().getBooleanExtra("userPayed",false);;
        serverEnsureCash = getIntent().getStringExtra("serverEnsureCash");

        orderKind = getIntent().getStringExtra("orderKind");
        orderNo = getIntent().getStringExtra("orderNo");
        quoteNo = getIntent().getStringExtra("quoteNo");

        orderStatus = getIntent().getStringExtra("orderStatus");
        // Runs last because it reads every value loaded above.
        updateBottomButtonUI();
    }

    public void updateBottomButtonUI(){

        // The branches are tried in order, so an orderStatus of "70" reaches the re-quote set only
        // when status is neither 2 nor 1. Example: status 2 with userPayed true and
        // payServiceMoney false shows both buttons, and the third is labelled to confirm the
        // service and go to pay.
        if(status == 2){//status== 2进行中" 的bottom部分
            ll_bottom.setVisibility(View.VISIBLE);
            ll_bottom_2.setVisibility(View.VISIBLE);
            tv_bottom_2.setText("取消服务");

            if(userPayed == true){//用户支付了佣金需要填写保证金
                ll_bottom_3.setVisibility(View.VISIBLE);
                if(payServiceMoney){
                    tv_bottom_3.setText("开始服务");
                } else{
                    payFrom = true;
                    tv_bottom_3.setText("确定服务，去支付");
                }
            }else{//用户没有支付佣金，只显示一个按钮就可以了
                ll_bottom_3.setVisibility(View.GONE);
            }

        }else if(status == 1 ){//竞标中
            ll_bottom.setVisibility(View.VISIBLE);
            ll_bottom_2.setVisibility(View.VISIBLE);
            ll_bottom_2.setBackgroundColor(ContextCompat.getColor(this,R.color.color_ff761a));
            ll_bottom_3.setVisibility(View.GONE);

            tv_bottom_2.setText("取消竞标");
        } else if(status == 5|| status == 6 || status == 98 || status == 99 || "70".equals(orderStatus)){//重新报价

            // Every sub-branch here uses the same re-quote label; only the background colour
            // differs between them.
            ll_bottom.setVisibility(View.VISIBLE);
            ll_bottom_3.setVisibility(View.GONE);
            if( "20".equals(orderStatus)  || "40".equals(orderStatus) ){
                ll_bottom_2.setVisibility(View.VISIBLE);
                ll_bottom_2.setBackgroundColor(ContextCompat.getColor(this,R.color.color_ff761a));
                tv_bottom_2.setText("重新报价");

            } else if( "96".equals(orderStatus)
                    || "97".equals(orderStatus)
                    ||"70".equals(orderStatus)){//已取消，按钮置灰
                ll_bottom_2.setVisibility(View.VISIBLE);
                // Same label as the other branches but with a different colour resource; for these
                // codes onClick shows a toast instead of opening the re-quote screen.
                ll_bottom_2.setBackgroundColor(ContextCompat.getColor(this,R.color.color_77ff761a));
                tv_bottom_2.setText("重新报价");
            } else{
                ll_bottom_2.setVisibility(View.VISIBLE);
                ll_bottom_2.setBackgroundColor(ContextCompat.getColor(this,R.color.color_ff761a));
                tv_bottom_2.setText("重新报价");
            }
        }else {
            // Any other status, including the default 0, hides the whole bottom bar.
            ll_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void obtainSmoothTablleBar() {
        toolbar_left_button1.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        List<String> titles = new ArrayList<>();
        // The list was created empty just above, so this block always runs.
        if (titles.size() <= 0) {
            smoothTablleBar.setScreenWidth(ScreenUtils.getScreenWidth(BiddingDetailAndQuoteOrderActivity.this));
            smoothTablleBar.setCurrentTextSize(18);
            smoothTablleBar.setTextOneSelectColor(R.color.color_FFF202);
            smoothTablleBar.isTextViewMaxAndSmall(false);
            smoothTablleBar.setTextDefalteColor(Color.WHITE);       //设置默认状态字体的颜色
            // The title order must match the fragment order in initViewPager, because tab index
            // and page index are used interchangeably.
            titles.add("竞标详情");
            titles.add("竞标方案");

            smoothTablleBar.initNavFromDataToUI(titles);
        }
    }

    private void smoothTablleBarOnClickListener() {
        smoothTablleBar.setOnSmoothTablleBarOnClickListener(new SmoothTablleBar.SmoothTablleBarOnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads each tab's tag as its page index. This keeps the pager in step with tab
                // taps, while viewPagerListerner keeps the tab bar in step with swipes.
                Integer i = (Integer) view.getTag();
                viewPager.setCurrentItem(i);
            }
        });
        // Bottom button clicks also go to onClick, where the view id picks the action.
        rl_bottom_1.setOnClickListener(this);
        ll_bottom_2.setOnClickListener(this);
        ll_bottom_3.setOnClickListener(this);

    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new BiddingDetailFragment());
        fragments.add(new QuoteOrderFragment());
        // getDataSuccess and getDataFail fetch these fragments by position 0 and 1 and cast them,
        // so reordering this list breaks those casts.
        vFixedPagerAdapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(vFixedPagerAdapter);
    }

    private void viewPagerListerner() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes between pages.
                smoothTablleBar.onSelectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
            case R.id.toolbar_left_button1://返回键
                finish();
                break;
            case R.id.rl_bottom_1://打开咨询
                OpenChatUtils.openChat(BiddingDetailAndQuoteOrderActivity.this);
                break;
            case R.id.ll_bottom_2:
                // The action is chosen from the label text set in updateBottomButtonUI, so these
                // literals must exactly match the ones set there.
                if(tv_bottom_2.getText().toString().equals("重新报价")){
                    if( "20".equals(orderStatus)  || "40".equals(orderStatus) ){
                        goToBid();
                    } else if( "96".equals(orderStatus)
                            || "97".equals(orderStatus)
                            ||"70".equals(orderStatus)){//客户已取消
                        ToastUtil.getInstance().showToast(this,"该招标单已被客户取消，请重新择标");
                    } else{
                        goToBid();
                    }
                }else{
                    if(tv_bottom_2.getText().toString().equals("取消服务")){
                        // For a cancel-service click with orderStatus "30", the chat opens instead
                        // of the dialog and no request is sent.
                        if("30".equals(orderStatus)){
                            OpenChatUtils.openChat(BiddingDetailAndQuoteOrderActivity.this);
                            return;
                        }
                        type = 3;
                    }else{
                        type = 2;
                    }
                    // The dialog is built and shown only when none is held. The callback below is
                    // attached again on every click, replacing the earlier one.
                    if (cancleDialog == null) {
                        cancleDialog = new OrderCancleDialog().buidler(mActivity,type);
                        cancleDialog.show();
                    }
                    cancleDialog.setOrderCancleCallback(new OrderCancleDialog.OrderCancleCallback() {
                        @Override
                        public void callback(String cancleReason) {
                            //取消竞标
                            ToastUtil.getInstance().showToast(BiddingDetailAndQuoteOrderActivity.this, "提交成功，正在为您取消竞标");
                            // The request tag is the path itself, which getDataSuccess matches to
                            // refresh both pages.
                            Map<String, String> map = new HashMap<>();
                            map.put("quoteNo", quoteNo);
                            map.put("cancleReason", cancleReason);

                            if (mvpPresenter != null) {
                                ((NetWorkPresenter) mvpPresenter).loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/order/cancel/quote/server", map,"/order/cancel/quote/server");
                            }
                        }

                        @Override
                        public void Cancle() {
                            // Clearing the field lets the next click build and show a new dialog.
                            cancleDialog = null;
                        }

                        @Override
                        public void guiZe(String title, String htmlUrl) {
                            //规则链接
                            Intent intent = new Intent(mActivity, CommonWebViewActivity.class);
                            intent.putExtra("htmlUrl", htmlUrl);
                            intent.putExtra("title", title);
                            startActivity(intent);
                        }
                    });
                }

                break;
            case R.id.ll_bottom_3://支付保证金，并且开始服务
                // payServiceMoney is true either from the intent or after a successful payment
                // result; in that case a tap starts the service directly. Otherwise the tap first
                // asks the server for the pay info, and its success opens the payment screen.
                if(payServiceMoney){//跳过保证金支付
                    requestDataStartService( quoteNo);
                }else{
                    requestGetOrdersInfoPay(quoteNo,orderNo);//先去查询是否支付中对象
                }
                break;
            default:
                break;
        }
    }
    //跳转到工程订单详情重新报价
    private void goToBid() {
        // Opens the order detail screen for orderNo, then closes both this screen and the orders
        // list through ActivityManagerUtil, so going back skips both.
        Intent intent = new Intent(mActivity, ProjectOrderDetailNewActivity.class);
        intent.putExtra("orderNo",orderNo);
        startActivity(intent);
        finish();
        ActivityManagerUtil.getInstance().finishActivity(OrdersListActivity.class);
    }

    @Override
    public void getDataSuccess(String success, String tag) {
        // Branches on the tag given when the request was made; no branch reads the response body
        // in success.
        if (tag != null && tag.equals(GET_ORDERS_INF_OPAY)) { //前往支付弹窗=在支付中、支付完成

            // Sets a shared static value before the payment screen opens.
            Constant.CUR_QUOTATION_TYPE_SERVICES = "0x9200";
            Intent intent = new Intent(this, BalancePaymentActivity.class);//前往支付
            intent.putExtra("total","" + serverEnsureCash);
            intent.putExtra("payFrom", true);
            intent.putExtra("quoteNo",quoteNo);
            intent.putExtra("bussType",3);
            // Request code 1 is what onActivityResult checks to learn the payment outcome.
            startActivityForResult(intent,1);

        } else if(tag != null && tag.equals(QUEST_BEGIN_SERVICE)){ //order_workUpdate
            Intent intent = new Intent(this, InServiceDetailActivityNew.class);
            intent.putExtra("orderNo", ""+  orderNo);
            startActivity(intent);
            // This screen closes once the service has started.
            finish();
        }else if(tag.equals("/order/cancel/quote/server")){
            ((BiddingDetailFragment)vFixedPagerAdapter.getItem(0)).getOrderData();
            ((QuoteOrderFragment)vFixedPagerAdapter.getItem(1)).resetUIAfterCancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful payment result for request code 1 changes state: payServiceMoney
        // becomes true and the third button is relabelled, so the next tap calls
        // requestDataStartService.
        if(resultCode == RESULT_OK && requestCode == 1 ){
            boolean success = data.getBooleanExtra("success",false );
            if(success){
                payServiceMoney =true;
                tv_bottom_3.setText("开始服务");
            }
        }
    }

    @Override
    public void getDataFail(String error, String tag) {
        // Any failed request, whatever its tag, shows the error, then reloads the detail page
        // three seconds later through the first fragment.
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((BiddingDetailFragment)vFixedPagerAdapter.getItem(0)).getOrderData();
            }
        },3000);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    // 前往支付查询是否支付
    private void requestGetOrdersInfoPay(String quoteNo,String orderNo) {
        // Sends quoteNo and orderNo as a JSON body; the GET_ORDERS_INF_OPAY tag makes
        // getDataSuccess open the payment screen.
        Map<String, String> map = new HashMap<>();
        map.put("quoteNo",quoteNo);
        map.put("orderNo", orderNo);
        map.put("sysfrom", "android");
        if (mvpPresenter != null) {
            mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl+"/order/getOrdersInfoForPay",map,GET_ORDERS_INF_OPAY);
        }
    }


    /**
     * 请求开始服务接口
     */
    private void requestDataStartService(String quoteNo) {
        // Posted with loadDataPost rather than the JSON variant used by the other two requests.
        // When the presenter is null, the call is skipped without any message.
        Map<String, String> map = new HashMap<>();
        map.put("quoteNo",quoteNo);
        map.put("sysfrom", "android");
        if (mvpPresenter != null) {
            mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/orders/work/save", map, QUEST_BEGIN_SERVICE);
        }
    }
}
