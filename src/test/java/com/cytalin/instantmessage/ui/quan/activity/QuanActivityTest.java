/*
 * Opens QuanActivity for the helper user id in a logged-in session, waits for two notices, then
 * clicks the first row and checks that the started intent targets AboutActivity and carries that
 * notice's title.
 */
package com.cytalin.instantmessage.ui.quan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.setting.AboutActivity;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class QuanActivityTest extends AppTestBase {

	@Test
	public void helperListsTheNoticesAndOpensOne() {
		loggedIn();
		Intent open = new Intent().putExtra("userid", "quanquanzhushou");
		QuanActivity helper = Robolectric.buildActivity(QuanActivity.class, open).setup().get();
		ListView list = helper.findViewById(R.id.listview);
		// The notices arrive asynchronously, so the adapter count is polled instead of being read
		// right after setup.
		waitFor("the notices", () -> list.getAdapter().getCount() == 2);

		shadowOf(list).performItemClick(0);
		Intent about = next(helper);
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		assertEquals("五一放假安排", about.getStringExtra("title"));
	}
}
