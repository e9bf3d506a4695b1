package com.anythink.interstitial.api;

import com.anythink.core.api.AdError;

/** Stand-in for TopOn's ATInterstitialListener: the load events of an interstitial ad. */
public interface ATInterstitialListener {
    /**
     * TopOn's listener also has show, click and close events.
     */
    void onInterstitialAdLoaded();
    void onInterstitialAdLoadFail(AdError adError);
}
