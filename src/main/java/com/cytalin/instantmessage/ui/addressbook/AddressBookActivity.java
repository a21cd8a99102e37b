/*
 * Hosts the contact list in one of two modes, chosen by whether the paramKey intent extra is
 * present. Without it, the title bar shows the user's avatar (opening MyMenuActivity), an
 * announcement icon and an add icon whose popup maps four type codes to actions. With it, the
 * title bar reads "Add members" with a back button, and the intent extras are forwarded as
 * fragment arguments. changeView picks a grouped or plain list from a stored preference. EventBus
 * events re-run changeView or reload the avatar while the activity is registered, from onCreate to
 * onDestroy.
 */
package com.cytalin.instantmessage.ui.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.cytalin.easemob.chatuidemo.activity.AddContactActivity;
import com.cytalin.easemob.chatuidemo.activity.ContactListByGroupFragment;
import com.cytalin.easemob.chatuidemo.activity.EaseContactListFragment;
import com.cytalin.easemob.chatuidemo.activity.EaseBaseFragment;
import com.cytalin.easemob.chatuidemo.widget.EaseTitleBar;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.tools.FunctionItem;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.announcement.AnnouncementActivity;
import com.cytalin.instantmessage.ui.board.dialog.OptionListPop;
import com.cytalin.instantmessage.ui.groupchat.GroupChatActivity2;
import com.cytalin.instantmessage.ui.my.MyMenuActivity;
import com.cytalin.instantmessage.ui.organ.neworgan.NewInvitationAddActivity;
import com.cytalin.instantmessage.zbar.client.CaptureActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人界面
 * 
 */
public class AddressBookActivity extends BaseActivity {

	protected EaseTitleBar titleBar;
	
	private EaseBaseFragment contactListFragment;
	
	/**
	 * Popup entries built by initOptionData; the add button's popup reads them when clicked.
	 */
	private List<FunctionItem>l;
	
	/**
	 * 页面传递值
	 */
	private String paramKey,paramValue,boardBelong,boardid,cardHeaderId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addressbook);
		setImmergeState();
		paramKey=getIntent().getStringExtra("paramKey");
		paramValue=getIntent().getStringExtra("paramValue");
		boardBelong=getIntent().getStringExtra("boardBelong");
		boardid=getIntent().getStringExtra("boardid");
		cardHeaderId=getIntent().getStringExtra("cardHeaderId");
		initOptionData();
		findView();
		// Registered after the views are set up, so an avatar event finds titleBar assigned.
		EventBus.getDefault().register(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	private  void findView(){
		titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
		// An absent paramKey selects the main contacts screen; otherwise the screen is used to
		// pick members to add.
		if(StringUtils.isEmpty(paramKey)){
			titleBar.setleftImage1Visibility(View.VISIBLE);
			titleBar.setRightLayoutVisable(View.VISIBLE);
			titleBar.setRightImage_01AddRes(R.drawable.remind);
			titleBar.setRightImage_02AddRes(R.drawable.em_add);
			titleBar.setleftImage1ClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(AddressBookActivity.this,MyMenuActivity.class));
				}
			});
			ImageLoader.getInstance().displayImage(InstantMessageApplication.getInstance().getLoginphoto(),
					titleBar.getLefeImage1(), InstantMessageApplication.userLogoDisplayImgOption);
			titleBar.setRightImage02ClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					OptionListPop option=new OptionListPop(AddressBookActivity.this, l);
					option.showAsDropDown(findViewById(R.id.right_image02), new BasePopWindow.PopWindowCallBack() {
						
						@Override
						public void tipCallBack(Object result) {
								FunctionItem function = (FunctionItem)result;
									// Type codes match initOptionData: 1 group chat, 2 add friend,
									// 3 add organ, 4 scan.
									if (function.getType() == 1) {
										groupchat();
									}
									else if (function.getType() == 2) {
										addfriend();
									}
									else if (function.getType() == 3) {
										addorgan();
									}
									else if (function.getType() == 4) {
										capture();
									}
						}
					});
				
				}
			});
			
			
			titleBar.setRightImage01ClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(AddressBookActivity.this,AnnouncementActivity.class));
				}
			});
			
		}else{
			titleBar.setVisibility(View.VISIBLE);
			titleBar.setTitle(R.string.Add_members);
			titleBar.setLeftImageResource(R.drawable.back);
			titleBar.setleftImageClickListener(listener);
		}
		// Both title bar modes end by placing the list fragment.
		changeView();
	}

	/**
	 * Built as a field initializer before onCreate runs, so it reads paramKey only at click time.
	 */
	protected View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(!StringUtils.isEmpty(paramKey)){
				AddressBookActivity.this.finish();
			}
		}
	};

	/**
	 * 切换视图模式
	 */
	private void changeView() {
		String viewMode = ShareInfo.newInstance(this).getString("contact_show_mode");
		// A non-null allCardMem forces the plain list, e.g. a stored "1" becomes "0".
		if(InstantMessageApplication.allCardMem != null){
			viewMode="0";
		}
		FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
		// Only the exact string "1" selects the grouped list; any other value, including null,
		// gives the plain list.
		if ("1".equals(viewMode)) {
			contactListFragment = new ContactListByGroupFragment();
			if(!StringUtils.isEmpty(paramKey)){
				Bundle param=new Bundle();
				param.putString("paramKey", paramKey);
				param.putString("paramValue", paramValue);
				// The grouped fragment gets three arguments; the board extras go only to the plain
				// list below.
				param.putString("cardHeaderId", cardHeaderId);
				contactListFragment.setArguments(param);
			}
			trx.replace(R.id.fragment_contact, contactListFragment);
			// Lets the swap go ahead even after the activity state is saved, e.g. when an event
			// arrives in the background; such a change is not kept across a restore.
			trx.commitAllowingStateLoss();
		} else {
			contactListFragment = new EaseContactListFragment();
			if(!StringUtils.isEmpty(paramKey)){
				Bundle param=new Bundle();
				param.putString("paramKey", paramKey);
				param.putString("paramValue", paramValue);
				param.putString("cardHeaderId", cardHeaderId);
				param.putString("boardBelong", boardBelong);
				param.putString("boardid", boardid);
				contactListFragment.setArguments(param);
			}
			trx.replace(R.id.fragment_contact, contactListFragment);
			trx.commitAllowingStateLoss();
		}
	}
	
	private void initOptionData() {
    	
		l=new ArrayList<FunctionItem>();
		l.add(new FunctionItem(R.drawable.task_function_01, R.string.start_group_chat, 1));
		l.add(new FunctionItem(R.drawable.task_function_01, R.string.Add_friends, 2));
		l.add(new FunctionItem(R.drawable.task_function_01, R.string.Add_organ, 3));
		l.add(new FunctionItem(R.drawable.orderscancode, R.string.Scan, 4));
	}
	
	private void addfriend() {
		startActivity(new Intent(this, AddContactActivity.class));
	}
	private void groupchat() {
		startActivity(new Intent(this, GroupChatActivity2.class));
	}
	
	private void capture() {
		Intent intent = new Intent();
		intent.setClass(this, CaptureActivity.class);
		startActivity(intent);
	}
	
	private void addorgan() {
		Intent intent = new Intent();
		intent.setClass(this, NewInvitationAddActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Called by EventBus by naming convention on the main thread, where the fragment transaction
	 * and the title bar update have to run.
	 */
	public void onEventMainThread(EventBusObject eventBusObject) {
		if ("update_contact_show_mode".equals(eventBusObject.getType())) {
			changeView();
		}else if("update_login_user_avator".equals(eventBusObject.getType())){
			//更新个人头像
			ImageLoader.getInstance().displayImage(InstantMessageApplication.getInstance().getLoginphoto(), titleBar.getLefeImage1(), InstantMessageApplication.userLogoDisplayImgOption);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
