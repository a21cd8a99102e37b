/*
 * Screen for adding a friend. The search button trims the typed account, rejects an empty one with
 * a toast, and asks the application to look the account up. A valid result with member info opens
 * UserProfileActivity with the member's keyid and the searched account as huanxinid. Any other
 * result shows a not-found toast.
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.addressbook.response.HuanxinResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

/**
 * 添加好友：按账号查找用户，找到后打开其资料页加好友
 */
public class AddContactActivity extends BaseActivity {

	private EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_add_contact);
		setImmergeState();
		setActionBarTitle(R.string.Add_friends);
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		editText = (EditText) findViewById(R.id.edit_note);
		findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed so that input made only of spaces counts as empty.
				searchContact(editText.getText().toString().trim());
			}
		});
	}

	private void searchContact(final String name) {
		if (TextUtils.isEmpty(name)) {
			ToastUtil.getInstance(this).show(R.string.Please_enter_a_username);
			return;
		}
		// name is final so the callback can pass the searched account on as the huanxinid extra.
		InstantMessageApplication.getInstance().getcontact(name, new InstantMessageApplication.GetUserInfoCallBack() {
			@Override
			public void contactSuccess(HuanxinResponse object) {
				// All three checks guard the chained getKeyId call. A null, invalid or member-less
				// response all count as user not found.
				if (object != null && object.isVaild() && object.getMemberInfo() != null) {
					startActivity(new Intent(AddContactActivity.this, UserProfileActivity.class)
							.putExtra("keyid", object.getMemberInfo().getKeyId()).putExtra("huanxinid", name));
				} else {
					ToastUtil.getInstance(AddContactActivity.this).show("用户不存在");
				}
			}
		});
	}
}
