// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: a load answers "no ad" through onError, posted on the main thread, unless a test
// has called Ads.setTestFill(true); then it answers with a plain test ad.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
