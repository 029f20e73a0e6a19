/*
 * Abstract StickerView that only passes the context up and requires getCurrentClass to return a
 * StickerTextView.
 */
package com.dalladex.textOnPhoto;

import android.content.Context;

/**
 * StickerView for image content, such as StickerImageView.
 */
public abstract class StickerView_Image extends StickerView {

    public StickerView_Image(Context context) {
        super(context);
    }

    public abstract StickerTextView getCurrentClass();
}
