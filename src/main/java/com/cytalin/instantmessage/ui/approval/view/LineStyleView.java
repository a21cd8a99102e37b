/*
 * Divider line shown inside a form, sized as either a horizontal or a vertical rule through
 * setLine. It carries no value, so getTextString returns null.
 */
package com.cytalin.instantmessage.ui.approval.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class LineStyleView extends CoustomBaseView{
	
	private View line_view;

	public LineStyleView(Context context) {
		super(context, R.layout.hor_line_style);
		
	}

	@Override
	public void initView() {
		
		line_view = ViewHolder.get(rootView, R.id.line_view);
	}
	/**
	 * 设置分割线大小
	 * @param ver 0表示为水平分割线，1表示为垂直分割线
	 * @param widthOrheight 分割线的粗细
	 */
	public void setLine(int ver,int widthOrheight) {
		// The cast assumes the line's parent is a LinearLayout; otherwise it throws
		// ClassCastException. Example: setLine(0, 2) makes the line match its parent's width and 2
		// px tall. Any ver other than 0 or 1 leaves the params as they were but still reapplies
		// them.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line_view.getLayoutParams();
		if (ver == 0) {
			params.width =   LinearLayout.LayoutParams.MATCH_PARENT;
			params.height = widthOrheight;
		} else if(ver == 1){
			params.height =LinearLayout.LayoutParams.MATCH_PARENT;
			params.width = widthOrheight;
		}
		line_view.setLayoutParams(params);
		
	}
	
	public void setLine(LinearLayout.LayoutParams params) {
		line_view.setLayoutParams(params);
		
	}

	@Override
	public String getTextString() {
		return null;
	}

}
