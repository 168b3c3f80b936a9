/*
 * Checkout screen that pays an order from the account balance. onCreate reads the amount and order
 * identifiers from the launching Intent and shows the price. Each onResume requests the account
 * info, and the reply decides whether the button pays or recharges. Paying first opens
 * VerifyPwdActivity for a result, and a RESULT_OK reply posts the order-pay request. That response
 * opens SuccessActivity with a success or failure flag, then this screen finishes with a result,
 * while any failed request returns the main screen to page 1.
 */
package com.norvotia.b.serv.app.ui.my.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.app.ui.my.bankcard.VerifyPwdActivity;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.mvp.bean.AccountBalanceModel;
import com.norvotia.b.serv.mvp.bean.BalancePayModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;
import com.norvotia.b.serv.uilts.BidStringUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.evlabex.eu.dialoglibray.pay.BalanceBackDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 余额支付
 */
public class BalancePaymentActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.img_balance_payment)
    ImageView img_balance_payment;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_balance_not_enough)
    TextView tv_balance_not_enough;
    @BindView(R.id.tv_balance_available)
    TextView tv_balance_available;
    @BindView(R.id.bt_commit)
    Button bt_commit;
    /**
     * iniRtnVal, total and orderNums come from the launch extras; only total is used in this
     * class's live flow, to set totalDouble.
     */
    String iniRtnVal = null;
    String total = null;
    String orderNums = null;
    /**
     * Set only from the account info reply; until then it is false, as is status.
     */
    boolean isPasswordSet;
    /**
     * 可用余额的值
     */
    double costAvailDouble = 0;
    private String type = "1";
    /**
     * Stays false until the first account info reply arrives, so a tap before then opens the
     * recharge screen instead of paying.
     */
    private boolean status;//余额是否足够
    private AccountBalanceModel model;
    private boolean payFrom;
    /**
     * True only when the "bussType" extra is 2; it is forwarded to SuccessActivity on success.
     */
    private boolean bid_success_no_matter_how_much;
    private static final int REQUEST_CODE_VALIDATE = 1001;
    /**
     * Stays 0.0 when the "total" extra is missing or empty, so the price shows as zero and any
     * balance counts as enough.
     */
    double totalDouble = 0.0D;
    private String quoteNo = "";
    private String orderNo = "";
    /**
     * -1 when the extra is absent; sent unchanged in the order-pay request.
     */
    private int bussType = -1;
    /**
     * -1 until onActivityResult sets it just before the order-pay request.
     */
    private int payMethodId = -1;

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_payment);
        // The layout is set first because getIntentData already writes the price into
        // tv_pay_price.
        getIntentData();
        setDataToMyToolbar();
        setOnclickView();
    }


    /**
     * Reads every launch extra once. getStringExtra returns null for a missing key, so an absent
     * "type" extra replaces the default "1" with null.
     */
    private void getIntentData() {
        payFrom = getIntent().getBooleanExtra("payFrom", false);
        iniRtnVal = getIntent().getStringExtra("iniRtnVal");
        bussType = getIntent().getIntExtra("bussType", -1);
        if (bussType == 2) {
            bid_success_no_matter_how_much = true;
        } else {
            bid_success_no_matter_how_much = false;
        }

        total = getIntent().getStringExtra("total");
        orderNums = getIntent().getStringExtra("orderNums");
        quoteNo = getIntent().getStringExtra("quoteNo");
        orderNo = getIntent().getStringExtra("orderNo");
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(total)) {
            // For example, "12.5" becomes 12.5; text that is not a number makes Double.parseDouble
            // throw NumberFormatException inside onCreate.
            totalDouble = Double.parseDouble(total);
        }
        //显示支付的价格
        tv_pay_price.setText("¥" + BidStringUtils.formatValue(totalDouble));
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    //设置点击事件
    private void setOnclickView() {
        bt_commit.setOnClickListener(this);
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("收银台");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        // The toolbar back arrow asks through the same dialog as onBackPressed instead of
        // finishing directly.
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBalanceBackDialog();
            }
        });
    }

    /**
     * There are three outcomes. With enough balance and a password set, it waits for
     * VerifyPwdActivity's result; with enough balance but no password, it opens password setup;
     * otherwise it opens recharge. On return, onResume refreshes the balance.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_commit) {
            if (status) {  // 余额足够  去支付
                if (isPasswordSet) {    //去验证支付密码
                    startActivityForResult(new Intent(this, VerifyPwdActivity.class), REQUEST_CODE_VALIDATE);
                } else {  //设置支付密码
                    ToastUtil.getInstance().showToast(this, "请先设置支付密码");
                    Intent intent = new Intent(this, PayPasswordManagerActivity.class);
                    intent.putExtra("isPasswordBeenSet", false);
                    startActivity(intent);
                }
            } else {//余额不足 充值
                Intent intent = new Intent(this, SelectRechargeTypeActivity.class);
                startActivity(intent);
            }

        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void requestDataStartService(String s) {

    }

    /**
     * 获取下单参数
     */
    private void requstOrderInfo(String iniRtnVal, String odrType, String orderNums, String payType, String pubId, String sysfrom, String totalFee, String extra, String userIp) {
        UniPrePayParame parame = new UniPrePayParame();
        parame.iniRtnVal = iniRtnVal;
        parame.odrType = odrType;
        parame.orderNums = orderNums;
        parame.payType = payType;
        parame.pubId = pubId;
        parame.sysfrom = sysfrom;
        parame.totalFee = totalFee;
        parame.userIp = userIp;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("parame_enrty", JsonParser.getInstance().parserObj2Json(parame));
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/pay", map, "/pay");
    }

    /**
     * 余额支付订单
     */
    private void requestOrderPayServer(int bussType, int payMethodId, String quoteNo) {
        OrderPayServerParame parame = new OrderPayServerParame();
        parame.bussType = bussType;
        parame.payMethodId = payMethodId;
        parame.quoteNo = quoteNo;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("parame_enrty", JsonParser.getInstance().parserObj2Json(parame));
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/order/pay/server", map, "/order/pay/server");
    }

    /**
     * Field holder for the /pay request body, serialized by JsonParser.
     */
    public class UniPrePayParame {
        public String payType;
        public String iniRtnVal;
        public String totalFee;
        public String odrType;
        public String orderNums;
        public String userId;
        public String pubId;
        public String sysfrom;
        public String userIp;

    }

    /**
     * Field holder for the /order/pay/server request body.
     */
    public class OrderPayServerParame {
        public int bussType;
        public String quoteNo;
        public int payMethodId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume lets a return from recharge or password setup update status,
        // isPasswordSet and the button text.
        requestDetailData();
    }

    /**
     * Dispatches on requestTag, the last argument given to the presenter's load call; an unknown
     * tag is ignored.
     */
    @Override
    public void getDataSuccess(String json, String requestTag) {

        if (requestTag.equals("/fa/user/cat/info")) {
            try {
                model = (AccountBalanceModel) JsonParser.getInstance().parserJson(json, AccountBalanceModel.class);
                // A non-empty payPasssalt in the reply means a payment password has been set.
                isPasswordSet = !TextUtils.isEmpty(model.content.payPasssalt);//不等于空 支付密码已经设置了
                String costAvail = model.content.costAvail;
                if (!TextUtils.isEmpty(costAvail)) {
                    costAvailDouble = Double.parseDouble(costAvail);
                }
                // Example: total 100 and available 80 give status false and the button "去充值".
                // Equal amounts count as enough because the test is a strict greater-than.
                if (totalDouble > costAvailDouble) {//余额不足
                    status = false;
                    tv_balance_not_enough.setVisibility(View.VISIBLE);
                    img_balance_payment.setImageResource(R.drawable.icon_radio_button_normal);
                    bt_commit.setText("去充值");
                } else {
                    status = true;
                    tv_balance_not_enough.setVisibility(View.GONE);
                    img_balance_payment.setImageResource(R.drawable.icon_radio_button_pressed);
                    bt_commit.setText("去支付");
                }
                tv_balance_available.setText("可用余额 ¥" + BidStringUtils.formatValue(costAvailDouble));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requestTag.equals("/pay")) {

            try {
                BalancePayModel balancePayModel = (BalancePayModel) JsonParser.getInstance().parserJson(json, BalancePayModel.class);
                // Only code "0" counts as success; any other code leaves the screen open with no
                // message, while a parsing exception leads to goToNextFail.
                if (balancePayModel != null && "0".equals(balancePayModel.code)) {
                    //支付成功跳转
                    goToNextSuccess();
                }
            } catch (Exception e) {
                e.printStackTrace();
                goToNextFail();
            }

        } else if (requestTag.equals("/order/pay/server")) {

            try {
                Log.i("order_pay_server", " order_pay_server :   " + json);
                // Same handling as the "/pay" branch: code "0" succeeds, an exception fails, and
                // other codes do nothing.
                BalancePayModel balancePayModel = (BalancePayModel) JsonParser.getInstance().parserJson(json, BalancePayModel.class);
                if (balancePayModel != null && "0".equals(balancePayModel.code)) {
                    goToNextSuccess();
                }
            } catch (Exception e) {
                e.printStackTrace();
                goToNextFail();
            }
        }
    }

    /**
     * 跳转到支付成功页
     */
    private void goToNextSuccess() {
        // Success passes type, payFrom and the bussType-derived flag on, then reports true to the
        // caller through back.
        Intent intent = new Intent(BalancePaymentActivity.this, SuccessActivity.class);
        intent.putExtra("rechargeOrPay", true);
        intent.putExtra("successOrFail", true);
        intent.putExtra("type", type);
        intent.putExtra("payFrom", payFrom);
        intent.putExtra("bid_success_no_matter_how_much", bid_success_no_matter_how_much);
        startActivity(intent);
        back(true);
    }

    private void goToNextFail() {
        // Failure carries orderNo instead of the success extras.
        Intent intent = new Intent(BalancePaymentActivity.this, SuccessActivity.class);
        intent.putExtra("rechargeOrPay", true);
        intent.putExtra("successOrFail", false);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
        back(false);
    }

    /**
     * The result code is always RESULT_OK, and the outcome travels in the "success" extra, so a
     * caller must read the extra.
     */
    private void back(boolean success) {
        Intent data = new Intent();
        data.putExtra("success", success);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested. startActivityForResult is called only for
        // REQUEST_CODE_VALIDATE in this class, so this is the password check's reply; payMethodId
        // is fixed to 3 here.
        if (resultCode == RESULT_OK) {
            payMethodId = 3;
            requestOrderPayServer(bussType, payMethodId, quoteNo);
        }
    }

    /**
     * Compares the shared Constant.CUR_QUOTATION_TYPE_SERVICES. Two of its three listed values
     * clear the tracked activities, and the value is reset to "" before finishing in every case.
     */
    private void payResultIntent() {
        if (Constant.CUR_QUOTATION_TYPE_SERVICES.equals("0x9100")) {
            ActivityManagerUtil.getInstance().removeActivityCurList();
        } else if (Constant.CUR_QUOTATION_TYPE_SERVICES.equals("0x9200")) {
        } else if (Constant.CUR_QUOTATION_TYPE_SERVICES.equals("0x9300")) {
            ActivityManagerUtil.getInstance().removeActivityCurList();
        }
        Constant.CUR_QUOTATION_TYPE_SERVICES = "";//清空
        finish();
    }

    @Override
    public void getDataFail(String message, String requestTag) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        ActivityManagerUtil.getInstance().removeActivityCurList();
        MainFragmentActivity.getCurMainActivity().goToPager(1);
        finish();
    }

    private void requestDetailData() {
        mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/fa/user/cat/info", null, "/fa/user/cat/info");
    }

    private void showBalanceBackDialog() {
        new BalanceBackDialog().builder(this).setCancelable(true).setCanceledOnTouchOutside(true).setMyClickListener(new BalanceBackDialog.OnMyClickListener() {
            @Override
            public void onClickCommit(int index) {
                // Index 1 closes the screen; index 0 or any other index keeps it open.
                if (index == 0) {

                } else if (index == 1) {
                    finish();
                }
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        showBalanceBackDialog();
    }
}
