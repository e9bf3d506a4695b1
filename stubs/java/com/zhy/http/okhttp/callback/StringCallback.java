package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/** Stand-in for okhttputils' StringCallback: receives an answer's text or a failure, on the main thread. */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);
    public abstract void onResponse(String response, int id);
}
