// Stand-in for OkGo 3.x's HttpHeaders: ordered request headers in headersMap; a null key or value
// is ignored.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }

    public String get(String key) {
        return headersMap.get(key);
    }

    public void clear() {
        headersMap.clear();
    }
}
