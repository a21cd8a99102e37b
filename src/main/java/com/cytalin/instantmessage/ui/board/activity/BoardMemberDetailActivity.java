/*
 * Shows one board member's profile and lets the viewer change that member's role, remove the
 * member, chat, call or send a friend request. onCreate reads the member and the viewer's own role
 * type from the Intent and fills the title and role label. It then posts a contacts request, and
 * the reply fills the profile, picks the friend or non-friend button set and loads the
 * organisation list. Tapping the role label opens BoardMemberRoleSettingActivity, and its result
 * is applied at once and rolled back if the server rejects it. Swiping the row calls delete(). A
 * successful role change or removal posts two EventBus refresh events.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.cytalin.easemob.applib.controller.HXSDKHelper;
import com.cytalin.easemob.chatuidemo.DemoHXSDKHelper;
import com.cytalin.easemob.chatuidemo.activity.AlertDialog;
import com.cytalin.easemob.chatuidemo.activity.VideoCallActivity;
import com.cytalin.easemob.chatuidemo.adapter.MemOrganListAdapter;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.addressbook.dialog.CallPhoneDialog;
import com.cytalin.instantmessage.ui.addressbook.entity.ContactsInfo;
import com.cytalin.instantmessage.ui.addressbook.response.UserProfileResponse;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;
import com.cytalin.instantmessage.ui.my.MyPhotoActiviy;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.slidingLayout.SlidingLayout;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 版块成员详细页
 */
public class BoardMemberDetailActivity extends BaseActivity implements View.OnClickListener,SlidingLayout.SildingListener{
	private SlidingLayout linear_del;
	private TextView phone_nub;
	private MyScrollView scrollView;
	/**
	 * Shown member's role as a numeric string. "3" is labelled ordinary and any other value admin;
	 * isDel compares it numerically with memberType.
	 */
	private String roleValue;//用户角色
	/**
	 * Role value saved just before a change from the settings screen, so restoreRole can put it
	 * back.
	 */
	private String prevRoleValue;
	private CharSequence prevRoleTitle;
	private TextView tv_member_role;
	private LinearLayout friend, nofriend;
	private ContactsInfo contactsInfo;
	private ProgressDialog progressDialog;
	private ListViewForScrollView listview_mem_organ;
	/**
	 * Taken from the "member" extra. getResponse uses it without a null check right after setData,
	 * so callers must supply it.
	 */
	private BoardMemberEntity member;
	private TextView tvUsername,voice2,send2,send,voice,addfriend;
	private ImageView headAvatar;
	private RelativeLayout mind;
	/**
	 * Viewer's own role type from the "curMemberType" extra. isDel parses it with
	 * Integer.parseInt, so it must be a numeric string.
	 */
	private String memberType;
	private MemOrganListAdapter memOrganListAdapter;
	private LinearLayout linear_mem_organ;
	/**
	 * Parameter map for the contacts request, kept in a field after getResponse fills it.
	 */
	private Map<String, String> params;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.board_member_detail);
		setImmergeState();
		//获取屏幕宽高
		DisplayUtil.getScreenSize(this);
		// initView reads the Intent extras, so it must run before setData and getResponse, which
		// both use member.
		initView();
        //填充数据
		setData();
		getResponse();
		setListener();
	}
	
	private void initView() {
		scrollView = (MyScrollView) findViewById(R.id.user_info_scrollview);
		listview_mem_organ = (ListViewForScrollView) findViewById(R.id.listview_mem_organ);
		// Keeps the nested list from taking focus inside the enclosing scroll view.
		listview_mem_organ.setFocusable(false);
		linear_del = (SlidingLayout) findViewById(R.id.linear_del);
		linear_mem_organ = (LinearLayout) findViewById(R.id.linear_mem_organ);	
		tv_member_role = (TextView) findViewById(R.id.tv_member_role);
		member = (BoardMemberEntity) getIntent().getSerializableExtra("member");
		memberType = getIntent().getStringExtra("curMemberType");
		mind = (RelativeLayout) findViewById(R.id.mind);
		addfriend = (TextView) findViewById(R.id.addfriend);
		headAvatar = (ImageView) findViewById(R.id.user_head_avatar);
		tvUsername = (TextView) findViewById(R.id.user_username);
		nofriend = (LinearLayout) findViewById(R.id.nofriend);
		friend = (LinearLayout) findViewById(R.id.friend);
		// 非好友
		send = (TextView) findViewById(R.id.send);
		voice = (TextView) findViewById(R.id.voice);
		// 好友
		send2 = (TextView) findViewById(R.id.send2);
		voice2 = (TextView) findViewById(R.id.voice2);
		phone_nub = (TextView) findViewById(R.id.phone_nub);
		mind.setOnClickListener(this);
		send.setOnClickListener(this);
		voice.setOnClickListener(this);
		send2.setOnClickListener(this);
		voice2.setOnClickListener(this);
		addfriend.setOnClickListener(this);
		memOrganListAdapter = new MemOrganListAdapter(this);
		listview_mem_organ.setAdapter(memOrganListAdapter);
		// The sliding row reports a completed swipe through delete(), which starts the removal
		// request.
		linear_del.setsildingListener(this);
		linear_del.setParent(scrollView);
	}

	private void setListener(){
		tv_member_role.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same permission rule as removal: only a viewer with a smaller role number
				// may open the role screen.
				if(!isDel()){
					ToastUtil.getInstance(BoardMemberDetailActivity.this).show("您没有权限修改");
					return;
				}
				Intent it = new Intent(BoardMemberDetailActivity.this,BoardMemberRoleSettingActivity.class);
				it.putExtra("role", roleValue);
				startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1008);
			}
		});
		
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	
	private void setData(){
		if(member != null){
			setActionBarTitle(member.getRealName());
			// Only "3" shows ordinary, and every other value, null included, shows admin; for
			// example "2" shows 管理员.
			String roleText = "3".equals(member.getMemberType())? "普通":"管理员";
			roleValue = member.getMemberType();
			tv_member_role.setText(roleText);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Backing out of the settings screen gives no RESULT_OK, so roleValue and the label stay
		// as they were.
		if(resultCode == Activity.RESULT_OK && requestCode == IntentRequestCode.INTENT_REQUEST_1008){
			// Save both the value and the visible title first, because restoreRole needs both
			// after a rejected update.
			prevRoleValue = roleValue;
			prevRoleTitle = tv_member_role.getText();
			roleValue = data.getStringExtra("role");
			tv_member_role.setText(data.getStringExtra("roleTitle"));
			// roleValue and the label change before the server answers. Only a successful reply
			// notifies the member lists; a failed one restores the previous role.
			updateMemRole();
		}
	}
	
	/**
	 * 删除版块成员
	 */
	private void delMember(){
		if(!isDel()){
			ToastUtil.getInstance(this).show("您没有权限删除");
			// Every path that keeps this page open resets the sliding row.
			linear_del.initScroll();
			return;
		}
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		params.put("boardId", member.getBoardId());
		params.put("memberId", member.getMemberId());
		new Request<BaseResponse>().loadDataPost("/api/board/deleteBoardUser.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
			
			@Override
			public void onSuccess(BaseResponse object) {
				if(object != null){
					if(object.isVaild()){
						// Both member lists are told to refresh, then the page closes because the
						// member no longer belongs to the board.
						EventBus.getDefault().post(new EventBusObject("update_board_mems_list"));
						EventBus.getDefault().post(new EventBusObject("update_board_detail_slip_board_mems_list"));
						finish();
					}else{
						linear_del.initScroll();
						ToastUtil.getInstance(BoardMemberDetailActivity.this).show(object.getMsg());
					}
				}
			}
			
			@Override
			public void onError() {
				ToastUtil.getInstance(BoardMemberDetailActivity.this).show("网络错误，请检查网络");
				linear_del.initScroll();
			}
		});
	}

	private void updateMemRole(){
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		params.put("boardId", member.getBoardId());
		params.put("memberId", member.getMemberId());
		// roleValue already holds the newly chosen role, set in onActivityResult.
		params.put("memberType", roleValue);
		new Request<BaseResponse>().loadDataPost("/api/board/updateBoardManager.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
			
			@Override
			public void onSuccess(BaseResponse object) {
				if(object != null){
					if(object.isVaild()){
						EventBus.getDefault().post(new EventBusObject("update_board_mems_list"));
						EventBus.getDefault().post(new EventBusObject("update_board_detail_slip_board_mems_list"));
					}else{
						restoreRole();
						ToastUtil.getInstance(BoardMemberDetailActivity.this).show(object.getMsg());
					}
				}else{
					// A null reply is handled like a rejection: the earlier role and label come
					// back, but no message is shown.
					restoreRole();
				}
			}
			
			@Override
			public void onError() {
				restoreRole();
				ToastUtil.getInstance(BoardMemberDetailActivity.this).show("网络错误，请检查网络");
			}
		});
	}

	private void restoreRole(){
		roleValue = prevRoleValue;
		tv_member_role.setText(prevRoleTitle);
	}
	
	/**
	 * 判断是否有权限删除或修改角色
	 */
	private boolean isDel(){
		// A smaller number means a higher role, and only a strictly higher role passes. For
		// example, viewer "2" against member "3" gives 2 < 3, true, while "2" against "2" is
		// false, so equals cannot act on each other.
		int curLoginUserRole = Integer.parseInt(memberType);
		if(StringUtils.isEmpty(roleValue))
			roleValue = "0";
		int curMemRole = Integer.parseInt(roleValue);
		return curLoginUserRole < curMemRole;
	}
	
	
	/**
	 * 请求联系人
	 */
	private void getResponse(){
		params = InstantMessageApplication.getInstance().getParams_2();
		params.put("contactsId", member.getMemberId());
		new Request<UserProfileResponse>().loadDataPost("/api/contacts/contactsInfo.json", UserProfileResponse.class, null,params,new Request.OnNetWorkListener<UserProfileResponse>() {
			@Override
			public void onSuccess(UserProfileResponse object) {
				UserProfileSuccess(object);
			}
			@Override
			public void onError() {
				// A network error passes null, which shows the generic failure toast and still
				// runs the organisation visibility check below.
				UserProfileSuccess(null);
			}
		});
	}
	
	private void UserProfileSuccess(UserProfileResponse object){
		if(object != null){
			if(object.isVaild()){
				contactsInfo = object.getContactsInfo();
				// Clearing before adding keeps a repeated reply from duplicating the organisation
				// rows.
				memOrganListAdapter.clear();
				memOrganListAdapter.addData(object.getOrganList());
				//填充联系人数据
				setUserData();
			}else{
				ToastUtil.getInstance(this).show(object.getMsg());
			}
		}else{
			ToastUtil.getInstance(this).show("获取数据失败");
		}
		// Runs on every outcome, so after a failed first load the organisation section is hidden
		// because the adapter is empty.
		if(memOrganListAdapter.getCount()==0){
			linear_mem_organ.setVisibility(View.GONE);
		}else{
			linear_mem_organ.setVisibility(View.VISIBLE);
		}
	}
	private void setUserData() {
		if (contactsInfo != null) {
			// 判断好友关系
			if (contactsInfo.getFriendFlag() != null
					&& "0".equals(contactsInfo.getFriendFlag())) {
				// 不是好友
				friend.setVisibility(View.GONE);
				nofriend.setVisibility(View.VISIBLE);
			} else {
				// 好友
				friend.setVisibility(View.VISIBLE);
				nofriend.setVisibility(View.GONE);
			}
			tvUsername.setText(contactsInfo.getRealName());
			phone_nub.setText(contactsInfo.getMobile());
			ImageLoader.getInstance().displayImage(contactsInfo.getPhotoPath(), headAvatar, InstantMessageApplication.userLogoDisplayImgOption);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear:
			startActivity(new Intent(this, MyPhotoActiviy.class).putExtra("memberid", member.getMemberId()));
			break;
		case R.id.mind:
			// Dials whatever text the phone field shows, which setUserData fills from the contacts
			// reply.
			new CallPhoneDialog(BoardMemberDetailActivity.this, phone_nub.getText().toString()).tipShow(null);
			break;
		case R.id.addfriend:
			if (contactsInfo != null) {
				// The chat-service id from the contacts reply, not the member id, is used as the
				// contact name.
				addContact(contactsInfo.getHuanxinId());
			} else {
				ToastUtil.getInstance(this).show("无法添加好友");
			}
			break;
		case R.id.send:
			// 非好友状态发送消息
			if (!EMChatManager.getInstance().isConnected()) {
				ToastUtil.getInstance(this).show(R.string.not_connect_to_server);
			} else {
				if (contactsInfo != null) {
					// HomeActivity is asked to open a chat with this id, and this page closes.
					startActivity(new Intent(this, HomeActivity.class).putExtra("userId", contactsInfo.getHuanxinId()).putExtra("chat", true));
					finish();
				} else {
					ToastUtil.getInstance(this).show("无法创建聊天");
				}
			}
			
			break;
		case R.id.voice:
			// 非好友状态语音
			call();
			// The non-friend path closes this page after call(), even when call() started nothing;
			// the friend path at voice2 keeps it open.
			finish();
			break;
		case R.id.send2:
			// 已是好友发送消息
			if (!EMChatManager.getInstance().isConnected()) {
				ToastUtil.getInstance(this).show(R.string.not_connect_to_server);
			} else {
				if (contactsInfo != null) {
					startActivity(new Intent(this, HomeActivity.class).putExtra("userId", contactsInfo.getHuanxinId()).putExtra("chat", true));
					finish();
				} else {
					ToastUtil.getInstance(this).show("无法创建聊天");
				}
			}
			break;
		case R.id.voice2:
			// 已是好友语音
			call();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 添加contact
	 * @param username
	 */
	public void addContact(final String username){
		// Sending a request to oneself is refused with an alert screen instead of a request.
		if(InstantMessageApplication.getInstance().getUserName().equals(username)){
			String msg = getString(R.string.not_add_myself);
			startActivity(new Intent(this, AlertDialog.class).putExtra("msg", msg));
			return;
		}
		
		// A user already in the local contact list gets an alert instead of a request, with a
		// separate message when that user is blacklisted.
		if(((DemoHXSDKHelper)HXSDKHelper.getInstance()).getContactList().containsKey(username)){
		    //let the user know the contact already in your contactlist
		    if(EMContactManager.getInstance().getBlackListUsernames().contains(username)){
		    	startActivity(new Intent(this, AlertDialog.class).putExtra("msg", "此用户已是你好友(被拉黑状态)，从黑名单列表中移出即可"));
		        return;
		    }
		    
		    String msg = getString(R.string.This_user_is_already_your_friend);
		    startActivity(new Intent(this, AlertDialog.class).putExtra("msg", msg));
			return;
		}
		
		progressDialog = new ProgressDialog(this);
		String stri = getResources().getString(R.string.Is_sending_a_request);
		progressDialog.setMessage(stri);
		// The dialog cannot be dismissed by tapping outside and stays up until the worker thread
		// finishes.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		
		// The request runs on a worker thread. Both outcomes dismiss the dialog and show a toast
		// through runOnUiThread, because views may only be touched on the UI thread.
		new Thread(new Runnable() {
			public void run() {
				try {
					String s = getResources().getString(R.string.Add_a_friend);
					EMContactManager.getInstance().addContact(username, s);
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							String s1 = getResources().getString(R.string.send_successful);
							Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_SHORT).show();
						}
					});
				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							String s2 = getResources().getString(R.string.Request_add_buddy_failure);
							// The failure toast appends the exception message to the localized
							// failure text.
							Toast.makeText(getApplicationContext(),s2 + e.getMessage(), Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}).start();
	}
	
	private void call() {
		// Starts a video call only when connected and the contact has a non-empty chat id;
		// otherwise, apart from the not-connected toast, nothing happens.
		if (!EMChatManager.getInstance().isConnected()) {
			Toast.makeText(this, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
		}else if(contactsInfo != null&&contactsInfo.getHuanxinId()!=null&&!"".equals(contactsInfo.getHuanxinId())){
			startActivity(new Intent(this, VideoCallActivity.class).putExtra("username", contactsInfo.getHuanxinId()).putExtra("isComingCall", false));
		}
	}

	@Override
	public void delete() {
		delMember();
	}
}
