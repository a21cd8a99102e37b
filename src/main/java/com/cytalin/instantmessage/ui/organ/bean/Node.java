/*
 * Organization-tree node that reuses the address-book Node. Both constructors hand the
 * organization flag to the base class as its last value, and getOrganFlag reads it back through
 * the base getMemCount.
 */
package com.cytalin.instantmessage.ui.organ.bean;

import java.util.Map;

/**
 * 组织树的节点：第13个字段是organFlag
 */
public class Node extends com.cytalin.instantmessage.ui.addressbook.tree.bean.Node {

	public Node(String id, String pId, String name, String photo, String joinFlag, String memberId,
			String huanxinid, int isMember, String positionName, String bool, int cardCount,
			float usedTime, String organFlag) {
		super(id, pId, name, photo, joinFlag, memberId, huanxinid, isMember, positionName, bool, cardCount,
				usedTime, organFlag);
	}

	public Node(Map<String, Object> values) {
		// The key names the map entry that the base class takes for its last field.
		super(values, "organFlag");
	}

	public String getOrganFlag() {
		// The organization flag is stored where the base class keeps its member count, so it comes
		// back through that getter.
		return getMemCount();
	}
}
