package com.zsxf.framework.bean.resp;

/** Stand-in for com.zsxf's RespReqUserFuctionBean: a user's trial quota as the app server answers it. */
public class RespReqUserFuctionBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private long id, maxNum, useNum;

        public long getId() { return id; }
        public long getMaxNum() { return maxNum; }
        public long getUseNum() { return useNum; }
    }
}
