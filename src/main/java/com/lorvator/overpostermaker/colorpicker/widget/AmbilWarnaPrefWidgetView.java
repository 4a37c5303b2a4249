/*
 * Draws a white square outline about 24 dp across in the view's top-left corner, with a stroke
 * about 1 dp wide. The constructor converts both sizes from dp to pixels once, and onDraw only
 * reads them.
 */
package com.lorvator.overpostermaker.colorpicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

public class AmbilWarnaPrefWidgetView extends View {

	float rectSize;
	float strokeWidth;
	Paint paint;

	public AmbilWarnaPrefWidgetView(Context context, AttributeSet attrs){
		super(context, attrs);
		float density = getContext().getResources().getDisplayMetrics().density;
		// Multiplying by density and adding 0.5 before floor rounds to the nearest pixel: at
		// density 1.5, 24 × 1.5 + 0.5 = 36.5, which floors to 36.
		rectSize = (float) Math.floor(24 * density + 0.5f);
		strokeWidth = (float) Math.floor(1 * density + 0.5f);
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		// Insetting by the stroke width keeps the whole stroke inside the square. At density 2,
		// the path runs from 2 to 46 and the 2 px stroke covers 1 to 47, inside 48.
		canvas.drawRect(strokeWidth, strokeWidth, rectSize - strokeWidth, rectSize - strokeWidth, paint);
	}
}
