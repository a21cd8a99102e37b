// Stand-in for the Easemob IM SDK's EMGroup: a chat group of the in-memory IM cloud with its
// owner and members.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroup {
	private final String groupId;
	volatile String groupName;
	final String owner;
	final int maxUsers;
	final List<String> members = new CopyOnWriteArrayList<String>();
	final List<String> blockedUsers = new CopyOnWriteArrayList<String>();

	EMGroup(String groupId, String groupName, String owner, int maxUsers) {
		this.groupId = groupId;
		this.groupName = groupName;
		this.owner = owner;
		this.maxUsers = maxUsers;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getOwner() {
		return owner;
	}

	public List<String> getMembers() {
		return new ArrayList<String>(members);
	}

	public int getAffiliationsCount() {
		return members.size();
	}

	/** Whether the current user has blocked this group's messages. */
	public boolean getMsgBlocked() {
		return false;
	}
}
