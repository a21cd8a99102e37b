/*
 * Chat screen for one conversation. chatType 1 means a single chat keyed by the "userId" extra,
 * and any other value means a group chat keyed by "groupId". Messages are built with an optional
 * "type" attribute and sent through the SDK. On success the list is refreshed from the
 * conversation, which also marks all messages read. Sent and received rows use separate layouts,
 * and in group chats each received row shows the sender's real name, fetched once per sender and
 * cached.
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.MessageBody;
import com.easemob.chat.TextMessageBody;
import com.cytalin.easemob.chatuidemo.utils.DateUtils;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.addressbook.response.HuanxinResponse;
import com.cytalin.instantmessage.ui.attachment.activity.FilePickActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 聊天页面：单聊(userId)或群聊(chatType 2/3, groupId)，列出会话消息、发送文字和文件，点文件消息打开文件
 */
public class ChatActivity extends BaseActivity {

	private static final int CHATTYPE_SINGLE = 1;
	/**
	 * Request code for the file picker, whose result carries the chosen path in the "data" extra.
	 */
	private static final int REQUEST_CODE_FILE = 1;

	/**
	 * Set in onCreate and cleared in onDestroy only if it still points at this screen, so
	 * destroying an older chat screen never clears a newer one.
	 */
	public static ChatActivity activityInstance;

	private int chatType;
	private String toChatUsername;
	// 会话最后一条消息的type属性，随新消息带上
	private String type;
	private EMConversation conversation;
	private MessageAdapter adapter;
	private ListView listView;
	private EditText editInput;
	/**
	 * Cache from sender id to display name. An entry holds the id itself until the server lookup
	 * answers.
	 */
	private final Map<String, String> realNames = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		setImmergeState();
		activityInstance = this;
		// A missing extra defaults to single chat, and every other value takes the group branches
		// below.
		chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
		type = getIntent().getStringExtra("type");
		toChatUsername = getIntent().getStringExtra(chatType == CHATTYPE_SINGLE ? "userId" : "groupId");
		setLeftIcon(R.drawable.back, clickListener);
		setRightIconVisibily(true, chatType == CHATTYPE_SINGLE ? R.drawable.organization_ico_person : R.drawable.to_group_details_normal, clickListener);
		listView = (ListView) findViewById(R.id.list);
		editInput = (EditText) findViewById(R.id.edit_input);
		findViewById(R.id.btn_send).setOnClickListener(clickListener);
		findViewById(R.id.btn_file).setOnClickListener(clickListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EMMessage message = adapter.getItem(position);
				// Only file messages react to a tap; tapping a text row does nothing.
				if (message.getType() == EMMessage.Type.FILE) {
					startActivity(new Intent(ChatActivity.this, ShowNormalFileActivity.class).putExtra("msgbody",
							(FileMessageBody) message.getBody()));
				}
			}
		});
		adapter = new MessageAdapter(this);
		listView.setAdapter(adapter);
		// The conversation key is the user id for single chats and the group id for groups, the
		// same id messages are sent to.
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		showTitle();
	}

	private void showTitle() {
		if (chatType == CHATTYPE_SINGLE) {
			setActionBarTitle(toChatUsername);
			InstantMessageApplication.getInstance().getcontact(toChatUsername, new InstantMessageApplication.GetUserInfoCallBack() {
				@Override
				public void contactSuccess(HuanxinResponse object) {
					if (object != null && object.isVaild() && object.getMemberInfo() != null) {
						setActionBarTitle(object.getMemberInfo().getRealName());
					}
				}
			});
		} else {
			EMGroup group = EMGroupManager.getInstance().getGroup(toChatUsername);
			// Falls back to the raw id while the group is not known locally.
			setActionBarTitle(group != null ? group.getGroupName() : toChatUsername);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Group names are re-read on each resume, picking up any change made while the screen was
		// hidden. Single-chat titles are fetched only once, in onCreate.
		if (chatType != CHATTYPE_SINGLE) {
			showTitle();
		}
		refresh();
	}

	private void refresh() {
		// Marking read before reloading means every refresh, including the one after a send,
		// clears the unread count.
		conversation.markAllMessagesAsRead();
		adapter.clear();
		adapter.addData(conversation.getAllMessages());
		// Scrolls to the last message; with an empty conversation the index passed is -1.
		listView.setSelection(adapter.getCount() - 1);
	}

	private void sendText(String content) {
		// Whitespace-only input is rejected, but non-blank text is sent untrimmed.
		if (TextUtils.isEmpty(content.trim())) {
			ToastUtil.getInstance(this).show("不能发送空白消息");
			return;
		}
		sendMessage(EMMessage.Type.TXT, new TextMessageBody(content));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Sends only when the picker finished with OK and returned an intent.
		if (requestCode == REQUEST_CODE_FILE && resultCode == RESULT_OK && data != null) {
			sendMessage(EMMessage.Type.FILE, new FileMessageBody(new File(data.getStringExtra("data"))));
		}
	}

	private void sendMessage(final EMMessage.Type msgType, MessageBody body) {
		EMMessage message = EMMessage.createSendMessage(msgType);
		message.addBody(body);
		message.setTo(toChatUsername);
		// Messages default to single chat, so only group chats change the chat type.
		if (chatType != CHATTYPE_SINGLE) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		if (!TextUtils.isEmpty(type)) {
			message.setAttribute("type", type);
		}
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				// View work is posted to the UI thread, because the SDK invokes this callback from
				// its own thread.
				runOnUiThread(new Runnable() {
					public void run() {
						if (msgType == EMMessage.Type.TXT) {
							// Input is cleared only after a text send succeeds; on failure the
							// typed text stays for a retry.
							editInput.setText("");
						}
						refresh();
					}
				});
			}

			@Override
			public void onError(int code, final String error) {
				runOnUiThread(new Runnable() {
					public void run() {
						// The SDK's error text is appended to the localized failure message.
						ToastUtil.getInstance(ChatActivity.this).show(getString(R.string.send_fail) + error);
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	/**
	 * One listener handles back, send, file and the title-bar right icon. As a field initializer
	 * it already exists when onCreate hands it to the views.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.left_icon:
				finish();
				break;
			case R.id.btn_send:
				sendText(editInput.getText().toString());
				break;
			case R.id.btn_file:
				startActivityForResult(new Intent(ChatActivity.this, FilePickActivity.class), REQUEST_CODE_FILE);
				break;
			case R.id.right_icon:
				if (chatType == CHATTYPE_SINGLE) {
					// The right icon opens the other user's profile in a single chat and the group
					// details otherwise.
					startActivity(new Intent(ChatActivity.this, UserProfileActivity.class).putExtra("huanxinid", toChatUsername));
				} else {
					startActivity(new Intent(ChatActivity.this, GroupDetailsActivity.class).putExtra("groupId", toChatUsername));
				}
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activityInstance == this) {
			activityInstance = null;
		}
	}

	/**
	 * 发送人的真实姓名，未取到前为其环信id；每人只向服务器取一次
	 */
	private String realName(final String username) {
		if (!realNames.containsKey(username)) {
			// The placeholder is stored before the request, so repeated getView calls for the same
			// sender start no second lookup. A failed lookup leaves the id shown.
			realNames.put(username, username);
			InstantMessageApplication.getInstance().getcontact(username, new InstantMessageApplication.GetUserInfoCallBack() {
				@Override
				public void contactSuccess(HuanxinResponse object) {
					if (object != null && object.isVaild() && object.getMemberInfo() != null) {
						realNames.put(username, object.getMemberInfo().getRealName());
						// Redraws the rows so that the fetched name replaces the id.
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
		return realNames.get(username);
	}

	/**
	 * 发出的消息在右，收到的在左，群聊中收到的消息显示发送人
	 */
	private class MessageAdapter extends MyBaseAdapter<EMMessage> {

		MessageAdapter(Context context) {
			super(context);
		}

		@Override
		public int getViewTypeCount() {
			// Two view types keep recycled sent and received rows apart, since convertToView
			// inflates only when convertView is null and never swaps layouts.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return getItem(position).direct == EMMessage.Direct.SEND ? 0 : 1;
		}

		@Override
		public View convertToView(int position, View convertView, ViewGroup parent) {
			EMMessage message = getItem(position);
			boolean send = message.direct == EMMessage.Direct.SEND;
			if (convertView == null) {
				convertView = mInflater.inflate(send ? R.layout.row_sent_message : R.layout.row_received_message, parent, false);
			}
			TextView timestamp = ViewHolder.get(convertView, R.id.timestamp);
			TextView content = ViewHolder.get(convertView, R.id.tv_chatcontent);
			timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
			if (message.getBody() instanceof TextMessageBody) {
				content.setText(((TextMessageBody) message.getBody()).getMessage());
			} else if (message.getBody() instanceof FileMessageBody) {
				content.setText(getString(R.string.file) + " " + ((FileMessageBody) message.getBody()).getFileName());
			}
			if (send) {
				// The failure marker appears only on sent messages whose status is FAIL.
				ViewHolder.get(convertView, R.id.msg_state).setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
			} else {
				TextView name = ViewHolder.get(convertView, R.id.name);
				// The sender name is shown only on received messages in group chats.
				name.setVisibility(chatType == CHATTYPE_SINGLE ? View.GONE : View.VISIBLE);
				if (chatType != CHATTYPE_SINGLE) {
					name.setText(realName(message.getFrom()));
				}
			}
			return convertView;
		}
	}
}
