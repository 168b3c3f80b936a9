/*
 * Formats money strings to a fixed number of decimals and masks the middle digits of phone numbers
 * for display.
 */
package com.norvotia.b.serv.uilts;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 金额和手机号的显示格式
 */
public class StringUtils {

    /**
     * 两位小数的金额, "12.5" → "12.50"
     */
    public static String m2(String money) {
        return scale(money, 2);
    }

    /**
     * 三位小数 (手续费)
     */
    public static String m3(String money) {
        return scale(money, 3);
    }

    private static String scale(String money, int digits) {
        try {
            // Rounds half up, so "2.345" with 2 digits gives "2.35". A null, blank or non-numeric
            // input throws here and falls through to the zero result.
            return new BigDecimal(money.trim()).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            // The fallback still honours the digit count, e.g. "0.00" for two digits and "0.000"
            // for three.
            return new BigDecimal(0).setScale(digits).toPlainString();
        }
    }

    /**
     * 中间四位隐藏的手机号 138****5678
     */
    public static String getXPhone2(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three characters and everything from index 7 on, so "13812345678" gives
        // "138****5678", and a longer input keeps its whole tail.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
