// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Ad services are
// not rebuilt: a load answers "no ad" through the failure callback, posted on the main thread,
// unless a test has called Ads.setTestFill(true); then it answers with a plain test ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
