/*
 * Logs the result of a push SDK mobile number request through a single, lazily made instance.
 */
package com.norvotia.b.serv.app.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * 极光推送 tag / alias / 手机号 操作结果的处理
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";
    private static TagAliasOperatorHelper instance;

    private TagAliasOperatorHelper() {
    }

    /**
     * Synchronized, so threads calling at once still get one instance.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * 设置手机号的结果: 只记录成功或失败
     */
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        // Error code 0 means success; any other code is logged as an error with the request
        // sequence, so it can be matched to its call.
        if (jPushMessage.getErrorCode() == 0) {
            Log.i(TAG, "mobile number set, sequence " + jPushMessage.getSequence());
        } else {
            Log.e(TAG, "mobile number failed, sequence " + jPushMessage.getSequence() + ", errorCode " + jPushMessage.getErrorCode());
        }
    }
}
