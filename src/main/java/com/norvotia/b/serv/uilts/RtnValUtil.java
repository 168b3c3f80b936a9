/*
 * Builds a query-style string from integer-keyed values, sorted ascending by key through a
 * TreeMap.
 */
package com.norvotia.b.serv.uilts;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 充值下单带的 iniRtnVal: 以键的顺序拼成 "键=值" 串, 接在 prefix 后
 */
public class RtnValUtil {

    public static String getRtnVal(String prefix, HashMap<Integer, String> values) {
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        for (Map.Entry<Integer, String> entry : new TreeMap<>(values).entrySet()) {
            // Adds & only when something already precedes: prefix "a" with {2:"y", 1:"x"} gives
            // a&1=x&2=y, and with no prefix the result is 1=x&2=y.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
