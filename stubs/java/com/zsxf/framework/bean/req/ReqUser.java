package com.zsxf.framework.bean.req;

/** Stand-in for com.zsxf's ReqUser: a user request sent as JSON. */
public class ReqUser {
    private String token, appId;

    public void setToken(String token) { this.token = token; }
    public void setAppId(String appId) { this.appId = appId; }
}
