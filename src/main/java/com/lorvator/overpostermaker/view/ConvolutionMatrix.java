/*
 * A caller fills Matrix, through applyConfig or directly, and Factor, then passes the object to
 * computeConvolution3x3. That method reads every source pixel into an array, writes the convolved
 * interior into a copy of it, and returns the copy as a new ARGB_8888 bitmap, leaving the source
 * untouched.
 */
package com.lorvator.overpostermaker.view;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * A square convolution kernel. Each output channel is the weighted sum of the pixel's
 * neighbourhood divided by Factor, clamped to 0..255; alpha is kept from the centre pixel.
 */
public class ConvolutionMatrix {
    public double[][] Matrix;
    public double Factor = 1;

    public ConvolutionMatrix(int size) {
        Matrix = new double[size][size];
    }

    public void applyConfig(double[][] config) {
        // Copies size × size values, so config must be at least that large in both directions or
        // arraycopy throws.
        for (int y = 0; y < Matrix.length; y++)
            System.arraycopy(config[y], 0, Matrix[y], 0, Matrix.length);
    }

    /**
     * The one-pixel border is copied unchanged, since the 3x3 kernel does not fit there.
     */
    public static Bitmap computeConvolution3x3(Bitmap src, ConvolutionMatrix matrix) {
        int width = src.getWidth(), height = src.getHeight();
        int[] in = new int[width * height];
        src.getPixels(in, 0, width, 0, 0, width, height);
        int[] out = in.clone();
        // Bitmaps under 3 px wide or high skip the loops and come back as an unchanged copy.
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                double r = 0, g = 0, b = 0;
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        int pixel = in[(y + i - 1) * width + x + j - 1];
                        double weight = matrix.Matrix[i][j];
                        r += Color.red(pixel) * weight;
                        g += Color.green(pixel) * weight;
                        b += Color.blue(pixel) * weight;
                    }
                }
                // For example, a red sum of 300 with Factor 1 clamps to 255 and a negative sum to
                // 0; the cast in clamp truncates, so 127.9 becomes 127.
                out[y * width + x] = Color.argb(Color.alpha(in[y * width + x]),
                        clamp(r / matrix.Factor), clamp(g / matrix.Factor), clamp(b / matrix.Factor));
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, width, 0, 0, width, height);
        return result;
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, value));
    }
}
