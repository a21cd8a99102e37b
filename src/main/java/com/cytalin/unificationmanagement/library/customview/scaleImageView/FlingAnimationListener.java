/*
 * Callbacks for a fling: each position moved to, then its end.
 */
package com.cytalin.unificationmanagement.library.customview.scaleImageView;

public interface FlingAnimationListener {
	void onMove(float x, float y);

	void onComplete();
}
