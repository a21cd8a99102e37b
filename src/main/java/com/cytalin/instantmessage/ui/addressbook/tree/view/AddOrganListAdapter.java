/*
 * Renders each node of an organisation tree list as a row with an icon, a "name(memCount)" label
 * and a selection toggle. The inherited TreeListViewAdapter receives the Orginzed list and expand
 * depth, and this class only fills the row views. When paramKey is "addAttendanceDept", the toggle
 * reads and writes the static selectedDept map of AddNewAttendanceActivity, keyed by node id. Each
 * click refreshes the list so the selection is redrawn.
 */
package com.cytalin.instantmessage.ui.addressbook.tree.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Orginzed;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.TreeListViewAdapter;
import com.cytalin.instantmessage.ui.attendance.activity.AddNewAttendanceActivity;
import com.cytalin.instantmessagetest.R;

import java.util.List;

public class AddOrganListAdapter extends TreeListViewAdapter<Orginzed> {

	private String paramValue;
	/**
	 * Chooses the selection mode: only "addAttendanceDept" is handled, and with any other value a
	 * click on the toggle only refreshes the list.
	 */
	private String paramKey;
	/**
	 * 
	 * @param mTree
	 * @param context
	 * @param datas
	 * @param defaultExpandLevel
	 *            默认展开几级树
	 * @param paramKey
	 * @param paramValue
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 */
	public AddOrganListAdapter(ListView mTree, Context context,
			List<Orginzed> datas, int defaultExpandLevel, String paramKey,
			String paramValue) throws IllegalArgumentException,
			IllegalAccessException {
		super(mTree, context, datas, defaultExpandLevel, false);
		this.paramKey = paramKey;
		this.paramValue = paramValue;
	}

	@Override
	public View getConvertView(final Node node, int position, View convertView,
			ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Child views are inflated and cached only for a new row; recycled rows reuse the
		// ViewHolder stored in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.attendgroup_organ_tree_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.id_treenode_icon = (ImageView) convertView
					.findViewById(R.id.id_treenode_icon);
			viewHolder.id_treenode_label = (TextView) convertView
					.findViewById(R.id.id_treenode_label);
			viewHolder.iv_select = (ImageView) convertView
					.findViewById(R.id.iv_select);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 此处为label添加数据
		viewHolder.id_treenode_label.setText(node.getName() + "("
				+ node.getMemCount() + ")");
		// 此处为图片添加数据
		if (node.getIcon() == -1) {
			// An icon of -1 means no icon; INVISIBLE rather than GONE keeps the icon's space in
			// the row.
			viewHolder.id_treenode_icon.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.id_treenode_icon.setVisibility(View.VISIBLE);
			viewHolder.id_treenode_icon.setImageResource(node.getIcon());
		}
		// Set on every bind, since a recycled row may still show the selection state of the node
		// it displayed before.
		if ("addAttendanceDept".equals(paramKey)) {
			viewHolder.iv_select.setSelected(AddNewAttendanceActivity.selectedDept
					.containsKey(node.getId()));
		}
		// A new listener is attached on each bind so it captures the node shown now, not the one
		// the recycled row held earlier.
		viewHolder.iv_select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("addAttendanceDept".equals(paramKey)) {
					// Toggle: tapping a node whose id is already in selectedDept removes it, and
					// tapping again puts it back with the Node as the value.
					if (AddNewAttendanceActivity.selectedDept.containsKey(node
							.getId())) {
						AddNewAttendanceActivity.selectedDept.remove(node
								.getId());
					} else {
						AddNewAttendanceActivity.selectedDept.put(
								node.getId(), node);
					}
				}
				// Redraw so iv_select picks up the map change made above.
				AddOrganListAdapter.this.notifyDataSetChanged();
			}
		});
		return convertView;
	}

	/**
	 * 用于防止view的重复出现
	 */
	private final class ViewHolder {
		ImageView id_treenode_icon;
		ImageView iv_select;
		TextView id_treenode_label;
	}
}
