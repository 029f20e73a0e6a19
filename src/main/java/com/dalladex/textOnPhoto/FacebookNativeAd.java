package com.dalladex.textOnPhoto;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Plain view that holds an interstitial ad. FacebookNativeAd$1 reads the ad from it.
 */
public class FacebookNativeAd extends View {
    InterstitialAd interstitialAd;

    public FacebookNativeAd(Context context) {
        super(context);
    }
}
