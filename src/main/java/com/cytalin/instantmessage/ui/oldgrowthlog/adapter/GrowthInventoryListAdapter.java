/*
 * Feeds an expandable list with CardInventory groups, each showing its title, and under each group
 * the Program entries stored at the same index in the child list. setData must run before the list
 * asks for groups or children. The counts fall back to 0 when the lists are null, but getGroup and
 * getChild read them directly. getGroupView and getChildView draw connecting lines from the
 * expansion and last-child state, and a delete callback can be stored through Setonclicklistener.
 */
package com.cytalin.instantmessage.ui.oldgrowthlog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.card.entity.CardInventory;
import com.cytalin.instantmessage.ui.card.entity.Program;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ExpandableListViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GrowthInventoryListAdapter extends BaseExpandableListAdapter {

	private ExpandableListViewForScrollView listView;

	private Context context;

	private List<CardInventory> group;

	private List<List<Program>> child;

	private int currentChildFocusIndex = -1;

	private int currentGroupFocusIndex = -1;

	private int currentInventoryGroupFocusIndex = -1;

	private boolean requestFlag = false;

	private List<CardInventory> updateList = new ArrayList<CardInventory>();

	private List<Program> updateProgram = new ArrayList<Program>();

	private OnDeleteProgram OnDeleteProgram;

	private String option;

	public List<Program> getUpdateProgram() {
		return updateProgram;
	}

	public GrowthInventoryListAdapter(Context context,
			ExpandableListViewForScrollView listView) {
		super();
		this.context = context;
		this.listView = listView;
	}

	public List<CardInventory> getUpdateList() {
		return updateList;
	}

	/**
	 * 回调函数
	 */
	public void Setonclicklistener(OnDeleteProgram onDeleteProgram) {
		this.OnDeleteProgram = onDeleteProgram;
	}

	/**
	 * Keeps references to the caller's lists as given. child.get(i) must hold the programs of
	 * group.get(i), so both lists need the same order, and child needs at least as many entries as
	 * group.
	 */
	public void setData(List<CardInventory> group, List<List<Program>> child) {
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
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		CardInventory inventory = getGroup(groupPosition);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.growth_inventory_grouplist_item, null);
		}
		TextView id_group_list_status = (TextView) ViewHolder.get(convertView, R.id.text_name);

		ImageView iv_card_inventory_del = (ImageView) ViewHolder.get(convertView, R.id.iv_view);
		View view_group_ver_line = ViewHolder.get(convertView, R.id.view_group_ver_line);
		// Expanded groups show the collapse icon and draw the vertical line down to their children
		// only if there are any. Collapsed groups show the drop-down icon and no line. Both
		// branches set the icon and the line, so a recycled row never keeps the previous group's
		// state.
		if (isExpanded) {
			iv_card_inventory_del.setImageResource(R.drawable.qingdanshouqi);
			if (getChildrenCount(groupPosition)>0) {
				view_group_ver_line.setVisibility(View.VISIBLE) ;

			}else{
				view_group_ver_line.setVisibility(View.GONE) ;
			}
		} else {
			view_group_ver_line.setVisibility(View.GONE);
			iv_card_inventory_del.setImageResource(R.drawable.qingdanxiala);
		}
		id_group_list_status.setText(inventory.getTitle());

		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		final Program program = getChild(groupPosition, childPosition);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.growth_program_childlist_item, null);
		}
		TextView tv_program_name = (TextView) ViewHolder.get(convertView, R.id.tv_program_name);
		String name = program.getProgramName() ;
		tv_program_name.setText(name);
		View view_line_ver_bottom  = ViewHolder.get(convertView, R.id.view_line_ver_bottom);
		// The last child hides its bottom connector so the line stops at the final program.
		// Setting visibility in both branches resets recycled rows.
		if (isLastChild) {
			view_line_ver_bottom .setVisibility(View.GONE);
		}else{
			view_line_ver_bottom .setVisibility(View.VISIBLE);
		}

		
		return convertView;
	}

	@Override
	public int getGroupCount() {
		return group != null ? group.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null outer list, or a null entry for this group, counts as 0 children. An index past
		// the end of the outer list still throws.
		return child != null && child.get(groupPosition) != null ? child.get(groupPosition).size() : 0;
	}

	@Override
	public CardInventory getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	@Override
	public Program getChild(int groupPosition, int childPosition) {
		// Returns null when the group's program list is null or empty; otherwise it indexes that
		// list directly.
		return child.get(groupPosition) != null && child.get(groupPosition).size() > 0 ? child.get(groupPosition).get(childPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are the positions themselves. Child ids repeat across groups, so the first program
		// of every group has id 0.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public interface OnDeleteProgram {
		public void setonclicklistener(int position);
	}
}
