package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqConfig;

/** Stand-in for com.zsxf's RequestConfig: asks the app server for a config key. */
public class RequestConfig {
    public static void getData(ReqConfig bean, StringCallback callback) {
        HttpClient.post("/config", bean, callback);
    }
}
