package com.zsxf.framework.ad;

/** Stand-in for com.zsxf's AdCallBackListener: outcomes of an ad request. */
public interface AdCallBackListener {
    void success(String msg);
    void fail(String msg);
    void error(String msg);
    void onTimeout(String msg);
    void close(String msg);
}
