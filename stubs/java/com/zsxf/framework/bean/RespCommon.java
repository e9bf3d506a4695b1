package com.zsxf.framework.bean;

/** Stand-in for com.zsxf's RespCommon: the code and message of an app-server answer. */
public class RespCommon {
    private String code, msg;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
}
