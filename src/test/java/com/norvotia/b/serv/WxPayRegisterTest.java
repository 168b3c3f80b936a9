package com.norvotia.b.serv;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.norvotia.b.serv.app.pay.wx.WXPayConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat's refresh broadcast reaches the manifest's receiver, which registers the pay app id
 * with the WeChat SDK (WeChat itself is not installed here, so the SDK refuses it after its check).
 */
@RunWith(RobolectricTestRunner.class)
public class WxPayRegisterTest {

    @Test
    public void refreshBroadcastRegistersThePayAppId() {
        AppTestSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        WXPayConfig.getInstance().setAPP_ID("wxpay-app");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        shadowOf(Looper.getMainLooper()).idle();
        boolean tried = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            tried |= item.tag.startsWith("MicroMsg.SDK") && String.valueOf(item.msg).contains("register app");
        }
        assertTrue(tried);
    }
}
