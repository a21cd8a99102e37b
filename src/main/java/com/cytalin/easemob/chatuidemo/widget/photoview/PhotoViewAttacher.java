/*
 * Turns touches on an ImageView into tap callbacks. The attacher installs itself as the view's
 * touch listener and forwards every event to a GestureDetector, which calls back into its own
 * overrides. On a confirmed single tap it decides whether the tap hit the drawn picture or only
 * the view.
 */
package com.cytalin.easemob.chatuidemo.widget.photoview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片的点击：点在图片上时通知 OnPhotoTapListener（图片内的相对位置 0..1），否则通知 OnViewTapListener
 */
public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
	private final ImageView imageView;
	private final GestureDetector gestureDetector;
	private OnPhotoTapListener photoTapListener;
	private OnViewTapListener viewTapListener;

	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		gestureDetector = new GestureDetector(imageView.getContext(), this);
		imageView.setOnTouchListener(this);
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		viewTapListener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning the detector's result tells the view whether the event was consumed.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Claiming the down event keeps the rest of the gesture coming; without it no single tap
		// would ever be confirmed.
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		Drawable drawable = imageView.getDrawable();
		if (drawable != null && photoTapListener != null) {
			// The drawable's own size, mapped through the image matrix and shifted by the padding,
			// gives the picture's rectangle in view coordinates.
			RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			imageView.getImageMatrix().mapRect(rect);
			rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
			if (rect.contains(e.getX(), e.getY())) {
				// Position relative to the picture: e.g. rect left 100, width 400 and tap x 300
				// give (300-100)/400 = 0.5.
				photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
				return true;
			}
		}
		// Reached when there is no drawable, no photo listener, or the tap misses the picture; x
		// and y are view pixels here.
		if (viewTapListener != null) {
			viewTapListener.onViewTap(imageView, e.getX(), e.getY());
		}
		return true;
	}
}
