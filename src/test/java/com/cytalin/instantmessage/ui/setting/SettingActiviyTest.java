/*
 * Covers two settings actions for a logged-in user. Choosing the grouped contact view through
 * ContactShowModeSettingActivity stores "1" under contact_show_mode and finishes that screen.
 * Logging out from SettingActiviy starts LoginActivity and finishes a HomeActivity that was
 * already open. It also clears the islogin flag and token in ShareInfo and leaves the chat manager
 * with no current user.
 */
package com.cytalin.instantmessage.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.login.LoginActivity;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessagetest.R;
import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingActiviyTest extends AppTestBase {

	@Test
	public void groupedContactViewIsSaved() {
		loggedIn();
		SettingActiviy setting = Robolectric.buildActivity(SettingActiviy.class).setup().get();
		setting.findViewById(R.id.tv_show_mode).performClick();
		// The mode screen is built from the intent the settings click started, so it gets whatever
		// extras that click put on it.
		ContactShowModeSettingActivity mode = Robolectric.buildActivity(ContactShowModeSettingActivity.class,
				next(setting)).setup().get();

		mode.findViewById(R.id.tv_style_group).performClick();

		assertEquals("1", ShareInfo.newInstance(RuntimeEnvironment.getApplication()).getString("contact_show_mode"));
		assertTrue(mode.isFinishing());
	}

	@Test
	public void logoutClearsTheLoginAndClosesHome() {
		loggedIn();
		// HomeActivity is created before the logout so the test can see logout finish a screen
		// that the settings screen did not start.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		SettingActiviy setting = Robolectric.buildActivity(SettingActiviy.class).setup().get();

		setting.findViewById(R.id.btn_logout).performClick();

		assertEquals(LoginActivity.class.getName(), next(setting).getComponent().getClassName());
		assertTrue(home.isFinishing());
		ShareInfo info = ShareInfo.newInstance(RuntimeEnvironment.getApplication());
		assertFalse(info.getBoolean("islogin"));
		assertEquals("", info.getString("token"));
		assertNull(EMChatManager.getInstance().getCurrentUser());
	}
}
