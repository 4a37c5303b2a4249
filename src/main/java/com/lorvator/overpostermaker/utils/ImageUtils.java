/*
 * Bitmap helpers that convert dp to pixels, fit or centre-crop a bitmap to a target size, and tile
 * a drawable resource. They also decode an image URI in two passes: the first reads only its
 * bounds to pick a power-of-two sample size, and the second decodes it and shrinks any size still
 * over the limit with resizeBitmap.
 */
package com.lorvator.overpostermaker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap sizing helpers.
 */
public class ImageUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Scales the bitmap, keeping its aspect ratio, to the largest size that fits in maxWidth x
     * maxHeight (smaller images are scaled up).
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // The smaller of the two ratios makes the tighter side fit, so 400x200 into 100x100 gives
        // scale 0.25 and a 100x50 result.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // Rounding can reach zero for very thin images, and keeping at least 1 pixel stops
        // createScaledBitmap from rejecting the size.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Scales the bitmap so it covers newWidth x newHeight, then crops the centre to exactly that
     * size. Note the height comes first.
     */
    public static Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // The larger ratio makes both sides cover the target, so one side overflows and is cut
        // off: 400x200 into 100x100 gives scale 0.5, a 200x100 image, and left -50.
        float scale = Math.max((float) newWidth / sourceWidth, (float) newHeight / sourceHeight);
        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;

        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(source, null, new RectF(left, top, left + scaledWidth, top + scaledHeight),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return dest;
    }

    /**
     * Repeats the drawable resId over a width x height bitmap.
     */
    public static Bitmap getTiledBitmap(Context context, int resId, int width, int height) {
        Bitmap tile = BitmapFactory.decodeResource(context.getResources(), resId);
        Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // REPEAT on both axes repeats the tile from the origin, so partial tiles show along the
        // right and bottom edges.
        paint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        new Canvas(dest).drawRect(0, 0, width, height, paint);
        return dest;
    }

    /**
     * The largest power-of-two sample size that still decodes a width x height image with its
     * longer side at least maxSize.
     */
    public static int getClosestResampleSize(int width, int height, int maxSize) {
        int longSide = Math.max(width, height);
        int sampleSize = 1;
        // Doubles while the long side divided by the next size still reaches maxSize: 4000 with
        // maxSize 1000 gives 2, then 4, and stops before 8 because 500 < 1000. A maxSize of 0 or
        // less returns 1.
        while (maxSize > 0 && longSide / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * Decodes the image at uri (a content/file URI or a plain path) so its longer side is at most
     * maxSize.
     */
    public static Bitmap getResampleImageBitmap(Uri uri, Context context, int maxSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = openStream(uri, context);
        // With inJustDecodeBounds only outWidth and outHeight are filled in, and the stream is
        // used up, so it is reopened for the real decode.
        BitmapFactory.decodeStream(in, null, bounds);
        in.close();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = getClosestResampleSize(bounds.outWidth, bounds.outHeight, maxSize);
        in = openStream(uri, context);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        // Sampling only divides by powers of two, so the result can still exceed maxSize and then
        // gets an exact final resize.
        if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > maxSize) {
            bitmap = resizeBitmap(bitmap, maxSize, maxSize);
        }
        return bitmap;
    }

    static InputStream openStream(Uri uri, Context context) throws IOException {
        // A URI without a scheme is treated as a plain file path.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }
}
