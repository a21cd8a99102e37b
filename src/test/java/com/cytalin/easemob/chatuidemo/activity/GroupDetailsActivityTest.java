package com.cytalin.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class GroupDetailsActivityTest extends AppTestBase {

	private static void rename(GroupDetailsActivity details, String name) {
		details.findViewById(R.id.tv_groupname).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_text)).setText(name);
		dialog.findViewById(R.id.tv_input_ok).performClick();
	}

	@Test
	public void showsTheMembersAndRenamesTheGroupButNotToNothing() throws Exception {
		loggedIn();
		EMGroup group = EMGroupManager.getInstance().createPublicGroup("李华、张明", "", new String[] { "lihua" }, false, 2000);
		Map<String, Object> stored = new HashMap<>();
		stored.put("keyId", group.getGroupId());
		stored.put("groupName", group.getGroupName());
		stored.put("memberId", "1,2");
		Backend.add("imGroups", stored);
		GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
				new Intent().putExtra("groupId", group.getGroupId())).setup().get();
		TextView name = details.findViewById(R.id.tv_groupname);
		waitFor("the group info", () -> "李华、张明".equals(name.getText().toString()));
		assertEquals(4, ((GridView) details.findViewById(R.id.gridview)).getAdapter().getCount());

		rename(details, "");
		assertEquals("群名称不能为空！", ShadowToast.getTextOfLatestToast());
		rename(details, "项目组");
		waitFor("the new name", () -> "项目组".equals(name.getText().toString()));
		assertEquals("项目组", Backend.records("imGroups").get(0).get("groupName"));
		waitFor("the chat group's new name", () -> "项目组".equals(EMGroupManager.getInstance().getGroup(group.getGroupId()).getGroupName()));
	}
}
