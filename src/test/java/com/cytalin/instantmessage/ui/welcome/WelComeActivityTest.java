/*
 * Tests where WelComeActivity sends the user at launch. launch() builds the screen and returns the
 * intent it started. On a first run this leads to the guide pages, and the login button on the
 * third page leads to LoginActivity. A second launch then goes straight to LoginActivity. With a
 * saved login it goes to HomeActivity without changing the stored token, and loginPass is checked
 * with assertNotInAddresses.
 */
package com.cytalin.instantmessage.ui.welcome;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.login.LoginActivity;
import com.cytalin.instantmessage.ui.welcome.guide.GuidePageActivity;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

public class WelComeActivityTest extends AppTestBase {

	private static Intent launch() {
		return next(Robolectric.buildActivity(WelComeActivity.class).setup().get());
	}

	@Test
	public void firstRunShowsTheGuideThenLoginOnceTheGuideIsSeen() {
		Intent guide = launch();
		assertEquals(GuidePageActivity.class.getName(), guide.getComponent().getClassName());
		GuidePageActivity pages = Robolectric.buildActivity(GuidePageActivity.class, guide).setup().get();
		((ViewPager) pages.findViewById(R.id.viewpager)).setCurrentItem(2);
		// idle() lets the move to the third page (index 2), where the login button sits, settle
		// before the click.
		idle();
		pages.findViewById(R.id.bt_login).performClick();
		assertEquals(LoginActivity.class.getName(), next(pages).getComponent().getClassName());

		// Launching a second time shows that the guide is not shown again once it has been seen.
		assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void savedLoginLogsInAgainByHuanxinIdAndKeepsItsToken() {
		loggedIn();
		ShareInfo info = ShareInfo.newInstance(RuntimeEnvironment.getApplication());
		String token = info.getString("token");

		assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
		assertEquals(token, info.getString("token"));
		assertEquals(token, Backend.records("members").get(0).get("token"));
		assertNotInAddresses("loginPass");
	}

	@Test
	public void savedOrganStartsTheAppWhenTheLoginNamesNone() {
		loggedIn();
		// With corId cleared on the server record, the launch must still reach HomeActivity from
		// the locally saved login.
		Backend.records("members").get(0).put("corId", "");

		assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
	}
}
