/*
 * Draws an image as a square as wide as the view, masked to a circle, a square with 20 px rounded
 * corners or a plain square, with an optional border and shadow. onDraw takes the bitmap given
 * through setBitmap, setImageResource or setImageDrawable, or else from getDrawable. It copies
 * that bitmap, cuts out its top-left square, then scales and masks it in getRoundedCroppedBitmap.
 * Every draw reads the shape, border and shadow flags. Their setters do not call invalidate, so a
 * change shows at the next redraw.
 */
package com.lorvator.overpostermaker.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {

    /**
     * A non-null value here is drawn instead of getDrawable().
     */
    private Bitmap bitmap;
    private Context context;
    private boolean showBorder = false;
    private int borderColor;
    private int borderWidth;
    /**
     * Used when borderWidth is 0.
     */
    private static final float DEFAULT_BOARDER_STROKE = 5f;

    /**
     * Checked before isRoundedImage, so the circle wins when both flags are set.
     */
    private boolean isCircleIamge = false;
    private boolean isRoundedImage = false;
    private boolean isImageShadow = false;
    private int imageShadowColor = Color.WHITE;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bmp = getBitmapResource();

        if (bmp != null) {
            // Makes a mutable ARGB_8888 copy to work on.
            Bitmap bitmap = bmp.copy(Bitmap.Config.ARGB_8888, true);

            // Only the view's width is used. The output is a w × w square drawn at (0, 0),
            // whatever the view's height.
            int w = getWidth();

            // A 400 × 300 bitmap becomes the 300 × 300 region starting at (0, 0), so the right 100
            // px are dropped. A square bitmap passes through unchanged.
            bitmap = cropBitmap(bitmap);
            bitmap = getRoundedCroppedBitmap(bitmap, w);

            Paint paint = new Paint();

            if (isImageShadow) {
                // Blur radius 50 px, shifted 2 px down, in imageShadowColor.
                paint.setShadowLayer(50.0f, 0.0f, 2.0f, imageShadowColor);
            }
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    /**
     * Returns null when nothing is set or, on the drawable path, while the view has zero width or
     * height, so nothing is drawn before layout. The drawable must be a BitmapDrawable, or the
     * cast fails.
     */
    private Bitmap getBitmapResource() {

        if (bitmap == null) {

            Drawable drawable = getDrawable();

            if (drawable == null) {
                return null;
            } else {

                if (getWidth() == 0 || getHeight() == 0) {
                    return null;
                }

                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        return bitmap;
    }

    private Bitmap cropBitmap(Bitmap bitmap) {

        if (bitmap.getWidth() > bitmap.getHeight()) {
            bitmap =
                    Bitmap.createBitmap(
                            bitmap, (0), (0), (bitmap.getHeight()), (bitmap.getHeight()));
        } else if (bitmap.getWidth() < bitmap.getHeight()) {
            bitmap =
                    Bitmap.createBitmap(
                            bitmap, (0), (0), (bitmap.getWidth()), (bitmap.getWidth()));
        }

        return bitmap;
    }

    /**
     * side is the side length in pixels. The bitmap is rescaled to it without filtering unless it
     * already matches.
     */
    private Bitmap getRoundedCroppedBitmap(Bitmap bitmap, int side) {
        Bitmap finalBitmap;
        if (bitmap.getWidth() != side || bitmap.getHeight() != side) {
            finalBitmap = Bitmap.createScaledBitmap(bitmap, side, side, false);
        } else {
            finalBitmap = bitmap;
        }
        // A blank ARGB_8888 canvas of the same size that receives the mask and then the image.
        Bitmap output =
                Bitmap.createBitmap(finalBitmap.getWidth(), finalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, finalBitmap.getWidth(), finalBitmap.getHeight());

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        canvas.drawARGB(0, 0, 0, 0);
        // For SRC_IN only the alpha of this mask matters. The white fill gives full opacity inside
        // the shape.
        paint.setColor(Color.WHITE);

        // A corner radius of half the side gives a full circle at any size.
        if (isCircleIamge) {
            canvas.drawRoundRect(
                    new RectF(0, 0, finalBitmap.getWidth(), finalBitmap.getHeight()),
                    (side / 2f),
                    (side / 2f),
                    paint);
        } else if (isRoundedImage) {
            // A fixed 20 px radius, not scaled by screen density.
            canvas.drawRoundRect(
                    new RectF(0, 0, finalBitmap.getWidth(), finalBitmap.getHeight()),
                    (20),
                    (20),
                    paint);
        } else {
            canvas.drawRoundRect(
                    new RectF(0, 0, finalBitmap.getWidth(), finalBitmap.getHeight()),
                    (0),
                    (0),
                    paint);
        }

        // SRC_IN keeps the image only where the mask was drawn, so pixels outside the rounded
        // shape stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // The same rect for source and destination, so the image is copied 1:1 onto the mask.
        canvas.drawBitmap(finalBitmap, rect, rect, paint);
        // The border is drawn when showBorder is true, as set by setBorder(true). The stroke is
        // centred on the edge, so half of it falls outside the bitmap. At the default 5 px, about
        // 2.5 px shows.
        if (showBorder) {
            // Uses the same shape order as the mask, so the border follows the masked outline.
            if (isCircleIamge) {
                canvas.drawRoundRect(
                        new RectF(0, 0, finalBitmap.getWidth(), finalBitmap.getHeight()),
                        (side / 2f),
                        (side / 2f),
                        getBorderPaint());
            } else if (isRoundedImage) {
                canvas.drawRoundRect(
                        new RectF(0, 0, finalBitmap.getWidth(), finalBitmap.getHeight()),
                        (20),
                        (20),
                        getBorderPaint());
            } else {
                canvas.drawRoundRect(
                        new RectF(0, 0, finalBitmap.getWidth(), finalBitmap.getHeight()),
                        (0),
                        (0),
                        getBorderPaint());
            }
        }


        return output;
    }

    /**
     * A new paint is built each time the border is drawn.
     */
    private Paint getBorderPaint() {
        Paint borderPaint = new Paint();
        // Zero means unset, so passing 0 (fully transparent) gives white instead.
        if (borderColor != 0) {
            borderPaint.setColor(borderColor);
        } else {
            borderPaint.setColor(Color.WHITE);
        }

        // 0 falls back to the 5 px default.
        if (borderWidth != 0) {
            borderPaint.setStrokeWidth(borderWidth);
        } else {
            borderPaint.setStrokeWidth(DEFAULT_BOARDER_STROKE);
        }

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        return borderPaint;
    }

    /**
     * The view redraws with the new bitmap.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {

        // The resource must be a bitmap drawable, or the cast fails. super is not called, so
        // getDrawable() keeps its old value.
        this.bitmap = ((BitmapDrawable) context.getDrawable(resId)).getBitmap();
        invalidate();

    }

    @Override
    public void setImageDrawable(Drawable drawable) {

        // Only the bitmap is kept, and getDrawable is left unchanged. Null or a drawable that is
        // not a BitmapDrawable clears the bitmap.
        this.bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        invalidate();


    }

    /**
     * Takes effect at the next draw; no invalidate here.
     */
    public void setImageShadow(boolean isImageShadow, int color) {
        imageShadowColor = color;
        this.isImageShadow = isImageShadow;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * No invalidate; the border appears at the next redraw.
     */
    public void setBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public void setCircleIamge(boolean circleIamge) {
        isCircleIamge = circleIamge;
    }

    public void setRoundedImage(boolean roundedImage) {
        isRoundedImage = roundedImage;
    }
}
