/*
 * Runs an Alipay payment off the main thread. aliPayStart spawns a thread that executes run, which
 * calls the blocking PayTask.payV2 with the order string, stores the returned map in the public
 * result field, and then posts a message to the supplied Handler. The message carries no payload,
 * so the handler must read result from this same AliPay instance.
 */
package com.norvotia.b.serv.app.pay.ali;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 *  用户以支付宝方式付款的封装
 */
public class AliPay implements Runnable {
    /**
     * The posted message's what value, which lets a handler that also gets other messages pick out
     * this payment's completion.
     */
    public static final int SDK_PAY_FLAG = 4097;
    private Activity context = null;
    private Handler handler = null;
    private String orderInfo = null;
    public Map<String,String> result = null;

    public AliPay(Activity context, Handler handler, String orderInfo) {
        this.context = context;
        this.handler = handler;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(context);
        result = payTask.payV2(orderInfo,true);

        Message message = new Message();
        message.what= SDK_PAY_FLAG;
        handler.sendMessage(message);
    }

    /**
     * 阿里支付开始
     */
    public void aliPayStart(){
        Thread thread = new Thread(this);
        thread.start();
    }
}
