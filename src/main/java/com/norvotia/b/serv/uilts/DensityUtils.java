/*
 * Density helpers: dip2px and both width methods delegate to ScreenUtils, so both classes give the
 * same results.
 */
package com.norvotia.b.serv.uilts;

import android.content.Context;

/**
 * dp / px 换算和屏幕宽度
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return ScreenUtils.dip2px(context, dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Divides by the density and adds 0.5 before truncating, so 301 px at density 2.0 gives
        // 150.5 + 0.5 = 151.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getPxWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }
}
