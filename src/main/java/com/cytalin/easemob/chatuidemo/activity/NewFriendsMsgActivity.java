/*
 * Shows the stored friend-request and notification records in a list backed by the invite-message
 * store, and lets the user delete one by long-pressing it and confirming in a dialog. onCreate
 * reads all records once, hands them to the adapter, and shows either the list or a placeholder
 * image depending on whether any exist. A confirmed delete removes the record from the store and
 * then from the adapter, so the two stay in step. When the chat connection is up, opening the
 * screen also zeroes the unread count on the contact-list entry keyed "item_new_friends".
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.cytalin.easemob.applib.controller.HXSDKHelper;
import com.cytalin.easemob.chatuidemo.DemoHXSDKHelper;
import com.cytalin.easemob.chatuidemo.adapter.NewFriendsMsgAdapter;
import com.cytalin.easemob.chatuidemo.db.InviteMessgeDao;
import com.cytalin.easemob.chatuidemo.domain.InviteMessage;
import com.cytalin.easemob.chatuidemo.domain.User;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessagetest.R;

import java.util.List;

/**
 * 申请与通知
 *
 */
public class NewFriendsMsgActivity extends BaseActivity {
	private ListView listView;
	private NewFriendsMsgAdapter adapter;
	private InviteMessgeDao dao;
	private ImageView image_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_friends_msg);
		image_view = (ImageView) findViewById(R.id.image_view);
		listView = (ListView)findViewById(R.id.list);
		dao=new InviteMessgeDao(this);
		List<InviteMessage> msgs = dao.getMessagesList();
		adapter = new NewFriendsMsgAdapter(this, 1, msgs);
		// A null result and an empty list both take the placeholder branch, hiding the list and
		// showing the image.
		if (msgs != null && msgs.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			image_view.setVisibility(View.GONE);
		}else {
			listView.setVisibility(View.GONE);
			image_view.setVisibility(View.VISIBLE);
		}
		//注册长按删除监听
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			
			public boolean onItemLongClick(final AdapterView<?> parent, View arg1, final int position,
					long id) {
				HintDialog dialog = new HintDialog(context, "确定删除这条记录吗", true);
				dialog.tipShow(new BaseDialog.TipCallBack() {
					
					public void tipCallBack(Object object) {
						InviteMessage message = new InviteMessage();
						message = (InviteMessage) parent.getAdapter().getItem(position);
						// The store removes the record by the sender's id. The adapter then drops
						// the row at the same position and refreshes, so the screen matches the
						// store.
						dao.deleteMessage(message.getFrom());
						adapter.delete(position);
						adapter.notifyDataSetChanged();
					}
				});
				return false;
			}
		});
		listView.setAdapter(adapter);
		if (EMChatManager.getInstance().isConnected()) {
			// The null and size checks guard the map lookup. The unread count is cleared only when
			// the "item_new_friends" entry exists in the contact map.
			if (((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList() != null && ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList().size() > 0 && 
					((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList().get("item_new_friends") != null) {
				((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList().get("item_new_friends").setUnreadMsgCount(0);
			}
		}
		
	}
	
	public void back(View view) {
		finish();
	}

}
