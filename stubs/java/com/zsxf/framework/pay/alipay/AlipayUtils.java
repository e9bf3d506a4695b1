package com.zsxf.framework.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.request.HttpClient;

import java.util.Collections;

/**
 * Stand-in for com.zsxf's Alipay client: billing is not rebuilt, so a payment
 * always ends unpaid (the listener's error, on the main thread); notifyOrder tells the app server
 * (POST /order/notify {"prepayid": ...}).
 */
public class AlipayUtils {
    private final NotifyListener listener;

    public AlipayUtils(Activity activity, NotifyListener listener) {
        this.listener = listener;
    }

    public void startPay(RespOrderBean order, RechageBean product) {
        new Handler(Looper.getMainLooper()).post(() -> listener.error("未支付"));
    }

    public static void notifyOrder(String prepayid) {
        HttpClient.post("/order/notify", Collections.singletonMap("prepayid", prepayid), null);
    }
}
