package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RechageBean;

import java.util.List;

/** Stand-in for com.zsxf's RespRechageBean: the VIP products as the app server answers them. */
public class RespRechageBean {
    private List<RechageBean> data;

    public List<RechageBean> getData() { return data; }
}
