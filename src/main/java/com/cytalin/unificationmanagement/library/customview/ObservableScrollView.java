/*
 * Relays every scroll change of this ScrollView to one optional Callbacks object, with the new and
 * old horizontal and vertical offsets, after ScrollView's own handling.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change to its callbacks.
 */
public class ObservableScrollView extends ScrollView {
	private Callbacks callbacks;

	public interface Callbacks {
		void onScrollChanged(int x, int y, int oldx, int oldy);
	}

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCallbacks(Callbacks callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// With no callbacks set, changes are simply not reported; setCallbacks replaces any
		// earlier object.
		if (callbacks != null) {
			callbacks.onScrollChanged(l, t, oldl, oldt);
		}
	}
}
