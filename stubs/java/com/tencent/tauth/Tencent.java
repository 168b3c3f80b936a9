package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ Connect SDK. No QQ client exists here, so no login screen ever answers; an
 * answer that does arrive in onActivityResult is read as the SDK reads it: a cancelled result calls
 * onCancel, extra "key_error_code" other than 0 calls onError, else the JSON text in
 * "key_response" goes to onComplete. The session keeps the token and openid set on it.
 */
public class Tencent {

    private String accessToken;
    private String expiresIn;
    private String openId;

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            listener.onCancel();
            return true;
        }
        int errorCode = data.getIntExtra("key_error_code", 0);
        if (errorCode != 0) {
            listener.onError(new UiError(errorCode, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail")));
            return true;
        }
        String response = data.getStringExtra("key_response");
        try {
            listener.onComplete(response == null ? null : new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "json error", response));
        }
        return true;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
