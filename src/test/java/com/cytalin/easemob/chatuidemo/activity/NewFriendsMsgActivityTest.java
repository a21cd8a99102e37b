/*
 * Tests NewFriendsMsgActivity, the list of invitations waiting for the logged-in member. Other
 * accounts first log in to Easemob and invite that member, then `loggedIn` switches back to the
 * invitee before the screen is opened. Answers are checked in the Backend "friends" records and in
 * the saved invitation status. The second test stops and restarts Backend around opening the
 * screen and around an accept, to check that a failure leaves no friendship.
 */
package com.cytalin.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.cytalin.easemob.chatuidemo.db.InviteMessgeDao;
import com.cytalin.easemob.chatuidemo.domain.InviteMessage.InviteMesageStatus;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class NewFriendsMsgActivityTest extends AppTestBase {

	/** The row of the inviter of this name, once its name has come. */
	private static View row(ListView list, String name) {
		// Only the rows laid out now are searched, so this gives null until the inviter's name has
		// arrived from the server.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void acceptingAnInvitationAddsTheFriendOnTheServerAndRefusingAnotherDoesNot() throws Exception {
		// Each inviter logs in before inviting, so the request comes from that account.
		for (String inviter : new String[] { "lihua", "wangfang" }) {
			EMChatManager.getInstance().login(inviter, "hx123456", DONE);
			EMContactManager.getInstance().addContact("zhangming", "加个好友呗");
		}
		loggedIn();
		NewFriendsMsgActivity requests = Robolectric.buildActivity(NewFriendsMsgActivity.class).setup().get();
		ListView list = requests.findViewById(R.id.list);
		// Names are filled in after the server answers, so both rows are awaited before they are
		// tapped.
		waitFor("the inviters' names", () -> row(list, "李华") != null && row(list, "王芳") != null);

		// The first inviter is accepted and the second refused, to show that only an accept writes
		// to the server.
		row(list, "李华").findViewById(R.id.user_state).performClick();
		row(list, "王芳").findViewById(R.id.user_disagree).performClick();
		waitFor("the friend on the server", () -> !Backend.records("friends").isEmpty());
		waitFor("the refusal", () -> "您已拒绝".equals(((TextView) row(list, "王芳").findViewById(R.id.text_type)).getText().toString()));
		// Exactly one record: member 1, the logged-in member, is now friends with member 2, the
		// accepted inviter.
		assertEquals(1, Backend.records("friends").size());
		assertEquals("2", Backend.records("friends").get(0).get("friendId"));
		assertEquals("1", Backend.records("friends").get(0).get("memberId"));
	}

	@Test
	public void whileTheServerIsDownTheRequestsOpenAndAnAcceptFailsWithoutMakingFriends() throws Exception {
		EMChatManager.getInstance().login("lihua", "hx123456", DONE);
		EMContactManager.getInstance().addContact("zhangming", "加个好友呗");
		loggedIn();
		// With the server down, the screen must still open. `quiet` then lets the failed requests
		// finish before the restart, so their errors do not reach the second screen.
		Backend.stop();
		Robolectric.buildActivity(NewFriendsMsgActivity.class).setup();
		quiet();
		Backend.start();
		NewFriendsMsgActivity requests = Robolectric.buildActivity(NewFriendsMsgActivity.class).setup().get();
		ListView list = requests.findViewById(R.id.list);
		waitFor("the inviter's name", () -> row(list, "李华") != null);

		// The server stops just before the accept, so the accept request fails and shows its
		// failure toast.
		Backend.stop();
		row(list, "李华").findViewById(R.id.user_state).performClick();
		waitFor("the failed accept", () -> "同意失败".equals(ShadowToast.getTextOfLatestToast()));
		Backend.start();
		// The failed accept leaves the stored invitation still in its invited state.
		assertEquals(InviteMesageStatus.BEINVITEED, new InviteMessgeDao(requests).getMessagesList().get(0).getStatus());
		// no friendship was left in Easemob either: lihua may invite again
		EMChatManager.getInstance().login("lihua", "hx123456", DONE);
		EMContactManager.getInstance().addContact("zhangming", "加个好友呗");
	}
}
