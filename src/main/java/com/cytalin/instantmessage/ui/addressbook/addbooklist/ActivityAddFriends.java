/*
 * Reads the phone's contacts from the contacts provider, sorts them by the first pinyin letter of
 * each name, and lets the user invite any of them by SMS. onCreate reads and sorts the contacts
 * once and fills the inner adapter. It then wires the side letter bar so that touching a letter
 * scrolls to the first contact filed under that letter. The sort letter fixed while reading is
 * what both the sort and the side bar lookup depend on.
 */
package com.cytalin.instantmessage.ui.addressbook.addbooklist;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 添加通讯录：列出手机通讯录，按拼音首字母排序，可短信邀请
 */
public class ActivityAddFriends extends BaseActivity {

	private ListView listView;
	private PhoneContactAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_friends);
		setImmergeState();
		setActionBarTitle("手机通讯录");
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.listview);
		SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
		sideBar.setTextView((TextView) findViewById(R.id.dialog));
		adapter = new PhoneContactAdapter(this);
		adapter.addData(readPhoneContacts());
		listView.setAdapter(adapter);
		// The empty hint shows only when reading returned no contacts, for example when the
		// provider query gave a null cursor.
		findViewById(R.id.title_layout_no_friends).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// A linear scan for the first row with the touched letter. Because the list is
				// sorted by letter, this row is the top of that letter's block. If no contact has
				// the letter, the list does not move.
				for (int i = 0; i < adapter.getCount(); i++) {
					if (s.equals(adapter.getItem(i).getSortLetters())) {
						listView.setSelection(i);
						return;
					}
				}
			}
		});
	}

	/**
	 * The query returns one row per phone number, so a contact with two numbers appears twice in
	 * the list.
	 */
	private List<GroupMemberBean> readPhoneContacts() {
		List<GroupMemberBean> list = new ArrayList<GroupMemberBean>();
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String name = cursor.getString(0);
				String pinyin = CharacterParser.getInstance().getSelling(name);
				// The letter is the upper-cased first pinyin character, so "张三" gives "zhangsan"
				// and then "Z". A null or empty name gives "" from getSelling and so "#".
				String letter = pinyin.length() == 0 ? "#" : pinyin.substring(0, 1).toUpperCase();
				// Any first character other than A to Z, such as a digit or a symbol, is filed
				// under "#", which is also the last letter on the side bar.
				list.add(new GroupMemberBean(name, cursor.getString(1), letter.matches("[A-Z]") ? letter : "#"));
			}
			cursor.close();
		}
		Collections.sort(list, new Comparator<GroupMemberBean>() {
			@Override
			public int compare(GroupMemberBean o1, GroupMemberBean o2) {
				// Contacts under "#" go after all lettered ones, and other letters compare
				// alphabetically. Equal letters keep their read order, because Collections.sort is
				// stable.
				if ("#".equals(o1.getSortLetters()) != "#".equals(o2.getSortLetters())) {
					return "#".equals(o1.getSortLetters()) ? 1 : -1;
				}
				return o1.getSortLetters().compareTo(o2.getSortLetters());
			}
		});
		return list;
	}

	private class PhoneContactAdapter extends MyBaseAdapter<GroupMemberBean> {

		PhoneContactAdapter(Context context) {
			super(context);
		}

		@Override
		public View convertToView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.addfirend_adapter_item, parent, false);
			}
			final GroupMemberBean member = getItem(position);
			((TextView) ViewHolder.get(convertView, R.id.name)).setText(member.getName());
			((TextView) ViewHolder.get(convertView, R.id.phone)).setText(member.getMobile());
			// The friend marker is always hidden in this list.
			ViewHolder.get(convertView, R.id.isfriend).setVisibility(View.GONE);
			ViewHolder.get(convertView, R.id.yaoqing).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens an SMS composer addressed to this row's number with a fixed invitation
					// text. The number comes from the member captured when the row was bound.
					startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + member.getMobile()))
							.putExtra("sms_body", "我在用协同办公，邀请你一起加入"));
				}
			});
			return convertView;
		}
	}
}
