/*
 * Declares the requests a presenter can send: post, get, put and delete with form params, or put
 * and post with a raw JSON body, each with headers and an int flat; onDestroy ends the presenter.
 */
package com.xu.xbase.bases;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

public interface BasePresenter {
    void postData(String url, HttpParams params, HttpHeaders headers, int flat);

    void getData(String url, HttpParams params, HttpHeaders headers, int flat);

    void putData(String url, HttpParams params, HttpHeaders headers, int flat);

    void deleteData(String url, HttpParams params, HttpHeaders headers, int flat);

    void putUpJson(String url, String json, HttpHeaders headers, int flat);

    void postUpJson(String url, String json, HttpHeaders headers, int flat);

    void onDestroy();
}
