/*
 * Draws a filled circle and a grey ring at the same radius in the middle of the view;
 * setCircleColor changes the fill paint and invalidates so the swatch redraws, and getCircleColor
 * hands back the stored colour.
 */
package com.lorvator.overpostermaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A colour swatch: a filled circle with a thin grey ring, so white and black swatches both show
 * on any panel.
 */
public class CircleView extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleColor = Color.WHITE;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.GRAY);
        fillPaint.setColor(circleColor);
    }

    public void setCircleColor(int color) {
        circleColor = color;
        fillPaint.setColor(color);
        invalidate();
    }

    public int getCircleColor() {
        return circleColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius is inset by the whole stroke while a stroke straddles its path, so the ring
        // stops half a stroke inside the edge: a 60 px view at density 3 gives radius 30 − 6 = 24,
        // with the ring reaching out to 27.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, fillPaint);
        canvas.drawCircle(cx, cy, radius, ringPaint);
    }
}
