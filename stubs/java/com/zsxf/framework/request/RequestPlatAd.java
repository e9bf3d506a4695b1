package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqPlatAdBean;

/** Stand-in for com.zsxf's RequestPlatAd: asks the app server for an ad placement's platform settings. */
public class RequestPlatAd {
    public static void getAdsenseData(ReqPlatAdBean bean, StringCallback callback) {
        HttpClient.post("/ad/platform", bean, callback);
    }
}
