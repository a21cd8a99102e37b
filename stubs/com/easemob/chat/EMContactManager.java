// Stand-in for the Easemob IM SDK's EMContactManager: friends of the in-memory IM cloud.
// addContact sends an invitation; the invited user gets it (and the inviter later the answer)
// through the registered EMContactListener at their login.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.List;

public class EMContactManager {
	private static final EMContactManager instance = new EMContactManager();
	private volatile EMContactListener listener;

	public static EMContactManager getInstance() {
		return instance;
	}

	public void setContactListener(EMContactListener listener) {
		this.listener = listener;
	}

	public void addContact(String username, String reason) throws EaseMobException {
		String user = EMChatManager.requireUser();
		if (username.equals(user) || EMCloud.current.contactsOf(user).contains(username)) {
			throw new EaseMobException(username + " cannot be invited by " + user);
		}
		EMCloud.current.invited.add(user + "\n" + username);
		// The invitation waits in the cloud until the invited user's next login, whereas the SDK
		// pushes it to the listener of a user who is already logged in as soon as it arrives.
		EMCloud.current.contactEventsOf(username).add(new String[] {"invited", user, reason});
	}

	public void deleteContact(String username) throws EaseMobException {
		String user = EMChatManager.requireUser();
		EMCloud.current.contactsOf(user).remove(username);
		EMCloud.current.contactsOf(username).remove(user);
	}

	public List<String> getBlackListUsernames() {
		String user = EMChatManager.getInstance().getCurrentUser();
		return EMCloud.current.blacklistOf(user == null ? "" : user);
	}

	/** Answers the invitation from username; accepting makes the two users friends. */
	void answer(String username, boolean accept) throws EaseMobException {
		String user = EMChatManager.requireUser();
		if (!EMCloud.current.invited.remove(username + "\n" + user)) {
			throw new EaseMobException("no invitation from " + username);
		}
		if (accept) {
			EMCloud.current.contactsOf(user).add(username);
			EMCloud.current.contactsOf(username).add(user);
		}
		EMCloud.current.contactEventsOf(username).add(new String[] {accept ? "agreed" : "refused", user, null});
	}

	void deliverEvents(String user) {
		EMContactListener listener = this.listener;
		List<String[]> events = EMCloud.current.contactEventsOf(user);
		for (String[] event : events) {
			if (listener == null) {
				return;
			}
			events.remove(event);
			if ("invited".equals(event[0])) {
				listener.onContactInvited(event[1], event[2]);
			} else if ("agreed".equals(event[0])) {
				listener.onContactAgreed(event[1]);
			} else {
				listener.onContactRefused(event[1]);
			}
		}
	}
}
