/*
 * Turns a list of objects whose fields carry @TreeNode names into a tree of Node rows, and serves
 * the currently visible rows to a ListView. The constructor builds all nodes in pre-order, expands
 * those above the default depth, and then computes the visible list. Clicking an organisation that
 * has children toggles it and recomputes visibility. Subclasses supply the row view through
 * getConvertView and can change how fields are tagged or nodes are built by overriding tag and
 * newNode.
 */
package com.cytalin.instantmessage.ui.addressbook.tree.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cytalin.instantmessagetest.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 树形列表适配器：把带@TreeNode字段的数据转成Node树，点击组织展开或收起
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected LayoutInflater mInflater;
	// 所有节点，按树的先序排列
	protected List<Node> mAllNodes;
	// 当前可见的节点
	protected List<Node> mNodes;
	private OnTreeNodeClickListener onTreeNodeClickListener;

	public interface OnTreeNodeClickListener {
		void onClick(Node node, int position);
	}

	public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
		this.onTreeNodeClickListener = onTreeNodeClickListener;
	}

	/**
	 * @param defaultExpandLevel 默认展开几级树
	 * @param expandAll 全部展开
	 */
	public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel,
			boolean expandAll) throws IllegalArgumentException, IllegalAccessException {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		// expandAll uses Integer.MAX_VALUE, so every level counts as shallower than the limit.
		mAllNodes = getSortedNodes(datas, expandAll ? Integer.MAX_VALUE : defaultExpandLevel);
		mNodes = filterVisibleNodes();
		mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItemAtPosition is used so that positions shifted by list headers still map to
				// the right row, and items that are not Nodes are skipped.
				Object item = parent.getItemAtPosition(position);
				if (!(item instanceof Node)) {
					return;
				}
				Node node = (Node) item;
				// Leaves do not toggle, but the listener below is still called for every Node
				// click.
				if (!node.isLeaf()) {
					node.setExpand(!node.isExpand());
					mNodes = filterVisibleNodes();
					notifyDataSetChanged();
				}
				if (onTreeNodeClickListener != null) {
					onTreeNodeClickListener.onClick(node, position);
				}
			}
		});
	}

	/**
	 * Works in three passes. First it reads each item's tagged fields into a Node. Then it links
	 * each node to the organisation whose id equals its parent id. Finally it walks depth-first
	 * from each root to lay the nodes out in pre-order.
	 */
	private List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
		List<Node> nodes = new ArrayList<Node>();
		Map<String, Node> organs = new HashMap<String, Node>();
		for (T t : datas) {
			Map<String, Object> values = new HashMap<String, Object>();
			for (Field f : t.getClass().getDeclaredFields()) {
				String tag = tag(f);
				if (tag != null) {
					f.setAccessible(true);
					// Values are stored under the annotation's name, not the field's name, so
					// Node's map constructor finds them by those names.
					values.put(tag, f.get(t));
				}
			}
			Node node = newNode(values);
			nodes.add(node);
			// 成员不会是上级
			if (node.getIsMember() != 1 && node.getId() != null) {
				// Only non-member nodes with an id can be parents. If two organisations share an
				// id, the later one replaces the earlier in this map.
				organs.put(node.getId(), node);
			}
		}
		List<Node> sorted = new ArrayList<Node>();
		for (Node node : nodes) {
			// A node whose parent id is null or matches no organisation stays a root. A node that
			// names itself as its parent is not linked to itself.
			Node parent = node.getpId() == null ? null : organs.get(node.getpId());
			if (parent != null && parent != node) {
				node.setParent(parent);
				parent.getChildren().add(node);
			}
		}
		// Children were appended in input order, so siblings keep the order of the data.
		for (Node node : nodes) {
			if (node.isRoot()) {
				addNode(sorted, node, defaultExpandLevel);
			}
		}
		return sorted;
	}

	/**
	 * 字段的@TreeNode名，没有则为null
	 */
	protected String tag(Field f) {
		TreeNode tag = f.getAnnotation(TreeNode.class);
		return tag == null ? null : tag.value();
	}

	/**
	 * 由@TreeNode字段值建节点
	 */
	protected Node newNode(Map<String, Object> values) {
		return new Node(values, "memCount");
	}

	private void addNode(List<Node> sorted, Node node, int defaultExpandLevel) {
		sorted.add(node);
		// With defaultExpandLevel 1, only roots (level 0) are expanded, so roots and their direct
		// children start visible.
		if (node.getLevel() < defaultExpandLevel) {
			node.setExpand(true);
		}
		for (Node child : node.getChildren()) {
			addNode(sorted, child, defaultExpandLevel);
		}
	}

	private List<Node> filterVisibleNodes() {
		List<Node> visible = new ArrayList<Node>();
		for (Node node : mAllNodes) {
			if (node.isParentExpand()) {
				// Leaves get -1, meaning no icon; organisations get the up or down drawable
				// according to their current state.
				node.setIcon(node.isLeaf() ? -1 : (node.isExpand() ? R.drawable.up : R.drawable.down));
				visible.add(node);
			}
		}
		return visible;
	}

	@Override
	public int getCount() {
		return mNodes.size();
	}

	@Override
	public Object getItem(int position) {
		return mNodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Node node = mNodes.get(position);
		convertView = getConvertView(node, position, convertView, parent);
		// Indents each row by 30 px per level and replaces any padding the row view set itself;
		// for example, a root's grandchild gets 60 px on the left.
		convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
		return convertView;
	}

	public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
