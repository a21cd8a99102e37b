/*
 * A compound widget that inflates a layout holding a left label, a right label and a progress bar,
 * then styles them from XML attributes read in the constructor. Attribute values are cached in
 * fields so that onFinishInflate can later apply the bar height. After that, the setters update
 * the child views directly, and only the progress value is also kept locally for getProgress.
 */
package com.cytalin.instantmessage.ui.attendance.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

public class ProgressBarView extends LinearLayout {
	private TextView tv_left_label;
	private TextView tv_right_label;
	private ProgressBar progressbar;
	
	private String leftLabelTxt;
	private int leftLabelSize;
	private int leftLabelColor;
	
	private String rightLabelTxt;
	private int rightLabelSize;
	private int rightLabelColor;
	private int pbHeight;
	private Drawable pbDrawable;
	private int progress;
	

	/**
	 * Built from code, no attributes are read, so the labels get null text, a zero text size and
	 * colour 0, the bar gets a null drawable, and pbHeight stays 0.
	 */
	public ProgressBarView(Context context) {
		super(context);
		initView(context, null);

	}

	public ProgressBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}



	public ProgressBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initView(context, attrs);
	}
	

	
	private void initView(Context context, AttributeSet attrs) {
		// The layout is inflated with this view as parent, so the three lookups below find its
		// children; each id must exist in that layout for the setters below to work.
		inflate(context, R.layout.progressbar_view_layout, this);
		tv_left_label = (TextView)findViewById(R.id.tv_left_label);
		tv_right_label = (TextView)findViewById(R.id.tv_right_label);
		progressbar = (ProgressBar)findViewById(R.id.progressbar);
		
		//加载默认值
		if(attrs != null){
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.progressbarview);
			leftLabelTxt = ta.getString(R.styleable.progressbarview_left_label_txt);
			// Sizes are read as plain integers and later applied in dip units, so a value of 11
			// renders as 11dp text.
			leftLabelSize=ta.getInt(R.styleable.progressbarview_left_label_txt_size,11);
			leftLabelColor=ta.getColor(R.styleable.progressbarview_left_label_txt_color,Color.BLACK);
			
			rightLabelTxt=ta.getString(R.styleable.progressbarview_right_label_txt);
			rightLabelSize=ta.getInt(R.styleable.progressbarview_right_label_txt_size,11);
			rightLabelColor=ta.getColor(R.styleable.progressbarview_right_label_txt_color,Color.BLACK);
			
			// The fallback of 50 is in pixels, not dp, because getDimensionPixelSize returns its
			// default value unchanged.
			pbHeight=ta.getDimensionPixelSize(R.styleable.progressbarview_progressbar_height, 50);
			pbDrawable = ta.getDrawable(R.styleable.progressbarview_progressbar_drawable);
			
			ta.recycle();
		}
		
		
		tv_left_label.setText(leftLabelTxt);
		tv_left_label.setTextSize(TypedValue.COMPLEX_UNIT_DIP,leftLabelSize);
		tv_left_label.setTextColor(leftLabelColor);
		
		
		tv_right_label.setText(rightLabelTxt);
		tv_right_label.setTextSize(TypedValue.COMPLEX_UNIT_DIP,rightLabelSize);
		tv_right_label.setTextColor(rightLabelColor);
		
		progressbar.setProgressDrawable(pbDrawable);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs once this view has been inflated from XML, after the constructor stored pbHeight;
		// the cast requires the bar's parent in the layout to be a LinearLayout.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) progressbar
				.getLayoutParams();
		param.height = pbHeight;
		progressbar.setLayoutParams(param);

	}
	/**
	 * 设置最大进度值
	 * @param max
	 */
	public void setProgressMax(int max){
		progressbar.setMax(max);
	}
	/**
	 * 设置当前进度值
	 * @param progress
	 */
	public void setProgress(int progress){
		// The value is cached before the bar clamps it: with max 100, setProgress(150) draws a
		// full bar, but getProgress still returns 150.
		this.progress = progress;
		progressbar.setProgress(progress);
	}
	/**
	 * 设置左边Label值
	 * @param leftLabel
	 */
	public void setLeftLabel(String leftLabel) {
		tv_left_label.setText(leftLabel);
	}
	/**
	 * 设置右边Label值
	 * @param rightLabel
	 */
	public void setRightLabel(String rightLabel) {
		tv_right_label.setText(rightLabel);
	}
	/**
	 * 设置右边Label是否可见
	 * @param visible
	 */
	public void setVisibleRightLabel(boolean visible){
		if(visible){
			tv_right_label.setVisibility(View.VISIBLE);
		}else{
			// GONE removes the label from layout instead of only hiding it, so it takes no space.
			tv_right_label.setVisibility(View.GONE);
		}
	}
	/**
	 * 右边Label布局
	 * @param gravity
	 */
	public void setRightLabelGravity(int gravity){
		tv_right_label.setGravity(gravity);
	}
	/**
	 * 获得当前进度
	 * @return
	 */
	public int getProgress(){
		return progress;
	}

}
