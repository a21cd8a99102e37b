/*
 * Shows one icon and one text value from a fixed layout, hiding either part when it has no
 * content. The constructor stores both values and calls setData, which reads the views located by
 * initView.
 */
package com.cytalin.instantmessage.ui.board.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

public class CardAttrView extends CoustomBaseView {
	
	private ImageView iv_card_attr_img;
	private TextView tv_card_attr_value;
	/**
	 * -1 means no icon.
	 */
	private int resId;
	private String count;
	public CardAttrView(Context context,String count,int resId) {
		super(context, R.layout.card_attr_view_layout);
		this.count = count;
		this.resId = resId;
		setData();
	}

	/**
	 * Empty count hides the text, and resId -1 hides the icon after setImageResource has still
	 * been called with it.
	 */
	private void setData(){
		iv_card_attr_img.setImageResource(resId);
		tv_card_attr_value.setText(count);
		if (!StringUtils.isEmpty(count)) {
			tv_card_attr_value.setVisibility(View.VISIBLE);
		}else {
			tv_card_attr_value.setVisibility(View.GONE);
		}
		if (resId != -1) {
			iv_card_attr_img.setVisibility(View.VISIBLE);
		}else {
			iv_card_attr_img.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void initView() {
		iv_card_attr_img = (ImageView) rootView.findViewById(R.id.iv_card_attr_img);
		tv_card_attr_value = (TextView) rootView.findViewById(R.id.tv_card_attr_value);
	}

	/**
	 * Gives no text for this view.
	 */
	@Override
	public String getTextString() {
		return null;
	}

}
