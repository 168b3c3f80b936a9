/*
 * Lets the user pick WeChat, Alipay or bank card, enter an amount of at least 100, and start a
 * recharge. The commit click validates the amount, records the chosen channel in the static
 * pay_type and sends a request through the NetWorkPresenter. getDataSuccess then branches on the
 * request path: it hands order data to the Alipay or WeChat SDK, or opens the returned link in
 * WebViewActivity for bank cards. Alipay results come back through the handler, which moves to
 * SuccessActivity with a success or failure flag and closes this screen.
 */
package com.norvotia.b.serv.app.ui.my.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.EnvUtils;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.pay.ali.AliPay;
import com.norvotia.b.serv.app.pay.ali.PayResult;
import com.norvotia.b.serv.app.pay.uppay.UPPay;
import com.norvotia.b.serv.app.pay.wx.WXPay;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.mvp.bean.AliPayBeanModel;
import com.norvotia.b.serv.mvp.bean.HtmlGetModel;
import com.norvotia.b.serv.mvp.bean.WXBeanModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.APPUtil;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.RtnValUtil;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class SelectRechargeTypeActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.img_we_chat)
    ImageView img_we_chat;
    @BindView(R.id.img_ali)
    ImageView img_ali;
    @BindView(R.id.img_bank_card)
    ImageView img_bank_card;
    @BindView(R.id.bt_commit)
    Button bt_commit;
    @BindView(R.id.et_recharge_money)
    EditText et_recharge_money;


    /**
     * Tags compared in getDataSuccess to pick the SDK that handles a response.
     */
    private static String pay_type_wx = "pay_type_wx";
    private static String pay_type_ali = "pay_type_ali";
    private static String pay_type_uppay = "pay_type_uppay";
    /**
     * Static, so the last choice outlives this instance and is shared by every instance; it is
     * null until WeChat or Alipay is committed, and a bank card commit leaves the previous value
     * in place.
     */
    private static String pay_type;

    /**
     * Selected channel: 0 WeChat, 1 Alipay, 2 bank card. It starts at 0, so committing without
     * tapping an icon pays by WeChat.
     */
    private int currentPosition = 0;

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_recharge_type);
        getIntentData();
        setDataToMyToolbar();
        setOnclickView();
    }

    /**
     * Reads no intent extras; it only switches the Alipay SDK environment, and it runs before any
     * payment can start.
     */
    private void getIntentData() {
        if (Constant.isSandBox) {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);//支付宝支付的时候，判断是否是沙盒
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setOnclickView() {
        img_we_chat.setOnClickListener(this);
        img_ali.setOnClickListener(this);
        img_bank_card.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("充值");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_we_chat:
                // Each icon tap stores the index and redraws the three radio images so only the
                // chosen one looks pressed.
                currentPosition = 0;
                updateView(currentPosition);
                break;
            case R.id.img_ali:
                currentPosition = 1;
                updateView(currentPosition);

                break;
            case R.id.img_bank_card:
                currentPosition = 2;
                updateView(currentPosition);

                break;
            case R.id.bt_commit:
                // Validation stops at the first failing check with a toast: empty text, then text
                // that is not a number, then an amount under 100. For example "99.5" parses and is
                // rejected, "100" passes, and "1e3" parses as 1000 and passes.
                String rechargeString = et_recharge_money.getText().toString().trim();
                if (TextUtils.isEmpty(rechargeString)) {
                    ToastUtil.getInstance().showToast(this, "充值金额不能为空");
                    return;
                }
                double rechargeAmount;
                try {
                    rechargeAmount = Double.parseDouble(rechargeString);
                } catch (NumberFormatException e) {
                    ToastUtil.getInstance().showToast(this, "请输入有效的充值金额");
                    return;
                }
                if (rechargeAmount < 100) {
                    ToastUtil.getInstance().showToast(this, "充值金额不能低于100元");
                    return;
                }

                // 初始化key
                HashMap<Integer, String> mapInitKey = new HashMap<Integer, String>();
                // The amount text is stored under key 9, and the result is kept in the iniRtnVal
                // field.
                mapInitKey.put(9, String.valueOf(rechargeString));
                iniRtnVal = RtnValUtil.getRtnVal("", mapInitKey);

                // The trimmed text, not the parsed double, is sent as the amount, so "100.00" goes
                // out exactly as typed. Bank card uses method id 7, which fqmPayRechargeRequest
                // routes to the mobile recharge path.
                if (currentPosition == 2) {
                    // 银行卡充值
                    fqmPayRechargeRequest(rechargeString, null, null, null, 7);
                } else {
                    //直连支付
                    int payMethodId = -1;
                    // currentPosition is only ever 0, 1 or 2, so here it is 0 or 1 and the -1 is
                    // always replaced: WeChat sends 6 and Alipay 5. pay_type is set before the
                    // request so the response can be matched to its SDK.
                    if (currentPosition == 0) {
                        payMethodId = 6;
                        pay_type = pay_type_wx;
                    } else if (currentPosition == 1) {
                        payMethodId = 5;
                        pay_type = pay_type_ali;
                    }
                    fqmPayRechargeRequest(rechargeString, null, null, null, payMethodId);
                }
                break;
        }
    }

    /**
     * Selection 0, 1 or 2 shows the pressed image on that icon and the normal image on the other
     * two; any other value changes nothing.
     */
    private void updateView(int currentPosition) {
        switch (currentPosition) {
            case 0:
                img_we_chat.setImageResource(R.drawable.icon_radio_button_pressed);
                img_ali.setImageResource(R.drawable.icon_radio_button_normal);
                img_bank_card.setImageResource(R.drawable.icon_radio_button_normal);
                break;
            case 1:
                img_we_chat.setImageResource(R.drawable.icon_radio_button_normal);
                img_ali.setImageResource(R.drawable.icon_radio_button_pressed);
                img_bank_card.setImageResource(R.drawable.icon_radio_button_normal);
                break;
            case 2:
                img_we_chat.setImageResource(R.drawable.icon_radio_button_normal);
                img_ali.setImageResource(R.drawable.icon_radio_button_normal);
                img_bank_card.setImageResource(R.drawable.icon_radio_button_pressed);
                break;
        }
    }

    @Override
    public void getDataSuccess(String data, String url) {
        // Responses are told apart by the path string passed as the last argument of the request
        // call. Parse errors are only printed, so the user sees nothing and stays on this screen.
        if (url.equals("/fqm/pay/recharge/request")) {
            // weixin / alipay的支付方式调用的接口
            if (pay_type != null && pay_type.equals(pay_type_ali)) {
                try {
                    AliPayBeanModel aliPayBeanModel = (AliPayBeanModel) JsonParser.getInstance().parserJson(data, AliPayBeanModel.class);
                    String orderInfo = aliPayBeanModel.content.orderInfo;
                    if (orderInfo != null) {
                        aliPay(orderInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (pay_type != null && pay_type.equals(pay_type_wx)) {
                try {
                    WXBeanModel wxBeanModel = (WXBeanModel) JsonParser.getInstance().parserJson(data, WXBeanModel.class);
                    WXPay(wxBeanModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (url.equals("/pay")) {

            // Same handling as the recharge request path, with an extra UnionPay case for the
            // uppay tag.
            if (pay_type != null && pay_type.equals(pay_type_ali)) {
                try {
                    AliPayBeanModel aliPayBeanModel = (AliPayBeanModel) JsonParser.getInstance().parserJson(data, AliPayBeanModel.class);
                    String orderInfo = aliPayBeanModel.content.orderInfo;
                    if (orderInfo != null) {
                        aliPay(orderInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (pay_type != null && pay_type.equals(pay_type_wx)) {
                try {
                    WXBeanModel wxBeanModel = (WXBeanModel) JsonParser.getInstance().parserJson(data, WXBeanModel.class);
                    WXPay(wxBeanModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (pay_type != null && pay_type.equals(pay_type_uppay)) {
                UPPay();
            }


        } else if (url.equals("/fqm/pay/recharge/mobile")) {
            try {

                // Only code "0" opens the returned content as the htmlUrl extra of
                // WebViewActivity; any other code, including a missing one, is ignored.
                HtmlGetModel getModel = (HtmlGetModel) JsonParser.getInstance().parserJson(data, HtmlGetModel.class);
                String codeString = getModel.code;

                if ("0".equals(codeString)) {
                    String urlString = getModel.content;
                    Intent myIntent = new Intent(SelectRechargeTypeActivity.this, WebViewActivity.class);
                    myIntent.putExtra("htmlUrl", urlString);
                    startActivity(myIntent);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getDataFail(String error, String url) {
        // Shows the raw error text for every failed path.
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Set on each valid commit from RtnValUtil.
     */
    String iniRtnVal = null;

    /**
     * Its fields are serialized by JsonParser into the parame_enrty value built in
     * requstOrderInfo.
     */
    public class UniPrePayParame {
        public String userId; //用户id
        public String iniRtnVal;
        public String pubId; //商品id
        public String odrType; //购买商品类型
        public String totalFee; //总费用
        public String orderNums; //要购买商品的份数
        public String payType;
        public String productName; //商品名称
        public String sysfrom;
        public String userIp;

    }

    /**
     * Copies the arguments into a UniPrePayParame and posts it as JSON under parame_enrty.
     * productName is always fixed to the recharge label whatever is passed, and userId is left
     * unset. isMobile true posts to the mobile recharge path, whose response opens a web page;
     * false posts to /pay.
     */
    private void requstOrderInfo(String iniRtnVal, String odrType, String payType, String pubId, String orderNums, String sysfrom, String totalFee, String productName, String userIp, boolean isMobile) {
        UniPrePayParame pParame = new UniPrePayParame();
        pParame.iniRtnVal = iniRtnVal;

        pParame.odrType = odrType;
        pParame.orderNums = orderNums;
        pParame.payType = payType;
        pParame.pubId = pubId;
        pParame.sysfrom = sysfrom;
        pParame.totalFee = totalFee;
        pParame.productName = "充值";
        pParame.userIp = userIp;
        Map<String, String> params = new HashMap<String, String>();
        params.put("parame_enrty", JsonParser.getInstance().parserObj2Json(pParame));

        if (isMobile) {
            // H5接口付款
            mvpPresenter.loadDataPostJson(SelectRechargeTypeActivity.this, BaseServicesAPI.baseUrl + "/fqm/pay/recharge/mobile", params, "/fqm/pay/recharge/mobile");
        } else {
            mvpPresenter.loadDataPostJson(SelectRechargeTypeActivity.this, BaseServicesAPI.baseUrl + "/pay", params, "/pay");
        }

    }


    /**
     * 充值请求下单接口
     *
     * @param costPay
     * @param outAccount
     * @param outBank
     * @param outName
     * @param payMethodId
     */
    public void fqmPayRechargeRequest(String costPay, String outAccount, String outBank, String outName, int payMethodId) {
        // All values are sent as strings: currencyType is always 1, and payMethodId is its decimal
        // text, so 6 becomes "6". The out arguments are null from both callers in this class.
        Map<String, String> params = new HashMap<String, String>();
        params.put("costPay", costPay);
        params.put("currencyType", 1 + "");
        params.put("outAccount", outAccount);
        params.put("outBank", outBank);
        params.put("outName", outName);
        params.put("payMethodId", payMethodId + "");
        // Appending "" turns the address into a String, so a null address is sent as the text
        // "null".
        params.put("userIp", APPUtil.getHostIP() + "");
        // Only method id 7 goes to the mobile path; 5, 6 and any other id go to the request path.
        if (payMethodId == 7) {
            mvpPresenter.loadDataPostJson(SelectRechargeTypeActivity.this, BaseServicesAPI.baseUrl + "/fqm/pay/recharge/mobile", params, "/fqm/pay/recharge/mobile");
        } else {
            mvpPresenter.loadDataPostJson(SelectRechargeTypeActivity.this, BaseServicesAPI.baseUrl + "/fqm/pay/recharge/request", params, "/fqm/pay/recharge/request");
        }
    }


    /**
     * Opens SuccessActivity with rechargeOrPay false and successOrFail true, then finishes the
     * recharge screen registered in ActivityManagerUtil, if there is one, and then this activity.
     */
    private void goToNextSuccess() {
        Intent myIntent = new Intent(SelectRechargeTypeActivity.this, SuccessActivity.class);
        myIntent.putExtra("rechargeOrPay", false);
        myIntent.putExtra("successOrFail", true);
        startActivity(myIntent);
        Activity activity = ActivityManagerUtil.getInstance().getSelectRechargeTypeActivity();
        if (activity != null) {
            activity.finish();
        }
        finish();
    }

    /**
     * Same as goToNextSuccess, except that successOrFail is false.
     */
    private void goToNextFail() {
        Intent myIntent = new Intent(SelectRechargeTypeActivity.this, SuccessActivity.class);
        myIntent.putExtra("rechargeOrPay", false);
        myIntent.putExtra("successOrFail", false);
        startActivity(myIntent);
        Activity activity = ActivityManagerUtil.getInstance().getSelectRechargeTypeActivity();
        if (activity != null) {
            activity.finish();
        }
        finish();
    }

    AliPay aliPay = null;

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so messages
     * posted to it are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 4097 is handled, and only once aliPay exists; PayResult parses the result
            // string. "8000" keeps the user on this screen with a waiting toast, and any status
            // other than it or "9000" counts as failure.
            switch (msg.what) {
                case 4097:
                    if (aliPay != null) {
                        PayResult payResult = new PayResult(aliPay.result);
                        payResult.getResult();

                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            goToNextSuccess();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(SelectRechargeTypeActivity.this,
                                    "正在等待支付结果...", Toast.LENGTH_LONG).show();
                        } else {
                            goToNextFail();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * The field is assigned before aliPayStart so the handler can read aliPay.result when the
     * result message arrives; each call replaces the previous AliPay.
     */
    private void aliPay(String orderInfo) {
        aliPay = new AliPay(this, handler, orderInfo);
        aliPay.aliPayStart();
    }

    /**
     * Hands the seven order fields from the WeChat response to WXPay; this class does no result
     * handling for it.
     */
    private void WXPay(WXBeanModel wxBeanModel) {
        String prepayid = wxBeanModel.content.orderInfo.prepayid;
        WXPay wxPay = new WXPay(this);
        wxPay.pay(prepayid, wxBeanModel.content.orderInfo.appid,
                wxBeanModel.content.orderInfo.sign,
                wxBeanModel.content.orderInfo.partnerid,
                wxBeanModel.content.orderInfo.packageValue,
                wxBeanModel.content.orderInfo.noncestr,
                wxBeanModel.content.orderInfo.timestamp);
    }

    /**
     * Toasts whether the UnionPay app is installed, then starts the UnionPay payment and logs the
     * return value of getSEPayInfo under the tag ret; both callbacks of that query are empty.
     */
    private void UPPay() {
        boolean isInstalled = UPPayAssistEx.checkInstalled(SelectRechargeTypeActivity.this);

        if (UPPayAssistEx.checkInstalled(SelectRechargeTypeActivity.this)) {
            Toast.makeText(SelectRechargeTypeActivity.this, "银联APP已经安装 " + isInstalled, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(SelectRechargeTypeActivity.this, "银联APP未安装 " + isInstalled, Toast.LENGTH_LONG).show();
        }

        new UPPay(SelectRechargeTypeActivity.this,"getTNfromServer()","01").pay();
        Log.i("ret", "" + UPPayAssistEx.getSEPayInfo(this,
                new UPQuerySEPayInfoCallback() {

                    @Override
                    public void onResult(String arg0, String arg1,
                                         int arg2, Bundle arg3) {

                    }

                    @Override
                    public void onError(String arg0, String arg1,
                                        String arg2, String arg3) {

                    }
                }));
    }
}
