/*
 * Keeps one process-wide list of location callbacks and forwards each location it is handed to all
 * of them while started. Dispatch stays off until startLocal is called, and again after stopLocal.
 */
package com.norvotia.b.serv.baidulocal;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度定位: 定位结果分发给登记的回调
 */
public class BaiduLocalUtil {

    private static BaiduLocalUtil instance;
    private final List<BDLocationCallback> callbacks = new ArrayList<>();
    private boolean started;

    public interface BDLocationCallback {
        void callback(BDLocation location);
    }

    public static synchronized BaiduLocalUtil getInsatnce() {
        if (instance == null) {
            instance = new BaiduLocalUtil();
        }
        return instance;
    }

    public void addBDLocationCall(BDLocationCallback callback) {
        // Duplicates are compared with equals, so registering the same callback twice still
        // delivers each location once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeBDLocationCall(BDLocationCallback callback) {
        callbacks.remove(callback);
    }

    public void startLocal() {
        started = true;
    }

    public void stopLocal() {
        started = false;
    }

    /**
     * 定位 SDK 的结果; 停止定位后不再分发
     */
    public void onReceiveLocation(BDLocation location) {
        if (!started || location == null) {
            return;
        }
        // Iterates a copy, so a callback may add or remove callbacks during dispatch without a
        // ConcurrentModificationException.
        for (BDLocationCallback callback : new ArrayList<>(callbacks)) {
            callback.callback(location);
        }
    }
}
