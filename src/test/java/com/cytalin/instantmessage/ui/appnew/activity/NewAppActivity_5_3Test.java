/*
 * Exercises the my-apps grid screen: openApps logs in, builds the activity and waits until the
 * grid adapter reports the expected number of tiles, and tile then builds a position's view on
 * demand. The tests delete a tile through long-press delete mode and its confirm dialog, switch
 * the organisation from a popup list and check the saved company id, and click the tiles to check
 * which activity each app type starts. openApps sets the apps and grid fields, so each test calls
 * it before tile.
 */
package com.cytalin.instantmessage.ui.appnew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.appmarket.entity.AppModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshGridView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class NewAppActivity_5_3Test extends AppTestBase {

	/** The screen each app type opens (type, class in ui/ or easemob/). */
	private static final String[] SCREENS = { "1", "membermanagement.activity.MemberManagementActivity", "2",
			"newmission.activity.NewMissionMainActivity", "3", "growthlog.activity.GrowthLogActivity", "4",
			"oldgrowthlog.GrowthActivity", "5", "attendance.activity.KaoQinHostActivity", "8",
			"approval.activity.ApprovalMainActivity", "11", "groupsend.activity.GroupSendListActivity", "12",
			"newcontract.activity.ContractMainActivity", "13", "assets.activity.AssetManagementActivity", "14",
			"meeting.activity.MeetingMainListActivity", "15", "document.activity.NewDocumentActivity", "16",
			"crm.home.activity.NewCrmTabHostActivity", "20", "meeting.activity.MeetWebViewActivity", "21",
			"meeting.activity.MeetWebViewActivity" };

	private NewAppActivity_5_3 apps;
	private GridView grid;

	private void openApps(int tiles) {
		loggedIn();
		apps = Robolectric.buildActivity(NewAppActivity_5_3.class).setup().get();
		grid = ((PullToRefreshGridView) apps.findViewById(R.id.grid_myapp)).getRefreshableView();
		// The adapter can still be null while the app list loads, so it is checked before getCount
		// is called.
		waitFor("my apps", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == tiles);
	}

	private View tile(int position) {
		return grid.getAdapter().getView(position, null, grid);
	}

	@Test
	public void aDeletedAppLeavesMyApps() {
		openApps(12);
		assertEquals("示例科技有限公司", ((TextView) apps.findViewById(R.id.title)).getText().toString());
		assertEquals("成员管理", ((TextView) tile(0).findViewById(R.id.tv_app_name)).getText().toString());
		assertEquals(View.VISIBLE, tile(11).findViewById(R.id.im_add).getVisibility());

		// A long press turns on delete mode, shown by the del_cancel view; the tile's delete icon
		// is then clicked and the latest dialog confirmed through its ok view.
		tile(0).performLongClick();
		assertEquals(View.VISIBLE, apps.findViewById(R.id.del_cancel).getVisibility());
		tile(0).findViewById(R.id.iv_app_icon_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

		// After the delete, 11 of the 12 tiles remain, and no myApps link in the backend may still
		// point at app 201, which the test takes as the app behind tile 0.
		waitFor("the tile gone", () -> grid.getAdapter().getCount() == 11);
		for (Map<String, Object> link : Backend.records("myApps")) {
			assertEquals(false, "201".equals(link.get("appId")));
		}
	}

	@Test
	public void switchingTheOrganisationIsSaved() {
		openApps(12);
		apps.findViewById(R.id.linear_organ).performClick();
		ListView organs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.listview_filter);
		assertEquals(2, organs.getAdapter().getCount());
		shadowOf(organs).performItemClick(0);

		// The pick of the first organisation is awaited through the backend, where the first
		// member record's corId must become 104; the title and the corid value read through
		// ShareInfo must then follow.
		waitFor("the server", () -> "104".equals(Backend.records("members").get(0).get("corId")));
		assertEquals("示例贸易有限公司", ((TextView) apps.findViewById(R.id.title)).getText().toString());
		assertEquals("104", ShareInfo.newInstance(apps).getString("corid"));
	}

	@Test
	public void everyTileOpensItsModule() {
		// Links every app whose status is "0" to member 1 before the screen opens, and the grid is
		// then expected to hold 15 tiles.
		for (Map<String, Object> app : Backend.records("apps")) {
			if (!"0".equals(app.get("status"))) {
				continue;
			}
			Map<String, Object> link = new HashMap<>();
			link.put("memberId", "1");
			link.put("appId", app.get("keyId"));
			Backend.add("myApps", link);
		}
		// With an empty ATTENDANCE_IP, clicking tile 4 shows a toast and starts no activity, as
		// the next two asserts check.
		HttpConfig.ATTENDANCE_IP = "";
		openApps(15);
		tile(4).performClick();
		assertEquals("服务还没有准备好", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(apps).getNextStartedActivity());

		// The module addresses are then set to Backend.HOST, after which each tile click is
		// expected to start its module screen.
		HttpConfig.ATTENDANCE_IP = HttpConfig.APPROVAL_IP = HttpConfig.APP_IP11 = HttpConfig.APP_IP12 = Backend.HOST;
		HttpConfig.ASSET_IP = HttpConfig.MEETING_IP = HttpConfig.CRM_IP = Backend.HOST;
		// Pairs in SCREENS become a map from app type to full class name; for example, "1" with
		// "membermanagement.activity.MemberManagementActivity" maps "1" to
		// "com.cytalin.instantmessage.ui.membermanagement.activity.MemberManagementActivity".
		Map<String, String> screens = new HashMap<>();
		for (int i = 0; i < SCREENS.length; i += 2) {
			screens.put(SCREENS[i], "com.cytalin.instantmessage.ui." + SCREENS[i + 1]);
		}
		// The loop stops one short of the count, so the last tile is not clicked. Each click's
		// started intent must name the class mapped from that tile's app type, and the type serves
		// as the assertion message.
		for (int i = 0; i < grid.getAdapter().getCount() - 1; i++) {
			AppModel app = (AppModel) grid.getAdapter().getItem(i);
			tile(i).performClick();
			Intent opened = shadowOf(apps).getNextStartedActivity();
			assertEquals(app.getAppType(), screens.get(app.getAppType()), opened.getComponent().getClassName());
		}
	}
}
