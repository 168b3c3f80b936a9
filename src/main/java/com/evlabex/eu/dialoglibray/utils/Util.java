/*
 * Static helpers for the dialog library: screen size and dp conversion from the context's display
 * metrics, money formatting handed to QuotationNewDialog.formatValue, and an email character
 * filter plus a full-address check.
 */
package com.evlabex.eu.dialoglibray.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.evlabex.eu.dialoglibray.quotatation.QuotationNewDialog;

import java.util.regex.Pattern;

/**
 * 弹框库的工具类：屏幕尺寸、单位换算、金额格式、邮箱输入
 */
public class Util {

    /**
     * The pattern needs a local part of letters, digits and ._%+-, then @, then dot-separated
     * domain labels ending in a label of at least two letters. The anchors make checkEmail require
     * a full match.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel for positive values: 10dp at density 1.5 is 15.0, plus 0.5
        // gives 15.5, cast to 15.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 金额保留两位小数
     */
    public static String formatValue(double value) {
        return QuotationNewDialog.formatValue(value);
    }

    /**
     * 邮箱输入框只接受邮箱地址里能出现的字符
     */
    public static void emailLimit(EditText editText) {
        // setFilters replaces the whole filter array, so any filter already on the field, such as
        // a length limit from XML, is removed.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                            || c == '@' || c == '.' || c == '_' || c == '-' || c == '+' || c == '%') {
                        sb.append(c);
                    } else {
                        changed = true;
                    }
                }
                // Null keeps the insertion untouched; when a character was dropped, only the
                // allowed characters are inserted, so pasting "ab c!" inserts "abc".
                return changed ? sb.toString() : null;
            }
        }});
    }

    public static boolean checkEmail(String email) {
        // A null email gives false without calling the matcher.
        return email != null && EMAIL.matcher(email).matches();
    }
}
