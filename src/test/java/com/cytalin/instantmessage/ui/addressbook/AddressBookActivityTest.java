package com.cytalin.instantmessage.ui.addressbook;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.cytalin.easemob.chatuidemo.activity.UserProfileActivity;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.addressbook.entity.ContactsList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AddressBookActivityTest extends AppTestBase {

	@Test
	public void listsTheColleaguesByPinyinAndOpensTheOneTapped() {
		loggedIn();
		AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) book.findViewById(R.id.listview)).getRefreshableView();
		waitFor("the contacts", () -> list.getAdapter() != null && list.getAdapter().getCount() > 4);

		StringBuilder names = new StringBuilder();
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof ContactsList) {
				names.append(((ContactsList) item).getSortLetters()).append(((ContactsList) item).getRealName()).append(' ');
			}
		}
		assertEquals("L李华 W王芳 Z赵磊 Z张明 ", names.toString());
		int wangfang = list.getHeaderViewsCount() + 1;
		list.performItemClick(null, wangfang, wangfang);
		Intent profile = next(book);
		assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("wangfang", profile.getStringExtra("huanxinid"));
	}
}
