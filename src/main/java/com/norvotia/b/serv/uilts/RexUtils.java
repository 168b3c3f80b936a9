/*
 * Input validators: each returns false for null or empty input, then matches its regex against the
 * whole string.
 */
package com.norvotia.b.serv.uilts;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class RexUtils {

    private static boolean matches(String regex, String value) {
        return !TextUtils.isEmpty(value) && Pattern.matches(regex, value);
    }

    //手机号
    public static boolean isPhone(String phone) {
        // 11 digits, where the first is 1 and the second is 3 to 9.
        return matches("^1[3-9]\\d{9}$", phone);
    }

    //登录/支付密码: 6-20位 字母和数字
    public static boolean isPassword(String password) {
        // The two lookaheads require at least one digit and one letter, and only letters and
        // digits are allowed, 6 to 20 of them.
        return matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9A-Za-z]{6,20}$", password);
    }

    //身份证号
    public static boolean isIdNum(String idNum) {
        // An 18-character form: year starting 18, 19 or 20, month 01 to 12, day 01 to 31, and a
        // final digit or X.
        return matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$", idNum);
    }

    //邮箱
    public static boolean checkEmail(String email) {
        return matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
    }

    //短信验证码
    public static boolean isValidateCode(String code) {
        // 4 to 6 digits.
        return matches("^\\d{4,6}$", code);
    }

    //纯数字
    public static boolean isNumeric(String value) {
        return matches("^\\d+$", value);
    }
}
