package com.slt.slthttp.model;

import java.util.LinkedHashMap;

/**
 * Replacement for the slthttp module's HttpParams: named parameter values in insertion order.
 */
public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }
}
