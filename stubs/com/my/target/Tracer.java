// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target;

import android.util.Log;

public final class Tracer {
    private static final String TAG = "MyTarget";

    private Tracer() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
