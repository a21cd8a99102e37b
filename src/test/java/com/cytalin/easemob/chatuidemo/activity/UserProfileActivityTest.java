/*
 * Tests UserProfileActivity, which is opened with a member key ("keyid") and an Easemob id
 * ("huanxinid"). The profile fills in from a server answer, so the `profile` helper waits for the
 * expected name before returning. One test shows a friend and deletes the friendship on the
 * server. The other covers a colleague who is not a friend, through the dial dialog, a friend
 * request, a video call and a chat, and checks that the member cannot add themself.
 */
package com.cytalin.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.db.InviteMessgeDao;
import com.cytalin.easemob.chatuidemo.domain.InviteMessage.InviteMesageStatus;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessagetest.R;
import com.easemob.chat.EMChatManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class UserProfileActivityTest extends AppTestBase {

	/**
	 * Fails through `waitFor` if the name is not shown within ten seconds.
	 */
	private static UserProfileActivity profile(String keyId, String huanxinId, String name) {
		UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
				new Intent().putExtra("keyid", keyId).putExtra("huanxinid", huanxinId)).setup().get();
		TextView shown = profile.findViewById(R.id.user_username);
		waitFor("the profile", () -> name.equals(shown.getText().toString()));
		return profile;
	}

	@Test
	public void showsTheColleagueAndDeletesTheFriendship() {
		loggedIn();
		// A friends record from member 1 to member 2 makes member 2's profile show the friend
		// layout.
		Map<String, Object> friend = new HashMap<>();
		friend.put("memberId", "1");
		friend.put("friendId", "2");
		Backend.add("friends", friend);
		UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
				new Intent().putExtra("keyid", "2").putExtra("huanxinid", "lihua")).setup().get();
		TextView name = profile.findViewById(R.id.user_username);
		waitFor("the profile", () -> "李华".equals(name.getText().toString()));
		// The number comes from member 2's seeded record.
		assertEquals("13800000001", ((TextView) profile.findViewById(R.id.phone_nub)).getText().toString());
		assertEquals(View.VISIBLE, profile.findViewById(R.id.friend).getVisibility());

		profile.findViewById(R.id.tv_delete).performClick();
		// The screen only finishes once the server has answered the deletion, and after that the
		// record is gone.
		waitFor("the deletion", profile::isFinishing);
		assertTrue(Backend.records("friends").isEmpty());
	}

	@Test
	public void asksAColleagueToBeAFriendPhonesAndCallsButNotOneself() {
		loggedIn();
		// Key 1 is the logged-in member's own profile, so adding a friend opens a screen carrying
		// the refusal message instead.
		UserProfileActivity self = profile("1", "zhangming", "张明");
		self.findViewById(R.id.addfriend).performClick();
		assertEquals("不能添加自己", next(self).getStringExtra("msg"));

		UserProfileActivity profile = profile("3", "wangfang", "王芳");
		// No friendship with member 3 is seeded, so only the not-a-friend layout shows.
		assertEquals(View.VISIBLE, profile.findViewById(R.id.nofriend).getVisibility());
		assertEquals(View.GONE, profile.findViewById(R.id.friend).getVisibility());
		// The dialog's call option dials member 3's number with ACTION_DIAL.
		profile.findViewById(R.id.mind).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_call).performClick();
		Intent dial = next(profile);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000002", dial.getDataString());
		profile.findViewById(R.id.addfriend).performClick();
		// The request goes through Easemob, and the toast shows once it is sent.
		waitFor("the request", () -> "发送成功，等待对方验证".equals(ShadowToast.getTextOfLatestToast()));
		profile.findViewById(R.id.voice2).performClick();
		// The call screen is named by the Easemob id, and hanging up finishes it.
		VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, next(profile)).setup().get();
		assertEquals("wangfang", ((TextView) call.findViewById(R.id.tv_name)).getText().toString());
		call.findViewById(R.id.btn_hangup_call).performClick();
		assertTrue(call.isFinishing());
		// Sending a message opens HomeActivity on a chat with that Easemob id.
		profile.findViewById(R.id.send2).performClick();
		Intent chat = next(profile);
		assertEquals(HomeActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("wangfang", chat.getStringExtra("userId"));

		// Logging in as the invitee shows the earlier request saved in the local invitation store
		// as still invited; the first entry is read.
		EMChatManager.getInstance().login("wangfang", "hx123456", DONE);
		assertEquals(InviteMesageStatus.BEINVITEED, new InviteMessgeDao(profile).getMessagesList().get(0).getStatus());
	}
}
