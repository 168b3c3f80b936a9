/*
 * Static helpers for the device and the app: open the dialer, read the version name and code, read
 * the IMEI and Wi-Fi MAC, find a local IPv4 address, and throttle clicks. The lookups catch
 * failures and fall back to "", 0, null or the loopback address instead of throwing. The click
 * throttle keeps one static timestamp shared by every caller in the process.
 */
package com.norvotia.b.serv.uilts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 设备和应用信息: 拨号, 版本, IMEI, MAC, IP, 防止重复点击
 */
public final class APPUtil {

    /**
     * In milliseconds; a click closer than this to the last accepted one is refused.
     */
    private static final long FAST_CLICK_INTERVAL = 800;
    /**
     * Shared across all screens, so a click on one view also blocks a quick click on another; it
     * starts at 0, so the first click passes.
     */
    private static long lastClickTime = 0;

    private APPUtil() {
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // context may not be an Activity, and starting an activity from a non-Activity context
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static PackageInfo packageInfo(Context context) {
        // Any lookup failure, such as NameNotFoundException, gives null, which the callers turn
        // into defaults.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Returns an empty string, not null, when the package info or its version name is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion(Context context) {
        return getAppVersionName(context);
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Returns 0 when the lookup fails.
        return info == null ? 0 : info.versionCode;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // getDeviceId needs the phone-state permission, and newer Android versions refuse it to
        // ordinary apps; the SecurityException either way becomes null.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getWifiMac(Context context) {
        try {
            // Uses the application context, because a WifiManager taken from an activity context
            // can leak that activity on some Android versions.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            // Recent Android versions report a fixed placeholder here instead of the real hardware
            // address.
            return info == null ? null : info.getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 本机的 IPv4 地址 (非回环)
     */
    public static String getHostIP() {
        try {
            // Walks every interface and address in enumeration order and returns the first
            // non-loopback address whose raw form is 4 bytes, which means IPv4; 16-byte IPv6
            // addresses are skipped.
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis != null && nis.hasMoreElements()) {
                Enumeration<InetAddress> addresses = nis.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no interface has such an address or the enumeration throws.
        return "127.0.0.1";
    }

    /**
     * 防止快速重复点击: 允许点击时返回 true
     */
    public static boolean stopFastOnclick() {
        long now = System.currentTimeMillis();
        // Example: a click at 1000 ms after one accepted at 500 ms is 500 apart, below 800, so it
        // is refused and lastClickTime stays 500. A click at 1300 then passes, because refused
        // clicks do not reset the timer.
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
