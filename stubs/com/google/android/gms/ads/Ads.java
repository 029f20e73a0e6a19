// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Ad services are
// not rebuilt: every load answers "no ad" through the failure callback, posted on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** What every stand-in load does: tells the listener, on the main thread, that no ad came. */
final class Ads {
    private Ads() {
    }

    static void noFill(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
