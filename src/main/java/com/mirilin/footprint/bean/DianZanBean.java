/*
 * Carries only a status code and a message, with getters but no setters.
 */
package com.mirilin.footprint.bean;

/**
 * Answer of the like / unlike calls (AppService.toDianZan, cancelDianZan).
 */
public class DianZanBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
