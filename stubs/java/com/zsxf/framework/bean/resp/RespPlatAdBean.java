package com.zsxf.framework.bean.resp;

import com.zsxf.framework.ad.ReqAdParamBean;

/** Stand-in for com.zsxf's RespPlatAdBean: an ad placement's platform settings as the app server answers them. */
public class RespPlatAdBean {
    private ReqAdParamBean data;

    public ReqAdParamBean getData() { return data; }
}
