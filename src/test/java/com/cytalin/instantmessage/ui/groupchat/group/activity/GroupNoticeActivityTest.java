package com.cytalin.instantmessage.ui.groupchat.group.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class GroupNoticeActivityTest extends AppTestBase {

	@Test
	public void publishesANoticeThatTheGroupsNoticeListThenShows() {
		loggedIn();
		ActivityController<GroupNoticeActivity> notices = Robolectric.buildActivity(GroupNoticeActivity.class,
				new Intent().putExtra("groupId", "g1")).setup();
		notices.get().findViewById(R.id.right_icon).performClick();
		Intent release = next(notices.get());
		GroupReleaseActivity edit = Robolectric.buildActivity(GroupReleaseActivity.class, release).setup().get();
		edit.findViewById(R.id.right_text).performClick();
		assertEquals("请输入公告标题", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.et_view_title)).setText("周五聚餐");
		((EditText) edit.findViewById(R.id.et_view_content)).setText("晚上六点");
		edit.findViewById(R.id.right_text).performClick();
		waitFor("the notice to be published", edit::isFinishing);
		assertEquals("g1", Backend.records("groupAnnos").get(0).get("groupId"));

		notices.pause().resume();
		ListView list = ((PullToRefreshListView) notices.get().findViewById(R.id.listview)).getRefreshableView();
		waitFor("the notice in the list", () -> list.findViewById(R.id.tv_view) != null);
		assertEquals("周五聚餐", ((TextView) list.findViewById(R.id.tv_view)).getText().toString());
		assertEquals("晚上六点", ((TextView) list.findViewById(R.id.tv_info)).getText().toString());
	}
}
