package com.zsxf.framework.pay.wxpay;

import android.content.Context;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

/** Stand-in for com.zsxf's WeChat pay client: there is no WeChat app here, so nothing happens and nothing is paid. */
public class WXPayUtil {
    public static void registerApp(Context context) {
    }

    public static void startPay(RespOrderBean order, RechageBean product) {
    }
}
