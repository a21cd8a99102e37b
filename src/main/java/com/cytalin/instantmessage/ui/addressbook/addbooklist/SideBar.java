/*
 * Draws the 27 index letters evenly down the view's height and turns touches into letter
 * selections. dispatchTouchEvent maps the touch's y position to a letter slot, records it in
 * choose, notifies the listener and shows the letter in the optional text view. onDraw reads
 * choose to colour that slot.
 */
package com.cytalin.instantmessage.ui.addressbook.addbooklist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧的字母索引条，按下或滑到一个字母时回调，并在TextView中显示该字母
 */
public class SideBar extends View {

	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	private TextView mTextDialog;
	/**
	 * Index into LETTERS of the highlighted letter, or -1 while nothing is touched.
	 */
	private int choose = -1;
	private Paint paint = new Paint();

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each letter gets an equal integer slice. For example, a 540 px view gives 20 px per
		// letter, drawn as 14 px text with its baseline at the bottom of its slice.
		int singleHeight = getHeight() / LETTERS.length;
		paint.setAntiAlias(true);
		paint.setTextSize(singleHeight * 0.7f);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
			float x = getWidth() / 2 - paint.measureText(LETTERS[i]) / 2;
			canvas.drawText(LETTERS[i], x, singleHeight * (i + 1), paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Maps the touch position to a slot. With a 540 px height, y = 100 gives 100/540*27, which
		// truncates to 5, the letter "F". A touch above or below the view yields an out-of-range
		// slot, which the checks below ignore.
		int c = getHeight() == 0 ? -1 : (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
		} else if (c != choose && c >= 0 && c < LETTERS.length) {
			choose = c;
			if (onTouchingLetterChangedListener != null) {
				onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
			}
			if (mTextDialog != null) {
				mTextDialog.setText(LETTERS[c]);
				mTextDialog.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		// Consuming every event keeps the move events of a drag coming to this view.
		return true;
	}
}
