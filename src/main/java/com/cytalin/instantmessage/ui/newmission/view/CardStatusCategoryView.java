/*
 * Builds a compound label for a card-status category. It inflates a colour swatch, name, count and
 * arrow into itself and styles them from XML attributes at construction. It then exposes setters
 * for changing text and colours afterwards. Every constructor funnels into initView, so inflation
 * happens once per instance.
 */
package com.cytalin.instantmessage.ui.newmission.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

/**
 * 卡片状态分类标签，支持自定义属性
 */
public class CardStatusCategoryView extends LinearLayout {
	private ImageView category_color,iv_arrow;
	public TextView category_name,category_count;
	Context mContext;

	public CardStatusCategoryView(Context context) {
		super(context);
		initView(context, null);
	}

	public CardStatusCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public CardStatusCategoryView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	/**
	 * When attrs is null, as with the code-only constructor, only inflation and view lookup
	 * happen, so the children keep the layout's own text, colours and arrow visibility.
	 */
	private void initView(Context context, AttributeSet attrs) {

		mContext = context;
		inflate(context, R.layout.card_status_category_view, this);
		category_color = (ImageView) findViewById(R.id.category_color);
		category_name = (TextView) findViewById(R.id.category_name);
		category_count = (TextView) findViewById(R.id.category_count);
		iv_arrow = (ImageView) findViewById(R.id.iv_arrow);

		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.card_status_category_view_style);
			String categoryName = ta.getString(R.styleable.card_status_category_view_style_card_category_view_name_txt);
			// Unset text colours fall back to opaque black, 0xff000000; an unset swatch falls back
			// to the translucent colour resource.
			int nameColor = ta.getColor(R.styleable.card_status_category_view_style_card_category_view_name_color,0xff000000);
			int categoryColor = ta.getResourceId(R.styleable.card_status_category_view_style_card_category_view_color, R.color.translucent);
			int countTxtColor = ta.getColor(R.styleable.card_status_category_view_style_card_category_view_count_txt_color,0xff000000);
			int arrowResId = ta.getResourceId(R.styleable.card_status_category_view_style_card_category_view_arrow, 0);
			category_name.setText(categoryName);
			category_name.setTextColor(nameColor);
			category_color.setBackgroundResource(categoryColor);
			// An arrow resource id of 0 means the attribute was absent, so the arrow is set to
			// GONE rather than left as empty space.
			if(arrowResId != 0){
				iv_arrow.setVisibility(View.VISIBLE);
				iv_arrow.setImageResource(arrowResId);
			}else{
				iv_arrow.setVisibility(View.GONE);
			}
			
			category_count.setTextColor(countTxtColor);
			// The TypedArray must be recycled once all attributes are read, and it must not be
			// read after that.
			ta.recycle();

		}

	}

	public void setText(String value) {
		category_name.setText(value);
	}

	/**
	 * Takes a colour value, not a resource id, unlike the swatch resource applied in initView.
	 */
	public void setImgColor(int color) {
		category_color.setBackgroundColor(color);
	}
	
	public void setTextColor(int color){
		category_name.setTextColor(color);
	}
	
	public void setCategoryCount(String count){
		category_count.setText(count);
	}

}
