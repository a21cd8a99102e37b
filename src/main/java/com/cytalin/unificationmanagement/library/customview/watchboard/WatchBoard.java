/*
 * Each draw paints a base ring, then every arc in the list on the same oval and stroke width so
 * the arcs cover parts of the ring, and finally twelve hour ticks and numerals inside the ring.
 */
package com.cytalin.unificationmanagement.library.customview.watchboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A twelve-hour watch face with its hour scale, and the given booked times as coloured arcs
 * around it.
 */
public class WatchBoard extends View {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();
	private List<MeetTimeConvertAngleModel> mAngles;

	public WatchBoard(Context context) {
		super(context);
	}

	public WatchBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Null clears the arcs. */
	public void setAngle(List<MeetTimeConvertAngleModel> angles) {
		mAngles = angles;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float density = getResources().getDisplayMetrics().density;
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		float ring = 12 * density;
		// Inset by half the stroke so the ring fits the view: a 200 px square at density 2 gives a
		// ring of 24 and a radius of 88.
		float radius = Math.min(cx, cy) - ring / 2;
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(ring);
		mPaint.setColor(Color.parseColor("#EEEEEE"));
		canvas.drawCircle(cx, cy, radius, mPaint);
		mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		if (mAngles != null) {
			for (MeetTimeConvertAngleModel angle : mAngles) {
				mPaint.setColor(angle.color);
				// Drawn in list order, so later arcs cover earlier ones where they overlap.
				canvas.drawArc(mOval, angle.startAngle, angle.sweepAngle, false, mPaint);
			}
		}
		mPaint.setStrokeWidth(density);
		mPaint.setColor(Color.GRAY);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setTextSize(12 * density);
		mPaint.setTextAlign(Paint.Align.CENTER);
		float inner = radius - ring;
		for (int hour = 1; hour <= 12; hour++) {
			// Subtracting 90 degrees puts 12 at the top and 3 at zero degrees, matching the arcs'
			// angles.
			double a = Math.toRadians(hour * 30 - 90);
			float sin = (float) Math.sin(a), cos = (float) Math.cos(a);
			canvas.drawLine(cx + cos * (inner + ring / 3), cy + sin * (inner + ring / 3),
					cx + cos * (radius - ring / 2), cy + sin * (radius - ring / 2), mPaint);
			// Adding a third of the text size lowers the baseline so the digits sit roughly
			// centred on their point.
			canvas.drawText(String.valueOf(hour), cx + cos * (inner - ring), cy + sin * (inner - ring) + mPaint.getTextSize() / 3, mPaint);
		}
	}
}
