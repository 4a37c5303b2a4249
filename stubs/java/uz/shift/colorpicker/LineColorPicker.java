package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Small working replacement for the line colour picker library, which is not served here. It draws
 * its colours as a row of equal cells across its width; the selected cell is framed. A tap selects
 * the cell under the finger and reports its colour to the OnColorChangedListener.
 */
public class LineColorPicker extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = new int[0];
    private int selected = -1;
    private OnColorChangedListener listener;

    /**
     * The attributes go only to View, so this stub reads none of the library's XML attributes such
     * as orientation, always draws one horizontal row, and needs its colours set in code.
     */
    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        selected = -1;
        invalidate();
    }

    /** Selects the cell of that colour (none when the row doesn't hold it); no callback. */
    public void setSelectedColor(int color) {
        selected = -1;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                selected = i;
                break;
            }
        }
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors.length == 0) {
            return;
        }
        float cell = (float) getWidth() / colors.length;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * cell, 0, (i + 1) * cell, getHeight(), paint);
        }
        if (selected >= 0) {
            // A white frame inside a black one, visible on light and dark cells alike.
            float w = Math.max(2, getHeight() / 10f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(w);
            paint.setColor(Color.BLACK);
            canvas.drawRect(selected * cell + w / 2, w / 2, (selected + 1) * cell - w / 2, getHeight() - w / 2, paint);
            paint.setColor(Color.WHITE);
            canvas.drawRect(selected * cell + w * 1.5f, w * 1.5f, (selected + 1) * cell - w * 1.5f, getHeight() - w * 1.5f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && colors.length > 0 && getWidth() > 0) {
            int index = (int) (event.getX() * colors.length / getWidth());
            selected = Math.max(0, Math.min(colors.length - 1, index));
            invalidate();
            if (listener != null) {
                listener.onColorChanged(colors[selected]);
            }
        }
        return true;
    }
}
