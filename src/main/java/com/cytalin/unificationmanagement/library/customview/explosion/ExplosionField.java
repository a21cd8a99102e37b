/*
 * Plays an exploding copy of a view on a full-size transparent layer that attach2Window adds over
 * the activity's content. explode snapshots the view into a 10x10 grid of coloured dots and hides
 * the view. An 800 ms animator then moves each dot along a random offset while fading it. The
 * animator nulls the dot arrays at the end, which stops onDraw, then notifies the listener.
 */
package com.cytalin.unificationmanagement.library.customview.explosion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

/**
 * A transparent layer over an activity's content. explode(view) hides the view and scatters its
 * picture as fading dots; when they are gone the listener hears animationEnd().
 */
public class ExplosionField extends View {
	private static final int GRID = 10;

	public interface ExplosionFieldListener {
		void animationEnd();
	}

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Random mRandom = new Random();
	private ExplosionFieldListener mListener;
	/**
	 * Four floats per dot: start x, start y, then the total x and y travel over the animation.
	 */
	private float[] mParticles;
	private int[] mColors;
	private float mProgress;

	public ExplosionField(Context context) {
		super(context);
	}

	public static ExplosionField attach2Window(Activity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		ExplosionField field = new ExplosionField(activity);
		content.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return field;
	}

	public void setExplosionFieldListener(ExplosionFieldListener listener) {
		mListener = listener;
	}

	public void explode(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		int[] at = new int[2], self = new int[2];
		view.getLocationOnScreen(at);
		getLocationOnScreen(self);
		mParticles = new float[GRID * GRID * 4];
		mColors = new int[GRID * GRID];
		for (int i = 0; i < GRID * GRID; i++) {
			// Samples the top-left pixel of each grid cell. Example: in a 200x100 view, dot 23
			// sits at (60, 20).
			int px = (i % GRID) * bitmap.getWidth() / GRID, py = (i / GRID) * bitmap.getHeight() / GRID;
			mColors[i] = bitmap.getPixel(px, py);
			// Converts from the view's screen position to this layer's coordinates.
			mParticles[i * 4] = at[0] - self[0] + px;
			mParticles[i * 4 + 1] = at[1] - self[1] + py;
			// Travel is random within plus or minus the view's own width and height.
			mParticles[i * 4 + 2] = (mRandom.nextFloat() - 0.5f) * 2 * view.getWidth();
			mParticles[i * 4 + 3] = (mRandom.nextFloat() - 0.5f) * 2 * view.getHeight();
		}
		bitmap.recycle();
		// The view keeps its place in layout but is no longer drawn, and explode never makes it
		// visible again.
		view.setVisibility(INVISIBLE);
		ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(800);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mProgress = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mParticles = null;
				invalidate();
				if (mListener != null) {
					mListener.animationEnd();
				}
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mParticles == null) {
			return;
		}
		// Dot radius is 4 dp, converted to pixels by the screen density.
		float radius = 4 * getResources().getDisplayMetrics().density;
		for (int i = 0; i < mColors.length; i++) {
			mPaint.setColor(mColors[i]);
			// Alpha falls linearly with progress. Example: an opaque 255 at progress 0.25 draws at
			// 191.
			mPaint.setAlpha((int) (Color.alpha(mColors[i]) * (1 - mProgress)));
			canvas.drawCircle(mParticles[i * 4] + mParticles[i * 4 + 2] * mProgress,
					mParticles[i * 4 + 1] + mParticles[i * 4 + 3] * mProgress, radius, mPaint);
		}
	}
}
