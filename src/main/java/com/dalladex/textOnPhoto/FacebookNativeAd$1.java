package com.dalladex.textOnPhoto;

import com.google.android.gms.ads.AdListener;

/**
 * Ad callbacks for a FacebookNativeAd. Only onAdLoaded() acts, and it needs outerAd to be set first.
 */
class FacebookNativeAd$1 extends AdListener {
    FacebookNativeAd outerAd;

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int i) {

    }

    @Override
    public void onAdOpened() {

    }

    // hands the ad over to the application for later use
    @Override
    public void onAdLoaded() {
        MyApplicationClass.loadedInterstitialAd = outerAd.interstitialAd;
    }

    @Override
    public void onAdClicked() {

    }
}
