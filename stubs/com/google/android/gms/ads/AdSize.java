// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Ad services are
// not rebuilt: a load answers "no ad" through the failure callback, posted on the main thread,
// unless a test has called Ads.setTestFill(true); then it answers with a plain test ad.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Keeps neither width nor height, unlike the SDK.
     */
    public AdSize(int width, int height) {
    }
}
