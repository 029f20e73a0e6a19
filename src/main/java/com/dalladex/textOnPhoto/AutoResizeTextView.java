/*
 * Keeps a TextView's text inside its padded bounds by choosing the largest text size that fits,
 * between 8 px and a cap. The cap is the size, in pixels, left by the last setTextSize call. Every
 * change of size, text or bounds runs fitText. fitText bisects on the size and measures each
 * candidate by wrapping the text into a StaticLayout at the padded width.
 */
package com.dalladex.textOnPhoto;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text until it fits inside the view's bounds. The size last set with
 * setTextSize is the largest it ever uses.
 */
public class AutoResizeTextView extends TextView {
    /**
     * Lower bound of the search, in pixels. If even this size does not fit, the search still ends
     * at 8, so the size never drops below it.
     */
    private static final float MIN_TEXT_SIZE = 8;
    /**
     * Cap in pixels. It is 0 until the constructor body assigns it, which is why fitText returns
     * early on 0.
     */
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Read back after super so the cap is in pixels whatever unit the caller used, e.g. 20 sp
        // at scaledDensity 2 gives 40.
        maxTextSize = getTextSize();
        // Before the first layout, width and height are 0, so fitText returns at once and
        // onSizeChanged fits the text later.
        fitText(getWidth(), getHeight());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w, h);
    }

    // Binary search for the largest size, at most maxTextSize, whose wrapped text fits the height.
    private void fitText(int width, int height) {
        int availableWidth = width - getPaddingLeft() - getPaddingRight();
        int availableHeight = height - getPaddingTop() - getPaddingBottom();
        if (availableWidth <= 0 || availableHeight <= 0 || maxTextSize == 0) {
            return;
        }
        float low = MIN_TEXT_SIZE;
        float high = maxTextSize;
        // Testing the cap first lets a fitting cap be used exactly; the loop alone could stop up
        // to 0.5 px below it.
        if (textHeight(high, availableWidth) <= availableHeight) {
            low = high;
        }
        // Keeps low at a size that fits and high at one that does not. From 8 to 40, the gap
        // halves 32, 16, 8, 4, 2, 1, 0.5, which is six passes.
        while (high - low > 0.5f) {
            float mid = (low + high) / 2;
            if (textHeight(mid, availableWidth) <= availableHeight) {
                low = mid;
            } else {
                high = mid;
            }
        }
        // Calls super, not the override, so the cap stays as the caller set it. The check skips
        // the call when the size is unchanged.
        if (low != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
        }
    }

    private int textHeight(float size, int width) {
        // Measures with a copy, so trying sizes never changes the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        return new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true).getHeight();
    }
}
