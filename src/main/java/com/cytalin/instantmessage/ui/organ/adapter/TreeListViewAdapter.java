package com.cytalin.instantmessage.ui.organ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cytalin.instantmessage.ui.organ.bean.Node;
import com.cytalin.instantmessage.ui.organ.bean.TreeNode;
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
		mAllNodes = getSortedNodes(datas, expandAll ? Integer.MAX_VALUE : defaultExpandLevel);
		mNodes = filterVisibleNodes();
		mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				if (!(item instanceof Node)) {
					return;
				}
				Node node = (Node) item;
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

	private List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
		List<Node> nodes = new ArrayList<Node>();
		Map<String, Node> organs = new HashMap<String, Node>();
		for (T t : datas) {
			Map<String, Object> values = new HashMap<String, Object>();
			for (Field f : t.getClass().getDeclaredFields()) {
				TreeNode tag = f.getAnnotation(TreeNode.class);
				if (tag != null) {
					f.setAccessible(true);
					values.put(tag.value(), f.get(t));
				}
			}
			Node node = new Node((String) values.get("_id"), (String) values.get("parentId"),
					(String) values.get("name"), (String) values.get("photo"), (String) values.get("joinFlag"),
					(String) values.get("memberId"), (String) values.get("huanxinid"),
					(Integer) values.get("isMember"), (String) values.get("positionName"),
					(String) values.get("bool"), (Integer) values.get("cardCount"),
					(Float) values.get("usedTime"), (String) values.get("organFlag"));
			nodes.add(node);
			// 成员不会是上级
			if (node.getIsMember() != 1 && node.getId() != null) {
				organs.put(node.getId(), node);
			}
		}
		List<Node> sorted = new ArrayList<Node>();
		for (Node node : nodes) {
			Node parent = node.getpId() == null ? null : organs.get(node.getpId());
			if (parent != null && parent != node) {
				node.setParent(parent);
				parent.getChildren().add(node);
			}
		}
		for (Node node : nodes) {
			if (node.isRoot()) {
				addNode(sorted, node, defaultExpandLevel);
			}
		}
		return sorted;
	}

	private void addNode(List<Node> sorted, Node node, int defaultExpandLevel) {
		sorted.add(node);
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
		convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
		return convertView;
	}

	public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
