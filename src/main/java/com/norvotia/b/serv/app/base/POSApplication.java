/*
 * Sets up the whole process at start: analytics, the map SDK, the local database, push, the HTTP
 * client, preferences, pull-to-refresh defaults, social login and sharing, customer chat and the
 * crash handler, in that order. Of the results, this class keeps only the WeChat API handle, the
 * DaoSession and a static reference to itself in fields. The static reference is returned by
 * getApp.
 */
package com.norvotia.b.serv.app.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.ntalker.api.Ntalker;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.baidulocal.LocalUploadUtil;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.db.dao.DaoMaster;
import com.norvotia.b.serv.db.dao.DaoSession;
import com.norvotia.b.serv.uilts.APPUtil;
import com.norvotia.b.serv.uilts.ChannelUtil;
import com.norvotia.b.serv.uilts.PreferencesUtils;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.slt.slthttp.SltOKHttpUtils;
import com.slt.slthttp.cache.CacheMode;
import com.slt.slthttp.model.HttpHeaders;
import com.slt.slthttp.model.HttpParams;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.logging.Level;

public class POSApplication extends Application {
    public static IWXAPI mWxApi;
    private static POSApplication app;
    private String dbname = "server-db";
    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        // Statistics and the map SDK are set up before super.onCreate and before app is assigned,
        // so getApp still returns null during these calls.
        StatService.setDebugOn(false);
        StatService.setAppKey("YOUR_BAIDU_MTJ_APP_KEY");
        StatService.setStartType(true);
        StatService.autoTrace(this);
        StatService.setDebugOn(false);
        StatService.setAppKey("YOUR_BAIDU_MTJ_APP_KEY");
        StatService.setStartType(true);
        StatService.autoTrace(this);
        SDKInitializer.initialize(this);
        super.onCreate();
        app = this;
        registerActivityLifecycleCallbacks(new ServerAppLifecycleCallback());
        initDB();
        LocalUploadUtil.getInsatnce().init(this);
        initBDSDK();
        jPushInit();
        initSltOKHttpUtils();
        PreferencesUtils.initPreferences(getApplicationContext());
        initSmartrefreshView();
        //注册微信
        registerToWX();
        initBaiduMtj();
        imituMent();
        initXiaoNeng();
        crashHandler();
        //注册授权和分享
        initWB();
    }

    private void initWB(){
        AuthInfo authInfo=new AuthInfo(this,"YOUR_WEIBO_APP_KEY","YOUR_WEIBO_REDIRECT_URL",null);
        WbSdk.install(this,authInfo);
    }


    private void initXiaoNeng() {
        Ntalker.getInstance().enableDebug(true);
        Ntalker.getInstance().initSDK(getApplicationContext(), Constant.SITE_ID);
    }

    public static POSApplication getApp() {
        return app;
    }

    private void initDB() {
        // Opens or creates the database file named by dbname and gets a writable handle
        // synchronously on the main thread. The one DaoSession made here is handed out by
        // getDaoSession for the life of the process.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, dbname, null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        mDaoSession = daoMaster.newSession();
    }

    /**
     * 注册app到微信客户端
     */
    private void registerToWX() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * 初始化JPush
     */
    private void jPushInit() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        // The registration ID is read straight after init and saved to preferences under the key
        // registrationId.
        String JPushId=JPushInterface.getRegistrationID(this);
        Log.e("POSApplication",JPushId);
        SharedPreferencesTool.getInstance(this).putString("registrationId",JPushId);
        JPushInterface.setChannel(this,"channel_fqm_s");
    }

    private void initSltOKHttpUtils() {
        // Common headers go with every request made through SltOKHttpUtils: fixed SIGN_MALL and
        // platform values, and the app's version code as text.
        HttpHeaders headers = new HttpHeaders();
        headers.put("SIGN_MALL", "ANDROID");
        headers.put("platform", "2");
        headers.put("versionCode", ""+ APPUtil.getAppVersionCode(this));
        try{
            // Area name and ID come from preferences and are read only once, here. A later change
            // of area is not reflected in these headers unless they are set again. The defaults
            // apply when nothing is stored.
            String areaName=SharedPreferencesTool.getInstance(this).getString("areaName","全国");
            String areaID=SharedPreferencesTool.getInstance(this).getString("areaID","0");
            // The area name is percent-encoded as UTF-8 so non-ASCII text is valid in a header.
            // The default 全国 becomes six %XX escapes, 18 characters in all. If encoding throws,
            // both area headers are left out.
            String nameUtf8 = URLEncoder.encode(areaName,"UTF-8");
            URLDecoder.decode(areaName,"UTF-8");
            headers.put("areaName",nameUtf8);
            headers.put("areaID",areaID);
        }catch (Exception e){
            e.printStackTrace();
        }

        HttpParams params = new HttpParams();
        params.put("commonParamsKey1", "commonParamsValue1");
        params.put("commonParamsKey2", "支持中文参数");

        SltOKHttpUtils.init(this);
        try {
            // Every timeout is 60000 ms, that is 60 seconds. Responses are not cached and failed
            // requests are not retried.
            SltOKHttpUtils.getInstance()
                    .debug("SltOKHttpUtils", Level.INFO, true)              // 是否开启调试
                    .setConnectTimeout(60000)               // 全局的连接超时时间
                    .setReadTimeOut(60000)                  // 全局的读取超时时间
                    .setWriteTimeOut(60000)                 // 全局的写入超时时间
                    .setCacheMode(CacheMode.NO_CACHE)   // 设置缓存模式
                    .setRetryCount(0)                           // 设置请求失败重试次数
                    .addCommonHeaders(headers);                  // 设置全局公共头
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSmartrefreshView() {
        //全局设置（优先级最低）
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Making the header also sets the layout's primary colours as a side effect.
                layout.setPrimaryColorsId(R.color.app_theme_color_bg_all, R.color.color_9B9B9B);//全局设置主题颜色
                //指定为经典Header
                SimpleDateFormat headerSdf = new SimpleDateFormat("更新于 MM-dd HH:mm:ss", Locale.CHINA);
                return new ClassicsHeader(context).setTimeFormat(headerSdf);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context);
            }
        });
    }

    /**
     * 判断是否是主进程
     */
    public boolean isMainProcess() {
        // Returns true only when this process's name equals the package name, which is the name
        // Android gives the default process. A pid not found in the list gives false.
        int pid = android.os.Process.myPid();//获取自己进程id
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {//通过循环，判断进程
            if (appProcess.pid == pid) {//当id等于自己进程id时，进行下一步判断
                return getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }
        return false;
    }

    /**
     * 初始化百度sdk
     */
    private void initBDSDK() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check ok");
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        // 注册 SDK 广播监听者
        SDKReceiver mReceiver = new SDKReceiver();
        // Registered on the application context for the life of the process. The receiver only
        // logs the outcome of the map SDK's key check and network errors.
        registerReceiver(mReceiver, iFilter);
    }

    private void initBaiduMtj(){
        // Both analytics SDKs take their channel from the FQM_CHANNEL manifest meta-data entry,
        // which imituMent reads the same way.
        String FQM_CHANNEL = ChannelUtil.readMetaDataIntStr(getApplicationContext(), "FQM_CHANNEL");
        StatService.setAppChannel(getApplicationContext(), FQM_CHANNEL, true);
    }
    private void imituMent(){
        String mm=ChannelUtil.readMetaDataIntStr(getApplicationContext(), "FQM_CHANNEL");
        // Umeng is set up as a phone-type device with no push secret, automatic page tracking,
        // logging off and encrypted reporting.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY" ,mm,
                UMConfigure.DEVICE_TYPE_PHONE,
                null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(true);

    }

    private void crashHandler() {
        //全局捕获异常委托类
        CrashHandler.getInstance().init(this);
    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            // Each known action is only logged; any other action does nothing.
            if (s.equals("permission check error")) {
                Log.e("baidu", "key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
            } else if (s.equals("permission check ok")) {
                Log.e("baidu", "key 验证成功! 功能可以正常使用");
            } else if (s.equals("network error")) {
                Log.e("baidu", "网络出错");
            }
        }
    }

}
