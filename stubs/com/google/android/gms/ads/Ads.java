// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Ad services are
// not rebuilt: a load answers "no ad" through the failure callback, posted on the main thread,
// unless a test has called Ads.setTestFill(true); then it answers with a plain test ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * What every stand-in load does: tells its listener on the main thread that an ad came (only when
 * a test has set fill) or that none came.
 */
public final class Ads {
    static final String TAG = "AdMobStandIn";
    private static boolean testFill;

    private Ads() {
    }

    /** For tests only: whether loads from now on are filled. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * On the main thread: when a test set fill, runs onFill (or, without one, the listener's
     * onAdLoaded); else calls the listener's onAdFailedToLoad.
     */
    static void load(final AdListener listener, final Runnable onFill) {
        final boolean fill = testFill;
        post(new Runnable() {
            @Override
            public void run() {
                if (fill && onFill != null) {
                    onFill.run();
                } else if (fill) {
                    loaded(listener);
                } else if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    static void loaded(AdListener listener) {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
