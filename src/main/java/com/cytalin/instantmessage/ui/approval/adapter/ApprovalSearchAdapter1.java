/*
 * Shows approval categories as tappable chips whose highlight follows
 * ApprovalMainActivity.adapter1_map, a static map keyed by category name. A tap clears the map,
 * stores only the tapped category and redraws the list. As a result one chip at a time is
 * highlighted, and the activity can read the choice from the map.
 */
package com.cytalin.instantmessage.ui.approval.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.approval.activity.ApprovalMainActivity;
import com.cytalin.instantmessage.ui.approval.entity.CategoryList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class ApprovalSearchAdapter1 extends MyBaseAdapter<CategoryList> {

	public ApprovalSearchAdapter1(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// Every row is a category; unlike the people adapters, there is no extra trailing cell.
		return list.size();
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.approvalsearch_gridview_item, parent, false);
		}
		TextView text_name = ViewHolder.get(convertView, R.id.text_name);
		// mutate() gives this view its own drawable state, so recolouring one chip does not
		// recolour the others that share the same background.
		GradientDrawable myGrad = (GradientDrawable) text_name.getBackground().mutate();
		final CategoryList categoryList = this.getItem(position);
		text_name.setText(categoryList.getCategoryName());
		myGrad.setColor(ColorUtil.getColorById(mContext, R.color.gray));
		
		// Matching is by name, so two categories with the same name would both show as selected.
		if (ApprovalMainActivity.adapter1_map.containsKey(categoryList.getCategoryName())) {
			myGrad.setColor(ColorUtil.getColorById(mContext, R.color.approval_search_type));
			text_name.setTextColor(ColorUtil.getColorById(mContext, R.color.green));
		} else {
			myGrad.setColor(ColorUtil.getColorById(mContext, R.color.bg));
			text_name.setTextColor(ColorUtil.getColorById(mContext, R.color.approval_search_textcolor));

		}

		final String categoryname = categoryList.getCategoryName();
		text_name.setBackgroundDrawable(myGrad);
		text_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing first keeps the map at one entry, which makes the choice single-select;
				// notifyDataSetChanged then repaints every chip so the old one loses its colours.
				ApprovalMainActivity.adapter1_map.clear();
				ApprovalMainActivity.adapter1_map.put(categoryname, categoryList);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
