package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqOrderBean;

/** Stand-in for com.zsxf's RequestGetOrderInfo: asks the app server to create an order. */
public class RequestGetOrderInfo {
    public static void getData(ReqOrderBean bean, StringCallback callback) {
        HttpClient.post("/order/create", bean, callback);
    }
}
