// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: every load answers "no ad" through onError, posted on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What every stand-in load does: tells the listener, on the main thread, that no ad came. */
final class Ads {
    private Ads() {
    }

    interface ListenerSource {
        AdListener listener();
    }

    static void noFill(final Ad ad, final ListenerSource source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = source.listener();
                if (listener != null) {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }
}
