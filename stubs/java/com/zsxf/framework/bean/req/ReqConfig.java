package com.zsxf.framework.bean.req;

/** Stand-in for com.zsxf's ReqConfig: a config-key request sent as JSON. */
public class ReqConfig {
    private String appId, keyword, channelNumber, appCode;

    public void setAppId(String appId) { this.appId = appId; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
    public void setChannelNumber(String channelNumber) { this.channelNumber = channelNumber; }
    public void setAppCode(String appCode) { this.appCode = appCode; }
}
