package com.zsxf.framework.bean.req;

/** Stand-in for com.zsxf's ReqPayConfig: the pay set-up request sent as JSON. */
public class ReqPayConfig {
    private String appProvider, appId;

    public void setAppProvider(String appProvider) { this.appProvider = appProvider; }
    public void setAppId(String appId) { this.appId = appId; }
}
