package com.zsxf.framework.bean.resp;

/** Stand-in for com.zsxf's RespOrderBean: a created order as the app server answers it. */
public class RespOrderBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String prepayid, mwebUrl, outTradeNo, payDomain;

        public String getPrepayid() { return prepayid; }
        public String getMwebUrl() { return mwebUrl; }
        public String getOutTradeNo() { return outTradeNo; }
        public String getPayDomain() { return payDomain; }
    }
}
