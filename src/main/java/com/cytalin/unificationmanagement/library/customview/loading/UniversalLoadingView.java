/*
 * A white, clickable overlay showing a spinner above a line of text, driven by a three-value
 * State. show sets the overlay's visibility, the spinner and the text for each state.
 * postLoadState routes calls from other threads onto the UI thread. A click acts only in the
 * failed state, where it switches back to loading and then calls the reload listener.
 */
package com.cytalin.unificationmanagement.library.customview.loading;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a screen's content while it loads: a spinner while loading, a "tap to retry" message
 * after a failure (a tap shows the spinner again and asks the listener to reload), nothing once
 * loaded.
 */
public class UniversalLoadingView extends FrameLayout {

	public enum State {
		LOADING, LOADING_FALIED, GONE
	}

	public interface ReloadListner {
		void reload();
	}

	private final ProgressBar mProgress;
	private final TextView mText;
	private ReloadListner mReloadListner;
	private State mState;

	public UniversalLoadingView(Context context) {
		this(context, null);
	}

	public UniversalLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.WHITE);
		// Being clickable makes the overlay consume taps, so views beneath it do not receive them.
		setClickable(true);
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER_HORIZONTAL);
		mProgress = new ProgressBar(context);
		mText = new TextView(context);
		mText.setTextColor(Color.GRAY);
		box.addView(mProgress);
		box.addView(mText);
		addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mState == State.LOADING_FALIED) {
					show(State.LOADING);
					if (mReloadListner != null) {
						mReloadListner.reload();
					}
				}
			}
		});
		// Starts hidden until a state is posted.
		show(State.GONE);
	}

	public void setOnReloadListener(ReloadListner listener) {
		mReloadListner = listener;
	}

	/** May be called from any thread. */
	public void postLoadState(final State state) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show(state);
		} else {
			// Off the main thread, the update is queued with post, so it takes effect after this
			// call returns.
			post(new Runnable() {
				@Override
				public void run() {
					show(state);
				}
			});
		}
	}

	private void show(State state) {
		mState = state;
		setVisibility(state == State.GONE ? GONE : VISIBLE);
		mProgress.setVisibility(state == State.LOADING ? VISIBLE : GONE);
		// The loading text shows together with the spinner. The failure text stays set, though
		// hidden, in the GONE state.
		mText.setText(state == State.LOADING ? "加载中..." : "加载失败，点击重试");
	}
}
