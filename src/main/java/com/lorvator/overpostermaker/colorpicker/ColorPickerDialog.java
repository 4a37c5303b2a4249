/*
 * Holds the colour being edited as an HSV array plus a separate alpha. The inner PickerView both
 * draws from that shared state and writes to it. Each touch updates hsv or alpha and calls
 * invalidate, so the preview and markers redraw at once. getColor combines the two only when the
 * preview is drawn or OK is pressed. The dialog is fully built in the constructor, so show can be
 * called at any time later, and the listener may be null.
 */
package com.lorvator.overpostermaker.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour picker dialog: a saturation/value square, a hue strip at its right, an alpha strip
 * below it when alpha is supported, and a bar showing the colour picked so far. OK hands the
 * colour to the listener; Cancel, Back or a tap outside calls onCancel.
 */
public class ColorPickerDialog {
    private final AlertDialog dialog;
    private final OnAmbilWarnaListener listener;
    private final boolean supportsAlpha;
    /**
     * Index 0 is hue in degrees in [0, 360), index 1 is saturation and index 2 is value, both in
     * [0, 1].
     */
    private final float[] hsv = new float[3];
    private int alpha;

    public ColorPickerDialog(Context context, int color, boolean supportsAlpha, OnAmbilWarnaListener listener) {
        this.listener = listener;
        this.supportsAlpha = supportsAlpha;
        // Without alpha support the colour is always opaque, whatever the initial colour holds.
        alpha = supportsAlpha ? Color.alpha(color) : 255;
        // colorToHSV ignores alpha, which is why alpha is kept apart in its own field.
        Color.colorToHSV(color, hsv);
        dialog = new AlertDialog.Builder(context)
                .setView(new PickerView(context))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (ColorPickerDialog.this.listener != null)
                            ColorPickerDialog.this.listener.onOk(ColorPickerDialog.this, getColor());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        cancel();
                    }
                })
                .create();
    }

    private void cancel() {
        if (listener != null)
            listener.onCancel(this);
    }

    private int getColor() {
        // For example, alpha 128 with hsv {0, 1, 1} gives 0x80FF0000, a half-transparent red.
        return Color.HSVToColor(alpha, hsv);
    }

    public void show() {
        dialog.show();
    }

    public interface OnAmbilWarnaListener {
        void onOk(ColorPickerDialog dialog, int color);

        void onCancel(ColorPickerDialog dialog);
    }

    private class PickerView extends View {
        /**
         * The square is rendered at 64 by 64 pixels and scaled with bitmap filtering into its
         * rect, which keeps rebuilding it cheap when the hue changes.
         */
        private static final int SQUARE_STEPS = 64;
        private final float dp = getResources().getDisplayMetrics().density;
        private final float strip = 32 * dp, gap = 12 * dp;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF squareRect = new RectF(), hueRect = new RectF();
        private final RectF alphaRect = new RectF(), previewRect = new RectF();
        private Bitmap squareBitmap;
        /**
         * The hue the cached square was drawn for; -1 matches no real hue, so the first onDraw
         * always builds the bitmap.
         */
        private float squareHue = -1;
        /**
         * The area that owns the current gesture: 0 for none, 1 for the square, 2 for the hue
         * strip, 3 for the alpha strip.
         */
        private int touchArea = 0;

        PickerView(Context context) {
            super(context);
            int pad = (int) (16 * dp);
            setPadding(pad, pad, pad, pad);
            markPaint.setStyle(Paint.Style.STROKE);
            markPaint.setStrokeWidth(2 * dp);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // An unspecified width falls back to 300 dp; otherwise the offered size is used as
            // given.
            int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? (int) (300 * dp) : MeasureSpec.getSize(widthMeasureSpec);
            // The square takes whatever width is left after the padding, the hue strip and the
            // gap, and its height equals that width. Example with density 2, width 600 and padding
            // 32: 600 - 32 - 32 - 64 - 24 = 448, and the total height with alpha is 32 + 448 + 24
            // + 64 + 24 + 64 + 32 = 688.
            float square = width - getPaddingLeft() - getPaddingRight() - strip - gap;
            float height = getPaddingTop() + square + gap + strip + (supportsAlpha ? gap + strip : 0)
                    + getPaddingBottom();
            setMeasuredDimension(width, (int) height);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            float left = getPaddingLeft(), top = getPaddingTop();
            float square = w - left - getPaddingRight() - strip - gap;
            squareRect.set(left, top, left + square, top + square);
            hueRect.set(squareRect.right + gap, top, squareRect.right + gap + strip, squareRect.bottom);
            // The alpha strip spans the square and the hue strip together. Without alpha support
            // it is never drawn, and the preview takes its place.
            alphaRect.set(left, squareRect.bottom + gap, hueRect.right, squareRect.bottom + gap + strip);
            previewRect.set(alphaRect);
            if (supportsAlpha)
                previewRect.offset(0, strip + gap);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Rebuilding only when the hue differs from squareHue avoids 4096 HSVToColor calls on
            // every redraw caused by saturation, value or alpha changes.
            if (squareHue != hsv[0]) {
                // Saturation runs left to right and value top to bottom, for the current hue.
                int[] pixels = new int[SQUARE_STEPS * SQUARE_STEPS];
                for (int y = 0; y < SQUARE_STEPS; y++)
                    for (int x = 0; x < SQUARE_STEPS; x++)
                        pixels[y * SQUARE_STEPS + x] = Color.HSVToColor(new float[]{hsv[0],
                                x / (SQUARE_STEPS - 1f), 1 - y / (SQUARE_STEPS - 1f)});
                squareBitmap = Bitmap.createBitmap(pixels, SQUARE_STEPS, SQUARE_STEPS, Bitmap.Config.ARGB_8888);
                squareHue = hsv[0];
            }
            paint.setShader(null);
            paint.setFilterBitmap(true);
            canvas.drawBitmap(squareBitmap, null, squareRect, paint);

            // Seven stops at 0, 60 and so on up to 360 degrees are spread evenly down the strip. A
            // y fraction f therefore shows hue f × 360, which matches the touch handling.
            int[] hues = new int[7];
            for (int i = 0; i < hues.length; i++)
                hues[i] = Color.HSVToColor(new float[]{i * 60f, 1, 1});
            paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null, Shader.TileMode.CLAMP));
            canvas.drawRect(hueRect, paint);

            int opaque = Color.HSVToColor(hsv);
            if (supportsAlpha) {
                // Masking off the top byte gives the same colour with zero alpha, so the strip
                // fades from transparent on the left to opaque on the right.
                paint.setShader(new LinearGradient(alphaRect.left, 0, alphaRect.right, 0,
                        opaque & 0x00ffffff, opaque, Shader.TileMode.CLAMP));
                canvas.drawRect(alphaRect, paint);
            }
            paint.setShader(null);
            // getColor includes alpha, so a translucent choice shows through to whatever is drawn
            // behind the preview.
            paint.setColor(getColor());
            canvas.drawRect(previewRect, paint);

            // Markers: a ring on the square, lines across the strips; white on dark, black on light.
            markPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
            canvas.drawCircle(squareRect.left + hsv[1] * squareRect.width(),
                    squareRect.top + (1 - hsv[2]) * squareRect.height(), 6 * dp, markPaint);
            markPaint.setColor(Color.BLACK);
            // For example, hue 180 puts the line halfway down the strip.
            float hueY = hueRect.top + hsv[0] / 360f * hueRect.height();
            canvas.drawLine(hueRect.left, hueY, hueRect.right, hueY, markPaint);
            if (supportsAlpha) {
                float alphaX = alphaRect.left + alpha / 255f * alphaRect.width();
                canvas.drawLine(alphaX, alphaRect.top, alphaX, alphaRect.bottom, markPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // The area touched first keeps the gesture, even if the finger slides out of it.
                touchArea = squareRect.contains(x, y) ? 1 : hueRect.contains(x, y) ? 2
                        : supportsAlpha && alphaRect.contains(x, y) ? 3 : 0;
                // Asks parent views, such as a scrolling container, not to take over the gesture
                // while an area is being dragged. A touch outside every area lets them intercept.
                getParent().requestDisallowInterceptTouchEvent(touchArea != 0);
            }
            if (touchArea == 1) {
                hsv[1] = fraction(x, squareRect.left, squareRect.width());
                hsv[2] = 1 - fraction(y, squareRect.top, squareRect.height());
            } else if (touchArea == 2) {
                // 360 is the same hue as 0, and colorToHSV gives values below 360.
                hsv[0] = Math.min(fraction(y, hueRect.top, hueRect.height()) * 360f, 359.9f);
            } else if (touchArea == 3) {
                // For example, a touch a quarter of the way across the strip gives round(0.25 ×
                // 255) = 64.
                alpha = Math.round(fraction(x, alphaRect.left, alphaRect.width()) * 255);
            }
            invalidate();
            // Returning false for a down outside every area means this view gets no further events
            // for that gesture.
            return touchArea != 0;
        }

        private float fraction(float value, float start, float length) {
            // Clamping to [0, 1] pins drags past an edge to the end value. For example, value 150,
            // start 100 and length 200 give (150 - 100) / 200 = 0.25.
            return Math.max(0, Math.min(1, (value - start) / length));
        }
    }
}
