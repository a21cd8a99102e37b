/*
 * Builds a title row with an optional left icon, a title, an optional arrow and a description, all
 * configured once from the title_view attributes. The description also shows a chosen SelectType:
 * both setSelectType overloads store it and show its label, and getSelectType returns the last one
 * stored. An empty title is hidden, and the hide_discreption attribute becomes the description's
 * hint.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

public class NewTitleLeftView extends LinearLayout{
	TextView title;
	Context mContext;

	private TextView discrption;
	private SelectType selectType;
	public NewTitleLeftView(Context context) {
		super(context);
		initView(context, null);
	}

	public NewTitleLeftView(Context context, AttributeSet attrs) {
		super(context,attrs);
		initView(context, attrs);
	}

	public NewTitleLeftView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		mContext = context;
		
		inflate(context, R.layout.new_view_title_left, this);
		
		// attrs is null for the one-argument constructor, so unless the theme sets these
		// attributes the defaults apply: no title, no icons and a black title colour.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.title_view);
		
		String titleName = ta.getString(R.styleable.title_view_title);
		String hint = ta.getString(R.styleable.title_view_hide_discreption);
		
		int leftIconID = ta.getResourceId(R.styleable.title_view_left_icon, 0);
		int arrowIconID = ta.getResourceId(R.styleable.title_view_arrow, 0);
		int titleNameColor = ta.getColor(R.styleable.title_view_title_color, context.getResources().getColor(R.color.black));
		
		ImageView leftIcon = (ImageView) findViewById(R.id.left_icon);
		title = (TextView) findViewById(R.id.title_name);
		ImageView arrow = (ImageView) findViewById(R.id.arrow);
		discrption = (TextView) findViewById(R.id.discrption);
		// An empty or missing title removes the title view with GONE, so it takes no space.
		if (!StringUtils.isEmpty(titleName)) {
			title.setText(titleName);
			title.setVisibility(VISIBLE);
		}else {
			title.setVisibility(GONE);
		}
		
		title.setTextColor(titleNameColor);
		discrption.setHint(hint);
		
		// A resource id of 0 means the attribute was absent, so the icon is removed; otherwise the
		// drawable becomes its background, not its image.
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

	public void setSelectType(SelectType selectType) {
		this.selectType=selectType;
		if(selectType!=null) {
			discrption.setText(selectType.getLabelName());
		}else {
			discrption.setText("");
		}
	}
	/**
	 * Only the shown text changes; the stored SelectType stays, so getSelectType can then disagree
	 * with the description.
	 */
	public void setDiscrption(String str) {
		discrption.setText(str);
	}
	public void setSelectType(String labelame,String lavelValue) {
		SelectType selectType=new SelectType(labelame, lavelValue);
		this.selectType=selectType;
		if(selectType!=null) {
			discrption.setText(selectType.getLabelName());
		}else {
			discrption.setText("");
		}
	}
	
	/**
	 * Visibility is not touched, so a title hidden at construction for being empty stays hidden
	 * after this call.
	 */
	public void setTitle(String left) {
		title.setText(left);
	}
	public SelectType getSelectType() {
		return selectType;
	}
}
