package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;

/** Stand-in for com.zsxf's RequestGetUserInfo: asks the app server for the signed-in user. */
public class RequestGetUserInfo {
    public static void getUserInfo(ReqUser bean, StringCallback callback) {
        HttpClient.post("/user/info", bean, callback);
    }
}
