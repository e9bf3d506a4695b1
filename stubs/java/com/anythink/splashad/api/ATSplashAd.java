package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;

/**
 * Stand-in for TopOn's ATSplashAd, an ad service stand-in: loadAd answers onNoAdError ("no ad") on the
 * main thread, to the listener set at that moment, so nothing is ever shown.
 */
public class ATSplashAd {
    private ATSplashExListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.listener = listener;
    }

    /**
     * Always posts no ad and ignores placementId and fetchAdTimeout; TopOn requests a splash ad
     * and honours that timeout.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNoAdError(new AdError("-1", "no ad"));
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
    }

    public void setAdListener(ATSplashExListener listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(Object listener) {
    }

    public void setAdSourceStatusListener(Object listener) {
    }
}
