/*
 * Infers whether the soft keyboard is visible from size changes alone. onSizeChanged keeps the
 * tallest height seen so far and treats any smaller height as the keyboard being shown. The
 * listener is notified only when that guess flips.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that tells its listener when the soft keyboard shows or hides, judged from the
 * layout shrinking or growing back.
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {
	public static final int KEYBOARD_STATE_HIDE = -2;
	public static final int KEYBOARD_STATE_SHOW = -3;

	private IOnKeyboardStateChangedListener onKeyboardStateChangedListener;
	/**
	 * Tallest height reported so far; Math.max means it never shrinks. Example: sizes 1800 then
	 * 1100 give shown, and 1800 again gives hidden.
	 */
	private int maxHeight;
	private boolean keyboardShown;

	public interface IOnKeyboardStateChangedListener {
		void onKeyboardStateChanged(int state);
	}

	public KeyboardListenRelativeLayout(Context context) {
		super(context);
	}

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
		this.onKeyboardStateChangedListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		maxHeight = Math.max(maxHeight, h);
		boolean shown = h < maxHeight;
		// Fires only on a change. With no listener set, the state is still tracked below, so a
		// listener added later hears only later flips.
		if (shown != keyboardShown && onKeyboardStateChangedListener != null) {
			onKeyboardStateChangedListener.onKeyboardStateChanged(shown ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
		}
		keyboardShown = shown;
	}
}
