/*
 * Inflates a row of left icon, title, arrow and description, applying the title text, its colour
 * and the two icons from the title_view attributes once at construction. Only the description is
 * kept in a field, so setText is the only change callers can make afterwards; the title cannot be
 * altered once built.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

public class TitleAlignLeftView extends LinearLayout {
	Context mContext;
	private TextView discrption;
	public TitleAlignLeftView(Context context) {
		super(context);
		initView(context, null);
	}

	public TitleAlignLeftView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public TitleAlignLeftView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		mContext = context;

		inflate(context, R.layout.view_title_align_left, this);

		// attrs is null for the one-argument constructor, so unless the theme sets these
		// attributes the defaults apply: no title, both icons removed, black title colour.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.title_view);

		String title = ta.getString(R.styleable.title_view_title);
		int leftIconID = ta.getResourceId(R.styleable.title_view_left_icon, 0);
		int arrowIconID = ta.getResourceId(R.styleable.title_view_arrow, 0);
		int titleNameColor = ta.getColor(R.styleable.title_view_title_color, context.getResources().getColor(R.color.black));

		ImageView leftIcon = (ImageView) findViewById(R.id.left_icon);
		TextView title_name = (TextView) findViewById(R.id.title_name);
		ImageView arrow = (ImageView) findViewById(R.id.arrow);
		discrption = (TextView) findViewById(R.id.discrption);

		title_name.setText(title);
		title_name.setTextColor(titleNameColor);

		// A resource id of 0 means the attribute was absent, so the icon goes GONE; otherwise the
		// drawable is set as its background.
		if (leftIconID!=0) {
			leftIcon.setVisibility(VISIBLE);
			leftIcon.setBackgroundResource(leftIconID);
		}else {
			leftIcon.setVisibility(GONE);
		}
		if (arrowIconID!=0) {
			arrow.setVisibility(VISIBLE);
			arrow.setBackgroundResource(arrowIconID);
		}else {
			arrow.setVisibility(GONE);
		}
		ta.recycle();
	}
	public void setText(String value) {
		discrption.setText(value);
	}
}
