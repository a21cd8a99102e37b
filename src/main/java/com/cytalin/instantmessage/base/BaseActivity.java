package com.cytalin.instantmessage.base;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.cytalin.easemob.applib.controller.HXSDKHelper;
import com.cytalin.easemob.chatuidemo.DemoHXSDKHelper;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.tools.push.BadgeUtil;
import com.cytalin.instantmessage.ui.login.LoginActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.LogUtils;

/**
 * 所有Activity父类
 *
 */
public class BaseActivity extends FragmentActivity{
	public static final int NETWORKTYPE_INVALID=0;//没有网络
	public static final int NETWORKTYPE_WAP=1;//wap网络
	public static final int NETWORKTYPE_2G=2;//2G
	public static final int NETWORKTYPE_3G=3;//3G和3G以上
	public static final int NETWORKTYPE_WIFI=4;//wifi
	
	public static int mNetWorkType = -1;
	protected Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		
		DisplayUtil.getScreenSize(this);
		LogUtils.paintE(true,"screen-width="+DisplayUtil.widthPixels,this);
		LogUtils.paintE(true,"screen-height="+DisplayUtil.heightPixels,this);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// 显示当前总共的未读消息数
		BadgeUtil.setBadgeCount(this, this.getCountTotal());
		try {
			HXSDKHelper.getInstance().getNotifier().reset();
		} catch (Exception e) {
			
		}

	}
	//随状态栏的颜色，与actionbar颜色
	protected void setImmergeState(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      	  getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
      	  if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
      	        getWindow().setStatusBarColor(getResources().getColor(R.color.titlecolor));
      	   }
      	   LinearLayout linear_bar=(LinearLayout) this.findViewById(R.id.linear_bar);
      	   if(linear_bar!=null){
      		  linear_bar.setVisibility(View.VISIBLE);			      		 
      		   //控制透明状态栏的高度
      		  int statusHeight = getStatusBarHeight();  
      		  LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
      		  params.height=statusHeight;
      		  linear_bar.setLayoutParams(params);
      	   }
        } 
    }
	//随状态栏与actionbar颜色
	protected void setImmergeState(int color){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      	  getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
      	    if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
      	    	getWindow().setStatusBarColor(getResources().getColor(color));
      	    }else{
      	    	LinearLayout linear_bar=(LinearLayout) this.findViewById(R.id.linear_bar);
      		    if(linear_bar!=null){
				linear_bar.setBackgroundColor(ColorUtil.getColorById(context, color));
      		    	linear_bar.setVisibility(View.VISIBLE);
      		    	//控制透明状态栏的高度
      		    	int statusHeight = getStatusBarHeight();  
      		    	LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
      		    	params.height=statusHeight;
      		    	linear_bar.setLayoutParams(params);
      		    }
      	    }
        } 
    }
	
	public int getStatusBarHeight() {  
        int result = 0;  
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",  
                "android");  
        if (resourceId > 0) {  
            result = getResources().getDimensionPixelSize(resourceId);  
        }  
        return result;  
    }  
	/**
	 * 获取未读的群组和人数
	 * @return
	 */
	public int getCountTotal() {
		//好友
		int unreadAddressCountTotal = 0;
		if(((DemoHXSDKHelper)HXSDKHelper.getInstance()).getContactList()!=null&&
				!((DemoHXSDKHelper)HXSDKHelper.getInstance()).getContactList().isEmpty()&&
				((DemoHXSDKHelper)HXSDKHelper.getInstance()).getContactList().get("item_new_friends")!=null){
			  unreadAddressCountTotal = ((DemoHXSDKHelper)HXSDKHelper.getInstance()).getContactList().get("item_new_friends").getUnreadMsgCount();	
		}
		//聊天室
		int chatroomUnreadMsgCount=0;
        int unreadMsgCountTotal = EMChatManager.getInstance().getUnreadMsgsCount();
        
        for(EMConversation conversation:EMChatManager.getInstance().getAllConversations().values()){
                if(conversation.getType() == EMConversation.EMConversationType.ChatRoom )
                chatroomUnreadMsgCount=chatroomUnreadMsgCount+conversation.getUnreadMsgCount();
        }
        return unreadMsgCountTotal-chatroomUnreadMsgCount+unreadAddressCountTotal;
	}
	
	public void setActionBarTitle(int id) {
		TextView tView = (TextView) findViewById(R.id.title);
		tView.setText(id);
	}

	public void setActionBarTitle(String title) {
		TextView tView = (TextView) findViewById(R.id.title);
		tView.setText(title);
	}

	public void setLeftIcon(int id, View.OnClickListener onclickListener) {
		ImageView left = (ImageView) findViewById(R.id.left_icon);
		left.setImageResource(id);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(onclickListener);
	}

	public void setLeftIconVisibily(boolean visibily) {
		setLeftIconVisibily(visibily, -1);
	}

	public void setLeftIconVisibily(boolean visibily, int id) {
		setLeftIconVisibily(visibily, id, null);
	}

	public void setLeftIconVisibily(boolean visibily, int id,
			View.OnClickListener clickListener) {
		setImageViewVisibily(R.id.left_icon, visibily, id, clickListener);
	}

	public void setRightIconVisibily(boolean visibily) {
		setRightIconVisibily(visibily, -1);
	}

	public void setRightIconVisibily(boolean visibily, int id) {
		setRightIconVisibily(visibily, id, null);
	}

	public void setRightIconVisibily(boolean visibily, int id,View.OnClickListener clickListener) {
		setImageViewVisibily(R.id.right_icon, visibily, id, clickListener);
	}
	
	public void setRightIcon1Visibily(boolean visibily, int id,View.OnClickListener clickListener) {
		setImageViewVisibily(R.id.right_icon1, visibily, id, clickListener);
	}
	
	public void setImageViewVisibily(int viewId, boolean visibily, int id,View.OnClickListener clickListener) {
		ImageView imageView = (ImageView) findViewById(viewId);
		if (imageView != null) {
			if (visibily) {
				if (id != -1) {
					imageView.setImageResource(id);
				}
				imageView.setOnClickListener(clickListener);
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.INVISIBLE);
			}
		}
	}

	public void setLeftText(String text) {
		setTextViewVisibily(R.id.left_text, !TextUtils.isEmpty(text), text,null);
	}

	public void setLeftText(String text, View.OnClickListener clickListener) {
		setTextViewVisibily(R.id.left_text, !TextUtils.isEmpty(text), text,clickListener);
	}

	public void setRightText(String text) {
		setTextViewVisibily(R.id.right_text, !TextUtils.isEmpty(text), text,null);
	}

	public void setRightText(String text, Boolean visibly,View.OnClickListener clickListener) {
		setTextViewVisibily(R.id.right_text, visibly, text, clickListener);
	}
	
	public void setActionBarTitle(String title, View.OnClickListener clickListener) {
		setTextViewVisibily(R.id.title, !TextUtils.isEmpty(title), title,clickListener);
	}

	public void setTextViewVisibily(int viewId, boolean visibily, String text,View.OnClickListener clickListener) {
		TextView textView = (TextView) findViewById(viewId);
		if (textView != null) {
			if (visibily) {
				if (!TextUtils.isEmpty(text)) {
					textView.setText(text);
				}
				textView.setOnClickListener(clickListener);
				textView.setVisibility(View.VISIBLE);
			} else {
				textView.setVisibility(View.INVISIBLE);
			}
		}
	}
	/**
	 * 清除用户信息
	 */
	public void clearUserInfo(){
		//清除用户信息
		ShareInfo shareInfo=ShareInfo.newInstance(this);
		shareInfo.put("islogin", false);
		shareInfo.put("loginName", "");
		shareInfo.put("loginPwd", "");
		shareInfo.put("token", "");
		shareInfo.put("uuid", "");
		
		//再返回至登录页面
		Intent intent=new Intent(BaseActivity.this,LoginActivity.class);
		startActivity(intent);
	}
	/**
	 * 获取用户的登陆名
	 * @return
	 */
	public String getStaffName(){	
		return InstantMessageApplication.getInstance().getUserName();
	}
	
	public static int getNetWorkType(Context context) {  
        ConnectivityManager manager = (ConnectivityManager)  
                context.getSystemService(Context.CONNECTIVITY_SERVICE);  
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();  
        if (networkInfo != null && networkInfo.isConnected()) {  
            String type = networkInfo.getTypeName();  
            if (type.equalsIgnoreCase("WIFI")) {  
                mNetWorkType = NETWORKTYPE_WIFI;  
            } else if (type.equalsIgnoreCase("MOBILE")) {  
                String proxyHost = Proxy.getDefaultHost();  
                mNetWorkType = TextUtils.isEmpty(proxyHost)  
                        ? (isFastMobileNetwork(context) ? NETWORKTYPE_3G : NETWORKTYPE_2G)  
                        : NETWORKTYPE_WAP;  
            }  
        } else {  
            mNetWorkType = NETWORKTYPE_INVALID;  
        }  
        return mNetWorkType;  
	} 
	
	private static boolean isFastMobileNetwork(Context context) {  
        TelephonyManager telephonyManager = (TelephonyManager)  
                context.getSystemService(Context.TELEPHONY_SERVICE);  
  
        switch (telephonyManager.getNetworkType()) {  
            case TelephonyManager.NETWORK_TYPE_1xRTT:  
                return false;  
            case TelephonyManager.NETWORK_TYPE_CDMA:  
                return false;  
            case TelephonyManager.NETWORK_TYPE_EDGE:  
                return false;  
            case TelephonyManager.NETWORK_TYPE_EVDO_0:  
                return true;  
            case TelephonyManager.NETWORK_TYPE_EVDO_A:  
                return true;  
            case TelephonyManager.NETWORK_TYPE_GPRS:  
                return false;  
            case TelephonyManager.NETWORK_TYPE_HSDPA:  
                return true;  
            case TelephonyManager.NETWORK_TYPE_HSPA:  
                return true;  
            case TelephonyManager.NETWORK_TYPE_HSUPA:  
                return true;  
            case TelephonyManager.NETWORK_TYPE_UMTS:  
                return true;  
            case TelephonyManager.NETWORK_TYPE_EHRPD:  
                return true;  
            case TelephonyManager.NETWORK_TYPE_EVDO_B:  
                return true;  
            case TelephonyManager.NETWORK_TYPE_HSPAP:  
                return true;  
            case TelephonyManager.NETWORK_TYPE_IDEN:  
                return false;  
            case TelephonyManager.NETWORK_TYPE_LTE:  
                return true;  
            default:  
                return false;  
        }  
    }
}
