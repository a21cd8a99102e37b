/*
 * Shows task statuses as tappable chips highlighted according to
 * ApprovalMainActivity.adapter2_map, a static map keyed by status label. A tap empties the map,
 * puts in only the tapped status and redraws the list. This leaves a single highlighted chip, and
 * the activity can read the selected status from the map.
 */
package com.cytalin.instantmessage.ui.approval.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.approval.activity.ApprovalMainActivity;
import com.cytalin.instantmessage.ui.approval.entity.TaskStatus;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class ApprovalSearchAdapter2 extends MyBaseAdapter<TaskStatus> {

	public ApprovalSearchAdapter2(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// Each row is one status, with no extra trailing cell.
		return list.size();
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.approvalsearch_gridview_item, parent, false);
		}
		TextView text_name = ViewHolder.get(convertView, R.id.text_name);
		final TaskStatus list = this.getItem(position);
		text_name.setText(list.getLabel());
		// mutate() gives this chip a drawable of its own, so changing its colour leaves other
		// chips with the same background untouched.
		GradientDrawable myGrad = (GradientDrawable) text_name.getBackground().mutate();
		text_name.setText(list.getLabel());
		myGrad.setColor(ColorUtil.getColorById(mContext, R.color.gray));

		// Selection is matched by label, so statuses sharing a label would highlight together.
		if (ApprovalMainActivity.adapter2_map.containsKey(list.getLabel())) {
			myGrad.setColor(ColorUtil.getColorById(mContext, R.color.approval_search_status));
			text_name.setTextColor(ColorUtil.getColorById(mContext, R.color.titlecolor));
		} else {
			myGrad.setColor(ColorUtil.getColorById(mContext, R.color.bg));
			text_name.setTextColor(ColorUtil.getColorById(mContext, R.color.approval_search_textcolor));
		}
		final String categoryname = list.getLabel();
		text_name.setBackgroundDrawable(myGrad);
		text_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Emptying the map before the put keeps at most one entry after any tap; the
				// redraw then clears the previous chip's highlight.
				ApprovalMainActivity.adapter2_map.clear();
				ApprovalMainActivity.adapter2_map.put(categoryname, list);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
