package com.zsxf.framework.bean.req;

/** Stand-in for com.zsxf's ReqRechageBean: a product list request sent as JSON. */
public class ReqRechageBean {
    private String useType, appId;

    public void setUseType(String useType) { this.useType = useType; }
    public void setAppId(String appId) { this.appId = appId; }
}
