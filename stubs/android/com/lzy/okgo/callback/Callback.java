// Stand-in for OkGo 3.x's Callback: convertResponse turns the HTTP response into T on a worker
// thread; onSuccess or onError then runs once on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * OkGo's own Callback also declares onStart, onFinish and progress methods, which this stub does
 * not have.
 */
public interface Callback<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
