/*
 * Title bar built entirely in code as a RelativeLayout: a left row of two square image slots, a
 * centred title, and a right row of two square image slots, all sized from 48dp. Every image slot
 * starts GONE and the right row starts hidden, so callers reveal parts through the setters. The
 * title text, left image and background can also come from styled attributes. Pictures and click
 * listeners are set per slot, and the bar keeps no other state.
 */
package com.cytalin.easemob.chatuidemo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

/**
 * 标题栏：左侧返回图标和头像，中间标题，右侧两个图标（第二个的id为 right_image02）
 */
public class EaseTitleBar extends RelativeLayout {
	private final ImageView leftImage;
	private final ImageView leftImage1;
	private final TextView titleView;
	private final LinearLayout rightLayout;
	private final ImageView rightImage01;
	private final ImageView rightImage02;

	public EaseTitleBar(Context context) {
		this(context, null);
	}

	public EaseTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 48dp converted to pixels for this screen, e.g. 144 px at density 3; it serves as the
		// bar's minimum height, the row height and each image's side.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
		setMinimumHeight(size);
		LinearLayout leftLayout = new LinearLayout(context);
		leftLayout.setGravity(Gravity.CENTER_VERTICAL);
		// leftImage is added first, so it sits at the far left with leftImage1 to its right.
		leftImage = addImage(leftLayout, size);
		leftImage1 = addImage(leftLayout, size);
		LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
		leftParams.addRule(ALIGN_PARENT_LEFT);
		addView(leftLayout, leftParams);

		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(CENTER_IN_PARENT);
		addView(titleView, titleParams);

		rightLayout = new LinearLayout(context);
		rightLayout.setGravity(Gravity.CENTER_VERTICAL);
		rightImage01 = addImage(rightLayout, size);
		rightImage02 = addImage(rightLayout, size);
		// The right images are made visible here, but the whole right row is set GONE below, so
		// they show only after setRightLayoutVisable is called.
		rightImage01.setVisibility(View.VISIBLE);
		rightImage02.setVisibility(View.VISIBLE);
		// A fixed id lets other code find the second right image with findViewById.
		rightImage02.setId(R.id.right_image02);
		rightLayout.setVisibility(View.GONE);
		LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
		rightParams.addRule(ALIGN_PARENT_RIGHT);
		addView(rightLayout, rightParams);

		// Attributes are read after all children exist so the title and left image can be filled
		// in.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar);
		titleView.setText(ta.getString(R.styleable.EaseTitleBar_titleBarTitle));
		Drawable left = ta.getDrawable(R.styleable.EaseTitleBar_titleBarLeftImage);
		// Without this attribute the left image stays GONE until setLeftImageResource is called.
		if (left != null) {
			leftImage.setImageDrawable(left);
			leftImage.setVisibility(View.VISIBLE);
		}
		Drawable background = ta.getDrawable(R.styleable.EaseTitleBar_titleBarBackground);
		ta.recycle();
		// A missing background attribute falls back to the titlecolor colour resource.
		if (background != null) {
			setBackground(background);
		} else {
			setBackgroundResource(R.color.titlecolor);
		}
	}

	private static ImageView addImage(LinearLayout parent, int size) {
		ImageView image = new ImageView(parent.getContext());
		image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// Padding of one sixth per side leaves two thirds of the slot for the picture, e.g. 96 px
		// inside a 144 px slot; CENTER_INSIDE only shrinks pictures that are larger.
		image.setPadding(size / 6, size / 6, size / 6, size / 6);
		// Slots start GONE so unused ones take no room in their row.
		image.setVisibility(View.GONE);
		parent.addView(image, size, size);
		return image;
	}

	public void setTitle(int resId) {
		titleView.setText(resId);
	}

	public void setLeftImageResource(int resId) {
		// Setting a picture also reveals this slot, whereas the right-image setters leave
		// visibility alone.
		leftImage.setImageResource(resId);
		leftImage.setVisibility(View.VISIBLE);
	}

	public void setleftImageClickListener(OnClickListener listener) {
		leftImage.setOnClickListener(listener);
	}

	public void setleftImage1Visibility(int visibility) {
		leftImage1.setVisibility(visibility);
	}

	public void setleftImage1ClickListener(OnClickListener listener) {
		leftImage1.setOnClickListener(listener);
	}

	public ImageView getLefeImage1() {
		return leftImage1;
	}

	/**
	 * Shows or hides both right images together; takes a View visibility constant.
	 */
	public void setRightLayoutVisable(int visibility) {
		rightLayout.setVisibility(visibility);
	}

	public void setRightImage_01AddRes(int resId) {
		rightImage01.setImageResource(resId);
	}

	public void setRightImage_02AddRes(int resId) {
		rightImage02.setImageResource(resId);
	}

	public void setRightImage01ClickListener(OnClickListener listener) {
		rightImage01.setOnClickListener(listener);
	}

	public void setRightImage02ClickListener(OnClickListener listener) {
		rightImage02.setOnClickListener(listener);
	}
}
