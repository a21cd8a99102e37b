/*
 * Drives a two-level expandable list of attendance categories. Each group is a CheckTypeEntity
 * that shows a name and a day count, and its children are the ChildItem dates in that entity's
 * list. setData replaces the groups and redraws them. setGroupExpand marks, by type, which entity
 * should be expanded before a redraw.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.attendance.entity.CheckTypeEntity;
import com.cytalin.instantmessage.ui.attendance.entity.ChildItem;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyAttendanceAdapter extends BaseExpandableListAdapter {

	/**
	 * Starts as an empty list so the adapter can be attached before setData; setData may later set
	 * it to null, which getGroupCount reports as no groups.
	 */
	private List<CheckTypeEntity>checkTypeList = new ArrayList<>();

	@Override
	public int getGroupCount() {

		return checkTypeList == null ? 0:checkTypeList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// A null group or a null child list counts as zero children.
		return checkTypeList.get(groupPosition) != null&&checkTypeList.get(groupPosition).list!= null ? checkTypeList.get(groupPosition).list.size() : 0;
	}

	@Override
	public CheckTypeEntity getGroup(int groupPosition) {
		return checkTypeList.get(groupPosition);
	}

	@Override
	public ChildItem getChild(int groupPosition, int childPosition) {
		return checkTypeList.get(groupPosition).list.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Every id is 0 and hasStableIds is false, so the list view tracks rows by position rather
		// than by id.
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.myattendance_fragment_group_item, parent,false);
		}

		TextView text_name = ViewHolder.get(convertView, R.id.text_name);
		TextView text_day = ViewHolder.get(convertView, R.id.text_day);
		ImageView image = ViewHolder.get(convertView, R.id.image);
		CheckTypeEntity kaoqin = getGroup(groupPosition);
		text_name.setText(kaoqin.name);
		String dayCountStr = kaoqin.count;
		// A missing count is shown and parsed as 0, so an empty count displays 0天 and gets no
		// arrow.
		if(StringUtils.isEmpty(dayCountStr))dayCountStr="0";
		text_day.setText(dayCountStr+"天");
		int dayCount = Integer.parseInt(dayCountStr);

		// Only a group with a positive day count gets an arrow: up while expanded and down while
		// collapsed. A zero count clears the image, so a recycled row drops its old arrow.
		if(dayCount>0){
			if(isExpanded){
				image.setImageResource(R.drawable.up);
			}else{
				image.setImageResource(R.drawable.down);
			}
		}else{
			image.setImageDrawable(null);
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.myattendance_fragment_child_item,parent,false);
		}
		TextView text_time = ViewHolder.get(convertView, R.id.text_time);

		ChildItem childItem = getChild(groupPosition, childPosition);
		// Each child row shows only its date string.
		text_time.setText(childItem.date);

		return convertView;
	}

	public void setData(List<CheckTypeEntity> list){
		checkTypeList = list;
		notifyDataSetChanged();
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Sets expand to true on each entity whose type equals the argument and to false on all
	 * others. type must be non-null because equals is called on it.
	 */
	public void setGroupExpand(String type){
		for(CheckTypeEntity itemType:checkTypeList){
			itemType.expand = type.equals(itemType.type);
		}
		notifyDataSetChanged();
	}
}
