/*
 * Each public method builds an OkHttp Request with builder and adds a form, multipart or JSON
 * body; for GET it builds a query string instead. It then hands the request to send, which queues
 * it on OkGo's shared client and routes the reply through post. The class keeps no per-call state.
 * Its only shared fields are the JSON media type and a Handler bound to the main looper.
 */
package com.xu.xbase.bases;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the screens' requests over HTTP. The params and headers are read at call time (callers
 * reuse one shared HttpParams), and exactly one callback is posted to the main thread: flat 200
 * goes to success, 201 to refresh, 202 to loadMore, any other flat to others; a network or HTTP
 * error goes to failed.
 */
public class BaseModelImpl implements BaseModel {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Static, so every instance posts to the same main-thread queue and callbacks run there
     * whatever thread made the request.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void postNetData(String url, HttpParams params, HttpHeaders headers, OnBaseModelListener<String> listener, int flat) {
        send(builder(url, headers).post(body(params)), listener, flat);
    }

    @Override
    public void getNetData(String url, HttpParams params, HttpHeaders headers, OnBaseModelListener<String> listener, int flat) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            // A malformed URL never reaches the network. The failure is still posted rather than
            // called directly, so failed runs on the main thread here too.
            post(() -> listener.failed("网络地址错误"));
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        // params must not be null. Each value of each key becomes its own query pair, added after
        // any query already in url: key a with values 1 and 2 gives ?a=1&a=2.
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet())
            for (String value : entry.getValue())
                urlBuilder.addQueryParameter(entry.getKey(), value);
        send(builder(urlBuilder.build().toString(), headers).get(), listener, flat);
    }

    @Override
    public void putData(String url, HttpParams params, HttpHeaders headers, OnBaseModelListener<String> listener, int flat) {
        send(builder(url, headers).put(body(params)), listener, flat);
    }

    @Override
    public void deleteData(String url, HttpParams params, HttpHeaders headers, OnBaseModelListener<String> listener, int flat) {
        send(builder(url, headers).delete(body(params)), listener, flat);
    }

    @Override
    public void putUpJson(String url, String json, HttpHeaders headers, OnBaseModelListener<String> listener, int flat) {
        send(builder(url, headers).put(RequestBody.create(JSON, json)), listener, flat);
    }

    @Override
    public void postUpJson(String url, String json, HttpHeaders headers, OnBaseModelListener<String> listener, int flat) {
        send(builder(url, headers).post(RequestBody.create(JSON, json)), listener, flat);
    }

    private static Request.Builder builder(String url, HttpHeaders headers) {
        Request.Builder builder = new Request.Builder();
        // OkHttp throws on a URL it cannot parse. Swapping in a host under the reserved .invalid
        // domain moves the error into the call, so it reaches failed instead of throwing to the
        // caller.
        try {
            builder.url(url);
        } catch (RuntimeException e) {
            builder.url("http://invalid.invalid/");
        }
        if (headers != null)
            for (Map.Entry<String, String> entry : headers.headersMap.entrySet())
                builder.header(entry.getKey(), entry.getValue());
        return builder;
    }

    /**
     * A form body, or a multipart body when a file is among the params.
     */
    private static RequestBody body(HttpParams params) {
        // With no file a URL-encoded form is enough: name=a and phone=1 give name=a&phone=1.
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet())
                for (String value : entry.getValue())
                    form.add(entry.getKey(), value);
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet())
            for (String value : entry.getValue())
                multipart.addFormDataPart(entry.getKey(), value);
        // Text parts come first, then one part per file, named by the param key and carrying the
        // file's own name.
        for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet())
            for (File file : entry.getValue())
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return multipart.build();
    }

    private static void send(Request.Builder builder, OnBaseModelListener<String> listener, int flat) {
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(() -> listener.failed("网络连接失败，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whole on OkHttp's thread and the response is closed before any
                // callback, so listeners get a plain String. A missing body becomes an empty
                // string.
                String body = response.body() == null ? "" : response.body().string();
                response.close();
                // Any status outside 200–299 goes to failed with the code in the message, and the
                // body is dropped.
                if (!response.isSuccessful()) {
                    post(() -> listener.failed("服务器错误（" + response.code() + "）"));
                    return;
                }
                // flat 201 calls refresh only; any value other than 200, 201 or 202, such as 5,
                // goes to others along with that value.
                post(() -> {
                    if (flat == 200)
                        listener.success(body);
                    else if (flat == 201)
                        listener.refresh(body);
                    else if (flat == 202)
                        listener.loadMore(body);
                    else
                        listener.others(body, flat);
                });
            }
        });
    }

    private static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
