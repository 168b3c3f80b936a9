package com.norvotia.b.serv.app.pay.uppay;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;

/**
 * Starts a UnionPay payment for a transaction number; mode "00" is the production environment,
 * "01" the test one.
 */
public class UPPay {

    private Activity activity;
    private String tn;
    private String mode;

    public UPPay(Activity activity, String tn, String mode) {
        this.activity = activity;
        this.tn = tn;
        this.mode = mode;
    }

    public void pay() {
        UPPayAssistEx.startPay(activity, null, null, tn, mode);
    }
}
