package com.cytalin.instantmessage.ui.addressbook;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class ContactMoveSectionActivityTest extends AppTestBase {

	@Test
	public void movesTheContactIntoTheSectionPicked() {
		loggedIn();
		for (String name : new String[] { "同事", "朋友" }) {
			Map<String, Object> section = new HashMap<>();
			section.put("ownerId", "1");
			section.put("groupName", name);
			section.put("memberId", "");
			Backend.add("contactGroups", section);
		}
		ContactMoveSectionActivity move = Robolectric.buildActivity(ContactMoveSectionActivity.class,
				new Intent().putExtra("friendId", "2")).setup().get();
		ListView list = move.findViewById(R.id.drag_list);
		waitFor("the sections", () -> list.getChildCount() == 2);

		list.performItemClick(list.getChildAt(1), 1, 1);
		waitFor("the move", move::isFinishing);
		assertEquals("2", Backend.records("contactGroups").get(0).get("memberId"));
		assertEquals("", Backend.records("contactGroups").get(1).get("memberId"));
	}
}
