// Stand-in for the Easemob IM cloud: accounts, friendships, the contact events waiting for their
// user, groups, and every user's stored conversations, kept in memory for the app process.
package com.easemob.chat;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class EMCloud {
	static volatile EMCloud current = new EMCloud();

	final Map<String, String> passwords = new ConcurrentHashMap<>();
	final Map<String, String> nicks = new ConcurrentHashMap<>();
	final Map<String, EMGroup> groups = new ConcurrentHashMap<>();
	/** Invitations not answered yet, each "from\nto". */
	final Set<String> invited = ConcurrentHashMap.newKeySet();
	private final Map<String, Set<String>> contacts = new ConcurrentHashMap<>();
	private final Map<String, List<String>> blacklists = new ConcurrentHashMap<>();
	private final Map<String, List<String[]>> contactEvents = new ConcurrentHashMap<>();
	private final Map<String, Map<String, EMConversation>> conversations = new ConcurrentHashMap<>();

	Set<String> contactsOf(String user) {
		return contacts.computeIfAbsent(user, u -> ConcurrentHashMap.newKeySet());
	}

	List<String> blacklistOf(String user) {
		return blacklists.computeIfAbsent(user, u -> new CopyOnWriteArrayList<>());
	}

	/** Events for a user's contact listener, each {kind, from, reason}, handed over at login. */
	List<String[]> contactEventsOf(String user) {
		return contactEvents.computeIfAbsent(user, u -> new CopyOnWriteArrayList<>());
	}

	Map<String, EMConversation> conversationsOf(String user) {
		return conversations.computeIfAbsent(user, u -> new ConcurrentHashMap<>());
	}

	EMConversation conversation(String user, String id) {
		return conversationsOf(user).computeIfAbsent(id, i -> new EMConversation(i, groups.containsKey(i)
				? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat));
	}
}
