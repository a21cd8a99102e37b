/*
 * Puts a contact's display name into a TextView by looking the username up in the contact map held
 * by the app's chat helper.
 */
package com.cytalin.easemob.chatuidemo.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.cytalin.easemob.applib.controller.HXSDKHelper;
import com.cytalin.easemob.chatuidemo.DemoHXSDKHelper;
import com.cytalin.easemob.chatuidemo.domain.User;

/**
 * 联系人显示
 */
public class UserUtils {

	/**
	 * 显示联系人的昵称，没有昵称时显示其用户名
	 */
	public static void setUserNick(String username, TextView textView) {
		// A null username skips the lookup, and the view then gets null text.
		User user = username == null ? null : ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList().get(username);
		textView.setText(user != null && !TextUtils.isEmpty(user.getNick()) ? user.getNick() : username);
	}
}
