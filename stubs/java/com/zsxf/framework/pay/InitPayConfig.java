package com.zsxf.framework.pay;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqPayConfig;
import com.zsxf.framework.request.HttpClient;

import okhttp3.Call;

/**
 * Stand-in for com.zsxf's InitPayConfig: asks the app server which pay channels
 * are set up (POST /pay/config) and sets the three flags from its answer; a failed or non-"0" answer
 * leaves them as they were.
 */
public class InitPayConfig {
    public static boolean WX_INIT_FLAG;
    public static boolean WX_H5_INIT_FLAG;
    public static boolean ALI_INIT_FLAG;

    public static void initConfig(ReqPayConfig config) {
        HttpClient.post("/pay/config", config, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Answer a = new Gson().fromJson(response, Answer.class);
                    if (a != null && "0".equals(a.code) && a.data != null) {
                        WX_INIT_FLAG = a.data.wxInit;
                        WX_H5_INIT_FLAG = a.data.wxH5Init;
                        ALI_INIT_FLAG = a.data.aliInit;
                    }
                } catch (RuntimeException ignored) {
                    // not JSON: flags stay
                }
            }
        });
    }

    private static class Answer {
        String code;
        Flags data;
    }

    private static class Flags {
        boolean wxInit;
        boolean wxH5Init;
        boolean aliInit;
    }
}
