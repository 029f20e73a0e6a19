// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: a load answers "no ad" through onError, posted on the main thread, unless a test
// has called Ads.setTestFill(true); then it answers with a plain test ad.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What every stand-in load does: tells its listener on the main thread that the ad loaded (only
 * when a test has set fill) or that none came.
 */
public final class Ads {
    static final String TAG = "AudienceNetworkStandIn";
    private static boolean testFill;

    private Ads() {
    }

    /** For tests only: whether loads from now on are filled. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    interface Loaded {
        /** Marks the ad loaded and returns the listener to tell. */
        AdListener listener(boolean filled);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void load(final Ad ad, final Loaded loaded) {
        // Fill is read when loadAd is called, so calling setTestFill afterwards doesn't change
        // that load's answer; the SDK gets its answer from its ad servers instead.
        final boolean fill = testFill;
        post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = loaded.listener(fill);
                if (listener == null) {
                    return;
                }
                if (fill) {
                    listener.onAdLoaded(ad);
                } else {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }
}
