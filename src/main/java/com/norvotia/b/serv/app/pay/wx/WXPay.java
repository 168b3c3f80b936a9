package com.norvotia.b.serv.app.pay.wx;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts a WeChat payment with the prepay order the server made. The app id of the order is
 * registered first and kept in WXPayConfig, so JsWXPayReceiver registers the same one.
 */
public class WXPay {

    private Context context;

    public WXPay(Context context) {
        this.context = context;
    }

    public void pay(String prepayId, String appId, String sign, String partnerId,
                    String packageValue, String nonceStr, String timeStamp) {
        WXPayConfig.getInstance().setAPP_ID(appId);
        WXPayConfig.getInstance().setMCH_ID(partnerId);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        api.sendReq(req);
    }
}
