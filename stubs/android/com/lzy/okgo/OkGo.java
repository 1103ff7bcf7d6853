// Stand-in for OkGo 3.x's OkGo entry point: one shared OkHttpClient, the main-thread delivery
// Handler, and get(url) for a GET whose result reaches a Callback on the main thread.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {
    /** OkGo's default timeout for connect, read and write. */
    private static final long DEFAULT_MILLISECONDS = 60000;

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .build();
    private Application context;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Keeps the application; FileCallback saves into its cache dir. */
    public OkGo init(Application app) {
        context = app;
        return this;
    }

    /** The application given to init, or null before init. */
    public Context getContext() {
        // Before init, OkGo itself throws a NullPointerException here. This stub returns null, and
        // FileCallback then saves to the temp dir.
        return context;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** A Handler on the main looper; every callback is posted through it. */
    public Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
