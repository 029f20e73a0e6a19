/*
 * Text sticker built around a single AutoResizeTextView. getMainView creates it on the first call
 * with white, horizontally centred text at size 100, a zero-radius black shadow and at most 10
 * lines, filling its parent. The other methods read or change that view. Most of them check for
 * null first, but setTypeface and toggleUnderline call it directly, so they need getMainView to
 * have run. Shadow colour and width are copied into fields because the view does not return them
 * in this form.
 */
package com.dalladex.textOnPhoto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class StickerTextView extends StickerView {
    private AutoResizeTextView textView;
    int defaultSize = 150;
    int shadowColor;
    int shadowWidth;

    /**
     * The width becomes the blur radius, with zero x and y offsets, so the shadow spreads evenly
     * around the glyphs. Before the view exists the call is ignored and the fields keep their old
     * values.
     */
    public void setShadow(int shadowColor, int shadowWidth) {
        if(textView !=null){
            this.shadowColor = shadowColor;
            this.shadowWidth = shadowWidth;

            this.textView.setShadowLayer(shadowWidth,0,0,shadowColor);
        }
    }

    public void setTypeface(Typeface typeface, int style) {

        textView.setTypeface(typeface, style);

    }

    @Override
    protected void onScaleChanged(boolean isScaleup) {
        super.onScaleChanged(isScaleup);
    }

    public StickerTextView(Context context) {
        super(context);
    }

    /**
     * Returns the view to having no layer type and clears any shader from its paint, such as a
     * gradient fill set elsewhere.
     */
    public void resetRendering(){
        if(this.textView != null){

            this.textView.setLayerType(View.LAYER_TYPE_NONE,null);
            this.textView.getPaint().setShader(null);
        }
    }

    public void toggleUnderline()
    {
        // XOR flips only the underline bit. For example, flags 1 (anti-alias) become 9, and
        // toggling again gives back 1.
        textView.setPaintFlags(textView.getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG);
    }

    // Replaces all paint flags: clears them when only the underline flag is set, otherwise sets only that flag
    public void toggleUnderlineChecked()
    {
        if(textView != null)
        {
            int paintFlags = textView.getPaintFlags();
            // The test uses exact equality, so flags 9 (underline plus anti-alias) take the else
            // branch and become 8.
            if ( paintFlags ==Paint.UNDERLINE_TEXT_FLAG )
            {
                textView.setPaintFlags(0);
            } else
            {
                textView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        }

    }

    @Override
    public StickerTextView getCurrentTextView() {
        // Returns itself, whereas StickerImageView returns null.
        return this;
    }

    public Typeface getFontType() {
        if (this.textView != null) {
            return this.textView.getTypeface();
        }
        return null;
    }

    @Override
    public View getMainView() {
        // The view is built once and reused, so the fields and setters always refer to the view
        // that was returned.
        if(textView !=null){
            return textView;
        }

        textView = new AutoResizeTextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextSize(100);
        textView.setShadowLayer(0,0,0, Color.BLACK);
        // Caps wrapping at 10 lines.
        textView.setMaxLines(10);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        return textView;
    }

    public int getShadowColor() {
        // Returns the value recorded by setShadow only once the view exists, and 0 before that.
        if(this.textView != null){
            return shadowColor;
        }
        return 0;
    }

    public int getShadowWidth() {
        if(this.textView != null){
           return shadowWidth;
        }
        return 0;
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



    public void setFontType(Typeface typeface) {
        if (this.textView != null) {
            this.textView.setTypeface(typeface);
        }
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

    /**
     * Replaces the CENTER_HORIZONTAL gravity set in getMainView.
     */
    public void setTextGravity(int gravity) {
        if (this.textView != null) {
            this.textView.setGravity(gravity);
        }
    }


}
