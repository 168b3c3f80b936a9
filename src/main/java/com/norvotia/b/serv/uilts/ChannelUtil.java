/*
 * Reads one application meta-data value by key from the manifest through PackageManager.
 */
package com.norvotia.b.serv.uilts;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道: 读 application 的 meta-data
 */
public class ChannelUtil {

    /**
     * 读 meta-data 的值, 以整数保存的也返回字符串
     */
    public static String readMetaDataIntStr(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing bundle or key gives "", and so does any lookup failure.
            if (info.metaData != null && info.metaData.containsKey(key)) {
                Object value = info.metaData.get(key);
                // String.valueOf turns a value stored as an int, such as 100, into "100", so
                // numeric entries come back as text.
                return value == null ? "" : String.valueOf(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
