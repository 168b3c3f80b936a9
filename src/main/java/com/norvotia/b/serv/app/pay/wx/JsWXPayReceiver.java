/*
 * On any broadcast, registers the app with the WeChat SDK using the APP_ID held by the WXPayConfig
 * singleton; the intent's contents are not read.
 */
package com.norvotia.b.serv.app.pay.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class JsWXPayReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context,null);
        api.registerApp(WXPayConfig.getInstance().getAPP_ID());


    }
}
