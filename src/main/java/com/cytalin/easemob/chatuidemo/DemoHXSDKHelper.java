/*
 * Extends the base helper with the app's contact handling. onInit also registers a contact
 * listener that turns each invite, acceptance or refusal into a stored invite row, bumps the
 * unread count on the "item_new_friends" entry and announces it through EventBus. The contact map
 * is loaded lazily from the database on first use and dropped on logout, so the next user reloads
 * it. Robot users live in an in-memory map, and a message counts as a robot menu when its sender
 * is in that map and it has a non-empty "menu" attribute.
 */
package com.cytalin.easemob.chatuidemo;

import android.content.Context;
import android.net.Uri;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.cytalin.easemob.applib.controller.HXSDKHelper;
import com.cytalin.easemob.chatuidemo.db.InviteMessgeDao;
import com.cytalin.easemob.chatuidemo.db.UserDao;
import com.cytalin.easemob.chatuidemo.domain.InviteMessage;
import com.cytalin.easemob.chatuidemo.domain.InviteMessage.InviteMesageStatus;
import com.cytalin.easemob.chatuidemo.domain.RobotUser;
import com.cytalin.easemob.chatuidemo.domain.User;
import com.cytalin.instantmessage.base.EventBusObject;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 本应用的环信帮助类：联系人列表、机器人列表、个人资料，收到的好友申请与通知存入数据库
 */
public class DemoHXSDKHelper extends HXSDKHelper {
	/**
	 * Null means not yet loaded. getContactList fills it from UserDao, and setContactList replaces
	 * it wholesale.
	 */
	private Map<String, User> contactList;
	private final Map<String, RobotUser> robotList = new HashMap<String, RobotUser>();
	private final UserProfileManager userProfileManager = new UserProfileManager();

	@Override
	public synchronized void onInit(Context context) {
		super.onInit(context);
		// Registered after super.onInit, which sets the appContext that saveInviteMessage needs
		// for the database.
		EMContactManager.getInstance().setContactListener(new EMContactListener() {
			@Override
			public void onContactInvited(String username, String reason) {
				saveInviteMessage(username, reason, InviteMesageStatus.BEINVITEED);
			}

			@Override
			public void onContactAgreed(String username) {
				saveInviteMessage(username, null, InviteMesageStatus.BEAGREED);
			}

			@Override
			public void onContactRefused(String username) {
				saveInviteMessage(username, null, InviteMesageStatus.BEREFUSED);
			}
		});
	}

	/**
	 * 同一个人的旧申请与通知被新的替换，"申请与通知"未读数加一
	 */
	private void saveInviteMessage(String from, String reason, InviteMesageStatus status) {
		InviteMessgeDao dao = new InviteMessgeDao(appContext);
		// Deleting first removes the sender's earlier rows, so only this newest status is kept for
		// them.
		dao.deleteMessage(from);
		InviteMessage message = new InviteMessage();
		message.setFrom(from);
		message.setReason(reason);
		message.setStatus(status);
		message.setTime(System.currentTimeMillis());
		dao.saveMessage(message);
		// Reading the contact map may trigger the lazy database load. If the special entry is
		// missing, the row is still saved but no count is published.
		User newFriends = getContactList().get("item_new_friends");
		if (newFriends != null) {
			newFriends.setUnreadMsgCount(newFriends.getUnreadMsgCount() + 1);
			Map<String, String> count = new HashMap<String, String>();
			// Example: an unread count of 2 becomes 3, and the event carries the count as the
			// string "3".
			count.put("count", String.valueOf(newFriends.getUnreadMsgCount()));
			EventBus.getDefault().post(new EventBusObject("update_message_count", count));
		}
	}

	public Map<String, User> getContactList() {
		if (contactList == null) {
			// Loaded once, and later calls return the same map instance. Edits callers make to it
			// persist in memory but are not written to the database.
			contactList = new UserDao(appContext).getContactList();
		}
		return contactList;
	}

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	public Map<String, RobotUser> getRobotList() {
		return robotList;
	}

	/**
	 * 机器人发来的带菜单（"menu" 属性为菜单标题）的消息
	 */
	public boolean isRobotMenuMessage(EMMessage message) {
		// Both conditions are needed: a message from a robot without the attribute yields "" and
		// is not a menu.
		return robotList.containsKey(message.getFrom()) && !getRobotMenuMessageDigest(message).isEmpty();
	}

	public String getRobotMenuMessageDigest(EMMessage message) {
		try {
			return message.getStringAttribute("menu");
		} catch (EaseMobException e) {
			// A missing attribute surfaces as EaseMobException and is mapped to an empty string,
			// which isRobotMenuMessage treats as no menu.
			return "";
		}
	}

	public UserProfileManager getUserProfileManager() {
		return userProfileManager;
	}

	@Override
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		// Cleared before the SDK logout, so the next getContactList reloads for whoever logs in
		// next.
		contactList = null;
		super.logout(unbindDeviceToken, callback);
	}

	/**
	 * 当前用户的昵称和头像
	 */
	public class UserProfileManager {
		public boolean updateParseNickName(String nickName) {
			// Returns the SDK's result of updating the current user's nick.
			return EMChatManager.getInstance().updateCurrentUserNick(nickName);
		}

		/**
		 * 头像存入应用文件目录，返回其地址，失败返回null
		 */
		public String uploadUserAvatar(byte[] data) {
			// The file name depends on the stored id, and a null id yields "avatar_null.png". Each
			// upload for the same id overwrites the previous file.
			File file = new File(appContext.getFilesDir(), "avatar_" + getHXId() + ".png");
			// try-with-resources closes the stream on success and on failure. Any write error
			// returns null rather than throwing.
			try (FileOutputStream out = new FileOutputStream(file)) {
				out.write(data);
				return Uri.fromFile(file).toString();
			} catch (IOException e) {
				return null;
			}
		}
	}
}
