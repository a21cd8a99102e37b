/*
 * Base helper for the chat SDK, and a subclass constructor registers itself as the process-wide
 * instance. onInit must run before any preference or notifier call, because those read appContext.
 * The id and password saved in default shared preferences decide whether the user counts as logged
 * in. logout ends the SDK session and clears only the password, so the id survives for the next
 * login. Group sync runs on a background thread and reports its result to every registered
 * listener on that thread.
 */
package com.cytalin.easemob.applib.controller;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 环信SDK的初始化、登录状态（环信id和密码保存在偏好设置中）、退出、群组同步
 */
public abstract class HXSDKHelper {
	private static final String PREF_USERNAME = "username";
	private static final String PREF_PWD = "pwd";
	/**
	 * Last constructed helper. getInstance returns null until a subclass is created, and a second
	 * construction replaces the first.
	 */
	private static HXSDKHelper me;

	protected Context appContext;
	/**
	 * Copy-on-write, so the sync thread can iterate while listeners are added or removed from
	 * other threads.
	 */
	private final List<HXSyncListener> syncGroupsListeners = new CopyOnWriteArrayList<HXSyncListener>();
	private final HXNotifier notifier = new HXNotifier();

	/**
	 * 群组同步结果监听
	 */
	public interface HXSyncListener {
		void onSyncSucess(boolean success);
	}

	/**
	 * 新消息通知栏
	 */
	public class HXNotifier {
		public static final int NOTIFY_ID = 341;

		/**
		 * Cancels only the notification posted under NOTIFY_ID, and needs onInit to have set
		 * appContext first.
		 */
		public void reset() {
			((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
		}
	}

	protected HXSDKHelper() {
		me = this;
	}

	public static HXSDKHelper getInstance() {
		return me;
	}

	public synchronized void onInit(Context context) {
		// Keeps the application context rather than the caller's, so the helper does not hold on
		// to an activity.
		appContext = context.getApplicationContext();
		EMChat.getInstance().init(appContext);
	}

	private SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(appContext);
	}

	public String getHXId() {
		return preferences().getString(PREF_USERNAME, null);
	}

	public void setHXId(String hxId) {
		preferences().edit().putString(PREF_USERNAME, hxId).apply();
	}

	public String getPassword() {
		return preferences().getString(PREF_PWD, null);
	}

	public void setPassword(String password) {
		preferences().edit().putString(PREF_PWD, password).apply();
	}

	/**
	 * 环信id和密码都已保存
	 */
	public boolean isLogined() {
		// True only when both values are stored. After logout the id remains but the password is
		// gone, so this returns false.
		return getHXId() != null && getPassword() != null;
	}

	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		EMChatManager.getInstance().logout();
		// A null value given to putString removes the key, so getPassword returns null afterwards.
		setPassword(null);
		// The callback is invoked synchronously on the caller's thread, right after the SDK logout
		// call returns.
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public HXNotifier getNotifier() {
		return notifier;
	}

	public void addSyncGroupListener(HXSyncListener listener) {
		syncGroupsListeners.add(listener);
	}

	public void removeSyncGroupListener(HXSyncListener listener) {
		syncGroupsListeners.remove(listener);
	}

	/**
	 * 从服务器取当前用户的群组，结果通知群组同步监听
	 */
	public void asyncFetchGroupsFromServer() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Any EaseMobException turns the result into false, and listeners are called on
				// this worker thread, not the UI thread.
				boolean success = true;
				try {
					EMGroupManager.getInstance().getGroupsFromServer();
				} catch (EaseMobException e) {
					success = false;
				}
				for (HXSyncListener listener : syncGroupsListeners) {
					listener.onSyncSucess(success);
				}
			}
		}).start();
	}
}
