/*
 * Publishes a group notice with one picture and checks that it is stored and listed. The publish
 * screen refuses a missing title and uploads a picked picture. It stores the notice under the
 * groupId the notice list was opened with. After a pause and resume, the list shows the new notice
 * beside that group's earlier one, leaving out the other group's notice.
 */
package com.cytalin.instantmessage.ui.groupchat.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class GroupNoticeActivityTest extends AppTestBase {

	@Test
	public void publishesANoticeWithAPictureThatTheGroupsNoticeListThenShows() throws Exception {
		loggedIn();
		Backend.add("groupAnnos", Map.of("groupId", "g1", "annoTitle", "端午放假", "annoContent", "放三天"));
		// A notice of another group, which the list for g1 must leave out.
		Backend.add("groupAnnos", Map.of("groupId", "g2", "annoTitle", "别的群", "annoContent", "不在此列"));
		ActivityController<GroupNoticeActivity> notices = Robolectric.buildActivity(GroupNoticeActivity.class,
				new Intent().putExtra("groupId", "g1")).setup();
		notices.get().findViewById(R.id.right_icon).performClick();
		Intent release = next(notices.get());
		GroupReleaseActivity edit = Robolectric.buildActivity(GroupReleaseActivity.class, release).setup().get();
		// Publishing before a title is entered only shows the toast.
		edit.findViewById(R.id.right_text).performClick();
		assertEquals("请输入公告标题", ShadowToast.getTextOfLatestToast());
		File picture = File.createTempFile("dinner", ".png");
		// Copies a real PNG from the app's resources so that the upload sends image bytes.
		Files.copy(Paths.get("src/main/res/drawable/logo.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		GridView photos = edit.findViewById(R.id.gridview);
		// Cell 0 of the photo grid holds the add button, which starts the picker.
		photos.getAdapter().getView(0, null, photos).findViewById(R.id.im_add).performClick();
		Intent pick = next(edit);
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(picture.getPath()))));
		// Waits for the grid to grow to two cells once the picture is uploaded.
		waitFor("the picture uploaded", () -> photos.getAdapter().getCount() == 2);
		((EditText) edit.findViewById(R.id.et_view_title)).setText("周五聚餐");
		((EditText) edit.findViewById(R.id.et_view_content)).setText("晚上六点");
		edit.findViewById(R.id.right_text).performClick();
		waitFor("the notice to be published", edit::isFinishing);
		// Index 2 is the notice just published, after the two seeded ones.
		Map<String, Object> stored = Backend.records("groupAnnos").get(2);
		assertEquals("g1", stored.get("groupId"));
		// imgPath holds an address on the Backend host rather than the local file path.
		assertTrue(String.valueOf(stored.get("imgPath")).startsWith(Backend.HOST + "/api/upload/img/"));

		// Pausing and resuming the list screen makes it load the notices again.
		notices.pause().resume();
		ListView list = ((PullToRefreshListView) notices.get().findViewById(R.id.listview)).getRefreshableView();
		// findViewById returns the first matching view, so the new notice is expected in the top
		// row.
		waitFor("the notice in the list", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2
				&& "周五聚餐".equals(((TextView) list.findViewById(R.id.tv_view)).getText().toString()));
		assertEquals("晚上六点", ((TextView) list.findViewById(R.id.tv_info)).getText().toString());
	}
}
