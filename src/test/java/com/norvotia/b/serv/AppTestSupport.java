package com.norvotia.b.serv;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.evlabex.eu.dialoglibray.dialog.gloable.GloableDialog;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.APPUtil;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test support: the backend stand-in, a logged-in user as the app stores one, and waiting
 * for OkHttp callbacks while the main looper runs.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Starts the stand-in once (pointing the app at it) and re-seeds it. Call it first in @Before,
     * before any app class touches BaseServicesAPI.
     */
    public static BackendStandIn backend() {
        BackendStandIn backend = BackendStandIn.shared();
        backend.reset();
        forgetGloableDialog();
        return backend;
    }

    /**
     * GloableDialog keeps the one dialog it shows in a static field and hands that back while it
     * shows, so a forced-logout dialog an earlier test left open would take the next test's place.
     */
    private static void forgetGloableDialog() {
        try {
            java.lang.reflect.Field field = GloableDialog.class.getDeclaredField("dialog");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Logs the seed account in: a token from the stand-in, stored with the phone, tokenApp and user id
     * as the login screens store them. Returns the token.
     */
    public static String logIn() {
        BackendStandIn backend = BackendStandIn.shared();
        String phone = backend.seedPhone();
        String token = backend.login(phone);
        SharedPreferencesTool prefs = SharedPreferencesTool.getInstance(context());
        prefs.putString(GloableConstans.GLOABLE_USER_TOKEN, token);
        prefs.putString(GloableConstans.GLOABLE_USER_PHONE, phone);
        prefs.putString(GloableConstans.TOKEN_APP, prefs.getString("imei", ""));
        prefs.putInt(GloableConstans.GLOABLE_USER_ID_SERV, backend.user(phone).get("id").getAsInt());
        return token;
    }

    /**
     * Marks the guide as seen and the protocol as agreed, as a first run leaves them.
     */
    public static void guideSeen() {
        SharedPreferencesTool prefs = SharedPreferencesTool.getInstance(context());
        prefs.putString(GloableConstans.SAVED_VERSION_NAME, APPUtil.getAppVersionName(context()));
        prefs.putInt("isShowProtocolDialog", 1);
    }

    /**
     * WeChat's reply once the user allows the app's SendAuth request: WeChat sends the response with the
     * SDK's own channel to the app's wxapi.WXEntryActivity, which is started with it. Returns when that
     * screen has finished.
     */
    public static void weChatAllows(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "diandi_wx_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        args.launchMode = 1;
        Intent[] sent = new Intent[1];
        MMessageActV2.send(new ContextWrapper(context()) {
            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        }, args);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, sent[0]).setup().get();
        waitFor(entry::isFinishing);
    }

    /**
     * The page a WebView loads, as the stand-in answers a GET of its last loaded URL (under Robolectric a
     * WebView fetches nothing): fails unless it answers HTML; returns its text.
     */
    public static String page(WebView web) {
        return page(shadowOf(web).getLastLoadedUrl());
    }

    /** The page at a URL as the stand-in answers a GET: fails unless it answers HTML; returns its text. */
    public static String page(String url) {
        try (Response get = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, get.code());
            assertTrue(get.header("Content-Type").startsWith("text/html"));
            return get.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on it), failing after
     * thirty seconds (a loaded machine answers slowly).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 30 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
