/*
 * Moves contact 2 (李华) from 同事 into 朋友 through the profile's section row. It then checks that the
 * stored sections, the profile label and the address book's section view all change. The address
 * book is built first and kept, so its refresh after the move is observed on the same
 * ExpandableListView. The third stored section belongs to owner 2 and must stay untouched, which
 * is why its memberId is checked as well.
 */
package com.cytalin.instantmessage.ui.addressbook;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.activity.UserProfileActivity;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessagetest.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

public class ContactMoveSectionActivityTest extends AppTestBase {

	@Test
	public void movesTheContactFromHisSectionIntoTheOnePickedAndTheProfileAndSectionsShowIt() {
		loggedIn();
		// The keyId returned by Backend.add identifies 同事; it is passed to the profile as groupId
		// so that the profile knows the contact's current section.
		String colleagues = (String) Backend.add("contactGroups", Map.of("ownerId", "1", "groupName", "同事", "memberId", "2,3")).get("keyId");
		Backend.add("contactGroups", Map.of("ownerId", "1", "groupName", "朋友", "memberId", ""));
		Backend.add("contactGroups", Map.of("ownerId", "2", "groupName", "同学", "memberId", "2"));
		ShareInfo.newInstance(RuntimeEnvironment.getApplication()).put("contact_show_mode", "1");
		ExpandableListView sections = Robolectric.buildActivity(AddressBookActivity.class).setup().get().findViewById(R.id.expandableListView);
		// Group 1 holding two children means 同事, with members 2 and 3, has loaded; 朋友, whose
		// memberId is empty, sits at group 0.
		waitFor("the sections", () -> sections.getExpandableListAdapter() != null && sections.getExpandableListAdapter().getChildrenCount(1) == 2);
		UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, new Intent().putExtra("keyid", "2")
				.putExtra("huanxinid", "lihua").putExtra("groupId", colleagues).putExtra("groupName", "同事")).setup().get();
		profile.findViewById(R.id.relat).performClick();
		ContactMoveSectionActivity move = Robolectric.buildActivity(ContactMoveSectionActivity.class, next(profile)).setup().get();
		ListView list = move.findViewById(R.id.drag_list);
		// The test waits on laid-out child views rather than the adapter, because the click below
		// passes a real row view.
		waitFor("the sections", () -> list.getChildCount() == 3);

		// Row 0 is 朋友; choosing it saves the move and finishes the screen, which the next wait
		// detects.
		list.performItemClick(list.getChildAt(0), 0, 0);
		waitFor("the move", move::isFinishing);
		// After the move, 同事 keeps only member 3, 朋友 gains member 2, and 同学 of owner 2 still holds
		// member 2.
		assertEquals("3", Backend.records("contactGroups").get(0).get("memberId"));
		assertEquals("2", Backend.records("contactGroups").get(1).get("memberId"));
		assertEquals("2", Backend.records("contactGroups").get(2).get("memberId"));
		assertEquals("朋友", ((TextView) profile.findViewById(R.id.tv_colleagues)).getText().toString());
		// The address book refreshes on its own: 同事 drops to one child and 朋友 gains one.
		waitFor("the sections again", () -> sections.getExpandableListAdapter().getChildrenCount(1) == 1
				&& sections.getExpandableListAdapter().getChildrenCount(0) == 1);
	}
}
