package com.slt.slthttp.model;

import java.util.LinkedHashMap;

/**
 * Replacement for the slthttp module's HttpHeaders: named header values in insertion order; a later
 * put of the same name replaces the earlier value.
 */
public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }
}
