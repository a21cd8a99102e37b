/*
 * Lets the user tick contacts to add to a group and hands their ids back to the caller. onCreate
 * reads the ids already in the group from the "list" extra and posts to the contacts endpoint. On
 * a valid response, initData builds one User per contact with a one-letter header, and assignment
 * sorts them and binds PickContactAdapter, whose isCheckedArray records ticks by list position.
 * The relat row opens the address-book picker; its picks come back through the static nodeStatic
 * map into img in onActivityResult. save then merges img with the checked rows into the result
 * intent.
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.easemob.util.HanziToPinyin;
import com.cytalin.easemob.chatuidemo.adapter.ContactAdapter;
import com.cytalin.easemob.chatuidemo.domain.User;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.db.ContactsDB;
import com.cytalin.instantmessage.ui.addressbook.entity.ContactsList;
import com.cytalin.instantmessage.ui.addressbook.response.ContactResponse;
import com.cytalin.instantmessage.ui.addressbook.response.HuanxinResponse;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessagetest.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选人页面
 * 
 * 
 */
public class GroupPickContactsActivity extends BaseActivity {
	private ListView listView;
	private List<User> alluserList;
	private PickContactAdapter contactAdapter;
	/**
	 * Voip ids already in the group, replaced in onCreate by the "list" extra. Rows carrying one
	 * of these ids are forced checked and are left out of both getToBeAdd lists.
	 */
	private List<String> exitingMembers = new ArrayList<String>();
	protected boolean isCreatingNewGroup;
	/**
	 * When true, checking a row clears every other flag in isCheckedArray, so at most one row
	 * stays ticked.
	 */
	private boolean isSignleChecked;
	private RelativeLayout relat;
	/**
	 * Nodes picked in the address book, replaced on each OK result and appended to the result in
	 * save.
	 */
	private List<Node> img=new ArrayList<Node>();
	private Map<String, String> params;
	/**
	 * Request code shared by startActivityForResult and the check in onActivityResult.
	 */
	public final static int addressbook = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_pick_contacts);
		String groupId = getIntent().getStringExtra("groupId");
		exitingMembers = getIntent().getStringArrayListExtra("list");
		listView = (ListView) findViewById(R.id.list);
		relat = (RelativeLayout) findViewById(R.id.relat);
		relat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle put = new Bundle();
				put.putString("paramKey", "groupSend");
				put.putString("paramValue", "");
				Intent intent = new Intent(GroupPickContactsActivity.this,
						Contacts_Activity.class);
				intent.putExtra("bundle", put);
				// The static map is reset before launching, so onActivityResult reads back only
				// nodes chosen during this visit.
				InstantMessageApplication.nodeStatic = new HashMap<String, Node>();
				// Rows checked here are merged with a copy of exitingMembers without duplicates before
				// the address book opens, so the picker receives them as already present.
				List<String> toBeAdd = getToBeAddHuanxinid();
				ArrayList<String> present = new ArrayList<String>(exitingMembers);
				for (int i = 0; i < toBeAdd.size(); i++) {
					if (!present.contains(toBeAdd.get(i))) {
						present.add(toBeAdd.get(i));
					}
				}
				intent.putStringArrayListExtra("list", present);
				startActivityForResult(intent, addressbook);
			}
		});
		// A tap anywhere on the row toggles its checkbox, which fires the adapter's
		// OnCheckedChangeListener and updates isCheckedArray.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CheckBox checkBox = (CheckBox) view
						.findViewById(R.id.checkbox);
				checkBox.toggle();
			}
		});
		getcontact();
	}

	// 获取联系人信息
	private void getcontact() {
		 params = InstantMessageApplication.getInstance()
				.getParams_2();
		Request<ContactResponse> request = new Request<ContactResponse>();
		request.loadDataPost("/api/contacts/contactsList.json",
				ContactResponse.class, null, params,
				new Request.OnNetWorkListener<ContactResponse>() {

					@Override
					public void onSuccess(ContactResponse object) {
						contactSuccess(object);
					}

					@Override
					public void onError() {
						// A network error goes through the same path with null, so the list is
						// simply never bound.
						contactSuccess(null);
					}
				});
	}

	/**
	 * 获取联系人信息结果
	 * 
	 * @param object
	 */
	private void contactSuccess(ContactResponse object) {
		if (object != null && object.isVaild()) {
			initData(object);
		}
	}

	private void initData(ContactResponse object) {
		alluserList = new ArrayList<User>();
		for (int j = 0; j < object.getContactsList().size(); j++) {
			User list = new User();
			list.setUsername(object.getContactsList().get(j).getRealName());
			list.setVoipid(object.getContactsList().get(j).getHuanxinId());
			list.setKeyid(object.getContactsList().get(j).getFriendId());
			list.setPhotopath(object.getContactsList().get(j).getPhotoPath());
			// A name starting with a digit gets header "#". Otherwise the header is the first
			// pinyin letter of the first character, upper-cased, so a character whose pinyin
			// target starts with 'z' gets "Z".
			if (Character.isDigit(object.getContactsList().get(j).getRealName()
					.charAt(0))) {
				list.setHeader("#");
			} else {
				list.setHeader(HanziToPinyin
						.getInstance()
						.get(object.getContactsList().get(j).getRealName()
								.substring(0, 1)).get(0).target
						.substring(0, 1).toUpperCase());
				// Any header that is not a-z after lower-casing is folded into "#".
				char header = list.getHeader().toLowerCase().charAt(0);
				if (header < 'a' || header > 'z') {
					list.setHeader("#");
				}
			}
			alluserList.add(list);
		}
		assignment();
	}

	private void assignment() {
		// Headers are compared as strings, and '#' sorts before 'A'-'Z', so digit and symbol names
		// come first. The sort is stable, so names under one header keep their server order.
		Collections.sort(alluserList, new Comparator<User>() {
			@Override
			public int compare(User lhs, User rhs) {
				return (lhs.getHeader().compareTo(rhs.getHeader()));
			}
		});
		// A new adapter brings a fresh, all-false isCheckedArray sized to alluserList.
		contactAdapter = new PickContactAdapter(this,
				R.layout.row_contact_with_checkbox, alluserList);
		listView.setAdapter(contactAdapter);
	}

	/**
	 * Builds parallel arrays, "newmembers" (friend keyids) and "newhuanxins" (voip ids), from the
	 * checked rows first. Address-book nodes are then appended pair by pair when their Huanxinid
	 * is neither already listed nor in exitingMembers, so both arrays stay the same length and in
	 * the same order. For example, checked A and B plus img nodes B and C give newhuanxins A, B,
	 * C.
	 */
	public void save(View v) {
		List<String> data = new ArrayList<String>();
		List<String> name = new ArrayList<String>();

		List<String> newmembers = getToBeAddMembers();// 成员id
		List<String> newhuanxins = getToBeAddHuanxinid();// 环信id
		if (newhuanxins != null && newhuanxins.size() > 0) {
			for (int i = 0; i < img.size(); i++) {
				if (!newhuanxins.contains(img.get(i).getHuanxinid())
						&& !exitingMembers.contains(img.get(i).getHuanxinid())) {
					newhuanxins.add(img.get(i).getHuanxinid());
					newmembers.add(img.get(i).getMemberId());
				}
			}
		} else {
			for (int i = 0; i < img.size(); i++) {
				if (!exitingMembers.contains(img.get(i).getHuanxinid())) {
					newhuanxins.add(img.get(i).getHuanxinid());
					newmembers.add(img.get(i).getMemberId());
				}
			}
		}
		setResult(
				RESULT_OK,
				new Intent()
						.putExtra("newmembers",
								newmembers.toArray(new String[0]))
						.putExtra("newhuanxins",
								newhuanxins.toArray(new String[0])));
		finish();
	}

	/**
	 * Returns an empty list until the contact list has loaded.
	 */
	private List<String> getToBeAddMembers() {
		// Applies the same position order and exitingMembers filter as getToBeAddHuanxinid, so
		// index i of both lists describes one contact.
		List<String> members = new ArrayList<String>();
		if (contactAdapter == null)
			return members;
		int length = contactAdapter.isCheckedArray.length;
		for (int i = 0; i < length; i++) {
			String username = contactAdapter.getItem(i).getKeyid();
			if (contactAdapter.isCheckedArray[i]
					&& !exitingMembers.contains(contactAdapter.getItem(i)
							.getVoipid())) {
				members.add(username);
			}
		}
		return members;
	}

	private List<String> getToBeAddHuanxinid() {
		List<String> members = new ArrayList<String>();
		if (contactAdapter == null)
			return members;
		int length = contactAdapter.isCheckedArray.length;
		for (int i = 0; i < length; i++) {
			String username = contactAdapter.getItem(i).getVoipid();
			if (contactAdapter.isCheckedArray[i]
					&& !exitingMembers.contains(username)) {
				members.add(username);
			}
		}
		return members;
	}

	public void back(View view) {
		finish();
	}

	/**
	 * Adds a checkbox state per row on top of ContactAdapter. isCheckedArray has one slot per
	 * position of the list passed in.
	 */
	private class PickContactAdapter extends ContactAdapter {

		private boolean[] isCheckedArray;
		private ContactsList currentContact = new ContactsList();
		private List<User> users;

		public PickContactAdapter(Context context, int resource,
				List<User> users) {
			super(context, resource, users);
			isCheckedArray = new boolean[users.size()];
			this.users = users;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			final String username = getItem(position).getVoipid();
			final CheckBox checkBox = (CheckBox) view
					.findViewById(R.id.checkbox);
			// 获取头像
			ImageView iv_view = (ImageView) view.findViewById(R.id.avatar);
			// The avatar comes from the local ContactsDB by voip id. When the id is not there, the
			// record is fetched and inserted, and the image appears only on a later getView for
			// that row.
			currentContact = ContactsDB.getInstance(parent.getContext())
					.queryByVoipId(username);
			if (currentContact == null) {
				InstantMessageApplication.getInstance().getcontact(username,
						new InstantMessageApplication.GetUserInfoCallBack() {
							@Override
							public void contactSuccess(HuanxinResponse object) {
								if (object != null) {
									currentContact = object.getMemberInfo();
									ContactsDB.getInstance(parent.getContext())
											.Insert(currentContact);
								}
							}
						});

			} else {
				ImageLoader.getInstance().displayImage(
						currentContact.getPhotoPath(), iv_view,
						InstantMessageApplication.userLogoDisplayImgOption);
			}
			// Existing members get the gray selector to mark them as fixed.
			if (exitingMembers != null && exitingMembers.contains(username))
				checkBox.setButtonDrawable(R.drawable.checkbox_bg_gray_selector);
			else
				checkBox.setButtonDrawable(R.drawable.checkbox_bg_selector);
			if (checkBox != null) {
				// The listener is attached before setChecked below, so a recycled view no longer
				// reports to the previous position's listener. The setChecked call then only
				// rewrites this position's flag with the value it already holds.
				checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								// Unchecking an existing member is undone at once. Forcing
								// isChecked true also keeps the flag at true.
								if (exitingMembers.contains(username)) {
									checkBox.setChecked(true);
									isChecked = true;
								}

								if (!isChecked) {
									exitingMembers.remove(users.get(position)
											.getVoipid());
								}
								isCheckedArray[position] = isChecked;
								// Single-choice mode clears all other flags and redraws, so the
								// other rows pick up false in getView.
								if (isSignleChecked && isChecked) {
									for (int i = 0; i < isCheckedArray.length; i++) {
										if (i != position)
											isCheckedArray[i] = false;
									}
									contactAdapter.notifyDataSetChanged();
								}
							}
						});

				// Existing members are shown and recorded as checked; the getToBeAdd filters still
				// exclude them from the result.
				if (exitingMembers.contains(username)) {
					checkBox.setChecked(true);
					isCheckedArray[position] = true;
				} else {
					checkBox.setChecked(isCheckedArray[position]);
				}
			}
			return view;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == addressbook) {
			// Copies the picker's nodes; a cancelled pick leaves the previous img in place.
			img = new ArrayList<Node>(InstantMessageApplication.nodeStatic.values());
		}
	}
}
