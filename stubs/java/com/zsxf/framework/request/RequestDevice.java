package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqDeviceBean;

/** Stand-in for com.zsxf's RequestDevice: reports a device to the app server. */
public class RequestDevice {
    public static void addDevice(ReqDeviceBean bean, StringCallback callback) {
        HttpClient.post("/device/add", bean, callback);
    }
}
