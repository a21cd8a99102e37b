/*
 * One row of the tree list, either an organisation or a member, holding its display data and its
 * links in the tree. TreeListViewAdapter fills the data from a value map, then sets the parent and
 * children links and the expand state. isParentExpand and getLevel walk the parent chain to decide
 * visibility and indent. The icon is reset from the expand state each time the visible rows are
 * recomputed.
 */
package com.cytalin.instantmessage.ui.addressbook.tree.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 树形列表的一个节点：组织或成员，字段与Orginzed的@TreeNode字段一一对应
 */
public class Node {
	private String id;
	private String pId;
	private String name;
	private String photo;
	private String joinFlag;
	private String memberId;
	private String huanxinid;
	// 1成员，0组织
	private int isMember;
	private String positionName;
	private String bool;
	private int cardCount;
	private float usedTime;
	private String memCount;

	// 展开状态下的图标，-1为无图标
	private int icon = -1;
	private boolean isExpand;
	private Node parent;
	/**
	 * Filled by TreeListViewAdapter when it links nodes; an empty list makes this node a leaf.
	 */
	private List<Node> children = new ArrayList<Node>();

	public Node() {
	}

	public Node(String id, String pId, String name, String photo, String joinFlag, String memberId,
			String huanxinid, int isMember, String positionName, String bool, int cardCount,
			float usedTime, String memCount) {
		this.id = id;
		this.pId = pId;
		this.name = name;
		this.photo = photo;
		this.joinFlag = joinFlag;
		this.memberId = memberId;
		this.huanxinid = huanxinid;
		this.isMember = isMember;
		this.positionName = positionName;
		this.bool = bool;
		this.cardCount = cardCount;
		this.usedTime = usedTime;
		this.memCount = memCount;
	}

	/**
	 * 由@TreeNode字段值建节点，lastKey为第13个字段的名字
	 */
	public Node(Map<String, Object> values, String lastKey) {
		// Values for isMember, cardCount and usedTime must be present and of the boxed type,
		// because a null there is unboxed into an int or float and throws NullPointerException.
		// String keys may be absent, which gives null.
		this((String) values.get("_id"), (String) values.get("parentId"), (String) values.get("name"),
				(String) values.get("photo"), (String) values.get("joinFlag"), (String) values.get("memberId"),
				(String) values.get("huanxinid"), (Integer) values.get("isMember"), (String) values.get("positionName"),
				(String) values.get("bool"), (Integer) values.get("cardCount"), (Float) values.get("usedTime"),
				(String) values.get(lastKey));
	}

	public String getId() {
		return id;
	}

	public String getpId() {
		return pId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getHuanxinid() {
		return huanxinid;
	}

	public void setHuanxinid(String huanxinid) {
		this.huanxinid = huanxinid;
	}

	public int getIsMember() {
		return isMember;
	}

	public String getPositionName() {
		return positionName;
	}

	public String getBool() {
		return bool;
	}

	public void setBool(String bool) {
		this.bool = bool;
	}

	public int getCardCount() {
		return cardCount;
	}

	public float getUsedTime() {
		return usedTime;
	}

	public String getMemCount() {
		return memCount;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public boolean isExpand() {
		return isExpand;
	}

	/**
	 * 收起时连同所有下级一起收起
	 */
	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
		// Collapsing recurses down the whole subtree, so reopening this node shows its children
		// closed. Expanding changes only this node.
		if (!isExpand) {
			for (Node node : children) {
				node.setExpand(false);
			}
		}
	}

	public Node getParent() {
		return parent;
	}

	public void setParent(Node parent) {
		this.parent = parent;
	}

	public List<Node> getChildren() {
		return children;
	}

	public boolean isRoot() {
		return parent == null;
	}

	public boolean isLeaf() {
		return children.size() == 0;
	}

	/**
	 * 父节点都展开时可见
	 */
	public boolean isParentExpand() {
		// A node is visible only when every ancestor is expanded. For example, with root A
		// expanded and its child B collapsed, B shows but B's children are hidden.
		return parent == null || (parent.isExpand() && parent.isParentExpand());
	}

	public int getLevel() {
		// Depth is counted by walking up the parent chain: a root is 0 and its child is 1. The
		// adapter uses this for the indent and for the default expand depth.
		return parent == null ? 0 : parent.getLevel() + 1;
	}
}
