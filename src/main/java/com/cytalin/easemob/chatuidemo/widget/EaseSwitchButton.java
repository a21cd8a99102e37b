/*
 * Two-state switch drawn by stacking an open image and a close image in a FrameLayout and showing
 * exactly one of them. The state is not stored in a field but read back from which image is
 * visible. Images and the starting state come from styled attributes, with the bundled blue images
 * as fallbacks.
 */
package com.cytalin.easemob.chatuidemo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cytalin.instantmessagetest.R;

/**
 * 开关：开、关各一张图片（switchOpenImage / switchCloseImage），初始状态 switchStatus
 */
public class EaseSwitchButton extends FrameLayout {
	private final ImageView openImage;
	private final ImageView closeImage;

	public EaseSwitchButton(Context context) {
		this(context, null);
	}

	public EaseSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseSwitchButton);
		openImage = new ImageView(context);
		openImage.setImageDrawable(ta.getDrawable(R.styleable.EaseSwitchButton_switchOpenImage));
		closeImage = new ImageView(context);
		closeImage.setImageDrawable(ta.getDrawable(R.styleable.EaseSwitchButton_switchCloseImage));
		// A missing attribute gives a null drawable, so the default picture is used instead.
		if (openImage.getDrawable() == null) {
			openImage.setImageResource(R.drawable.switch_blue_open);
		}
		if (closeImage.getDrawable() == null) {
			closeImage.setImageResource(R.drawable.switch_blue_close);
		}
		// A switchStatus of 0 means open; when the attribute is absent, the default 1 makes the
		// switch start closed.
		boolean open = ta.getInt(R.styleable.EaseSwitchButton_switchStatus, 1) == 0;
		// The array is recycled only after every attribute has been read.
		ta.recycle();
		addView(openImage, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(closeImage, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		setSwitchStatus(open);
	}

	/**
	 * State comes from visibility, so changing an image's visibility directly also changes this
	 * answer.
	 */
	public boolean isSwitchOpen() {
		return openImage.getVisibility() == View.VISIBLE;
	}

	public void openSwitch() {
		setSwitchStatus(true);
	}

	public void closeSwitch() {
		setSwitchStatus(false);
	}

	public void setSwitchStatus(boolean open) {
		// INVISIBLE rather than GONE keeps the hidden image's size in the layout, so the control
		// does not change size when toggled.
		openImage.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
		closeImage.setVisibility(open ? View.INVISIBLE : View.VISIBLE);
	}
}
