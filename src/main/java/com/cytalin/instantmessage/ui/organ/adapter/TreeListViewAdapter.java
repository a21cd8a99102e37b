/*
 * Adapts the address-book tree adapter to the organization package's types. Fields are tagged with
 * this package's @TreeNode annotation, nodes are built as organ.bean.Node, and both the click
 * listener and getConvertView are re-typed to that Node. A subclass implements only the Node-typed
 * getConvertView. Data go in through the constructor, become nodes through tag and newNode, and
 * come back out typed through the click and row callbacks.
 */
package com.cytalin.instantmessage.ui.organ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cytalin.instantmessage.ui.organ.bean.Node;
import com.cytalin.instantmessage.ui.organ.bean.TreeNode;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * 组织树适配器：读organ.bean的@TreeNode字段，节点为organ.bean.Node
 */
public abstract class TreeListViewAdapter<T> extends com.cytalin.instantmessage.ui.addressbook.tree.bean.TreeListViewAdapter<T> {

	public interface OnTreeNodeClickListener {
		void onClick(Node node, int position);
	}

	public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel,
			boolean expandAll) throws IllegalArgumentException, IllegalAccessException {
		super(mTree, context, datas, defaultExpandLevel, expandAll);
	}

	/**
	 * Wraps the given listener in the base type's listener and casts each node on the way through.
	 * A null listener is still wrapped, so a click would then call a method on null.
	 */
	public void setOnTreeNodeClickListener(final OnTreeNodeClickListener listener) {
		super.setOnTreeNodeClickListener(new com.cytalin.instantmessage.ui.addressbook.tree.bean.TreeListViewAdapter.OnTreeNodeClickListener() {
			@Override
			public void onClick(com.cytalin.instantmessage.ui.addressbook.tree.bean.Node node, int position) {
				// The cast holds for nodes made by newNode below, which always creates
				// organ.bean.Node.
				listener.onClick((Node) node, position);
			}
		});
	}

	@Override
	protected String tag(Field f) {
		// Fields without this package's @TreeNode give null, which the base class gets in place of
		// a tag name.
		TreeNode tag = f.getAnnotation(TreeNode.class);
		return tag == null ? null : tag.value();
	}

	@Override
	protected com.cytalin.instantmessage.ui.addressbook.tree.bean.Node newNode(Map<String, Object> values) {
		// The only place nodes are created here. This is what lets the casts in the listener and
		// in getConvertView hold.
		return new Node(values);
	}

	@Override
	public View getConvertView(com.cytalin.instantmessage.ui.addressbook.tree.bean.Node node, int position,
			View convertView, ViewGroup parent) {
		// Bridges the base signature to the Node-typed abstract method. A node of any other Node
		// subclass would fail this cast.
		return getConvertView((Node) node, position, convertView, parent);
	}

	public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
