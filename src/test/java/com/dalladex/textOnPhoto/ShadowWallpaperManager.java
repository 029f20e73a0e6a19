/*
 * Robolectric shadow that swaps setBitmap for a store into a static field, which tests read back.
 */
package com.dalladex.textOnPhoto;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's wallpaper service: keeps the bitmap set. Robolectric 4.18.1's own
 * wallpaper shadow fails to load on SDK 35 (it names a class that SDK lacks).
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {
    /**
     * Nothing here resets it, so it keeps the last bitmap between tests.
     */
    static Bitmap wallpaper;

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        wallpaper = bitmap;
    }
}
