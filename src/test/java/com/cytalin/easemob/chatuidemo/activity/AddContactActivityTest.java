/*
 * Drives the add-contact screen through three searches (an empty name, an unknown account and a
 * known one), checking the toast for the first two and, for the last, the intent that opens the
 * account's profile.
 */
package com.cytalin.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AddContactActivityTest extends AppTestBase {

	@Test
	public void findsTheAccountAndOpensItsProfile() {
		loggedIn();
		AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class).setup().get();
		add.findViewById(R.id.search).performClick();
		// An empty field is refused with a toast before any lookup.
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.edit_note)).setText("nobody");
		add.findViewById(R.id.search).performClick();
		// The unknown account's answer comes later, so the test waits for the toast instead of
		// asserting at once.
		waitFor("the answer", () -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));

		((EditText) add.findViewById(R.id.edit_note)).setText("lihua");
		add.findViewById(R.id.search).performClick();
		Intent profile = next(add);
		assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
		// The profile intent carries the found account's key under the keyid extra.
		assertEquals("2", profile.getStringExtra("keyid"));
	}
}
