/*
 * Feeds an expandable list in which each group is a board and its children are that board's
 * members. setData keeps two parallel lists: child.get(i) holds the members of group.get(i), so
 * the two must share the same order, and child must have an entry for every group index. Group
 * rows show the board photo, the name, and an up or down arrow that follows the expanded state.
 * Child rows show the member photo, the name, the task count and the working-hour total. Images
 * load through the shared ImageLoader, using display options held on the application class.
 */
package com.cytalin.instantmessage.ui.membermanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.ui.membermanagement.entity.MemManagementBoard;
import com.cytalin.instantmessage.ui.membermanagement.entity.MemManagementMem;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MemManagementByBoardListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<MemManagementBoard> group;
	private List<List<MemManagementMem>> child;

	/**
	 * The ExpandableListView argument is not stored; only the context is kept, for inflating rows.
	 */
	public MemManagementByBoardListAdapter(Context context,
			ExpandableListView view) {
		this.context = context;
	}

	/**
	 * This neither copies the lists nor calls notifyDataSetChanged. A caller replacing the data of
	 * a list already on screen has to notify the list itself.
	 */
	public void setData(List<MemManagementBoard> group,
			List<List<MemManagementMem>> child) {
		this.group = group;
		this.child = child;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		MemManagementBoard board = getGroup(groupPosition);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mem_management_by_board_group, null);
		}

		RoundImageView iv_board_avator = ViewHolder.get(convertView,
				R.id.iv_board_avator);
		TextView tv_board_name = ViewHolder.get(convertView, R.id.tv_board_name);
		ImageView iv_board_expand_status = ViewHolder.get(convertView,
				R.id.iv_board_expand_status);

		ImageLoader.getInstance().displayImage(board.getBoardPhoto(),
				iv_board_avator, InstantMessageApplication.boardImgDisplayImgOption);
		tv_board_name.setText(board.getBoardName());

		// The arrow is reset on every bind, so a recycled group row always matches its own
		// expanded state.
		if (isExpanded) {
			iv_board_expand_status.setImageResource(R.drawable.up);
		} else {
			iv_board_expand_status.setImageResource(R.drawable.down);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		MemManagementMem mem = getChild(groupPosition, childPosition);

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mem_management_by_board_child, null);
		}

		RoundImageView iv_member_avator = ViewHolder.get(convertView,
				R.id.iv_member_avator);
		TextView tv_member_name = ViewHolder.get(convertView, R.id.tv_member_name);
		TextView tv_member_card_count = ViewHolder.get(convertView,
				R.id.tv_member_card_count);
		TextView tv_member_working_hour = ViewHolder.get(convertView,
				R.id.tv_member_working_hour);

		tv_member_name.setText(mem.getMemberName());
		ImageLoader.getInstance().displayImage(mem.getMemberPhoto(),
				iv_member_avator, InstantMessageApplication.userLogoDisplayImgOption);
		// Both totals are shown as received, prefixed by a label. For example, a count of 3 reads
		// "任务量:3".
		tv_member_card_count.setText("任务量:" + mem.getCardCount());
		tv_member_working_hour.setText("工时汇总(小时):" + mem.getUsedTime());

		return convertView;
	}

	@Override
	public int getGroupCount() {
		// The count is zero until setData has supplied a non-null group list.
		return group != null ? group.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null child list, or a null entry for this group, counts as zero children.
		return (child != null && child.get(groupPosition) != null) ? child.get(
				groupPosition).size() : 0;
	}

	@Override
	public MemManagementBoard getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	@Override
	public MemManagementMem getChild(int groupPosition, int childPosition) {
		// This returns null for an empty member list. getChildrenCount reports zero in that case,
		// so the list never asks for such a child.
		return (child.get(groupPosition) != null && child.get(groupPosition)
				.size() > 0) ? child.get(groupPosition).get(childPosition)
				: null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Both ids are plain positions. Child ids repeat across groups, for example 0 for the
		// first member of every board.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

}
