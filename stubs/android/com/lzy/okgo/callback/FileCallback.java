// Stand-in for OkGo 3.x's FileCallback: saves the response body to a file in the app's cache dir
// (the JVM temp dir before OkGo.init) and hands that File to onSuccess. onError does nothing
// unless overridden.
package com.lzy.okgo.callback;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okio.BufferedSink;
import okio.Okio;

public abstract class FileCallback implements Callback<File> {

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        if (response.body() == null) throw new IOException("empty response body");
        Context context = OkGo.getInstance().getContext();
        // By default, the library saves into a download folder on external storage, not the cache
        // dir.
        File folder = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("cannot create " + folder);
        List<String> segments = response.request().url().pathSegments();
        String name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        File file = new File(folder, name.isEmpty() ? "download_" + System.currentTimeMillis() : name);
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(response.body().source());
        }
        return file;
    }

    @Override
    public void onError(Response<File> response) {
    }
}
