/*
 * Declares the network calls the screens use. Four send form params by HTTP method and two send a
 * JSON string. Each one reports back through OnBaseModelListener, and flat chooses which callback
 * receives the reply.
 */
package com.xu.xbase.bases;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

public interface BaseModel {
    void postNetData(String url, HttpParams params, HttpHeaders headers, OnBaseModelListener<String> listener, int flat);

    void getNetData(String url, HttpParams params, HttpHeaders headers, OnBaseModelListener<String> listener, int flat);

    void putData(String url, HttpParams params, HttpHeaders headers, OnBaseModelListener<String> listener, int flat);

    void deleteData(String url, HttpParams params, HttpHeaders headers, OnBaseModelListener<String> listener, int flat);

    void putUpJson(String url, String json, HttpHeaders headers, OnBaseModelListener<String> listener, int flat);

    void postUpJson(String url, String json, HttpHeaders headers, OnBaseModelListener<String> listener, int flat);

    /**
     * Callers implement all five methods, even when they only ever pass one flat value.
     */
    interface OnBaseModelListener<T> {
        void success(T result);

        void refresh(T result);

        void loadMore(T result);

        void failed(String msg);

        void others(T result, int flat);
    }
}
