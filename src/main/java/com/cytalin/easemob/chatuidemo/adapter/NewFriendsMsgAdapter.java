/*
 * Shows friend requests and notifications as list rows and lets the user accept or refuse a
 * pending one. Each bind asks the application for the sender's profile. A valid reply stores the
 * keyid on the message and fills the row, unless the row has since been reused for another
 * message. Refusing calls the Easemob SDK on a worker thread. Accepting calls the SDK, then asks
 * the server to add the keyid as a friend, and marks the message AGREED only when the server
 * agrees. Each status change is saved as its enum ordinal through the DAO, and then the list is
 * redrawn.
 */
package com.cytalin.easemob.chatuidemo.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.cytalin.easemob.chatuidemo.db.InviteMessgeDao;
import com.cytalin.easemob.chatuidemo.domain.InviteMessage;
import com.cytalin.easemob.chatuidemo.domain.InviteMessage.InviteMesageStatus;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.response.HuanxinResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * 申请与通知adapter
 * 
 */
public class NewFriendsMsgAdapter extends ArrayAdapter<InviteMessage> {

	/**
	 * Must be an Activity, because toasts and runOnUiThread calls cast it to one.
	 */
	private Context context;
	private InviteMessgeDao messgeDao;
	/**
	 * The same list handed to the superclass; getItem reads it and delete removes from it.
	 */
	private List<InviteMessage> objects;
	/**
	 * Replaced with the application's map on each addfriend call, which then adds friendId to it.
	 */
	private Map<String, String> params;

	public NewFriendsMsgAdapter(Context context, int textViewResourceId,
			List<InviteMessage> objects) {
		super(context, textViewResourceId, objects);
		this.objects = objects;
		this.context = context;
		messgeDao = new InviteMessgeDao(context);
	}

	@Override
	public InviteMessage getItem(int position) {
		return objects.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.row_invite_msg, null);
			holder.avator = (ImageView) convertView.findViewById(R.id.avatar);
			holder.reason = (TextView) convertView.findViewById(R.id.message);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.status = (TextView) convertView.findViewById(R.id.user_state);
			holder.user_disagree = (TextView) convertView.findViewById(R.id.user_disagree);
			holder.text_type = (TextView) convertView.findViewById(R.id.text_type);
			holder.relat = (RelativeLayout) convertView.findViewById(R.id.relat);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Storing the message on the holder lets the late profile callback tell whether this row
		// still shows it.
		final InviteMessage msg = getItem(position);
		holder.msg = msg;
		// Only a pending invitation shows the relat layout; every other status hides it and shows
		// a text label instead.
		if (InviteMesageStatus.BEINVITEED.equals(msg.getStatus())) {
			holder.relat.setVisibility(View.VISIBLE);
			holder.text_type.setVisibility(View.GONE);
		} else {
			holder.relat.setVisibility(View.GONE);
			holder.text_type.setVisibility(View.VISIBLE);
			if (InviteMesageStatus.AGREED.equals(msg.getStatus()))
				holder.text_type.setText("您已同意");
			if (InviteMesageStatus.BEAGREED.equals(msg.getStatus()))
				holder.text_type.setText("对方同意");
			if (InviteMesageStatus.BEAPPLYED.equals(msg.getStatus()))
				holder.text_type.setText("申请");
			if (InviteMesageStatus.BEREFUSED.equals(msg.getStatus()))
				holder.text_type.setText("对方拒绝");
			if (InviteMesageStatus.REFUSED.equals(msg.getStatus()))
				holder.text_type.setText("您已拒绝");
		}
		final ViewHolder holder1 = holder;
		// The lookup answers through the callback, possibly after the row has been scrolled away
		// and reused.
		InstantMessageApplication.getInstance().getcontact(msg.getFrom(),
				new InstantMessageApplication.GetUserInfoCallBack() {
					@Override
					public void contactSuccess(
							final HuanxinResponse object) {
						// A network error (null) leaves the row's name, avatar and accept button as
						// they were.
						if (null == object)
							return;
						if (object.isVaild()) {
							// The keyid is saved before the reuse check, so an accept still has it
							// even if the row no longer shows this message.
							msg.setKeyid(object.getMemberInfo().getKeyId());
							// A reused row now belongs to another message, so this result must not
							// overwrite its name or avatar.
							if (holder1.msg != msg)
								return;
							if (TextUtils.isEmpty(object.getMemberInfo()
									.getPhotoPath())) {
								holder1.avator
										.setImageResource(R.drawable.signin_local_gallry);
							} else {
								ImageLoader.getInstance().displayImage(
										object.getMemberInfo()
												.getPhotoPath(),
										holder1.avator,
										InstantMessageApplication.userLogoDisplayImgOption);
							}
							holder1.reason.setText(msg.getReason());
							holder1.name.setText(object.getMemberInfo()
									.getRealName());
							// 设置按钮状态，处理等待、接受等事件
							holder1.status.setVisibility(View.VISIBLE);
							// The accept button becomes usable only after a valid profile has
							// arrived, which is when the keyid is known.
							holder1.status.setEnabled(true);
						}else {
							// An invalid reply only shows the server's message; the row keeps its
							// old contents.
							ToastUtil.getInstance((Activity) context).show(
									object.getMsg());
						}
					}
				});

		// Listeners are set again on every bind so that they act on the message now bound, not on
		// the one the recycled view held before.
		holder.status.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				acceptInvitation(holder1.status, msg);
			}
		});

		holder.user_disagree.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The SDK refusal is a blocking call, so it runs off the UI thread and posts its
				// results back.
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// 调用sdk的拒绝方法
							EMChatManager.getInstance().refuseInvitation(
									msg.getFrom());
							((Activity) context).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									msg.setStatus(InviteMesageStatus.REFUSED);

									ContentValues values = new ContentValues();
									// Stored as an ordinal, so reordering InviteMesageStatus would
									// change what rows already saved mean.
									values.put("status", msg
											.getStatus().ordinal());
									messgeDao.updateMessage(msg.getId(), values);
									// Redrawing turns the row into the label branch, which shows
									// the REFUSED text.
									notifyDataSetChanged();
								}
							});
						} catch (Exception e) {
							((Activity) context).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ToastUtil.getInstance((Activity) context).show("拒绝失败");
								}
							});
						}
					}
				});
				thread.start();
			}
		});

		return convertView;
	}

	/**
	 * 接受邀请
	 */
	private void acceptInvitation(final TextView button,
			final InviteMessage msg) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					// Built first so that both the null-sender path and the server success path
					// apply the same AGREED update.
					Runnable agreed = new Runnable() {
						@Override
						public void run() {
							msg.setStatus(InviteMesageStatus.AGREED);

							// 更新db
							ContentValues values = new ContentValues();
							values.put("status", msg
									.getStatus().ordinal());
							messgeDao.updateMessage(msg.getId(), values);
							notifyDataSetChanged();
						}
					};
					// Without a sender there is nothing to accept in the SDK or the server, so the
					// message is simply marked agreed.
					if (msg.getFrom() != null)
					// 调用sdk的同意方法
					{
						EMChatManager.getInstance().acceptInvitation(
								msg.getFrom());
						// Reached only if the SDK accept did not throw. A keyid still unset at
						// this point is sent as is. The message is marked AGREED once the server
						// has added the friend.
						addfriend(msg.getKeyid(), msg.getFrom(), agreed);
					} else
						((Activity) context).runOnUiThread(agreed);

				} catch (Exception e) {
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.getInstance((Activity) context).show("同意失败");
						}
					});
				}
			}
		});
		thread.start();
	}

	/**
	 * 给服务器传回来的数据加好友
	 * 
	 * @param memberid
	 */
	private void addfriend(String memberid, final String from, final Runnable agreed) {
		// Sends friendId together with whatever entries the application's map already holds.
		params = InstantMessageApplication.getInstance().getParams_2();
		params.put("friendId", memberid);
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost("/api/contacts/addFriend.json", BaseResponse.class,
				null, params, new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						// Success and failure both go through onfriendsuccess, which checks the
						// response itself.
						onfriendsuccess(object, from, agreed);
					}

					@Override
					public void onError() {
						// A network error is passed as null.
						onfriendsuccess(null, from, agreed);
					}
				});
	}

	/**
	 * 加好友成功，提示
	 * 
	 * @param object
	 */
	private void onfriendsuccess(BaseResponse object, String from, Runnable agreed) {
		// On a network error or an invalid response the message keeps its buttons, and the Easemob
		// friendship the accept made is ended again, as deleting a friend does, so that Easemob and
		// the server agree.
		if (null == object || !object.isVaild()) {
			try {
				EMContactManager.getInstance().deleteContact(from);
			} catch (EaseMobException e) {
				// Only when no longer logged in to Easemob; the failure below is shown either way.
			}
			// A null response means a network error, so a fixed text is shown; otherwise the
			// server's own message is shown.
			ToastUtil.getInstance((Activity) context).show(null == object ? "同意失败" : object.getMsg());
			return;
		}
		ToastUtil.getInstance((Activity) context).show("添加成功");
		// For example, a valid reply shows the success toast, then sets AGREED, saves that ordinal
		// and redraws the row.
		agreed.run();
	}

	private static class ViewHolder {
		ImageView avator;
		TextView name;
		TextView reason;
		TextView status;
		TextView user_disagree;
		TextView text_type;
		RelativeLayout relat;
		InviteMessage msg;
	}

	/**
	 * Changes only the in-memory list; the caller must refresh the view, and the database row is
	 * left as it is.
	 */
	public void delete(int position) {
		objects.remove(position);
	}

}
