package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's payment task. No Alipay exists here, so payV2 answers unpaid, as
 * when the user leaves the cashier: resultStatus "6001". Only a test's own call to
 * payNextAsPaid() makes the next payment answer "9000" (paid). Every order string asked for is
 * kept for the test to read.
 */
public class PayTask {

    private static final List<String> ORDERS = new ArrayList<>();
    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        boolean paid;
        synchronized (PayTask.class) {
            ORDERS.add(orderInfo);
            paid = nextPaid;
            nextPaid = false;
        }
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }

    /** Test only: the next payV2 answers paid. */
    public static synchronized void payNextAsPaid() {
        nextPaid = true;
    }

    /** The order strings payV2 was given, oldest first. */
    public static synchronized List<String> requestedOrders() {
        return new ArrayList<>(ORDERS);
    }
}
