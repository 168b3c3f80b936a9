/*
 * Turns a remaining duration into countdown label text.
 */
package com.norvotia.b.serv.uilts;

/**
 * 倒计时文字
 */
public class TimeTools {

    /**
     * 剩余毫秒 → "d天HH时mm分ss秒" (不足一天时不显示天)
     */
    public static String getCountTimeByLongText(long millisUntilFinished) {
        // Negative remainders clamp to zero and milliseconds are truncated. For example, 90061000
        // ms is 90061 s, which gives "1天01时01分01秒".
        long seconds = Math.max(0, millisUntilFinished / 1000);
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        String text = String.format("%02d时%02d分%02d秒", hour, minute, second);
        return day > 0 ? day + "天" + text : text;
    }
}
