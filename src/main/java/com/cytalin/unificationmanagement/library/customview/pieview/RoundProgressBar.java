/*
 * Draws a ring whose arcs are sized from a list of PieModel values; setPieModels replaces the list
 * and redraws. Each model's colour is parsed from a colour string when the model is built.
 */
package com.cytalin.unificationmanagement.library.customview.pieview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring split into coloured arcs, each as long as its value's share of the total; an empty ring
 * is grey.
 */
public class RoundProgressBar extends View {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();
	private List<PieModel> mPieModels = new ArrayList<PieModel>();

	public static class PieModel {
		final int color;
		final float value;

		public PieModel(String color, float value) {
			this.color = Color.parseColor(color);
			this.value = value;
		}
	}

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(10 * getResources().getDisplayMetrics().density);
	}

	public void setPieModels(List<PieModel> pieModels) {
		mPieModels = pieModels;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = mPaint.getStrokeWidth() / 2;
		float size = Math.min(getWidth(), getHeight());
		// The ring sits in the top-left square of side min(width, height), inset by half the
		// stroke so the 10 dp stroke is not cut off.
		mOval.set(inset, inset, size - inset, size - inset);
		float total = 0;
		for (PieModel model : mPieModels) {
			total += model.value;
		}
		if (total <= 0) {
			mPaint.setColor(Color.parseColor("#F2F2F2"));
			canvas.drawArc(mOval, 0, 360, false, mPaint);
			return;
		}
		// Arcs start at the top and run clockwise. Example: values 1 and 3 give a 90-degree arc,
		// then a 270-degree arc.
		float start = -90;
		for (PieModel model : mPieModels) {
			float sweep = 360 * model.value / total;
			mPaint.setColor(model.color);
			canvas.drawArc(mOval, start, sweep, false, mPaint);
			start += sweep;
		}
	}
}
