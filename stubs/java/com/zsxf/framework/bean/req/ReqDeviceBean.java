package com.zsxf.framework.bean.req;

/** Stand-in for com.zsxf's ReqDeviceBean: a device report sent as JSON. */
public class ReqDeviceBean {
    private String appId, deviceId, model, channelNumber;

    public void setAppId(String appId) { this.appId = appId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setModel(String model) { this.model = model; }
    public void setChannelNumber(String channelNumber) { this.channelNumber = channelNumber; }
}
