package com.cytalin.unificationmanagement.library.customview.watchboard;

/**
 * A booked time as an arc on the watch face: start angle (0 = three o'clock, clockwise), sweep
 * and colour.
 */
public class MeetTimeConvertAngleModel {
	final float startAngle;
	final float sweepAngle;
	final int color;

	public MeetTimeConvertAngleModel(float startAngle, float sweepAngle, int color) {
		this.startAngle = startAngle;
		this.sweepAngle = sweepAngle;
		this.color = color;
	}
}
