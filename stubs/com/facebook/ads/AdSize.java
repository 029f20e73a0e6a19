// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: a load answers "no ad" through onError, posted on the main thread, unless a test
// has called Ads.setTestFill(true); then it answers with a plain test ad.
package com.facebook.ads;

/**
 * Holds no height, unlike the SDK's sizes.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}
