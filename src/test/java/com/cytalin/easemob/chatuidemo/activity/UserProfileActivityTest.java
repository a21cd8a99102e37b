package com.cytalin.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class UserProfileActivityTest extends AppTestBase {

	@Test
	public void showsTheColleagueAndDeletesTheFriendship() {
		loggedIn();
		Map<String, Object> friend = new HashMap<>();
		friend.put("memberId", "1");
		friend.put("friendId", "2");
		Backend.add("friends", friend);
		UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
				new Intent().putExtra("keyid", "2").putExtra("huanxinid", "lihua")).setup().get();
		TextView name = profile.findViewById(R.id.user_username);
		waitFor("the profile", () -> "李华".equals(name.getText().toString()));
		assertEquals("13800000001", ((TextView) profile.findViewById(R.id.phone_nub)).getText().toString());

		profile.findViewById(R.id.tv_delete).performClick();
		waitFor("the deletion", profile::isFinishing);
		assertTrue(Backend.records("friends").isEmpty());
	}
}
