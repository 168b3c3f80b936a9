/*
 * Static helpers that turn dp and sp sizes into pixels using the display metrics of the given
 * context, and read the screen width in pixels.
 */
package com.altetec.smoothtabllebarlibray;

import android.content.Context;

/**
 * dp / sp 换算, 屏幕宽度
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 4dp at density 2.75 is 11.0,
        // plus 0.5 gives 11.5, cast to 11.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
