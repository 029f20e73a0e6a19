package com.dalladex.textOnPhoto;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Plain view that holds an interstitial ad. AdLoadedListener reads the ad from it.
 */
public class FacebookNativeAd extends View {
    InterstitialAd interstitialAd;

    public FacebookNativeAd(Context context) {
        super(context);
    }

    /**
     * Ad callbacks for a FacebookNativeAd. Only onAdLoaded() acts, and it needs outerAd to be set
     * first.
     */
    static class AdLoadedListener extends AdListener {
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
}
