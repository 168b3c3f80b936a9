package com.unionpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the UnionPay payment control. No UnionPay app or phone-maker pay exists here:
 * checkInstalled is false, startPay answers PLUGIN_NOT_FOUND and pays nothing (it keeps the
 * transaction number for a test to read), and the SE-pay query reports onError on the main thread.
 */
public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    private static final List<String> TRANSACTIONS = new ArrayList<>();

    public static boolean checkInstalled(Context context) {
        return false;
    }

    public static synchronized int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        TRANSACTIONS.add(tn);
        return PLUGIN_NOT_FOUND;
    }

    /** The transaction numbers startPay was given, oldest first. */
    public static synchronized List<String> requestedTransactions() {
        return new ArrayList<>(TRANSACTIONS);
    }

    public static int getSEPayInfo(Context context, final UPQuerySEPayInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError("", "", "01", "SE pay not supported on this device");
            }
        });
        return 0;
    }
}
