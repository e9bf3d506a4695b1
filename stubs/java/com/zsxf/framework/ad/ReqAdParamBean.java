package com.zsxf.framework.ad;

/** Stand-in for com.zsxf's ReqAdParamBean: an ad placement's platform settings from the app server. */
public class ReqAdParamBean {
    private String adPlatform, adAppId, adKey, remark, adSetting, adCodeId;

    public String getAdPlatform() { return adPlatform; }
    public String getAdAppId() { return adAppId; }
    public String getAdKey() { return adKey; }
    public String getRemark() { return remark; }
    public String getAdSetting() { return adSetting; }
    public String getAdCodeId() { return adCodeId; }
}
