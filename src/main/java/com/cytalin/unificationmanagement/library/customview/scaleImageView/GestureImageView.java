package com.cytalin.unificationmanagement.library.customview.scaleImageView;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that tells a pager whether its image shows a horizontal edge, so a swipe may turn the
 * page instead of moving the image.
 */
public class GestureImageView extends ImageView {

	public GestureImageView(Context context) {
		super(context);
	}

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isXBoundry() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return true;
		}
		RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		getImageMatrix().mapRect(image);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		return image.width() <= width || image.left >= 0 || image.right <= width;
	}
}
