/*
 * Lets the user pick one contact from a server-loaded list grouped by letter, and returns that
 * contact's chat id to the caller as the "username" result extra. onCreate wires the views and
 * starts the contact request. The response is turned into User objects, each with a one-letter
 * header, which are sorted by header; only then is the adapter created and attached. Until that
 * happens contactAdapter is null, so the letter sidebar ignores touches. A failed or invalid
 * response leaves the list empty.
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.util.HanziToPinyin;
import com.cytalin.easemob.chatuidemo.adapter.ContactAdapter;
import com.cytalin.easemob.chatuidemo.domain.User;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.addbooklist.SideBar;
import com.cytalin.instantmessage.ui.addressbook.response.ContactResponse;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 从联系人列表中点击条目返回该联系人对象
 *
 */
public class PickContactNoCheckboxActivity extends BaseActivity {

	protected ContactAdapter contactAdapter;
	private Map<String, String> params;
	private List<User> contactList;
	private ListView listView;
	private SideBar sidebar;
	private TextView dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pick_contact_no_checkbox);
		listView = (ListView) findViewById(R.id.list);
		sidebar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sidebar.setTextView(dialog);
		// Starts empty so the field is non-null before the request answers; initData later
		// replaces it with a new list.
		contactList=new ArrayList<User>();
		getcontact();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onListItemClick(position);
			}

		});
		
		sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			
			@Override
			public void onTouchingLetterChanged(String s) {
				// Ignores touches made before the contacts have loaded and the adapter exists.
				if (contactAdapter == null) {
					return;
				}
				//该字母首次出现的位置
				int position = contactAdapter.getPositionForSection(s.charAt(0));
				// A result of -1 means no contact falls under that letter, so the list stays where
				// it is.
				if (position != -1) {
					listView.setSelection(position);
				}
			}
		});
	}

	protected void onListItemClick(int position) {
			User user = contactAdapter.getItem(position);
			// The caller receives the Voip id, not the display name, under the key "username".
			setResult(RESULT_OK, new Intent().putExtra("username", user.getVoipid()));
			PickContactNoCheckboxActivity.this.finish();
		
	}
	
	public void back(View view) {
		finish();
	}
	

	//------------------------------------------------------------请求联系人数据--------------------------------------------------------
	
	/** 获取联系人 */
	private void getcontact() {
		params = InstantMessageApplication.getInstance().getParams_2();
		new Request<ContactResponse>().loadDataPost("/api/contacts/contactsList.json",
				ContactResponse.class, null, params, new Request.OnNetWorkListener<ContactResponse>() {

					@Override
					public void onSuccess(ContactResponse object) {
						contactSuccess(object);
					}

					@Override
					public void onError() {
						// Errors pass null, which contactSuccess treats like an invalid response,
						// so no list is built.
						contactSuccess(null);
					}
				});
	}
	
	private void contactSuccess(ContactResponse object) {
		if (object != null && object.isVaild()) {
			initData(object);
		}
	}

	/** 初始化数据 */
	private void initData(ContactResponse object) {
		contactList=new ArrayList<User>();
		for (int i = 0; i < object.getContactsList().size(); i++) {
			User list=new User();
			list.setUsername(object.getContactsList().get(i).getRealName());
			list.setVoipid(object.getContactsList().get(i).getHuanxinId());
			list.setKeyid(object.getContactsList().get(i).getFriendId());
			list.setPhotopath(object.getContactsList().get(i).getPhotoPath());
			// 设置标志
			if (Character.isDigit(object.getContactsList().get(i).getRealName().charAt(0))) {
				list.setHeader("#");
			} else {
				// Otherwise the first character is converted to pinyin and its first letter
				// upper-cased, so "张三" gives "Z". Any result outside a–z, checked in lower case
				// below, also becomes "#".
				list.setHeader(HanziToPinyin.getInstance().get(object.getContactsList().get(i).getRealName().substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
				char header = list.getHeader().toLowerCase().charAt(0);
				if (header < 'a' || header > 'z') {
					list.setHeader("#");
				}
			}
			contactList.add(list);
		}
		assignment();
	}

	/** 按首字母排序并设置adapter */
	private void assignment() {
		//排序
		Collections.sort(contactList, new Comparator<User>() {
			
			@Override
			public int compare(User lhs, User rhs) {
				// Plain string order puts "#" before "A" through "Z". Collections.sort is stable,
				// so contacts that share a letter keep the server's order.
				return lhs.getHeader().compareTo(rhs.getHeader());
			}
		});
		contactAdapter = new ContactAdapter(this, R.layout.row_contact, contactList);
		listView.setAdapter(contactAdapter);

	}

}
