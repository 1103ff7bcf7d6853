// Stand-in for OkGo 3.x's GetRequest: execute sends the GET through OkGo's shared OkHttpClient
// and posts the callback's onSuccess or onError to the main thread; an empty or malformed URL
// becomes a posted onError, never a synchronous throw.
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest<T> {
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public void execute(Callback<T> callback) {
        Handler delivery = OkGo.getInstance().getDelivery();
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            delivery.post(() -> callback.onError(Response.error(new IllegalArgumentException("bad url: " + url))));
            return;
        }
        Request request = new Request.Builder().url(httpUrl).get().build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                delivery.post(() -> callback.onError(Response.error(e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Here any non-2xx code is an error. OkGo itself errors only on 404 and 5xx,
                    // and passes other codes to convertResponse.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    T body = callback.convertResponse(response);
                    delivery.post(() -> callback.onSuccess(Response.success(body)));
                } catch (Throwable t) {
                    delivery.post(() -> callback.onError(Response.error(t)));
                } finally {
                    response.close();
                }
            }
        });
    }
}
