/*
 * Builds one movable text box on a RelativeLayout. init creates the six child views and wires the
 * handles. The style setters keep each chosen value in a field as well as applying it to the
 * AutoResizeTextView, and getTextInfo reads those fields and the current geometry back into a
 * TextInfo. Touch comes from MultiTouchListener with a GestureDetector on the box itself, and from
 * ScaleTouchListener and RotateTouchListener on the handles; each reports through
 * TouchEventListener when one is set. wi and he change only in init, in setTextInfo and at the end
 * of a scale drag.
 */
package com.lorvator.overpostermaker.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.v4.graphics.ColorUtils;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.utils.Configure;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.view.AutoResizeTextView;
import com.lorvator.overpostermaker.view.MultiTouchListener;

import java.io.File;

/**
 * A text layer: the text counterpart of ResizableStickerView. Children, in this order: the
 * background image, the border frame, the AutoResizeTextView (index 2), and the rotate, delete
 * and scale handles. It moves, pinch-zooms and rotates through MultiTouchListener; a double tap
 * asks the listener to edit the text. getTextInfo() returns what is shown, for undo and for the
 * database.
 */
public class AutofitTextRel extends RelativeLayout implements MultiTouchListener.TouchCallbackListener {
    public static final String TAG = "AutofitTextRel";
    /**
     * Tracks whether setDefaultTouchListener last attached the gesture handling; callers update it
     * from that method's return value.
     */
    public boolean isMultiTouchEnabled = true;
    private Context context;
    private ImageView border_iv, background_iv, rotate_iv, delete_iv, scale_iv;
    private AutoResizeTextView text_iv;
    /**
     * Optional, and every callback checks it, so a null listener silences events; for touch up and
     * touch move it also leaves the border untouched.
     */
    private TouchEventListener listener = null;
    private GestureDetector gestureDetector;
    /**
     * Whether the text is selected; hideControl hides the handles without clearing it.
     */
    private boolean isBorderVisible = false;
    /**
     * wi and he are the base size that optimize scales from; controlSize is both the handle size
     * and the smallest side a scale drag allows.
     */
    private int controlSize, wi, he;
    /**
     * textStr is the text as typed, kept apart from what the view shows so that each case switch
     * starts again from it.
     */
    private String textStr = "", fontName = "", bgDrawable = "0", field_two = "";
    /**
     * tAlpha is a 0..100 percentage; shadowColor 0 is fully transparent, so no shadow shows until
     * a colour is set.
     */
    private int tColor = Color.BLACK, tAlpha = 100, shadowColor = 0, shadowProg = 0;
    private int bgColor = 0, bgAlpha = 0;
    /**
     * Shadow offsets are outside TextInfo: setTextInfo leaves them as they are and getTextInfo
     * does not record them.
     */
    private float leftRightShadow = 0, topBottomShadow = 0;
    private Typeface typeface = Typeface.DEFAULT;
    /**
     * Bold and italic bits, kept apart from the typeface so that a font change keeps the style.
     */
    private int typefaceStyle = Typeface.NORMAL;
    /**
     * True after setCapitalFont or setallCharacterCapital showed capitals; the next setCapitalFont
     * then goes back to the typed text.
     */
    private boolean isCapital = false;

    public AutofitTextRel(Context context) {
        super(context);
        init(context);
    }

    public AutofitTextRel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        // Same handle size and default box as the sticker view: 20 dp handles, 200 dp square.
        controlSize = dpToPx(20);
        wi = dpToPx(200);
        he = dpToPx(200);
        border_iv = new ImageView(context);
        background_iv = new ImageView(context);
        text_iv = new AutoResizeTextView(context);
        rotate_iv = new ImageView(context);
        delete_iv = new ImageView(context);
        scale_iv = new ImageView(context);
        border_iv.setImageResource(R.drawable.textlib_border_gray);
        rotate_iv.setImageResource(R.drawable.sticker_rotate);
        delete_iv.setImageResource(R.drawable.sticker_delete1);
        scale_iv.setImageResource(R.drawable.sticker_scale);
        // Gives the view layout params of its own, so getLayoutParams() is never null, even before
        // a parent adds it; setTextInfo, optimize, getTextInfo and the scale handle all read or
        // write them.
        setLayoutParams(new RelativeLayout.LayoutParams(wi, he));
        // Children draw in the order they are added, and touches reach the last added first, so
        // the handles stay above the text and catch their own drags.
        addView(background_iv, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        background_iv.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(border_iv, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        border_iv.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(text_iv, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 5 dp (15 px on the 1080-wide screens the templates are laid out for) keeps the text
        // clear of the corner handles and leaves room for it in a small box on any density.
        int pad = dpToPx(5);
        text_iv.setPadding(pad, pad, pad, pad);
        text_iv.setGravity(Gravity.CENTER);
        addView(rotate_iv, handleParams(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT));
        rotate_iv.setOnTouchListener(new RotateTouchListener());
        addView(delete_iv, handleParams(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT));
        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSticker();
            }
        });
        addView(scale_iv, handleParams(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT));
        scale_iv.setOnTouchListener(new ScaleTouchListener());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null)
                    listener.onDoubleTap(AutofitTextRel.this);
                return true;
            }
        });
        isMultiTouchEnabled = setDefaultTouchListener(true);
        // Starts unselected, with the frame and handles hidden.
        setBorderVisibility(false);
    }

    /**
     * Sizes a handle to controlSize and pins it to one corner; for example, ALIGN_PARENT_BOTTOM
     * with ALIGN_PARENT_RIGHT puts the scale handle at bottom right.
     */
    private RelativeLayout.LayoutParams handleParams(int vertical, int horizontal) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(controlSize, controlSize);
        params.addRule(vertical);
        params.addRule(horizontal);
        return params;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public AutofitTextRel setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Attaches (true) or removes (false) the move, pinch and double-tap handling, and returns the
     * new state for isMultiTouchEnabled.
     */
    public boolean setDefaultTouchListener(boolean isMultiTouchEnabled) {
        if (isMultiTouchEnabled) {
            // A fresh MultiTouchListener on each call, so no gesture state carries over from an
            // earlier attach.
            final MultiTouchListener multiTouchListener = new MultiTouchListener()
                    .enableRotation(true)
                    .setOnTouchCallbackListener(AutofitTextRel.this);
            this.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // The detector sees each event only to catch a double tap; its result is
                    // dropped, and MultiTouchListener alone decides whether the touch is consumed.
                    gestureDetector.onTouchEvent(event);
                    return multiTouchListener.onTouch(view, event);
                }
            });
            return true;
        } else {
            // Touches on the box itself no longer move, zoom or double-tap it; the handles keep
            // their own listeners.
            this.setOnTouchListener(null);
            return false;
        }
    }

    public void setBorderVisibility(boolean visible) {
        isBorderVisible = visible;
        showControls(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getBorderVisibility() {
        return isBorderVisible;
    }

    /**
     * Hides the frame and handles but keeps the text selected.
     */
    public void hideControl() {
        showControls(View.GONE);
    }

    private void showControls(int visibility) {
        border_iv.setVisibility(visibility);
        rotate_iv.setVisibility(visibility);
        delete_iv.setVisibility(visibility);
        scale_iv.setVisibility(visibility);
    }

    /**
     * Needs a parent ViewGroup; the box leaves the layout before onDelete runs, so the listener
     * already sees it gone.
     */
    public void removeSticker() {
        ((ViewGroup) getParent()).removeView(AutofitTextRel.this);
        setBorderVisibility(false);
        if (listener != null) {
            listener.onDelete();
        }
    }

    /**
     * Shows the layer that textInfo describes. With keepLayout true only the text and its style
     * change, and the box keeps its size, position and rotation.
     */
    public void setTextInfo(TextInfo textInfo, boolean keepLayout) {
        textStr = textInfo.getTEXT();
        tAlpha = textInfo.getTEXT_ALPHA();
        shadowColor = textInfo.getSHADOW_COLOR();
        shadowProg = textInfo.getSHADOW_PROG();
        bgColor = textInfo.getBG_COLOR();
        bgDrawable = textInfo.getBG_DRAWABLE();
        bgAlpha = textInfo.getBG_ALPHA();
        field_two = textInfo.getFIELD_TWO();
        // Resets the case switch so that the shown text is textStr as typed.
        isCapital = false;
        text_iv.setText(textStr);
        setTextFont(textInfo.getFONT_NAME());
        // setTextColor also clears any gradient or picture fill, so a restored layer always shows
        // a plain colour.
        setTextColor(textInfo.getTEXT_COLOR());
        // TEXT_ALPHA 60 gives a view alpha of 0.6.
        text_iv.setAlpha(tAlpha / 100f);
        applyShadow();
        applyBackground();
        if (!keepLayout) {
            // The saved size also becomes the base size for optimize.
            wi = textInfo.getWIDTH();
            he = textInfo.getHEIGHT();
            getLayoutParams().width = wi;
            getLayoutParams().height = he;
            // Editing the params in place does not trigger a new layout by itself, hence
            // requestLayout.
            requestLayout();
            setX(textInfo.getPOS_X());
            setY(textInfo.getPOS_Y());
            setRotation(textInfo.getROTATION());
        }
    }

    /**
     * A zoom is saved as a larger or smaller box around the same centre, where the text then
     * refits, so the saved layer shows as it does now.
     */
    public TextInfo getTextInfo() {
        float scale = getScaleX();
        int width = getLayoutParams().width, height = getLayoutParams().height;
        // Underline, strike, bold and italic, alignment, spacing, fill shader, flip and shadow
        // offsets are not recorded here.
        TextInfo textInfo = new TextInfo();
        // Example: a box 200 wide at x 100 with zoom 1.5 gives POS_X 100 + 200 × (−0.5) / 2 = 50
        // and WIDTH 300, so the centre stays at 200.
        textInfo.setPOS_X(getX() + width * (1 - scale) / 2);
        textInfo.setPOS_Y(getY() + height * (1 - scale) / 2);
        textInfo.setWIDTH((int) (width * scale));
        textInfo.setHEIGHT((int) (height * scale));
        // Saves what the view shows, not textStr, so capitals from the case switches are kept as
        // letters, while toString drops the larger-initial size spans.
        textInfo.setTEXT(text_iv.getText().toString());
        textInfo.setFONT_NAME(fontName);
        textInfo.setTEXT_COLOR(tColor);
        textInfo.setTEXT_ALPHA(tAlpha);
        textInfo.setSHADOW_COLOR(shadowColor);
        textInfo.setSHADOW_PROG(shadowProg);
        textInfo.setBG_COLOR(bgColor);
        textInfo.setBG_DRAWABLE(bgDrawable);
        textInfo.setBG_ALPHA(bgAlpha);
        textInfo.setROTATION(getRotation());
        textInfo.setTYPE("TEXT");
        textInfo.setFIELD_TWO(field_two);
        return textInfo;
    }

    public CharSequence getText() {
        return text_iv.getText();
    }

    /**
     * Replaces the typed text and shows it as is, dropping any case change or large initials.
     */
    public void setText(String text) {
        textStr = text;
        isCapital = false;
        text_iv.setText(text);
    }

    public void optimize(float scaleX, float scaleY) {
        // Position scales from its current value on each call, while size scales from wi and he:
        // two calls with 0.5 move x from 300 to 75 but leave the width at half of wi.
        setX(getX() * scaleX);
        setY(getY() * scaleY);
        // Scales from the base size wi/he, so repeated calls do not compound.
        getLayoutParams().width = (int) (wi * scaleX);
        getLayoutParams().height = (int) (he * scaleY);
        requestLayout();
    }

    // Colour, font and style

    public void setTextColor(int color) {
        tColor = color;
        // A plain colour replaces a gradient or picture fill.
        text_iv.getPaint().setShader(null);
        text_iv.setTextColor(color);
    }

    public int getTextColor() {
        return tColor;
    }

    /**
     * Loads a downloaded font (app files dir, font/) or else a bundled one (assets, fonts/); an
     * unknown or empty name gives the default font.
     */
    public void setTextFont(String fontName) {
        // The name is kept even when loading fails, so getTextInfo saves the font that was asked
        // for.
        this.fontName = fontName;
        try {
            // Looks for a downloaded file first, so a downloaded font wins over a bundled asset of
            // the same name.
            File file = new File(Configure.GetFileDir(context).getPath() + File.separator + "font/" + fontName);
            typeface = file.isFile() ? Typeface.createFromFile(file)
                    : Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        } catch (Exception e) {
            Log.e(TAG, "setTextFont: " + fontName + " " + e);
            typeface = Typeface.DEFAULT;
        }
        // Reapplies the current bold and italic bits to the new face.
        text_iv.setTypeface(typeface, typefaceStyle);
    }

    public String getFontName() {
        return fontName;
    }

    public void setBoldFont() {
        // XOR flips only the bold bit: NORMAL 0 becomes BOLD 1 and back, and ITALIC 2 becomes
        // BOLD_ITALIC 3.
        typefaceStyle ^= Typeface.BOLD;
        text_iv.setTypeface(typeface, typefaceStyle);
    }

    public void setItalicFont() {
        typefaceStyle ^= Typeface.ITALIC;
        text_iv.setTypeface(typeface, typefaceStyle);
    }

    public void setUnderLineFont() {
        // Paint flags are independent of the typeface, so underline and strike survive a font
        // change.
        text_iv.setPaintFlags(text_iv.getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG);
    }

    public void setTextStike() {
        text_iv.setPaintFlags(text_iv.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Switches between the text in capitals and the text as typed.
     */
    public void setCapitalFont() {
        isCapital = !isCapital;
        // Each call starts from textStr, so turning capitals off restores the typed case exactly.
        text_iv.setText(isCapital ? textStr.toUpperCase() : textStr);
    }

    /**
     * The text as typed, with its first character in capitals.
     */
    public void setFirstCharacterCapital() {
        isCapital = false;
        // Only the first character of the whole text changes: "hello world" shows as "Hello
        // world".
        text_iv.setText(textStr.length() == 0 ? textStr
                : textStr.substring(0, 1).toUpperCase() + textStr.substring(1));
    }

    public void setallCharacterCapital() {
        isCapital = true;
        text_iv.setText(textStr.toUpperCase());
    }

    /**
     * Capitals, with the first letter of each word larger.
     */
    public void setFirstCharacterLargeCap() {
        setLargeInitials(textStr.toUpperCase());
    }

    /**
     * Lower case, with the first letter of each word a larger capital.
     */
    public void setFirstCharacterLargeCapSmall() {
        setLargeInitials(textStr.toLowerCase());
    }

    private void setLargeInitials(String text) {
        isCapital = false;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Replacing one char with one char keeps the length, so the loop's indices stay valid;
        // "big sale" lower-cased shows as "Big Sale", with B and S at 1.4 times the size.
        for (int i = 0; i < builder.length(); i++) {
            // A word starts at index 0 or after any whitespace, newlines included.
            if (i == 0 || Character.isWhitespace(builder.charAt(i - 1))) {
                builder.replace(i, i + 1, String.valueOf(Character.toUpperCase(builder.charAt(i))));
                builder.setSpan(new RelativeSizeSpan(1.4f), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        text_iv.setText(builder);
    }

    /**
     * Fills the letters with the bitmap, repeated.
     */
    public void setTextShader(Bitmap bitmap) {
        // Stays until setTextColor clears it; getTextInfo does not record it.
        text_iv.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        text_iv.invalidate();
    }

    /**
     * Fills the letters top to bottom from the text colour to palette colour number
     * {@code colorIndex}.
     */
    public void setGradiantColor(Context context, int colorIndex) {
        // Modulo wraps the index: with a 20-colour palette, index 23 picks colour 3.
        int endColor = Color.parseColor(Constants.pallete[colorIndex % Constants.pallete.length]);
        // The gradient spans the text area at the view's present height and keeps those
        // coordinates after a later resize.
        text_iv.getPaint().setShader(new LinearGradient(0, text_iv.getTotalPaddingTop(), 0,
                text_iv.getHeight() - text_iv.getTotalPaddingBottom(), tColor, endColor, Shader.TileMode.CLAMP));
        text_iv.invalidate();
    }

    public void setLeftAlignMent() {
        text_iv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    public void setCenterAlignMent() {
        text_iv.setGravity(Gravity.CENTER);
    }

    public void setRightAlignMent() {
        text_iv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
    }

    /**
     * The spacing slider sends 0..33; 20 steps make one em.
     */
    public void applyLetterSpacing(float spacing) {
        // Slider value 10 gives 0.5 em, and 33 gives 1.65 em.
        text_iv.setLetterSpacing(spacing / 20);
    }

    /**
     * Extra pixels between lines.
     */
    public void applyLineSpacing(float spacing) {
        // Multiplier 1 keeps the normal line height and adds the spacing on top.
        text_iv.setLineSpacing(spacing, 1);
    }

    public void setflipView() {
        // Mirrors only the text view, not the background: −180 goes back to 0, and any other value
        // goes to −180.
        text_iv.setRotationY(text_iv.getRotationY() == -180.0f ? 0 : -180.0f);
        text_iv.invalidate();
    }

    /**
     * Takes the opacity slider's 0..255 and keeps it as the 0..100 percentage of TEXT_ALPHA.
     */
    public void setTextOpacity(int progress) {
        // Integer division truncates: 255 gives 100, 128 gives 50, and 1 gives 0.
        tAlpha = progress * 100 / 255;
        text_iv.setAlpha(tAlpha / 100f);
    }

    public int getTextAlpha() {
        return tAlpha;
    }

    // Shadow

    public void setTextShadowColor(int color) {
        shadowColor = color;
        applyShadow();
    }

    public int getTextShadowColor() {
        return shadowColor;
    }

    /**
     * The blur radius, 0..20.
     */
    public void setTextShadowProg(int progress) {
        shadowProg = progress;
        applyShadow();
    }

    public int getTextShadowProg() {
        return shadowProg;
    }

    /**
     * Keeps the shadow colour and replaces its alpha with the 0..255 progress.
     */
    public void setTextShadowOpacity(int progress) {
        // With shadowColor still 0, progress 128 gives half-transparent black.
        shadowColor = ColorUtils.setAlphaComponent(shadowColor, progress);
        applyShadow();
    }

    public void setLeftRightShadow(float shadow) {
        leftRightShadow = shadow;
        applyShadow();
    }

    public void setTopBottomShadow(float shadow) {
        topBottomShadow = shadow;
        applyShadow();
    }

    public void removeTextShadow() {
        // The transparent colour hides the shadow, although applyShadow still sets a layer.
        shadowColor = Color.TRANSPARENT;
        shadowProg = 0;
        leftRightShadow = 0;
        topBottomShadow = 0;
        applyShadow();
    }

    private void applyShadow() {
        // A radius of 0 would drop the shadow, so no blur still draws a sharp shadow at the offset.
        text_iv.setShadowLayer(Math.max(shadowProg, 0.1f), leftRightShadow, topBottomShadow, shadowColor);
    }

    // Background

    /**
     * A background colour wins over a background drawable ("0" means none), as in the layer list.
     * BG_ALPHA (0..255) sets its opacity.
     */
    private void applyBackground() {
        // Cleared first, so a switch from a drawable to a colour leaves no old image behind.
        background_iv.setImageDrawable(null);
        background_iv.setBackgroundColor(bgColor);
        if (bgColor == 0 && !"0".equals(bgDrawable))
            background_iv.setImageResource(
                    getResources().getIdentifier(bgDrawable, "drawable", context.getPackageName()));
        // bgAlpha 0, the default, hides the whole background; 128 shows it at about half.
        background_iv.setAlpha(bgAlpha / 255f);
    }

    public String getBgDrawable() {
        return bgDrawable;
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public int getBgColor() {
        return bgColor;
    }

    // Position and size

    public void incrX() {
        // Moves 2 pixels per call along the parent's axes, whatever the rotation.
        setX(getX() + 2);
    }

    public void decX() {
        setX(getX() - 2);
    }

    public void incrY() {
        setY(getY() + 2);
    }

    public void decY() {
        setY(getY() - 2);
    }

    public void setZoomInOut(float factor) {
        // Scales about the pivot, the centre by default, without changing the layout size;
        // getTextInfo folds this scale into WIDTH and HEIGHT.
        setScaleX(factor);
        setScaleY(factor);
    }

    private int dpToPx(int dps) {
        // Truncates: 20 dp at density 2.625 gives 52 px.
        return (int) (dps * Resources.getSystem().getDisplayMetrics().density);
    }

    // MultiTouchListener callbacks

    @Override
    public void onTouchCallback(View view) {
        if (listener != null)
            listener.onTouchDown(view);
    }

    @Override
    public void onTouchUpCallback(View view) {
        if (listener != null) {
            // The frame shown while moving goes away on release unless the text is selected.
            if (!isBorderVisible)
                border_iv.setVisibility(View.GONE);
            listener.onTouchUp(view);
        }
    }

    @Override
    public void onTouchMoveCallback(View view) {
        if (listener != null) {
            border_iv.setVisibility(View.VISIBLE);
            listener.onTouchMove(view);
        }
    }

    @Override
    public void onTouchZoomCallback(View view, float scale) {
        // The value becomes the absolute scale on both axes.
        setZoomInOut(scale);
    }

    /**
     * The onScale and onRotate calls come from the handles, the touch calls come from
     * MultiTouchListener through the callbacks above, and onDelete comes after removal from the
     * parent.
     */
    public interface TouchEventListener {
        void onTouchDown(View view);

        void onTouchUp(View view);

        void onTouchMove(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);

        void onRotateDown(View view);

        void onRotateUp(View view);

        void onRotateMove(View view);

        void onDoubleTap(View view);

        void onDelete();
    }

    /**
     * Drags the corner handle to resize the box about its centre: it grows on both sides by the
     * drag measured along the box's own (rotated, zoomed) axes.
     */
    class ScaleTouchListener implements OnTouchListener {
        private float baseRawX, baseRawY, baseX, baseY;
        private int baseWidth, baseHeight;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Keeps parent views from taking over the drag.
                    requestDisallowInterceptTouchEvent(true);
                    if (listener != null)
                        listener.onScaleDown(AutofitTextRel.this);
                    baseRawX = event.getRawX();
                    baseRawY = event.getRawY();
                    // Each move measures from the state at press, not from the previous move, so
                    // rounding does not build up over a drag.
                    baseX = getX();
                    baseY = getY();
                    baseWidth = getWidth();
                    baseHeight = getHeight();
                    break;
                case MotionEvent.ACTION_MOVE:
                    requestDisallowInterceptTouchEvent(true);
                    if (listener != null)
                        listener.onScaleMove(AutofitTextRel.this);
                    float dx = event.getRawX() - baseRawX, dy = event.getRawY() - baseRawY;
                    // Dividing by the zoom turns screen pixels into layout units: at zoom 2, a 30
                    // px drag counts as 15.
                    double length = Math.hypot(dx, dy) / getScaleX();
                    // Turns the drag into the box's own axes: at rotation 0, a drag of (30, 10)
                    // gives xd 30 and yd 10; at rotation 90, a drag of (0, 30) gives xd 30 and yd
                    // 0, which widens the box.
                    double angle = Math.atan2(dy, dx) - Math.toRadians(getRotation());
                    int xd = (int) (length * Math.cos(angle));
                    int yd = (int) (length * Math.sin(angle));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                    // controlSize is the smallest size; below it that side stays as it is.
                    if (baseWidth + 2 * xd > controlSize) {
                        params.width = baseWidth + 2 * xd;
                        // Moving x back by xd while the width grows by 2 × xd keeps the centre: a
                        // box 200 wide at x 100 that grows to 260 moves to x 70, with its centre
                        // still at 200.
                        setX(baseX - xd);
                    }
                    if (baseHeight + 2 * yd > controlSize) {
                        params.height = baseHeight + 2 * yd;
                        setY(baseY - yd);
                    }
                    setLayoutParams(params);
                    break;
                case MotionEvent.ACTION_UP:
                    // The final size becomes the base size used by optimize().
                    wi = getLayoutParams().width;
                    he = getLayoutParams().height;
                    if (listener != null)
                        listener.onScaleUp(AutofitTextRel.this);
                    break;
            }
            return true;
        }
    }

    /**
     * Turns the box about its centre so that it follows the handle.
     */
    class RotateTouchListener implements OnTouchListener {
        private float cX, cY;
        private double dAngle;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    requestDisallowInterceptTouchEvent(true);
                    if (listener != null)
                        listener.onRotateDown(AutofitTextRel.this);
                    // The centre of the visible box in screen coordinates, like the raw touch.
                    Rect rect = new Rect();
                    getGlobalVisibleRect(rect);
                    cX = rect.exactCenterX();
                    cY = rect.exactCenterY();
                    // The offset between the view's rotation and the touch angle keeps it from
                    // jumping on the first move.
                    dAngle = getRotation() - touchAngle(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    requestDisallowInterceptTouchEvent(true);
                    if (listener != null)
                        listener.onRotateMove(AutofitTextRel.this);
                    // Example: a box at 10° pressed where the touch angle is 45° stores −35, so
                    // moving the finger to 75° sets the rotation to 40.
                    setRotation((float) (touchAngle(event) + dAngle));
                    break;
                case MotionEvent.ACTION_UP:
                    if (listener != null)
                        listener.onRotateUp(AutofitTextRel.this);
                    break;
            }
            return true;
        }

        private double touchAngle(MotionEvent event) {
            // The angle in degrees of the centre as seen from the finger, in screen space where y
            // grows downward.
            return Math.toDegrees(Math.atan2(cY - event.getRawY(), cX - event.getRawX()));
        }
    }
}
