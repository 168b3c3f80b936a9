/*
 * Receives WeChat's reply through the open SDK. onCreate hands the launching intent to
 * POSApplication.mWxApi, which calls onReq or onResp. Only a successful auth response goes
 * further: its code is exchanged over OkHttp on a background thread, the unionid is stored in
 * Constant's static fields, and the screen finishes on the main thread. Every other path finishes
 * at once.
 */
package com.norvotia.b.serv.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvotia.b.serv.app.base.POSApplication;
import com.norvotia.b.serv.constant.Constant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 微信回调界面: 授权登录成功后用 code 换取 unionid, 写入 Constant.isWXAuthSuccess / unionId, 再关闭,
 * 登录界面和账户绑定界面在 onResume 里读取。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Both are sent as query parameters of every code exchange.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * 微信开放平台接口地址, 系统属性 serv.wx.api.url (本机的替身服务) 优先
     */
    public static String getWxApiUrl() {
        // The empty default falls back to the public API host whenever the property is unset.
        String url = System.getProperty("serv.wx.api.url", "");
        return url.isEmpty() ? "https://api.weixin.qq.com" : url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when the intent is not a message it can handle. Without
        // finish, an empty screen would stay open.
        if (!POSApplication.mWxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The cast to SendAuth.Resp relies on the type check before it. Failed or cancelled auth,
        // and any other response type, just close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getUnionId(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    /**
     * 用 code 换取 access_token 和 unionid; 界面等到回复后才关闭, 这样返回的界面 onResume 时结果已写好。
     */
    private void getUnionId(String code) {
        String url = getWxApiUrl() + "/sns/oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET
                + "&code=" + code + "&grant_type=authorization_code";
        // enqueue runs the callbacks on an OkHttp thread, so finishing goes through
        // finishOnUiThread.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finishOnUiThread();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // optString gives "" when the key is missing, for example in a reply that only
                    // carries an error. The flags are then left as they were, and isWXAuthSuccess
                    // is not reset to false here.
                    String unionId = new JSONObject(response.body().string()).optString("unionid");
                    if (!TextUtils.isEmpty(unionId)) {
                        Constant.unionId = unionId;
                        Constant.isWXAuthSuccess = true;
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is only logged; the screen still finishes below.
                    e.printStackTrace();
                }
                finishOnUiThread();
            }
        });
    }

    /**
     * finish is posted to the main thread because the network callbacks arrive elsewhere.
     */
    private void finishOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
