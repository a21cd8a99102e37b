// Stand-in for the Easemob IM SDK's EMGroupManager: groups of the in-memory IM cloud created,
// renamed, joined, left and dissolved; the current user's groups are those they are a member of.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();
	private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

	public static EMGroupManager getInstance() {
		return instance;
	}

	/**
	 * Empty because groups are always read straight from the in-memory cloud, whereas the SDK's
	 * loadAllGroups loads the groups stored on the device into memory.
	 */
	public void loadAllGroups() {
	}

	public List<EMGroup> getAllGroups() {
		String user = EMChatManager.getInstance().getCurrentUser();
		List<EMGroup> groups = new ArrayList<EMGroup>();
		for (EMGroup group : EMCloud.current.groups.values()) {
			if (group.members.contains(user)) {
				groups.add(group);
			}
		}
		return groups;
	}

	public List<EMGroup> getGroupsFromServer() throws EaseMobException {
		EMChatManager.requireUser();
		return getAllGroups();
	}

	public EMGroup getGroup(String groupId) {
		EMGroup group = groupId == null ? null : EMCloud.current.groups.get(groupId);
		return group != null && group.members.contains(EMChatManager.getInstance().getCurrentUser()) ? group : null;
	}

	public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
		EMChatManager.requireUser();
		EMGroup group = EMCloud.current.groups.get(groupId);
		if (group == null) {
			throw new EaseMobException("no group " + groupId);
		}
		return group;
	}

	public void createOrUpdateLocalGroup(EMGroup group) {
		EMCloud.current.groups.putIfAbsent(group.getGroupId(), group);
	}

	/**
	 * desc and needApprovalRequired are ignored here, while the SDK keeps the description and
	 * whether joining needs the owner's approval.
	 */
	public EMGroup createPublicGroup(String groupName, String desc, String[] members, boolean needApprovalRequired,
			int maxUsers) throws EaseMobException {
		String owner = EMChatManager.requireUser();
		EMGroup group = new EMGroup(String.valueOf(lastId.incrementAndGet()), groupName, owner, maxUsers);
		group.members.add(owner);
		add(group, members);
		EMCloud.current.groups.put(group.getGroupId(), group);
		return group;
	}

	public void changeGroupName(String groupId, String groupName) throws EaseMobException {
		group(groupId, false).groupName = groupName;
	}

	public void addUsersToGroup(String groupId, String[] newMembers) throws EaseMobException {
		add(group(groupId, true), newMembers);
	}

	public void inviteUser(String groupId, String[] newMembers, String reason) throws EaseMobException {
		add(group(groupId, false), newMembers);
	}

	public void removeUserFromGroup(String groupId, String username) throws EaseMobException {
		EMGroup group = group(groupId, true);
		if (username.equals(group.owner) || !group.members.remove(username)) {
			throw new EaseMobException(username + " cannot be removed from group " + groupId);
		}
	}

	public void blockUser(String groupId, String username) throws EaseMobException {
		removeUserFromGroup(groupId, username);
		group(groupId, true).blockedUsers.add(username);
	}

	public void exitFromGroup(String groupId) throws EaseMobException {
		EMGroup group = group(groupId, false);
		if (group.owner.equals(EMChatManager.requireUser())) {
			throw new EaseMobException("the owner cannot leave group " + groupId);
		}
		group.members.remove(EMChatManager.requireUser());
		EMChatManager.getInstance().deleteConversation(groupId, true, true);
	}

	public void exitAndDeleteGroup(String groupId) throws EaseMobException {
		EMGroup group = group(groupId, true);
		EMCloud.current.groups.remove(groupId);
		for (String member : group.members) {
			EMCloud.current.conversationsOf(member).remove(groupId);
		}
		EMChatManager.getInstance().deleteConversation(groupId, true, true);
	}

	/** The group, which the current user must belong to (and own, for ownerOnly). */
	private static EMGroup group(String groupId, boolean ownerOnly) throws EaseMobException {
		String user = EMChatManager.requireUser();
		EMGroup group = EMCloud.current.groups.get(groupId);
		if (group == null || !group.members.contains(user) || (ownerOnly && !group.owner.equals(user))) {
			throw new EaseMobException("no such group of " + user + ": " + groupId);
		}
		return group;
	}

	private static void add(EMGroup group, String[] members) throws EaseMobException {
		for (String member : Arrays.asList(members)) {
			if (member.length() > 0 && !group.members.contains(member) && !group.blockedUsers.contains(member)) {
				if (group.members.size() >= group.maxUsers) {
					throw new EaseMobException("group " + group.getGroupId() + " is full");
				}
				group.members.add(member);
			}
		}
	}
}
