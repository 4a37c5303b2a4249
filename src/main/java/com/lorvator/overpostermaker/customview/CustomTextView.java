/*
 * Text view that sets its font and caps from two custom XML attributes when it is built.
 * font_style picks a font name from string resources and loads it from assets. font_caps turns
 * all-caps on or off. Both constructors run these two steps in the same order. The other public
 * methods store a value in a field and pass it on to TextView.
 */
package com.lorvator.overpostermaker.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorvator.overpostermaker.R;

public class CustomTextView extends TextView {


    String customFont;
    int textColor;
    int textShadowColor;
    int latterSpacing;

    public CustomTextView(Context context, final AttributeSet attrs) {
        super(context, attrs);
        setFontStyle(context, attrs);
        setFontCaps(context, attrs);
    }

    public CustomTextView(Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setFontStyle(context, attrs);
        setFontCaps(context, attrs);
    }

    private void setFontStyle(Context context, AttributeSet attrs) {

        // The TypedArray is recycled at the end of the method, after use.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);

        final int font_style_result = a.getInteger(R.styleable.CustomTextView_font_style, 0);

        // 1 picks the bold name. 0, or any other value, picks the normal name.
        switch (font_style_result) {
            case 1:
                customFont = getResources().getString(R.string.bold);
                break;
            case 0:
            default:
                customFont = getResources().getString(R.string.normal);
                break;
        }

        // Builds the path "fonts/<name>.ttf" from the string resource, so a matching .ttf must
        // exist under assets/fonts.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + customFont + ".ttf");
        setTypeface(tf);
        a.recycle();
    }


    private void setFontCaps(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // Only a value of exactly 1 turns caps on. Any other value, or a missing attribute
        // (default 0), turns them off.
        final boolean uppercase_result = a.getInteger(R.styleable.CustomTextView_font_caps, 0) == 1;
        setAllCaps(uppercase_result);
        a.recycle();

    }

    public void setTextShader(){
        // Shadow with a 110 px blur radius, offset 2 px right and 2 px down, in textShadowColor.
        setShadowLayer(110,2,2,textShadowColor);
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        super.setTextColor(this.textColor);
    }

    /**
     * The int is widened to float. TextView letter spacing is in ems, so 1 adds one em between
     * letters.
     */
    public void setLetterSpacing(int latterSpacing) {
        this.latterSpacing = latterSpacing;
        super.setLetterSpacing(this.latterSpacing);
    }

    public void setJustificationMode() {
        this.setJustificationMode(16777216);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }



}
