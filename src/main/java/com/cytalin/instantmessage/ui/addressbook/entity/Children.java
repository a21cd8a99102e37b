/*
 * One organisation in a tree as parsed data: its id, its parent's id, its name and flag, its
 * sub-organisations nested in children, and its people in memberList.
 */
package com.cytalin.instantmessage.ui.addressbook.entity;

import java.util.List;

/**
 * 组织树节点
 */
public class Children {
	private String id;
	private String parentsId;
	private String organName;
	private String organFlag;
	// 下级组织
	private List<Children> children;
	// 组织成员
	private List<Memberlist> memberList;

	public String getId() {
		return id;
	}

	public String getParentsId() {
		return parentsId;
	}

	public String getOrganName() {
		return organName;
	}

	public String getOrganFlag() {
		return organFlag;
	}

	public List<Children> getChildren() {
		return children;
	}

	public List<Memberlist> getMemberList() {
		return memberList;
	}
}
