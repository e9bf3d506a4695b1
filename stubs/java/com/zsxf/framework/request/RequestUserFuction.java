package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUserFuction;

/** Stand-in for com.zsxf's RequestUserFuction: reads and spends a user's trial quota. */
public class RequestUserFuction {
    public static void getUserFunction(ReqUserFuction bean, StringCallback callback) {
        HttpClient.post("/user/function", bean, callback);
    }

    public static void editUseNum(ReqUserFuction bean, StringCallback callback) {
        HttpClient.post("/user/function/use", bean, callback);
    }
}
