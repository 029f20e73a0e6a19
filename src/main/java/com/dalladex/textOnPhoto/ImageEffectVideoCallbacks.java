/*
 * Overrides only onVideoEnd and passes it to the parent, so every callback keeps default
 * behaviour.
 */
package com.dalladex.textOnPhoto;

import com.google.android.gms.ads.VideoController;

/**
 * Video lifecycle callbacks. onVideoEnd() only calls the default behaviour.
 */
class ImageEffectVideoCallbacks extends VideoController.VideoLifecycleCallbacks {

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
