// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: a load answers "no ad" through onError, posted on the main thread, unless a test
// has called Ads.setTestFill(true); then it answers with a plain test ad.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        Ads.load(this, new Ads.Loaded() {
            @Override
            public AdListener listener(boolean filled) {
                loaded = filled;
                return adListener;
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A loaded ad is displayed, logged as shown, and dismissed right away; it is then used up. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Log.i(Ads.TAG, "interstitial shown");
        if (adListener != null) {
            // Nothing is drawn, unlike the SDK, which opens a full-screen activity; here
            // onInterstitialDisplayed runs inside show, before show returns.
            adListener.onInterstitialDisplayed(this);
        }
        Ads.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        return true;
    }
}
