package com.zsxf.framework.bean.req;

/** Stand-in for com.zsxf's ReqUserFuction: a trial quota request sent as JSON. */
public class ReqUserFuction {
    private String appId, token, productCode;
    private long funcId;
    private int useNum;

    public void setAppId(String appId) { this.appId = appId; }
    public void setToken(String token) { this.token = token; }
    public void setProductCode(String productCode) { this.productCode = productCode; }
    public void setFuncId(long funcId) { this.funcId = funcId; }
    public void setUseNum(int useNum) { this.useNum = useNum; }
}
