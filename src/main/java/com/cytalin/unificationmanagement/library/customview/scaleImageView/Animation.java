package com.cytalin.unificationmanagement.library.customview.scaleImageView;

/**
 * One step of an animation of a GestureImageView.
 */
public interface Animation {
	/**
	 * @return whether the animation goes on after this step
	 */
	boolean update(GestureImageView view, long deltaTime);
}
