/*
 * Tests ReconnectService, which logs in to Easemob with the account and password kept in
 * InstantMessageApplication. `reconnectAs` stores those and starts the service. The first test
 * sends an invitation to an account while it is offline, reconnects as that account, and checks
 * the stored invitation and the unread count on the new-friends contact. The second checks that
 * starting the service after logout does not connect.
 */
package com.cytalin.easemob.chatuidemo.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cytalin.easemob.applib.controller.HXSDKHelper;
import com.cytalin.easemob.chatuidemo.DemoHXSDKHelper;
import com.cytalin.easemob.chatuidemo.db.InviteMessgeDao;
import com.cytalin.easemob.chatuidemo.domain.InviteMessage;
import com.cytalin.easemob.chatuidemo.domain.User;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReconnectServiceTest extends AppTestBase {

	/** Keeps the HX account as the login screens do, then lets the service log in with it. */
	private static void reconnectAs(String huanxinId) {
		InstantMessageApplication.getInstance().setUserName(huanxinId);
		// Every seeded account here uses this same Easemob password.
		InstantMessageApplication.getInstance().setPassword("hx123456");
		// Starts with flags 0 and start id 1; the second test's restart uses id 2.
		Robolectric.buildService(ReconnectService.class).create().startCommand(0, 1);
	}

	@Test
	public void reconnectingBringsTheFriendRequestsWaitingForTheUser() throws Exception {
		reconnectAs("zhangming");
		// The invitation is sent while the invitee is offline and waits for them on the server.
		EMContactManager.getInstance().addContact("lihua", "我是张明");
		InstantMessageApplication.getInstance().logout();
		// The contact list must hold the new-friends entry, since the test reads that entry's
		// unread count after the invitation arrives.
		User newFriends = new User();
		newFriends.setUsername("item_new_friends");
		Map<String, User> contacts = new HashMap<String, User>();
		contacts.put("item_new_friends", newFriends);
		((DemoHXSDKHelper) HXSDKHelper.getInstance()).setContactList(contacts);

		reconnectAs("lihua");

		// Nothing is awaited here, so the login and the invitation's delivery must be done once
		// the service command returns.
		assertEquals("lihua", EMChatManager.getInstance().getCurrentUser());
		List<InviteMessage> requests = new InviteMessgeDao(InstantMessageApplication.getInstance()).getMessagesList();
		assertEquals(1, requests.size());
		assertEquals("zhangming", requests.get(0).getFrom());
		assertEquals("我是张明", requests.get(0).getReason());
		assertEquals(InviteMessage.InviteMesageStatus.BEINVITEED, requests.get(0).getStatus());
		// One waiting invitation raises the new-friends unread count to 1.
		assertEquals(1, newFriends.getUnreadMsgCount());
	}

	@Test
	public void noReconnectOnceLoggedOut() {
		reconnectAs("zhangming");
		InstantMessageApplication.getInstance().logout();

		// The account is still kept in the application after logout, so the service must decide
		// from the logout itself not to connect.
		Robolectric.buildService(ReconnectService.class).create().startCommand(0, 2);

		assertFalse(EMChatManager.getInstance().isConnected());
	}
}
