package com.zsxf.framework.pay.alipay;

/** Stand-in for com.zsxf's NotifyListener: the outcome of a payment. */
public interface NotifyListener {
    void success(Object o);
    void error(Object o);
}
