package com.cytalin.instantmessage.ui.organ.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表的一个节点：组织或成员，字段与organ.bean.Orginzed的@TreeNode字段一一对应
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
	private String organFlag;

	// 展开状态下的图标，-1为无图标
	private int icon = -1;
	private boolean isExpand;
	private Node parent;
	private List<Node> children = new ArrayList<Node>();

	public Node(String id, String pId, String name, String photo, String joinFlag, String memberId,
			String huanxinid, int isMember, String positionName, String bool, int cardCount,
			float usedTime, String organFlag) {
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
		this.organFlag = organFlag;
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

	public String getPhoto() {
		return photo;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getHuanxinid() {
		return huanxinid;
	}

	public int getIsMember() {
		return isMember;
	}

	public String getPositionName() {
		return positionName;
	}

	public String getOrganFlag() {
		return organFlag;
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
		return parent == null || (parent.isExpand() && parent.isParentExpand());
	}

	public int getLevel() {
		return parent == null ? 0 : parent.getLevel() + 1;
	}
}
