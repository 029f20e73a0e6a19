/*
 * Image sticker that wraps one ImageView, created on the first getMainView call and stretched to
 * its bounds with FIT_XY, and also keeps an owner id string. getImageBitmap and the three image
 * setters all act on that ImageView, so they depend on getMainView having created it. The text
 * accessors forward to textView only when it is non-null; otherwise they return null or 0.0f or do
 * nothing. getCurrentClass and getCurrentTextView both return null for this sticker type.
 */
package com.dalladex.textOnPhoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class StickerImageView extends StickerView_Image {
    private ImageView imageView;

    private String ownerId;
    private AutoResizeTextView textView;

    public StickerImageView(Context context) {
        super(context);
    }

    @Override
    public StickerTextView getCurrentClass() {
        return null;
    }

    @Override
    public StickerTextView getCurrentTextView() {
        return null;
    }

    /**
     * The cast holds only when the view holds a BitmapDrawable, which is what setImageBitmap
     * installs.
     */
    public Bitmap getImageBitmap(){
        BitmapDrawable drawable  = (BitmapDrawable) imageView.getDrawable();
        return drawable.getBitmap();
    }

    @Override
    public View getMainView() {
        // Built once; later calls return the same ImageView, so every setter acts on the view that
        // was handed out.
        if(this.imageView == null){
            this.imageView = new ImageView(getContext());
            this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return this.imageView;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public String getText() {
        if (this.textView != null) {
            return this.textView.getText().toString();
        }
        return null;
    }

    public float getTextSize() {
        if (this.textView != null) {
            return this.textView.getTextSize();
        }
        return 0.0f;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable) {
        this.imageView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        this.imageView.setImageResource(resId);
    }

    /**
     * Stored and returned unchanged; nothing in this class reads it.
     */
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setText(String text) {
        if (this.textView != null) {
            this.textView.setText(text);
        }
    }

    public void setTextColor(int color) {
        if (this.textView != null) {
            this.textView.setTextColor(color);
        }
    }

    public void setTextSize(float textSize) {
        if (this.textView != null) {
            this.textView.setTextSize(textSize);
        }
    }
}
