package com.zsxf.framework.bean.req;

/** Stand-in for com.zsxf's ReqPlatAdBean: an ad placement request sent as JSON. */
public class ReqPlatAdBean {
    private String adType, appId, adsenseCode, channelNumber, appCode;

    public void setAdType(String adType) { this.adType = adType; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAdsenseCode(String adsenseCode) { this.adsenseCode = adsenseCode; }
    public void setChannelNumber(String channelNumber) { this.channelNumber = channelNumber; }
    public void setAppCode(String appCode) { this.appCode = appCode; }
}
