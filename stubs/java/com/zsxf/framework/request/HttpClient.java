package com.zsxf.framework.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the transport of the maker's app-server client (com.zsxf.framework): POSTs the request
 * bean as JSON to the server named by the system property footprint.server and hands the answer text,
 * or the failure (IO error or a status other than 2xx), to the callback on the main thread.
 */
public final class HttpClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private HttpClient() {
    }

    /** A null callback ignores the answer. */
    public static void post(String path, Object body, StringCallback callback) {
        String base = System.getProperty("footprint.server", "http://127.0.0.1:8080");
        Request request = new Request.Builder().url(base + path)
                .post(RequestBody.create(new Gson().toJson(body), JSON)).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    String text = r.body().string();
                    main(() -> callback.onResponse(text, 0));
                } catch (IOException e) {
                    main(() -> callback.onError(call, e, 0));
                }
            }

            private void main(Runnable r) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(r);
                }
            }
        });
    }
}
