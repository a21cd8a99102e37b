/*
 * ImageView that creates its own PhotoViewAttacher in the constructor, which takes over the view's
 * touch listener, and passes the photo-tap and view-tap listeners on to it.
 */
package com.cytalin.easemob.chatuidemo.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 查看图片的ImageView，点击由 PhotoViewAttacher 处理
 */
public class PhotoView extends ImageView {
	private final PhotoViewAttacher attacher;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A later setOnTouchListener call on this view replaces the attacher as listener and stops
		// tap reporting.
		attacher = new PhotoViewAttacher(this);
	}

	public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
		attacher.setOnPhotoTapListener(listener);
	}

	public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
		attacher.setOnViewTapListener(listener);
	}
}
