package com.cytalin.unificationmanagement.library.customview.scaleImageView;

/**
 * {@link Animation} implementation that simulates a fling movement
 */
public class FlingAnimation implements Animation {
	private FlingAnimationListener listener;

	private float velocityX;
	private float velocityY;

	private float factor = 0.95f;
	private float threshold = 10.0f;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean update(GestureImageView view, long deltaTime) {
		// Velocity is in units per second. For example, 1000 over a 16 ms frame moves 16 and then
		// decays to 950.
		float deltaVelX = velocityX * (deltaTime / 1000f);
		float deltaVelY = velocityY * (deltaTime / 1000f);

		velocityX *= factor;
		velocityY *= factor;

		// Keeps running only while both velocities exceed 10. On the first frame where either
		// falls to 10 or below, onComplete is called and false is returned.
		boolean finished = (Math.abs(velocityX) > threshold && Math.abs(velocityY) > threshold);
		if (listener != null) {
			listener.onMove(deltaVelX, deltaVelY);
			if (!finished) {
				listener.onComplete();
			}
		}
		return finished;
	}

	/**
	 * X velocity of animation
	 *
	 * @param velocityX
	 */
	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}

	/**
	 * Y velocity of animation
	 *
	 * @param velocityY
	 */
	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}

	/**
	 * Decelerating factor (0 < factor < 1)
	 *
	 * @param factor
	 */
	public void setFactor(float factor) {
		this.factor = factor;
	}

	/**
	 * Set movement listener
	 *
	 * @param listener
	 */
	public void setListener(FlingAnimationListener listener) {
		this.listener = listener;
	}
}
