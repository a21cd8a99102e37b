/*
 * Renders a tree of organisations and members in a list view, on top of TreeListViewAdapter, which
 * supplies the Node for each visible row and the inflater. Every row carries both an organisation
 * layout and a member layout, and binding shows one and hides the other depending on whether the
 * node is a member. A member's selection lives in the node's "true"/"false" string; a checkbox
 * click flips that string and reports the node through OnChildCheckChangeListener.
 */
package com.cytalin.instantmessage.ui.sign.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Orginzed;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.TreeListViewAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SignReportByOrginzedListAdapter extends TreeListViewAdapter<Orginzed> {

	/**
	 * Optional; while it is null, checkbox clicks leave the node's selection string unchanged.
	 */
	private OnChildCheckChangeListener onChildCheckChangeListener;

	public SignReportByOrginzedListAdapter(ListView mTree, Context context,
			List<Orginzed> datas, int defaultExpandLevel)
			throws IllegalArgumentException, IllegalAccessException {
		// Hands the tree view and data to the base adapter; the declared exceptions come from that
		// constructor.
		super(mTree, context, datas, defaultExpandLevel, false);
	}

	@Override
	public View getConvertView(
			final Node node,
			final int position, View convertView, ViewGroup parent) {

		// Rows are recycled, so every view below is set again on each bind instead of keeping what
		// a previous node put there.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.sign_report_tree_list_item,
					parent, false);
		}

		RelativeLayout linear_show_orgin = ViewHolder.get(convertView,
				R.id.linear_show_orgin);

		TextView tv_orginzed_name = ViewHolder.get(convertView,
				R.id.tv_orginzed_name);// 据点名称

		ImageView id_treenode_icon = ViewHolder.get(convertView,
				R.id.id_treenode_icon);// 是否展开的箭头，图标

		RelativeLayout linear_show_mem = ViewHolder.get(convertView,
				R.id.linear_show_mem);
		RoundImageView iv_member_avator = ViewHolder.get(convertView,
				R.id.iv_member_avator);// 头像
		TextView tv_member_name = ViewHolder.get(convertView,
				R.id.tv_member_name);// 成员名称
		CheckBox cb_select = ViewHolder.get(convertView, R.id.cb_select);// 复选框

		// Only the value 1 marks a member row; any other value is drawn as an organisation node
		// with a name and an icon.
		if (node.getIsMember() == 1) {

			linear_show_orgin.setVisibility(View.GONE);
			linear_show_mem.setVisibility(View.VISIBLE);

			tv_member_name.setText(node.getName());
			ImageLoader.getInstance().displayImage(node.getPhoto(),
					iv_member_avator,
					InstantMessageApplication.userLogoDisplayImgOption);
			// The checkbox is set from the node on every bind because a recycled row may still
			// show the previous node's check; any value other than "true", including null, shows
			// unchecked.
			if ("true".equals(node.getBool())) {
				cb_select.setChecked(true);
			} else {
				cb_select.setChecked(false);
			}

			// A new listener is attached on each bind so the click acts on the node bound now, not
			// on the node the recycled row showed before.
			cb_select.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 点击选择框之后执行操作：重置checkbox的选种状况。

					if (onChildCheckChangeListener != null) {

						// Only the exact string "false" becomes "true"; "true", null or anything
						// else becomes "false". For example, a node whose flag is null is set to
						// "false" on its first click and reported.
						if ("false".equals(node.getBool())) {
							node.setBool("true");
							onChildCheckChangeListener.ischeck(node);
						} else {
							node.setBool("false");
							onChildCheckChangeListener.ischeck(node);
						}

					}
				}
			});

		} else {// 如果是普通节点

			linear_show_orgin.setVisibility(View.VISIBLE);
			linear_show_mem.setVisibility(View.GONE);

			tv_orginzed_name.setText(node.getName());
			// The icon comes from the node itself, so it reflects that node's state, such as the
			// expand arrow the layout comment mentions.
			id_treenode_icon.setImageResource(node.getIcon());

		}
		return convertView;
	}

	public void setOnChildCheckChangeListener(
			OnChildCheckChangeListener onChildCheckChangeListener) {
		this.onChildCheckChangeListener = onChildCheckChangeListener;
	}

	/**
	 * Called after the node's flag has already been flipped, so getBool() returns the new
	 * selection.
	 */
	public interface OnChildCheckChangeListener {
		public void ischeck(
				Node node);
	}
}
