// Stand-in for the Easemob IM SDK's EMChatManager: login/logout of the current user against the
// in-memory IM cloud (the first login of a user name creates the account with that password),
// friend invitations answered, messages sent and delivered into each member's conversations, and
// the current user's loaded conversations with their unread counts. Calls answer on the caller's
// thread.
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();
	private volatile String currentUser;
	private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();

	public static EMChatManager getInstance() {
		return instance;
	}

	/**
	 * Unlike the SDK, whose login runs in the background, calls back from its own thread and fails
	 * for a name never registered through createAccountOnServer, this stub finishes before
	 * returning and registers an unknown name with the password it is given.
	 */
	public void login(String username, String password, EMCallBack callback) {
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			callback.onError(101, "empty user name or password");
			return;
		}
		String known = EMCloud.current.passwords.putIfAbsent(username, password);
		if (known != null && !known.equals(password)) {
			callback.onError(202, "wrong password for " + username);
			return;
		}
		currentUser = username;
		loadAllConversations();
		callback.onSuccess();
		EMContactManager.getInstance().deliverEvents(username);
	}

	public void logout() {
		currentUser = null;
		conversations.clear();
	}

	static String requireUser() throws EaseMobException {
		String user = instance.currentUser;
		if (user == null) {
			throw new EaseMobException("not logged in");
		}
		return user;
	}

	public boolean isConnected() {
		return currentUser != null;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public void loadAllConversations() {
		conversations.clear();
		if (currentUser != null) {
			conversations.putAll(EMCloud.current.conversationsOf(currentUser));
		}
	}

	public boolean updateCurrentUserNick(String nick) {
		if (currentUser == null) {
			return false;
		}
		EMCloud.current.nicks.put(currentUser, nick);
		return true;
	}

	public Hashtable<String, EMConversation> getAllConversations() {
		return conversations;
	}

	public EMConversation getConversation(String username) {
		if (currentUser == null) {
			return new EMConversation(username, EMConversation.EMConversationType.Chat);
		}
		EMConversation conversation = EMCloud.current.conversation(currentUser, username);
		conversations.put(username, conversation);
		return conversation;
	}

	/** Drops the conversation from the loaded ones; deleteMessages also drops it from the cloud. */
	public boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
		if (currentUser != null && deleteMessages) {
			EMCloud.current.conversationsOf(currentUser).remove(username);
		}
		return conversations.remove(username) != null;
	}

	public void clearConversation(String username) {
		EMConversation conversation = conversations.get(username);
		if (conversation != null) {
			conversation.clear();
		}
	}

	public int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation conversation : conversations.values()) {
			count += conversation.getUnreadMsgCount();
		}
		return count;
	}

	/**
	 * Sends from the current user to message.getTo(), a user or a group id: the message joins the
	 * sender's conversation, and an unread copy joins the conversation of every receiver.
	 */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		// The SDK sends in the background and reports later through the callback, while here the
		// message is stored in every conversation and the callback answered before sendMessage
		// returns.
		String to = message.getTo();
		EMGroup group = message.getChatType() == EMMessage.ChatType.GroupChat ? EMCloud.current.groups.get(to) : null;
		message.direct = EMMessage.Direct.SEND;
		message.from = currentUser;
		if (currentUser == null || to == null || (group != null && !group.getMembers().contains(currentUser))) {
			message.status = EMMessage.Status.FAIL;
			callback.onError(currentUser == null ? 2 : 603, "cannot send to " + to);
			return;
		}
		if (message.getBody() instanceof FileMessageBody) {
			((FileMessageBody) message.getBody()).upload();
		}
		message.status = EMMessage.Status.SUCCESS;
		getConversation(to).addMessage(message, false);
		for (String receiver : group != null ? group.getMembers() : Collections.singletonList(to)) {
			if (!receiver.equals(currentUser)) {
				String id = group != null ? to : currentUser;
				EMCloud.current.conversation(receiver, id).addMessage(message.received(), true);
			}
		}
		callback.onSuccess();
	}

	public void acceptInvitation(String username) throws EaseMobException {
		EMContactManager.getInstance().answer(username, true);
	}

	public void refuseInvitation(String username) throws EaseMobException {
		EMContactManager.getInstance().answer(username, false);
	}

	/** Copies the file behind remoteUrl (a file: or http: URL) to localPath. */
	public void downloadFile(String remoteUrl, String localPath, Map<String, String> headers, EMCallBack callback) {
		File target = new File(localPath);
		try {
			URLConnection connection = new URL(remoteUrl).openConnection();
			for (Map.Entry<String, String> header : headers.entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			File part = new File(localPath + "." + UUID.randomUUID());
			long size = connection.getContentLengthLong();
			long done = 0;
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
					done += n;
					if (size > 0) {
						callback.onProgress((int) (done * 100 / size), "");
					}
				}
			}
			if (!part.renameTo(target)) {
				part.delete();
				throw new java.io.IOException("cannot write " + localPath);
			}
			callback.onSuccess();
		} catch (Exception e) {
			callback.onError(400, e.getMessage());
		}
	}
}
