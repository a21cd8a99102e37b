/*
 * Base Fragment that works on a root view supplied through setView and looks up title-bar widgets
 * by resource ID: the title, the left and right icons and texts, and the status-bar spacer. Every
 * title-bar helper reads the view field, so setView must be called first. The icon and text
 * overloads all lead into setImageViewVisibily and setTextViewVisibily, which skip widgets that
 * are missing and hide with INVISIBLE so the layout space is kept. The class can also clear the
 * saved login data and open LoginActivity, and it measures the status bar and the real screen
 * height.
 */
package com.cytalin.instantmessage.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.card.entity.Card;
import com.cytalin.instantmessage.ui.login.LoginActivity;
import com.cytalin.instantmessagetest.R;

import java.lang.reflect.Method;

/**
 * 所有Fragment父类
 *
 */
public class BaseFragment extends Fragment{
	/**
	 * Root of every findViewById lookup here. It is null until setView is called, and the helpers
	 * throw NullPointerException before that.
	 */
	public View view;
	public void setView(View view) {
		this.view = view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	//随状态栏的颜色，与actionbar颜色
	protected void setImmergeState(){
        // From KITKAT on, the status bar is made translucent so content draws beneath it. From
        // LOLLIPOP on, it is also tinted with titlecolor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
     	  getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
     	  if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
     		 getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.titlecolor));
     	   }
     	   // If the layout has a linear_bar view, it is shown and sized to the status bar height
     	   // so title content starts below the translucent bar. Its parent must be a LinearLayout,
     	   // or the cast of its layout params throws.
     	   LinearLayout linear_bar=(LinearLayout) view.findViewById(R.id.linear_bar);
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
	public int getStatusBarHeight() {  
        int result = 0;  
        // Looks up the platform dimension by name. If it is not found, the identifier is 0 and the
        // method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",  
                "android");  
        if (resourceId > 0) {  
            result = getResources().getDimensionPixelSize(resourceId);  
        }  
        return result;  
    }
	/**
	 * Default list hooks return a null view, do nothing on updates and report a count of 0 unless
	 * a subclass overrides them.
	 */
	public ListView getListView(){
		return null;
	};
	
	public void setDataByPosition(int position,Card obj){}
	 public void deleteByPosition(int position){};
	public int getListViewCount() {
		return 0;
	}
	
	/**
	 * Unlike the String-and-listener overload, this throws if the layout has no R.id.title view.
	 */
	public void setActionBarTitle(int id) {
		TextView tView = (TextView) view.findViewById(R.id.title);
		tView.setText(id);
	}

	public void setActionBarTitle(String title) {
		TextView tView = (TextView) view.findViewById(R.id.title);
		tView.setText(title);
	}
	
	/**
	 * Throws ClassCastException if the host activity is not a BaseActivity.
	 */
	public BaseActivity getBaseActivity(){
		return (BaseActivity)this.getActivity();
	}

	public void setLeftIcon(int id, View.OnClickListener onclickListener) {
		ImageView left = (ImageView) view.findViewById(R.id.left_icon);
		left.setImageResource(id);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(onclickListener);
	}

	public void setLeftIconVisibily(boolean visibily) {
		// -1 means keep the current image. The two-argument form then passes a null listener,
		// which clears any earlier click listener when the icon is shown.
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
		ImageView imageView = (ImageView) view.findViewById(viewId);
		if (imageView != null) {
			if (visibily) {
				// -1 is the sentinel for leaving the drawable unchanged. The listener is set even
				// when it is null, and hiding leaves the listener untouched.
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
		// Visibility follows whether text is empty, so null or "" hides the view.
		setTextViewVisibily(R.id.left_text, !TextUtils.isEmpty(text), text,null);
	}

	public void setLeftText(String text, View.OnClickListener clickListener) {
		setTextViewVisibily(R.id.left_text, !TextUtils.isEmpty(text), text,clickListener);
	}

	public void setRightText(String text) {
		setTextViewVisibily(R.id.right_text, !TextUtils.isEmpty(text), text,null);
	}

	public void setRightText(String text, Boolean visibly,View.OnClickListener clickListener) {
		// Here the caller decides visibility. A null Boolean throws on unboxing, and true with
		// empty text shows the view with its old text.
		setTextViewVisibily(R.id.right_text, visibly, text, clickListener);
	}
	
	public void setActionBarTitle(String title, View.OnClickListener clickListener) {
		setTextViewVisibily(R.id.title, !TextUtils.isEmpty(title), title,clickListener);
	}

	public void setTextViewVisibily(int viewId, boolean visibily, String text,View.OnClickListener clickListener) {
		TextView textView = (TextView) view.findViewById(viewId);
		if (textView != null) {
			if (visibily) {
				// Empty text leaves the existing text in place rather than blanking it.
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
		ShareInfo shareInfo=ShareInfo.newInstance(getActivity());
		// Resets the login flag and credentials to false or empty strings before starting
		// LoginActivity. The current activity is not finished here.
		shareInfo.put("islogin", false);
		shareInfo.put("loginName", "");
		shareInfo.put("loginPwd", "");
		shareInfo.put("token", "");
		shareInfo.put("uuid", "");
		
		//再返回至登录页面
		Intent intent=new Intent(getActivity(),LoginActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 获取屏幕真实高度（包含虚拟按键），失败时返回0
	 * @return
	 */
	public int getHasVirtualKey(){
		// Display.getRealMetrics is called through reflection. Any failure, such as on platforms
		// without that method, is printed and leaves the result at 0.
		Display display = getActivity().getWindowManager().getDefaultDisplay();  
		DisplayMetrics dm = new DisplayMetrics();
		int heightPixels=0;
		try {
		    @SuppressWarnings("rawtypes")  
		    Class c = Class.forName("android.view.Display");  
		    @SuppressWarnings("unchecked")  
		    Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);  
		    method.invoke(display, dm);  
		    heightPixels=dm.heightPixels;  
		} catch (Exception e) {  
		      e.printStackTrace();  
		}
		return heightPixels;
	}
}
