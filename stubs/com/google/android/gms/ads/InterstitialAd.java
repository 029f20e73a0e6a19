// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Ad services are
// not rebuilt: a load answers "no ad" through the failure callback, posted on the main thread,
// unless a test has called Ads.setTestFill(true); then it answers with a plain test ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is ignored in this stub, unlike the library's InterstitialAd, which needs it set
     * before loadAd and throws otherwise.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Ads.load(adListener, new Runnable() {
            @Override
            public void run() {
                loaded = true;
                Ads.loaded(adListener);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A loaded ad opens, is logged as shown, and closes right away; it is then used up. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i(Ads.TAG, "interstitial shown");
        if (adListener != null) {
            adListener.onAdOpened();
        }
        Ads.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
