/*
 * Supplies work-status choices as centered text rows for a TosGallery wheel. The rows are built in
 * code rather than inflated, and on reuse only the label text changes.
 */
package com.cytalin.instantmessage.ui.compass.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.wheelview.TosGallery;

/**
 * 查询 工作状态选择适配器
 * 
 */
public class CompassMyWorkStatusListAdapter extends MyBaseAdapter<SelectType> {

	public CompassMyWorkStatusListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		TextView tv_attend_group_name = null;
		if (convertView == null) {
			convertView = new TextView(mContext);
			// Each new row takes a third of the parent's current height, so a 300 px parent gives
			// 100 px rows; a parent not yet laid out has height 0, which gives rows of zero
			// height.
			int h = parent.getHeight() / 3;
			TosGallery.LayoutParams lp = new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);//高度height1/3
			convertView.setLayoutParams(lp);
			tv_attend_group_name = (TextView) convertView;
			tv_attend_group_name.setGravity(Gravity.CENTER);
			tv_attend_group_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.DIMEN_16SP));
			tv_attend_group_name.setTextColor(Color.parseColor("#666666"));
		}

		// A recycled row skips the setup above, so it is cast again here; this relies on
		// convertView being a TextView created by this method.
		if (tv_attend_group_name == null) {
			tv_attend_group_name = (TextView) convertView;
		}

		SelectType selectType = getItem(position);
		tv_attend_group_name.setText(selectType.getLabelName());
		return convertView;
	}

}
