/*
 * Opens the app market after a login and checks its ready list of 14 apps and its coming list of
 * 1, whose button is hidden. It then clicks the 添加 button of app 204 and checks that a link for
 * member 1 lands in the backend and that the button turns to 打开.
 */
package com.cytalin.instantmessage.ui.appnew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.appmarket.entity.AppModel;
import com.cytalin.instantmessagetest.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class AddAppActivityTest extends AppTestBase {

	/**
	 * Scans the adapter for the AppModel whose key id is appId, then builds that row fresh and
	 * returns its tv_app_install view; on no match fail stops the test, so the null return is
	 * never used.
	 */
	private static TextView button(ListView list, String appId) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (appId.equals(((AppModel) list.getAdapter().getItem(i)).getKeyId())) {
				return list.getAdapter().getView(i, null, list).findViewById(R.id.tv_app_install);
			}
		}
		fail("no app " + appId);
		return null;
	}

	@Test
	public void addingAnAppFromTheMarketMakesItMine() {
		loggedIn();
		AddAppActivity market = Robolectric.buildActivity(AddAppActivity.class).setup().get();
		ListView ready = market.findViewById(R.id.listview_marketapp_complete);
		ListView coming = market.findViewById(R.id.listview_marketapp_uncomplete);
		waitFor("the market", () -> ready.getAdapter().getCount() == 14);
		assertEquals(1, coming.getAdapter().getCount());
		assertEquals(View.GONE, button(coming, "207").getVisibility());
		assertEquals("打开", button(ready, "203").getText().toString());
		assertEquals("添加", button(ready, "204").getText().toString());

		button(ready, "204").performClick();
		waitFor("the new app", () -> Backend.records("myApps").size() == 12);
		Map<String, Object> link = Backend.records("myApps").get(11);
		assertEquals("204", link.get("appId"));
		assertEquals("1", link.get("memberId"));
		assertEquals("打开", button(ready, "204").getText().toString());
	}
}
