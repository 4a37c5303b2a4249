/*
 * Picks the size by binary search inside onLayout, trying candidate sizes on a copy of the view's
 * paint so that the view itself changes only once, at the end. Each candidate goes through fits,
 * which rejects it if any single word is wider than the text area, or if a StaticLayout built with
 * the view's spacing and font padding is too tall or has more lines than allowed.
 */
package com.lorvator.overpostermaker.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView whose text size follows its box: on every layout it takes the largest size, between
 * the minimum and maximum, at which the wrapped text fits inside the padding (and within
 * maxLines, where set). Text, font, spacing and size changes all lead to a new layout, so they
 * refit too.
 */
public class AutoResizeTextView extends TextView {
    private float minTextSize = 8;
    /**
     * No setter exists for the maximum, so the search always starts from 1000 px.
     */
    private float maxTextSize = 1000;

    public AutoResizeTextView(Context context) {
        super(context);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the smallest size, in pixels, that the text may shrink to.
     */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
        CharSequence text = getText();
        if (width <= 0 || height <= 0 || text.length() == 0)
            return;
        TextPaint paint = new TextPaint(getPaint());
        // low only rises to a size that fit, so when not even minTextSize fits, the text is set to
        // the minimum anyway.
        float low = minTextSize, high = maxTextSize;
        // Binary search to half a pixel. Setting the same size again does not lay out again, so
        // this settles after one extra pass.
        while (high - low > 0.5f) {
            // From 8 to 1000, the range of 992 halves eleven times, to about 0.48, before the loop
            // stops.
            float mid = (low + high) / 2;
            paint.setTextSize(mid);
            if (fits(text, paint, width, height))
                low = mid;
            else
                high = mid;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
    }

    private boolean fits(CharSequence text, TextPaint paint, int width, int height) {
        // A word may not be split across lines, so the longest word must fit the width.
        for (String word : text.toString().split("\\s+")) {
            if (paint.measureText(word) > width)
                return false;
        }
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        int maxLines = getMaxLines();
        return layout.getHeight() <= height && (maxLines < 0 || layout.getLineCount() <= maxLines);
    }
}
