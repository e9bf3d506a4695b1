package com.zsxf.framework.component;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.request.HttpClient;

import java.util.List;

import okhttp3.Call;

/**
 * Stand-in for com.zsxf's recent-orders ticker: asks the app server for recent
 * paid orders (POST /order/succ) and puts one line an order into the flipper, shown when there is any.
 */
public class SuccOrderUtils {
    public static void getSuccOrderList(ReqOrderBean req, Activity activity, ViewFlipper flipper) {
        HttpClient.post("/order/succ", req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Answer a;
                try {
                    a = new Gson().fromJson(response, Answer.class);
                } catch (RuntimeException e) {
                    return;
                }
                if (a == null || !"0".equals(a.code) || a.data == null || a.data.isEmpty()) {
                    return;
                }
                flipper.removeAllViews();
                for (Order o : a.data) {
                    TextView t = new TextView(activity);
                    t.setText(o.userName + " 开通了 " + o.productName);
                    flipper.addView(t);
                }
                flipper.setVisibility(View.VISIBLE);
                flipper.startFlipping();
            }
        });
    }

    private static class Answer {
        String code;
        List<Order> data;
    }

    private static class Order {
        String userName;
        String productName;
    }
}
