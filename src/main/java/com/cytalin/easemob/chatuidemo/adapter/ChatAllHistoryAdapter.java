package com.cytalin.easemob.chatuidemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.cytalin.easemob.applib.controller.HXSDKHelper;
import com.cytalin.easemob.chatuidemo.DemoHXSDKHelper;
import com.cytalin.easemob.chatuidemo.domain.RobotUser;
import com.cytalin.easemob.chatuidemo.utils.DateUtils;
import com.cytalin.easemob.chatuidemo.utils.NewEMConversation;
import com.cytalin.easemob.chatuidemo.utils.SmileUtils;
import com.cytalin.easemob.chatuidemo.utils.UserUtils;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.StringToBitmap;
import com.cytalin.instantmessage.tools.nineimage.NineImageLoading;
import com.cytalin.instantmessage.ui.addressbook.entity.ContactsList;
import com.cytalin.instantmessage.ui.addressbook.response.HuanxinResponse;
import com.cytalin.instantmessage.ui.groupchat.group.entity.MemBerList;
import com.cytalin.instantmessage.ui.groupchat.group.response.GroupInfoResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 聊天记录adapter
 */
public class ChatAllHistoryAdapter extends ArrayAdapter<NewEMConversation> {

	/**
	 * conversationList is the same list handed to ArrayAdapter, so filtering changes it in place.
	 * copyConversationList is the unfiltered snapshot that an empty filter prefix restores.
	 */
	private LayoutInflater inflater;
	private List<NewEMConversation> conversationList;
	private List<NewEMConversation> copyConversationList;
	private ConversationFilter conversationFilter;
	private boolean notiyfyByFilter;
	private static final String TAG = "ChatAllHistoryAdapter";
	private Context context;
	
	/**
	 * The snapshot is taken here, so it starts as a copy of objects rather than the same list.
	 */
	public ChatAllHistoryAdapter(Context context, int textViewResourceId, List<NewEMConversation> objects) {
		super(context, textViewResourceId, objects);
		conversationList = objects;
		copyConversationList = new ArrayList<NewEMConversation>();
		copyConversationList.addAll(objects);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// A null backing list counts as zero rows.
		return conversationList == null ? 0 : conversationList.size();
	}

	@Override
	public NewEMConversation getItem(int position) {
		return conversationList.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		getItemViewType(position);
	
		final ViewHolder holder;
		if (convertView == null) {		
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.chat_list_header, parent, false);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.unreadLabel = (TextView) convertView.findViewById(R.id.unread_msg_number);
			holder.message = (TextView) convertView.findViewById(R.id.message);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.msgState = convertView.findViewById(R.id.msg_state);
			holder.list_item_layout = (RelativeLayout) convertView.findViewById(R.id.list_item_layout);
			convertView.setTag(holder);
		}else{			
			holder = (ViewHolder) convertView.getTag();
		}
		
		// This holder is captured by the contact callback, which may run after getView has
		// returned.
		final ViewHolder curHolder = holder;
		
		final NewEMConversation conversation = getItem(position);		
		
		// Compared as text, so a null or any value other than "true" gives the white background.
		if("true".equals(conversation.getBg())){
        	holder.list_item_layout.setBackgroundResource(R.color.bg);
        }else{
        	holder.list_item_layout.setBackgroundResource(R.color.white);
        }

		// A reused row forgets the group it showed, so that group's late answer draws nothing here.
		holder.avatar.setTag(R.id.avatar, null);
		String username = conversation.getEmconversation().getUserName();
		//聊天类型group（群聊），chat（单聊）
		if(conversation.getEmconversation().getType() == EMConversation.EMConversationType.GroupChat) {
			EMGroup group = EMGroupManager.getInstance().getGroup(username);
			holder.name.setText(group != null ? group.getGroupName() : username);

			//群聊头像
			holder.avatar.setBackgroundColor(Color.parseColor("#DBDBDB"));
			if(group !=null){
				infoResponse(group.getGroupId(),holder.avatar);
			}
		} else if(conversation.getEmconversation().getType() == EMConversation.EMConversationType.ChatRoom){
		} else {
			holder.avatar.setBackgroundColor(Color.parseColor("#DBDBDB"));
			final String contactName=username;
			// For single chats, name and avatar are filled in only when the contact lookup calls
			// back. A null response still calls setItemData, so the system-message labels are
			// applied without contact data.
			InstantMessageApplication.getInstance().getcontact(username, new InstantMessageApplication.GetUserInfoCallBack() {
				
				@Override
				public void contactSuccess(HuanxinResponse object) {
					if(object!=null){
						ContactsList mem = object.getMemberInfo();
						setItemData(curHolder, conversation, contactName,mem,position);
					}else{
						setItemData(curHolder, conversation, contactName,null,position);
					}
				}
			});
		}

		//获取消息未读数，在没有未读消息的时候不显示，有的时候显示数字
		if (conversation.getEmconversation().getUnreadMsgCount() > 0) {
			// show unread message count
			holder.unreadLabel.setText(String.valueOf(conversation.getEmconversation().getUnreadMsgCount()));
			holder.unreadLabel.setVisibility(View.VISIBLE);
		} else {
			holder.unreadLabel.setVisibility(View.INVISIBLE);
		}

		//获取最后一条聊天记录
		if (conversation.getEmconversation().getMsgCount() != 0) {
			EMMessage lastMessage = conversation.getEmconversation().getLastMessage();
			holder.message.setText(SmileUtils.getSmiledText(getContext(), getMessageDigest(lastMessage, (getContext()))),
					TextView.BufferType.SPANNABLE);
			holder.time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
			// The failure marker is shown only for messages this user sent that ended in FAIL.
			if (lastMessage.direct == EMMessage.Direct.SEND && lastMessage.status == EMMessage.Status.FAIL) {
				holder.msgState.setVisibility(View.VISIBLE);
			} else {
				holder.msgState.setVisibility(View.GONE);
			}
		} 

		return convertView;
	}
	
	/**
	 * Picks the row's label and avatar. Order: the last message's "type" attribute 1–4, then the
	 * reserved usernames, then type 7, 5 and 6, and finally contact data. The chosen label is
	 * written back into the list entry's username, which is the text the filter matches.
	 */
	private void setItemData(ViewHolder holder,NewEMConversation conversation,String username,ContactsList mem,int position){
		String txt="";
	
		// If reading the attribute throws, txt stays "", and the username checks and contact data
		// decide the row.
		try {
			txt=conversation.getEmconversation().getLastMessage().getStringAttribute("type");
		} catch (EaseMobException e1) {
			e1.printStackTrace();
		}
		//小工具消息
		if(("4").equals(txt)){
			holder.name.setText("工作板公告消息");
        	conversationList.get(position).setUsername("工作板公告消息");
        	holder.avatar.setImageResource(R.drawable.shiwuxiaoxi);;
        }else if("1".equals(txt)){
        	holder.avatar.setImageResource(R.drawable.logo);
        	holder.name.setText("工作板消息");
        	conversationList.get(position).setUsername("工作板消息");
        }else if("2".equals(txt) ){
        	holder.avatar.setImageResource(R.drawable.renwuxiaoxi);
        	holder.name.setText("工作任务消息");
        	conversationList.get(position).setUsername("工作任务消息");
        	
        }else if("3".equals(txt)){
        	holder.avatar.setImageResource(R.drawable.renwuxiaoxi);;
        	holder.name.setText("申请审批消息");
        	conversationList.get(position).setUsername("申请审批消息");
        }else if("quanquanzhushou".equals(username)){
        	holder.avatar.setImageResource(R.drawable.ico_qqzs);
        	holder.name.setText("圈圈助手");
        	conversationList.get(position).setUsername("圈圈助手");
        } else if("qunfaxiaoxi".equals(username)){
        	holder.avatar.setImageResource(R.drawable.groupmessage);;
        	holder.name.setText("工作群发消息");
        	conversationList.get(position).setUsername("工作群发消息");
        }else if("7".equals(txt)){//群发消息
        	holder.avatar.setImageResource(R.drawable.groupmessage);;
        	holder.name.setText("工作群发消息");
        	conversationList.get(position).setUsername("工作群发消息");
        }else if("5".equals(txt)){
        	holder.avatar.setImageResource(R.drawable.organ_msg);
        	holder.name.setText("组织机构消息");
        	conversationList.get(position).setUsername("组织机构消息");
        }else if("6".equals(txt)){
        	holder.avatar.setImageResource(R.drawable.ico_gztx);
        	holder.name.setText("工作提醒消息");
        	conversationList.get(position).setUsername("工作提醒消息");
        }else {
        	//好友请求和群聊
        	if(username.equals("item_groups")){
                holder.name.setText("群聊");
            }else if(username.equals("item_new_friends")){
                holder.name.setText("申请与通知");
            }
        	
        	if(mem!=null){
        		//普通人物消息
        		if(!StringUtils.isEmpty(mem.getPhotoPath())){
        			ImageLoader.getInstance().displayImage(mem.getPhotoPath(), holder.avatar,InstantMessageApplication.imgDisplayImgOption);
        		}else if(!StringUtils.isEmpty(mem.getRealName())){
        			// With no photo, the first character of the real name is drawn as the avatar,
        			// e.g. "张三" shows "张".
        			String xing=mem.getRealName().substring(0,1);
        			ImageLoader.getInstance().displayImage(mem.getPhotoPath(), holder.avatar,InstantMessageApplication.ToBitMap(new StringToBitmap(context, xing).ToBitMap()));
        		}else{
        			ImageLoader.getInstance().displayImage(mem.getPhotoPath(), holder.avatar,InstantMessageApplication.imgDisplayImgOption);
        		}
        		
        		// Name priority: real name, then the robot's nick (or username if the nick is
        		// empty), then the username.
        		Map<String, RobotUser> robotMap = ((DemoHXSDKHelper)HXSDKHelper.getInstance()).getRobotList();
				if(mem.getRealName()!=null && !"".equals(mem.getRealName())){
					holder.name.setText(mem.getRealName());
				}else if(robotMap!=null&&robotMap.containsKey(username)){
					String nick=robotMap.get(username).getNick();
            		 if(!TextUtils.isEmpty(nick)){
            			 holder.name.setText(nick);
            		 }else{
            			 holder.name.setText(username);
            		 }
            	  } else {
					UserUtils.setUserNick(mem.getRealName(),holder.name);
					holder.name.setText(username);
				}
	        	// Stores the real name, which may be null or empty, as the filter text for this
	        	// row.
	        	conversationList.get(position).setUsername(mem.getRealName());
			}else{
				// Without contact data only the avatar changes; the name keeps whatever was set
				// above.
				holder.avatar.setImageResource(R.drawable.signin_local_gallry);
			}
        }
	}
	/**
     * 群头像接口
     */
    private void infoResponse(final String groupId,final ImageView v) {
        v.setTag(R.id.avatar, groupId);
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        // An empty or null groupId is not sent, so the request goes out with only the base params.
        if (!StringUtils.isEmpty(groupId)) {
            params.put("groupId", groupId);
        }
        Request<GroupInfoResponse> infoRequest = new Request<GroupInfoResponse>();
        infoRequest.loadDataPost("/api/group/groupInfo.json", GroupInfoResponse.class,
                null, params, new Request.OnNetWorkListener<GroupInfoResponse>() {

                    @Override
                    public void onSuccess(GroupInfoResponse object) {
                        if (groupId.equals(v.getTag(R.id.avatar))) {
                            infoSuccess(object,v);
                        }

                    }

                    @Override
                    public void onError() {
                        if (groupId.equals(v.getTag(R.id.avatar))) {
                            infoSuccess(null,v);
                        }
                    }
                });
    }
    /**
     * Builds the group avatar from member photo paths. An empty, invalid or failed response falls
     * back to the default image.
     */
    private void infoSuccess(GroupInfoResponse object,final ImageView v) {
        if(object!=null){
            if(object.isVaild()){
                List<String> l = new ArrayList<String>();
                if (object != null && object.getGroupInfo() != null && object.getGroupInfo().getMemberList() != null && object.getGroupInfo().getMemberList().size() > 0) {
                    for(int index=0;index < object.getGroupInfo().getMemberList().size();index++){
                        Object photoPath = object.getGroupInfo().getMemberList().get(index).getPhotoPath();
                        if (photoPath != null) {
                            l.add(photoPath.toString());
                        }
                    }
                    if (l!=null && l.size() > 0) {
                    	// At most nine photos: 12 members use the first 9, and 4 members use all
                    	// 4.
                    	int a=9;
                    	if(l.size()<9){
                    		a=l.size();
                    	}
                        new NineImageLoading(v,l.subList(0, a));
                    }else{
                        v.setBackgroundResource(R.drawable.signin_local_gallry);
                    }
                }else{
                    v.setBackgroundResource(R.drawable.signin_local_gallry);
                }
            }else{
                v.setBackgroundResource(R.drawable.signin_local_gallry);
            }
        }else{
            v.setBackgroundResource(R.drawable.signin_local_gallry);
        }

    }
    
	/**
	 * 根据消息内容和消息类型获取消息内容提示
	 * 
	 * @param message
	 * @param context
	 * @return
	 */
	private String getMessageDigest(EMMessage message, Context context) {
		// A received location returns its formatted text at once. Other types fall through to
		// return digest, and unknown types return "".
		String digest = "";
		switch (message.getType()) {
		case LOCATION: // 位置消息
			if (message.direct == EMMessage.Direct.RECEIVE) {
				digest = getStrng(context, R.string.location_recv);
				// location_recv is a format string that takes the sender id.
				digest = String.format(digest, message.getFrom());
				return digest;
			} else {
				digest = getStrng(context, R.string.location_prefix);
			}
			break;
		case IMAGE: // 图片消息
			ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
			digest = getStrng(context, R.string.picture) + imageBody.getFileName();
			break;
		case VOICE:// 语音消息
			digest = getStrng(context, R.string.voice);
			break;
		case VIDEO: // 视频消息
			digest = getStrng(context, R.string.video);
			break;
		case TXT: // 文本消息
			if (((DemoHXSDKHelper) HXSDKHelper.getInstance()).isRobotMenuMessage(message)) {
				digest = ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getRobotMenuMessageDigest(message);
			} else if (message.getBooleanAttribute("is_voice_call", false)) {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = getStrng(context, R.string.voice_call) + txtBody.getMessage();
			} else {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = txtBody.getMessage();
			}
			// Only text messages pass through replaceSomeString2.
			digest = com.cytalin.unificationmanagement.library.utils.StringUtils.replaceSomeString2(digest);
			break;
		case FILE: // 普通文件消息
			digest = getStrng(context, R.string.file);
			break;
		default:
			EMLog.e(TAG, "unknow type");
			return "";
		}

		return digest;
	}

	String getStrng(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	@Override
	public Filter getFilter() {
		// Created once and bound to conversationList itself. Because publishResults refills that
		// same list, a non-empty prefix filters only the rows currently shown.
		if (conversationFilter == null) {
			conversationFilter = new ConversationFilter(conversationList);
		}
		return conversationFilter;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// A refresh coming from the filter skips this step, so the unfiltered snapshot is not
		// replaced by filtered rows.
		if (!notiyfyByFilter) {
			copyConversationList.clear();
			copyConversationList.addAll(conversationList);
			notiyfyByFilter = false;
		}
	}

	private class ConversationFilter extends Filter {
		List<NewEMConversation> mOriginalValues = null;

		public ConversationFilter(List<NewEMConversation> mList) {
			mOriginalValues = mList;
		}

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			if (mOriginalValues == null) {
				mOriginalValues = new ArrayList<NewEMConversation>();
			}
			// An empty prefix restores every conversation from the snapshot, not from
			// mOriginalValues.
			if (prefix == null || prefix.length() == 0) {
				results.values = copyConversationList;
				results.count = copyConversationList.size();
			} else {
				String prefixString = prefix.toString();
				final int count = mOriginalValues.size();
				final ArrayList<NewEMConversation> newValues = new ArrayList<NewEMConversation>();

				for (int i = 0; i < count; i++) {
					final NewEMConversation value = mOriginalValues.get(i);
					String username = value.getUsername();
					
					// A username that is a known group id is matched by its group name instead.
					EMGroup group = EMGroupManager.getInstance().getGroup(username);
					if(group != null){
						username = group.getGroupName();
					}
					
					// First match against the whole, non-splitted value
					if (username.startsWith(prefixString)) {
						newValues.add(value);
					} else {
						final String[] words = username.split(" ");
						final int wordCount = words.length;

						// Start at index 0, in case username starts with
						// space(s)
						for (int k = 0; k < wordCount; k++) {
							if (words[k].startsWith(prefixString)) {
								newValues.add(value);
								break;
							}
						}
					}
				}

				results.values = newValues;
				results.count = newValues.size();
			}

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// The backing list is cleared before refilling, so a null results.values leaves the
			// list empty without a notify.
			conversationList.clear();
			if (results.values != null) {
				conversationList.addAll((List<NewEMConversation>) results.values);
				// A refill with rows notifies with notiyfyByFilter set; a refill with no rows
				// invalidates the view instead.
				if (results.count > 0) {
					notiyfyByFilter = true;
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		}

	}

	private static class ViewHolder {
		/** 和谁的聊天记录 */
		TextView name;
		/** 消息未读数 */
		TextView unreadLabel;
		/** 最后一条消息的内容 */
		TextView message;
		/** 最后一条消息的时间 */
		TextView time;
		/** 用户头像 */
		ImageView avatar;
		/** 最后一条消息的发送状态 */
		View msgState;
		/** 整个list中每一行总布局 */
		RelativeLayout list_item_layout;

	}
}
