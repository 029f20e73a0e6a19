/*
 * Static fields hold interstitial ads for app-wide use; AdLoadedListener fills
 * loadedInterstitialAd once an ad loads.
 */
package com.dalladex.textOnPhoto;

import android.app.Application;

import com.google.android.gms.ads.InterstitialAd;

public class MyApplicationClass extends Application {
    public static InterstitialAd admobInterstitialAd;
    public static com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public static InterstitialAd loadedInterstitialAd;
}
