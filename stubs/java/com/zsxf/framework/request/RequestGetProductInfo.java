package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqRechageBean;

/** Stand-in for com.zsxf's RequestGetProductInfo: asks the app server for the VIP products. */
public class RequestGetProductInfo {
    public static void getData(ReqRechageBean bean, StringCallback callback) {
        HttpClient.post("/product/list", bean, callback);
    }
}
