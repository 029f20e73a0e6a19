// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: a load answers "no ad" through onError, posted on the main thread, unless a test
// has called Ads.setTestFill(true); then it answers with a plain test ad.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(-1, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
