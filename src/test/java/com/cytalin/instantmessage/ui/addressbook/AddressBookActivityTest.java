/*
 * Drives AddressBookActivity against the seeded backend, in both its flat pinyin list and its
 * section view. It checks the ordering, search filtering, the join-request count, and which
 * profile intent a tapped contact produces. `names` renders the flat list as sort letter plus real
 * name, so one string assertion checks both the order and the grouping. Section mode is reached
 * either by a click in ContactShowModeSettingActivity or by storing contact_show_mode "1" in
 * ShareInfo before the activity is built.
 */
package com.cytalin.instantmessage.ui.addressbook;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.activity.UserProfileActivity;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.addressbook.entity.ContactsList;
import com.cytalin.instantmessage.ui.addressbook.entity.SectionalGroupList;
import com.cytalin.instantmessage.ui.setting.ContactShowModeSettingActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

public class AddressBookActivityTest extends AppTestBase {

	/** The contacts listed, each after its pinyin letter. */
	private static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		// Starts at position 1, skipping position 0, and keeps only ContactsList items, so rows of
		// any other type never enter the string.
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof ContactsList) {
				names.append(((ContactsList) item).getSortLetters()).append(((ContactsList) item).getRealName()).append(' ');
			}
		}
		return names.toString();
	}

	@Test
	public void listsTheColleaguesByPinyinFindsThemAndOpensTheOneTapped() {
		loggedIn();
		// Two pending applications with status "1" for organ 101; the request badge checked below
		// is expected to read "2".
		Backend.add("memberApply", Map.of("memberId", "4", "organId", "101", "status", "1"));
		Backend.add("memberApply", Map.of("memberId", "5", "organId", "101", "status", "1"));
		AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) book.findViewById(R.id.listview)).getRefreshableView();
		// The test waits for more than 4 rows rather than exactly 4, because the adapter holds at
		// least one row besides the four contacts.
		waitFor("the contacts", () -> list.getAdapter() != null && list.getAdapter().getCount() > 4);

		assertEquals("L李华 W王芳 Z赵磊 Z张明 ", names(list));
		EditText query = book.findViewById(R.id.query);
		// The pinyin prefix "zh" is expected to match only 赵磊 and 张明, while the Chinese query
		// below matches on the name itself.
		query.setText("zh");
		assertEquals("Z赵磊 Z张明 ", names(list));
		query.setText("王");
		assertEquals("W王芳 ", names(list));
		query.setText("xyz");
		// When nothing matches, the no-friends layout is made visible.
		assertEquals(View.VISIBLE, book.findViewById(R.id.title_layout_no_friends).getVisibility());
		query.setText("");
		assertEquals("L李华 W王芳 Z赵磊 Z张明 ", names(list));
		TextView requests = book.findViewById(R.id.tv_organ_number);
		waitFor("the join requests", () -> "2".equals(requests.getText().toString()));
		// performItemClick takes adapter positions, which count the header views first, so 王芳, the
		// second contact, sits at the header count plus 1.
		int wangfang = list.getHeaderViewsCount() + 1;
		list.performItemClick(null, wangfang, wangfang);
		Intent profile = next(book);
		assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("wangfang", profile.getStringExtra("huanxinid"));
	}

	@Test
	public void switchedToSectionsItListsEachSectionsContacts() {
		loggedIn();
		// Two sections owned by member 1: 同事 holds members 2 and 3, and 朋友 holds member 4.
		Backend.add("contactGroups", Map.of("ownerId", "1", "groupName", "同事", "memberId", "2,3"));
		Backend.add("contactGroups", Map.of("ownerId", "1", "groupName", "朋友", "memberId", "4"));
		AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
		ContactShowModeSettingActivity mode = Robolectric.buildActivity(ContactShowModeSettingActivity.class).setup().get();
		mode.findViewById(R.id.tv_style_group).performClick();
		idle();

		ExpandableListView sections = book.findViewById(R.id.expandableListView);
		waitFor("the sections", () -> sections.getExpandableListAdapter() != null);
		ExpandableListAdapter adapter = sections.getExpandableListAdapter();
		// Three groups come from two stored sections, so the adapter holds one group beyond them.
		// 朋友 comes first and 同事, with its two members, comes second.
		assertEquals(3, adapter.getGroupCount());
		assertEquals("朋友", ((SectionalGroupList) adapter.getGroup(0)).getGroupName());
		assertEquals("赵磊", ((ContactsList) adapter.getChild(0, 0)).getRealName());
		assertEquals(2, adapter.getChildrenCount(1));
		assertEquals("王芳", ((ContactsList) adapter.getChild(1, 1)).getRealName());
		sections.expandGroup(1);
		// getPackedPositionForChild(1, 1) names 王芳 as the second child of 同事, the group just
		// expanded, and her profile is the next intent.
		sections.performItemClick(null, 3, sections.getPackedPositionForChild(1, 1));
		assertEquals("wangfang", next(book).getStringExtra("huanxinid"));
		// A long press on the first visible row opens a dialog whose btn_call entry leads to
		// SectionalizationActivity.
		sections.getOnItemLongClickListener().onItemLongClick(sections, sections.getChildAt(0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_call).performClick();
		assertEquals(SectionalizationActivity.class.getName(), next(book).getComponent().getClassName());
	}

	@Test
	public void aFriendInNoSectionIsInTheDefaultOneAndHisProfileOffersTheMove() {
		loggedIn();
		// Member 3, 王芳, is a friend of the logged-in member 1 but belongs to no stored section, so
		// she appears in the single group listed.
		Backend.add("friends", Map.of("memberId", "3", "friendId", "1"));
		// The mode is stored before the activity is built, so the screen opens straight in section
		// mode.
		ShareInfo.newInstance(RuntimeEnvironment.getApplication()).put("contact_show_mode", "1");
		AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
		ExpandableListView sections = book.findViewById(R.id.expandableListView);
		waitFor("the sections", () -> sections.getExpandableListAdapter() != null);
		assertEquals(1, sections.getExpandableListAdapter().getGroupCount());
		assertEquals("王芳", ((ContactsList) sections.getExpandableListAdapter().getChild(0, 0)).getRealName());

		sections.expandGroup(0);
		sections.performItemClick(null, 1, sections.getPackedPositionForChild(0, 0));
		UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, next(book)).setup().get();
		TextView name = profile.findViewById(R.id.user_username);
		waitFor("the profile", () -> "王芳".equals(name.getText().toString()));
		// relat is the row that leads to ContactMoveSectionActivity. For a friend outside any
		// section it is visible, and the section label reads 我的好友.
		assertEquals(View.VISIBLE, profile.findViewById(R.id.relat).getVisibility());
		assertEquals("我的好友", ((TextView) profile.findViewById(R.id.tv_colleagues)).getText().toString());
	}
}
