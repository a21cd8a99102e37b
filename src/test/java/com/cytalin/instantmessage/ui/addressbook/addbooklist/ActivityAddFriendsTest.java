/*
 * Serves four phone contacts through PhoneRows under the contacts authority, opens the invite
 * screen from the address book, and checks both the list order and the SMS intent that an invite
 * tap produces. The names mix Chinese, Latin letters and digits. Sorted by initial letter, 安娜 (A)
 * comes before Tom (T) and 周杰 (Z), and 110, which has no letter, comes last.
 */
package com.cytalin.instantmessage.ui.addressbook.addbooklist;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.cytalin.easemob.chatuidemo.activity.PhoneRows;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.addressbook.AddressBookActivity;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityAddFriendsTest extends AppTestBase {

	@Test
	public void listsThePhoneContactsByPinyinAndInvitesOneBySms() {
		// The rows are registered before the screen is built; the list is read below without
		// waiting, so they must be in place once setup returns.
		PhoneRows.serve(ContactsContract.AUTHORITY, new Object[] { "周杰", "13900000002" }, new Object[] { "Tom", "13900000003" },
				new Object[] { "安娜", "13900000001" }, new Object[] { "110", "110" });
		loggedIn();
		AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
		book.findViewById(R.id.addressbook).performClick();
		ActivityAddFriends friends = Robolectric.buildActivity(ActivityAddFriends.class, next(book)).setup().get();
		ListView list = friends.findViewById(R.id.listview);

		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.append(((GroupMemberBean) list.getAdapter().getItem(i)).getName()).append(' ');
		}
		assertEquals("安娜 Tom 周杰 110 ", names.toString());
		// Row 1 is Tom, so the invite goes to 13900000003 as a smsto: URI.
		list.getAdapter().getView(1, null, list).findViewById(R.id.yaoqing).performClick();
		Intent sms = next(friends);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13900000003", sms.getDataString());
	}
}
