/*
 * Draws two divider lines over the gallery's items, bracketing the row where the selection rests
 * when no drag is active.
 */
package com.cytalin.unificationmanagement.library.customview.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * TosGallery with lines above and below the selected row.
 */
public class WheelView extends TosGallery {
	private final Paint mLinePaint = new Paint();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLinePaint.setColor(Color.parseColor("#DDDDDD"));
		mLinePaint.setStrokeWidth(2);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first, so the lines are painted on top.
		super.dispatchDraw(canvas);
		// The same centred row as TosGallery's layout, without the drag offset: a height of 300
		// gives lines at 100 and 200.
		float top = (getHeight() - getItemHeight()) / 2f;
		canvas.drawLine(0, top, getWidth(), top, mLinePaint);
		canvas.drawLine(0, top + getItemHeight(), getWidth(), top + getItemHeight(), mLinePaint);
	}
}
