/*
 * String helpers for display: masking the middle of a string, truncating with a marker, trimming
 * trailing zeros of a decimal string, and formatting doubles.
 */
package com.norvotia.b.serv.uilts;

import java.text.DecimalFormat;

public class BidStringUtils {
    /**
     * 字符串首尾各保留多少位，中间用*代替
     */
    public static String StrCentreHide(int headchat, String str, int endchat) {
        String regx = "";
        int allchat = str.length();
        if (allchat > headchat + endchat) {
            // The mask is always ten asterisks whatever the hidden length; e.g. head 3 and end 4
            // on "abcdefghijkl" give "abc**********ijkl".
            for (int i = 0; i < 10; i++) {
                regx += "*";
            }
            String head = str.substring(0, headchat);
            String end = str.substring(allchat - endchat, allchat);
            return head + regx + end;
        } else {
            return str;
        }

    }

    /**
     * @param value      传递过来的字符串
     * @param startIndex 需要截取的长度
     */
    public static String StrEndOmit(String value, int startIndex) {
        String str = "";
        if (value == null || "".equals(value)) {
            return str;
        }
        // E.g. "abcdef" with 3 gives "abc.."; a null or empty value gives an empty string.
        if (value.length() > startIndex) {
            str += value.substring(0, startIndex) + "..";
            return str;
        } else {
            return value;
        }
    }

    public static String Remove0(String str) {
        int flag = str.indexOf(".");
        if (flag != -1) {
            int len = str.length();
            //截取结尾不是0的位置   ------- 从右向左遍历
            int end = len - 1;
            // Scans from the end down to the dot, moving end left past each zero; "12.500" stops
            // at index 3 and gives "12.5".
            for (int i = len - 1; i >= flag; i--) {
                if (str.charAt(i) != '0') {
                    break;
                } else {
                    //0之前的位置
                    end = i - 1;
                }
            }
            // Drops a dot left bare, so "3.00" becomes "3"; strings without a dot are returned
            // unchanged.
            if (str.charAt(end) == '.') {
                end--;
            }
            String newStr = str.substring(0, end + 1);
            return newStr;
        } else {
            return str;
        }
    }


    public static String formatValue(double value){
        // Always two decimals and at least one integer digit, e.g. 0.5 gives "0.50"; the Qoo
        // variant below keeps no decimals.
        DecimalFormat df = new DecimalFormat("###0.00"); // 格式化数值
        return df.format(value);
    }

    public static String formatValueQoo(double value){
        DecimalFormat df = new DecimalFormat("###0"); // 格式化数值
        return df.format(value);
    }

}
