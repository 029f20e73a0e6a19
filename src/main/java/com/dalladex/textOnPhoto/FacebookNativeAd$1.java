package com.dalladex.textOnPhoto;

import com.google.android.gms.ads.AdListener;

/**
 * Ad callbacks for a FacebookNativeAd. Only d() acts, and it needs outerAd to be set first.
 */
class FacebookNativeAd$1 extends AdListener {
    FacebookNativeAd outerAd;

    @Override
    public void a() {

    }

    @Override
    public void a(int i) {

    }

    @Override
    public void c() {

    }

    // hands the ad over to the application for later use
    @Override
    public void d() {
        MyApplicationClass.loadedInterstitialAd = outerAd.interstitialAd;
    }

    @Override
    public void e() {

    }
}
