/*
 * Registers itself with BaiduLocalUtil on init and keeps only the newest location it receives. On
 * toLoacal it writes that location's city and city code to a private SharedPreferences file.
 */
package com.norvotia.b.serv.baidulocal;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;

/**
 * 记录最近一次定位, 退出应用前保存到本地
 */
public class LocalUploadUtil implements BaiduLocalUtil.BDLocationCallback {

    private static final String PREFS = "local_location";
    private static LocalUploadUtil instance;
    private Context context;
    private BDLocation lastLocation;

    public static synchronized LocalUploadUtil getInsatnce() {
        if (instance == null) {
            instance = new LocalUploadUtil();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        BaiduLocalUtil.getInsatnce().addBDLocationCall(this);
    }

    @Override
    public void callback(BDLocation location) {
        lastLocation = location;
    }

    /**
     * 把最近一次定位的城市保存到本地
     */
    public void toLoacal() {
        // Does nothing before init or before the first location arrives.
        if (context == null || lastLocation == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sp.edit().putString("city", lastLocation.getCity()).putString("cityCode", lastLocation.getCityCode()).apply();
    }
}
