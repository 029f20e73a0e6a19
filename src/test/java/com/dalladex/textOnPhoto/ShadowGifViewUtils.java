/*
 * Robolectric shadow whose setResource ignores its arguments and returns false for every view,
 * flag and resource id, doing no loading itself.
 */
package com.dalladex.textOnPhoto;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's native GIF library, which the JVM lacks: GifImageView then falls
 * back to a plain drawable.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {
    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
