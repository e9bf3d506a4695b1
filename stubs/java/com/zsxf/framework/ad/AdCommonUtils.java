package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Stand-in for com.zsxf's AdCommonUtils, which shows an ad of a non-TopOn
 * platform: no ad service is reachable here, so every request answers fail("no ad") on the main thread.
 */
public class AdCommonUtils {
    public static void sendAdRequest(ReqAdParamBean param, Context context, Activity activity,
                                     ViewGroup container, AdCallBackListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.fail("no ad"));
    }
}
