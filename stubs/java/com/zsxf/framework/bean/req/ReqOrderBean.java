package com.zsxf.framework.bean.req;

/** Stand-in for com.zsxf's ReqOrderBean: an order request (create or recent orders) sent as JSON. */
public class ReqOrderBean {
    private String appId, pageIndex, pageSize;
    private int payType;
    private String productId, token, channelNumber, appCode;

    public void setAppId(String appId) { this.appId = appId; }
    public void setPageIndex(String pageIndex) { this.pageIndex = pageIndex; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
    public void setPayType(int payType) { this.payType = payType; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setToken(String token) { this.token = token; }
    public void setChannelNumber(String channelNumber) { this.channelNumber = channelNumber; }
    public void setAppCode(String appCode) { this.appCode = appCode; }
}
