/*
 * Shows one interstitial for an adsense code. getPlatformAd asks the app server for that code's ad
 * settings, and a successful answer picks the display path by platform name. One object holds the
 * context, activity and log tag for every call, and the activity is both where the ad appears and
 * what is checked for finishing before the ad is requested and before it is shown. Failures at any
 * step are only logged.
 */
package com.mirilin.footprint.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestPlatAd;

import okhttp3.Call;

/**
 * Interstitial ads: the app server names the platform of an adsense code; TopOn ("toponad") loads an
 * ATInterstitial and shows it once loaded, any other platform goes to AdCommonUtils.
 */
public class AdToponUtils {
    private final Context context;
    private final Activity activity;
    private final String tag;

    public AdToponUtils(Context context, Activity activity, String tag) {
        this.context = context;
        this.activity = activity;
        this.tag = tag;
    }

    public void getPlatformAd(String adsenseCode) {
        ReqPlatAdBean adBean = new ReqPlatAdBean();
        adBean.setAdType("interstitial");
        adBean.setAppId("footprint");
        adBean.setAdsenseCode(adsenseCode);
        adBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        adBean.setAppCode("1.0.1");
        RequestPlatAd.getAdsenseData(adBean, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(tag, "ad config: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                String dataStr = ResponseBaseUtils.getRealResponse(response);
                if (!ResponseUtils.isSuccess(dataStr)) {
                    return;
                }
                ReqAdParamBean data = new Gson().fromJson(dataStr, RespPlatAdBean.class).getData();
                // Stops when the settings are empty or the activity is closing, so a late answer
                // cannot start an ad over a closed screen.
                if (data == null || activity.isFinishing()) {
                    return;
                }
                // The platform name is compared ignoring case, so "toponad" and "TOPONAD" both
                // take the TopOn path.
                if (StringUtils.equalsIgnoreCase(data.getAdPlatform(), "toponad")) {
                    showTopon(data);
                } else {
                    // All five outcomes only log, so the caller is never told whether an ad was
                    // shown.
                    AdCommonUtils.sendAdRequest(data, context, activity, null, new AdCallBackListener() {
                        @Override public void success(String msg) { Log.d(tag, "ad shown: " + msg); }
                        @Override public void fail(String msg) { Log.d(tag, "no ad: " + msg); }
                        @Override public void error(String msg) { Log.d(tag, "ad error: " + msg); }
                        @Override public void onTimeout(String msg) { Log.d(tag, "ad timeout: " + msg); }
                        @Override public void close(String msg) { Log.d(tag, "ad closed: " + msg); }
                    });
                }
            }
        });
    }

    private void showTopon(ReqAdParamBean data) {
        // The SDK key is the remark when one is set, otherwise the ad key; for example, an empty
        // remark falls back to getAdKey.
        ATSDK.init(context, data.getAdAppId(), StringUtils.isEmpty(data.getRemark()) ? data.getAdKey() : data.getRemark());
        // A new interstitial is built, and the SDK initialised again, on every call; only its
        // listener keeps a reference to it.
        ATInterstitial interstitial = new ATInterstitial(activity, data.getAdCodeId());
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                if (!activity.isFinishing()) {
                    // Shows the ad as soon as loading finishes, unless the activity began
                    // finishing during the load.
                    interstitial.show(activity);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.d(tag, "TopOn interstitial: " + adError.getCode() + " " + adError.getDesc());
            }
        });
        // Loading starts only after the listener is set, so the loaded callback cannot be missed.
        interstitial.load();
    }
}
